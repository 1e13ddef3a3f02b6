/*
 * Reports the current connection as one of three int codes by asking the system
 * ConnectivityManager through the application context. One shared instance serves every caller and
 * keeps no state, so each call reads the network afresh.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alretia.jidao.iov.app.ZoomApplication;

/**
 * The phone's current network, read from the system.
 */
public final class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static final NetworkUtils sInstance = new NetworkUtils();

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return sInstance;
    }

    /**
     * NETWORK_NONE (0) without a connection, NETWORK_WIFI (1) on Wi-Fi, NETWORK_MOBILE (2) on any
     * other connected network.
     */
    public int getNetworkType() {
        // A missing application context, a missing connectivity service or no connected active
        // network each give NETWORK_NONE rather than an exception.
        Context context = ZoomApplication.getInstance();
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
