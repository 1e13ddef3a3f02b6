/*
 * Reloads the start page each time the activity restarts, so returning here shows fresh content.
 */
package com.alretia.jidao.iov.app.webview;

public class ScoreTaskWebViewActivity extends CommonWebViewActivity {

    @Override
    protected void onRestart() {
        super.onRestart();
        mWebViewController.loadStartPage();
    }
}
