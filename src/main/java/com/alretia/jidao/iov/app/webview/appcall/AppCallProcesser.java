/*
 * Contract for handlers that act on one parsed Uri per call.
 */
package com.alretia.jidao.iov.app.webview.appcall;

import android.net.Uri;

public interface AppCallProcesser {
    void process(Uri uri);
}
