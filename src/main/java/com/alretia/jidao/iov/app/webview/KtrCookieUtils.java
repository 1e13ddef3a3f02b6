/*
 * Writes the login token, app, location and device details as cookies on the root of a given URL,
 * so WebView requests to that host carry them; it can also wipe every WebView cookie. Each value
 * goes through syncCookie, which forces a sync on devices below API 21.
 */
package com.alretia.jidao.iov.app.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.OsUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.net.MalformedURLException;
import java.net.URL;

public final class KtrCookieUtils {

    private static final String TAG = "KtrCookieUtils";

    public static void refreshCookie(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        // The root is the URL resolved against "/", keeping scheme, host and port and dropping
        // path and query; a malformed URL leaves host empty while the cookies below are still
        // written.
        String host = "";
        try {
            URL u = new URL(url);
            host = new URL(u, "/").toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        AppHelper helper = AppHelper.getInstance();
        // getLastLatlng must return a non-null value, since its latitude and longitude are read
        // directly.
        GpsLatLng latlng = SharedPreferencesUtils.getLastLatlng(helper.getContext());

        syncCookie(host, "x-access-token=" + helper.getLoginToken());
        // z-car is always written with an empty value.
        syncCookie(host, "z-car=");
        syncCookie(host, "z-app=" + helper.getPackageName());
        syncCookie(host, "z-lat=" + String.valueOf(latlng.latitude));
        syncCookie(host, "z-lng=" + String.valueOf(latlng.longitude));
        syncCookie(host, "z-sys=" + helper.getDeviceType());
        syncCookie(host, "z-ver=" + helper.getVersionName());
        syncCookie(host, "z-zone=" + helper.getTimeZone());
        syncCookie(host, "z-team=" + helper.getGlobalTeamId());
        syncCookie(host, "z-sys-ver=" + helper.getRomVersion());
        syncCookie(host, "z-model=" + helper.getSystemModel());
    }

    /**
     * Returns true when any cookie at all is stored for the URL after the write, not only the one
     * just set.
     */
    private static boolean syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String testcookies = cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(AppHelper.getInstance().getContext()).sync();
        }
        return MyTextUtils.isNotEmpty(testcookies);
    }

    @SuppressWarnings("deprecation")
    public static void removeAllCookies() {
        try {
            // API 21 and later remove asynchronously and flush to storage. Older versions use the
            // deprecated calls, where CookieSyncManager.getInstance throws if createInstance was
            // never called, and the catch only prints that case.
            if (OsUtils.isSdkVersionNoLessThan(21)) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "removeAllCookies");
    }
}
