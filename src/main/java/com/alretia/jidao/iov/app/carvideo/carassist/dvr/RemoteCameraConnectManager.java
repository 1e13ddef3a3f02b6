/*
 * One manager lives in sIns: create() disconnects the previous one, builds a new one whose
 * constructor reloads the dash cam's address from resources into the static HTTP fields, and opens
 * the websocket with a PreviewCallback. That callback fills mServerInfo when the socket opens,
 * clears it when it closes, and posts every report to the main thread, where it reaches whatever
 * view mPreviewView holds at that moment. Other code reads the static HTTP fields to build URLs,
 * as getRemoteGPSList and DownloadTask do.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.dvr;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.JDCameraPreviewView;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.JDCarWebSocketClientCallback;
import com.alretia.jidao.iov.app.carvideo.carassist.util.NetworkListener;
import com.media.tool.GPSData;
import com.media.tool.utils;

import org.java_websocket.handshake.ServerHandshake;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects the phone to the dash cam it reaches over Wi-Fi: the dash cam's address is a setting
 * (dvr_server_ip / dvr_http_port), its control channel is a websocket (see CarWebSocketClient) and
 * its files and cgi commands are served over HTTP on HTTP_SERVER_PORT. create() (re)connects and
 * destory() disconnects; the preview view handed to create() gets the dash cam's reports, and its
 * startPreview() on the first connection only: a re-create for the same view (playWifi's) does
 * not start its playback again.
 */
public class RemoteCameraConnectManager {
    private static final String TAG = "RemoteCameraConnect";

    /**
     * The websocket uses this fixed port; only the HTTP port comes from resources.
     */
    public static final int WEBSOCKET_PORT = 8129;
    public static final String WEBSOCKET_PATH = "/car_control";

    /**
     * Static and rewritten by every constructor, so they hold the address of the last manager
     * created; the empty default makes connect() return early and hasDeviceIP() answer false.
     */
    public static String HTTP_SERVER_IP = "";
    public static int HTTP_SERVER_PORT = 80;

    private static RemoteCameraConnectManager sIns;

    private final Context mContext;
    /**
     * Volatile because release() writes it on the caller's thread while the main-thread runnables
     * read it.
     */
    private volatile JDCameraPreviewView mPreviewView;
    /**
     * Written on the socket's thread (onOpen, onClose) and read from any thread through
     * getCurrentServerInfo.
     */
    private volatile NetworkListener.ServerInfo mServerInfo;
    /**
     * Whether onOpen should start the view's playback; fixed per instance by create().
     */
    private final boolean mStartPreview;

    private RemoteCameraConnectManager(Context context, JDCameraPreviewView previewView, boolean startPreview) {
        mContext = context.getApplicationContext();
        mPreviewView = previewView;
        mStartPreview = startPreview;
        HTTP_SERVER_IP = mContext.getString(R.string.dvr_server_ip);
        HTTP_SERVER_PORT = mContext.getResources().getInteger(R.integer.dvr_http_port);
    }

    public static void create(Context context, JDCameraPreviewView previewView) {
        // Computed before sIns is replaced. Example: create(ctx, A) first gives true; create(ctx,
        // A) again gives false; create(ctx, B) gives true; after release() the old view is null,
        // so any view gives true.
        boolean startPreview = sIns == null || sIns.mPreviewView != previewView;
        if (sIns != null) {
            // The old manager's server info is cleared and its client destroyed before a new
            // client is created.
            sIns.disconnect();
        }
        sIns = new RemoteCameraConnectManager(context, previewView, startPreview);
        sIns.connect();
    }

    /**
     * Only disconnects: sIns stays set, so instance() still returns it and hasDeviceIP() can still
     * be true.
     */
    public static void destory() {
        if (sIns != null) {
            sIns.disconnect();
        }
    }

    public static RemoteCameraConnectManager instance() {
        return sIns;
    }

    /**
     * Drops the preview view, so no more reports reach it.
     */
    public void release() {
        // The socket stays open; reports that arrive afterwards are dropped by toView's null
        // check.
        mPreviewView = null;
    }

    /**
     * The dash cam found on the network, or null while none is connected.
     */
    public static NetworkListener.ServerInfo getCurrentServerInfo() {
        return sIns == null ? null : sIns.mServerInfo;
    }

    public static boolean supportWebsocket() {
        CarWebSocketClient client = CarWebSocketClient.instance();
        // Needs both a manager and an open client; a manager with its connection destroyed answers
        // false.
        return sIns != null && client != null && client.isOpen();
    }

