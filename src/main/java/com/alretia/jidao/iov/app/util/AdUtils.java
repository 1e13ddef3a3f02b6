/*
 * Caches one pop-up ad per user and position. savePopAd compares the given ad with the stored
 * copy. If they differ, it downloads the ad's detail page on a background thread, stores the body
 * as the ad's html along with its position, and posts the ad on the global event bus. The result
 * of a download therefore arrives later through the event bus, not through the return value.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdUtils {
    public static boolean savePopAd(final Context context, final String userId, final AdEntity demoAd, int position) {
        // The stored copy is read before the null check, so a null ad still costs one preference
        // read.
        AdEntity savedDemoAd = AppSharedPreferencesUtils.getAd(context, userId, position);
        if (null == demoAd) {
            return false;
        }

        // The stored copy counts as current when its keyId is null or equal, and the timestamps
        // match. For example, a stored ad with a null keyId and the same updateTimestamp is
        // current even if the new keyId differs.
        if ((null != savedDemoAd) &&
                (null == savedDemoAd.keyId || savedDemoAd.keyId.equals(demoAd.keyId)) &&
                savedDemoAd.updateTimestamp == demoAd.updateTimestamp) {
            Log.e("ad", "缓存的为最新的广告");
            return true;
        } else {
            Log.e("ad", "开始缓存广告");
            httpGet(context, userId, demoAd, position);
        }
        // False means either no ad was given or a download has just been started.
        return false;
    }

    /**
     * Runs the blocking HTTP request on a new thread so the caller is not held up; each call
     * starts its own thread.
     */
    private static void httpGet(final Context context, final String userId, final AdEntity adEntity, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                BufferedReader buffReader = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(adEntity.detailUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    GpsLatLng lastLatlng = SharedPreferencesUtils.getLastLatlng(context);
                    // Headers send the login token, package name, last known location, device
                    // type, version name and time zone; z-car is sent empty.
                    conn.setRequestProperty("x-access-token", AppHelper.getInstance().getLoginToken());
                    conn.setRequestProperty("z-car", "");
                    conn.setRequestProperty("z-app", AppHelper.getInstance().getPackageName());
                    conn.setRequestProperty("z-lat", String.valueOf(lastLatlng.latitude));
                    conn.setRequestProperty("z-lng", String.valueOf(lastLatlng.longitude));
                    conn.setRequestProperty("z-sys", AppHelper.getInstance().getDeviceType());
                    conn.setRequestProperty("z-ver", AppHelper.getInstance().getVersionName());
                    conn.setRequestProperty("z-zone", AppHelper.getInstance().getTimeZone());
                    conn.setRequestMethod("GET");
                    // A connect or read longer than 5000 ms fails with an IOException, and nothing
                    // is cached.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    InputStream is = conn.getInputStream();

                    buffReader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder strBuilder = new StringBuilder();
                    String line;
                    while ((line = buffReader.readLine()) != null) {
                        // Each line gets a "\n" appended, so CRLF line breaks become LF and the
                        // body always ends with a newline.
                        strBuilder.append(line).append("\n");
                    }
                    try {
                        Log.e("ad", "缓存成功");
                        // Encodes with the platform default charset and decodes as UTF-8; on
                        // Android, where the default is UTF-8, this leaves the text unchanged.
                        String html = new String(strBuilder.toString().getBytes(), "UTF-8");
                        // The caller's AdEntity object is changed in place, and the same instance
                        // is saved and posted.
                        adEntity.html = html;
                        adEntity.position = position;
                        AppSharedPreferencesUtils.saveAd(context, userId, adEntity.position, adEntity);
                        EventBusManager.global().post(adEntity);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the reader and disconnects whether the request
                    // succeeded or failed.
                    if (buffReader != null) {
                        try {
                            buffReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
