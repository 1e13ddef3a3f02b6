package com.alretia.jidao.iov.app.webview;

import static com.alretia.jidao.iov.app.TestSession.latestToast;
import static com.alretia.jidao.iov.app.TestSession.nextStarted;
import static com.alretia.jidao.iov.app.TestSession.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.TestSession;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridge;
import com.alretia.jidao.stub.backend.BackendStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's web views: a page opens and its JS calls reach the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        TestSession.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void logIn() throws Exception {
        TestSession.login(TestSession.newMobile());
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCommonWebViewLoadsAPageWhoseJsCallsOpenTheAppsScreens() throws Exception {
        String page = BackendStub.baseUrl() + "h5/service.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.common().startCommonWebView(host, page, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        run(500);
        WebView view = webView(web.findViewById(android.R.id.content));
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(page));

        JSBridge bridge = (JSBridge) shadowOf(view).getJavascriptInterface(JSBridge.INTERFACE_NAME);
        assertNotNull("the page reaches the app as window.JSBridge", bridge);
        bridge.call("gozoom_open_xufei", "{}", "onOk", "onFail");
        run(300);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the renewal call opens the buy-service page", com.alretia.jidao.iov.app.webserver.url.WebViewUrl.BUY_SERVICE,
                IntentExtra.getWebViewData(next).url);
    }

    @Test
    public void aUrlTypedIntoTheTestScreenOpensInTheWebViewAndAnEmptyOneIsRefused() throws Exception {
        WebUrlTestActivity test = Robolectric.buildActivity(WebUrlTestActivity.class).setup().get();
        EditText url = test.findViewById(R.id.h5_add);
        url.setText("  ");
        test.findViewById(R.id.start_h5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入不正确", latestToast());

        url.setText(BackendStub.baseUrl() + "h5/test.html");
        test.findViewById(R.id.start_h5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
        assertTrue(shadowOf(webView(web.findViewById(android.R.id.content))).getLastLoadedUrl().startsWith(BackendStub.baseUrl() + "h5/test.html"));
    }

    @Test
    public void scoreTaskAndShareWebViewsLoadTheUrlTheirIntentCarries() throws Exception {
        Intent score = new Intent();
        IntentExtra.setWebViewData(score, new com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData("file:///android_asset/score.html", 3));
        ScoreTaskWebViewActivity task = Robolectric.buildActivity(ScoreTaskWebViewActivity.class, score).setup().get();
        assertEquals("file:///android_asset/score.html", shadowOf(webView(task.findViewById(android.R.id.content))).getLastLoadedUrl());

        Intent share = new Intent();
        IntentExtra.setWebViewUrl(share, BackendStub.baseUrl() + "h5/share.html");
        IntentExtra.setWebViewShareType(share, ShareWebViewActivity.ShareType.LINK);
        ShareWebViewActivity shareView = Robolectric.buildActivity(ShareWebViewActivity.class, share).setup().get();
        assertTrue(shadowOf(webView(shareView.findViewById(android.R.id.content))).getLastLoadedUrl().startsWith(BackendStub.baseUrl() + "h5/share.html"));
    }
}