    public static boolean supportNewSetting() {
        CarWebSocketClient client = CarWebSocketClient.instance();
        // supportWebsocket() runs first, so isNewSetting() is reached only when a client was found
        // open.
        return supportWebsocket() && client.isNewSetting();
    }

    public static boolean hasDeviceIP() {
        return sIns != null && !TextUtils.isEmpty(HTTP_SERVER_IP);
    }

    /**
     * Reads a GPS track file from the dash cam: one GPS frame per line. Returns null when the file
     * can't be read.
     */
    public static List<GPSData> getRemoteGPSList(String path) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http://" + HTTP_SERVER_IP + ":" + HTTP_SERVER_PORT + path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // A non-200 answer returns null like an I/O error, whereas a readable file with no GPS
            // lines gives an empty list.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            List<GPSData> list = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is re-encoded to bytes; lines that utils.isGPSFrame rejects are
                // skipped without error.
                byte[] frame = line.getBytes(StandardCharsets.UTF_8);
                if (utils.isGPSFrame(frame)) {
                    list.add(utils.createGPSData(frame));
                }
            }
            reader.close();
            return list;
        } catch (IOException e) {
            Log.w(TAG, "getRemoteGPSList " + path + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void connect() {
        // With no configured address no socket is made, and mServerInfo stays null.
        if (TextUtils.isEmpty(HTTP_SERVER_IP)) {
            return;
        }
        URI uri = URI.create("ws://" + HTTP_SERVER_IP + ":" + WEBSOCKET_PORT + WEBSOCKET_PATH);
        CarWebSocketClient.create(uri, new PreviewCallback());
    }

    private void disconnect() {
        // Cleared at once rather than waiting for onClose, so getCurrentServerInfo answers null as
        // soon as a disconnect starts.
        mServerInfo = null;
        CarWebSocketClient.destroy();
    }

    private String currentSsid() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Android reports a readable SSID wrapped in double quotes; they are stripped, and ""
        // stands for no Wi-Fi information.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /**
     * Keeps the server info in step with the connection and hands the dash cam's reports on to
     * the preview view, on the main thread (the reports arrive on the socket's thread).
     */
    private class PreviewCallback extends JDCarWebSocketClientCallback {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        private void toView(final ViewCall call) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The view is read when the runnable runs, not when it was posted, so a
                    // release() in between drops the report.
                    JDCameraPreviewView view = mPreviewView;
                    if (view != null) {
                        call.on(view);
                    }
                }
            });
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // Filled from the configured address and the current Wi-Fi name, not from the socket's
            // peer.
            NetworkListener.ServerInfo serverInfo = new NetworkListener.ServerInfo();
            serverInfo.name = currentSsid();
            serverInfo.ipAddr = HTTP_SERVER_IP;
            serverInfo.port = HTTP_SERVER_PORT;
            mServerInfo = serverInfo;
            // A re-create for the same view still publishes the server info but skips
            // startPreview().
            if (!mStartPreview) {
                return;
            }
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.startPreview();
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Any close, local or remote, clears it, so getCurrentServerInfo answers null until
            // the next open.
            mServerInfo = null;
        }

        @Override
        public void onSetDVRSDcardStatus(final boolean mount) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.setDVRSDcardStatus(mount);
                }
            });
        }

        @Override
        public void onSetDVRRecordStatus(final boolean recording) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.setRecordingButton(recording);
                }
            });
        }

        @Override
        public void onTakePicture(final boolean success) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.onTakePicture(success);
                }
            });
        }

        @Override
        public void onSyncFile(final String path, final String type, final List<FileInfo> list) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.onSyncFile(path, type, list);
                }
            });
        }

        @Override
        public void onAdas(final String key, final boolean enable) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    view.setAdas(key, enable);
                }
            });
        }

        @Override
        public void onMobileStatus(final String imei, final String iccid, final String sn, final boolean ready,
                                   final int dBm, final boolean enable, final boolean connected, final int type,
                                   final long usage, final boolean registered, final String flag) {
            toView(new ViewCall() {
                @Override
                public void on(JDCameraPreviewView view) {
                    // All eleven values are forwarded in the order received.
                    view.setMobileStatus(imei, iccid, sn, ready, dBm, enable, connected, type, usage, registered, flag);
                }
            });
        }
    }

    /**
     * Lets each report be written as one action that toView runs on the main thread under its null
     * check.
     */
    private interface ViewCall {
        void on(JDCameraPreviewView view);
    }
}
