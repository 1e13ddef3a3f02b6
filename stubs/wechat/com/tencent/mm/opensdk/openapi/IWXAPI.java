// Stand-in for the WeChat SDK, a sign-in and billing service that is not rebuilt: the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean openWXApp();

    /** Asks the user to sign in; the answer reaches the app's wxapi.WXEntryActivity. */
    boolean sendReq(SendAuth.Req req);

    /** The answer reaches the app's wxapi.WXPayEntryActivity. */
    boolean sendReq(PayReq req);

    boolean sendReq(SendMessageToWX.Req req);

    /** Reads WeChat's answer from the intent that started an entry screen and hands it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
