/*
 * Exposes startNavigate to page JavaScript; it opens a map-app chooser aimed at the given
 * destination, or shows a long toast when any coordinate is missing.
 */
package com.alretia.jidao.iov.app.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alretia.jidao.iov.app.util.OpenMapApp;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class CustomNavigationJsObject extends BaseJsObject {
    public CustomNavigationJsObject(Activity activity) {
        super(activity);
    }

    @JavascriptInterface
    public void startNavigate(String fromLat, String fromLng, String toLat, String toLng) {
        // All four strings must be non-empty. The destination pair is parsed with
        // Double.parseDouble, which throws NumberFormatException on non-numeric text, and null is
        // passed in place of a start point.
        if (!TextUtils.isEmpty(fromLat) && !TextUtils.isEmpty(fromLng) && !TextUtils.isEmpty(toLat) && !TextUtils.isEmpty(toLng)) {
            OpenMapApp.showChooseMap(activity, null, new GpsLatLng(Double.parseDouble(toLat), Double.parseDouble(toLng)));
        } else {
            Toast.makeText(activity, "位置不正确", Toast.LENGTH_LONG).show();
        }
    }
}
