/*
 * Turns Wi-Fi and connectivity broadcasts into calls on one listener supplied by an activity.
 * setConnectionReceiver registers a new receiver for network-state, Wi-Fi-state and connectivity
 * actions and stores the listener in a static field that onReceive reads; unregisterReceiver
 * removes the receiver. Each broadcast first goes to the listener raw. The network type from
 * NetworkUtils then selects noNet or connect4g, and finally the action decides on an SSID report
 * or a Wi-Fi on/off call. Several callbacks can fire for a single broadcast.
 */
package com.alretia.jidao.iov.app.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.NetworkUtils;

public class WifiReceiver extends BroadcastReceiver {

    private final static String TAG = "wifiReceiver";
    /**
     * Static fields: calling setConnectionReceiver again replaces both the receiver and the
     * listener used by every later broadcast.
     */
    private static WifiReceiver mWifiReceiver = null;
    private static WifiReceiverListener mListener = null;

    public static void setConnectionReceiver(Activity activity, WifiReceiverListener listener) {
        mWifiReceiver = new WifiReceiver();
        mListener = listener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration errors are printed and swallowed, so the caller gets no signal if the
        // listener will never be called.
        try {
            activity.registerReceiver(mWifiReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterReceiver(Activity activity) {
        if(mWifiReceiver != null){
            try {
                activity.unregisterReceiver(mWifiReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG,"1  "+intent.getAction());
        // The raw intent reaches the listener before any of the derived callbacks below.
        if(mListener != null){
            mListener.onReceive(context ,intent);
        }
        // Type 0 is reported as no network; any type other than 0 and 1 goes to connect4g, so type
        // 1 triggers neither call here.
        if(NetworkUtils.getInstance().getNetworkType() == 0){
            Log.e(TAG,"2.1  无网络");
            if(mListener != null){
                mListener.noNet();
            }
        }
        if(NetworkUtils.getInstance().getNetworkType() != 0 && NetworkUtils.getInstance().getNetworkType() != 1){
            Log.e(TAG,"2  4g连接");
            if(mListener != null){
                mListener.connect4g();
            }
        }
        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            Log.e(TAG,"3  wifi信号强度变化");
        }
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // Network-state broadcasts carry a NetworkInfo; only DISCONNECTED and CONNECTED are
            // acted on, and other states pass without a callback.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                Log.e(TAG,"4  wifi断开");
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                Log.e(TAG,"5  连接到网络 " + wifiInfo.getSSID());
                if(mListener != null){
                    // getSSID can wrap the name in double quotes, e.g. "Home" with quotes becomes
                    // Home after the replace; an empty or null SSID is passed on unchanged.
                    String SSID = wifiInfo.getSSID();
                    if(MyTextUtils.isNotEmpty(SSID)){
                        SSID= SSID.replace("\"","");
                    }
                    mListener.connectionSSID(SSID);
                }
            }
        }
        if(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){
            // 1 and 3 are WifiManager.WIFI_STATE_DISABLED and WIFI_STATE_ENABLED; a missing extra
            // defaults to 1 and counts as Wi-Fi off, while the enabling and disabling states call
            // nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
            if(wifiState == 1){
                Log.e(TAG,"6  系统关闭wifi");
                if(mListener != null){
                    mListener.wifiTurnOff();
                }
            }else if(wifiState == 3){
                Log.e(TAG,"7  系统开启wifi");
                if(mListener != null){
                    mListener.wifiTurnOn();
                }
            }
        }
    }

    /**
     * Implemented by the registering activity; calls arrive from onReceive in the order raw
     * intent, network-type result, then action-specific result.
     */
    public interface WifiReceiverListener{
        void onReceive(Context context, Intent intent);
        /**
         * 无网络
         */
        void noNet();

        /**
         * 4g连接
         */
        void connect4g();

        /**
         * 返回当前wifi连接
         * @param SSID wifi名称
         */
        void connectionSSID(String SSID);

        /**
         * wifi关闭
         */
        void wifiTurnOff();

        /**
         * wifi开启
         */
        void wifiTurnOn();
    }

}
