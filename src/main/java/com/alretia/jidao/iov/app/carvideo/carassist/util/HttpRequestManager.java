/*
 * Websocket sends and HTTP GETs share one worker thread, so they run one at a time in the order
 * posted. requestWebSocket looks up the current CarWebSocketClient when its turn comes, while
 * requestHttp reads the whole body and posts it back to the main thread. Each create() call
 * replaces the singleton and starts another worker thread.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Singleton; create() must run before instance(). Requests to the dash cam run on one
 * background thread.
 */
public class HttpRequestManager {
    private static final String TAG = "CarSvc_HttpRequestManager";
    private static HttpRequestManager sIns;
    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;
    /**
     * Used to deliver HTTP results on the main thread, so listeners may touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HttpRequestManager() {
        mWorkThread = new HandlerThread("HttpRequest");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpRequestManager();
    }

    public static HttpRequestManager instance() {
        return sIns;
    }

    /**
     * Sends a command over the dash cam's control websocket. Answers come back through the
     * CarWebSocketClient callbacks. Dropped when no connection is open.
     */
    public void requestWebSocket(final String message) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // Looked up when the task runs, not when it was queued, so a client created in
                // between is the one used.
                CarWebSocketClient client = CarWebSocketClient.instance();
                if (client != null && client.isOpen()) {
                    client.send(message);
                } else {
                    Log.w(TAG, "no dash cam connection, dropped: " + message);
                }
            }
        });
    }

    /**
     * GETs the url on the work thread and hands the body (null on any failure) to the listener on
     * the main thread.
     */
    public void requestHttp(final String url, final OnHttpResponseListener listener) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                final String result = get(url);
                // With a null listener the request is still made and its result discarded.
                if (listener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHttpResponse(result);
                        }
                    });
                }
            }
        });
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // A non-200 answer returns null just as an exception does, so the listener can't tell
            // them apart.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // The whole body is held in memory before it is returned.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "requestHttp " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface OnHttpResponseListener {
        void onHttpResponse(String result);
    }
}
