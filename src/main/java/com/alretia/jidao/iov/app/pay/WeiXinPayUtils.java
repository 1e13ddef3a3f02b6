/*
 * Builds WeChat OpenSDK requests for login and payment. Each public request first calls
 * checkSupportAppPay, which creates an IWXAPI and compares the installed app's supported API level
 * with a fixed minimum. When the level is too low it shows a one-button dialog and stops.
 * Otherwise a fresh IWXAPI is created, registered with the configured app id, and sent a SendAuth
 * or PayReq. Every createWXAPI call registers the app id again.
 */
package com.alretia.jidao.iov.app.pay;

import android.content.Context;
import android.content.DialogInterface;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.config.AppConfigs;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.webview.data.WeiXinAppPayData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeiXinPayUtils {

    public static IWXAPI createWXAPI(Context context) {
        String appId = AppConfigs.getInstance().getWeiXinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Registration uses the same configured id that requestAppPay later puts into
        // PayReq.appId.
        api.registerApp(appId);

        return api;
    }

    public static void requestAppLogin(Context context) {
        if (!checkSupportAppPay(context))
            return;

        IWXAPI api = createWXAPI(context);

        if (api == null)
            return;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A fixed state string is sent with the request; WeChat returns it unchanged in the auth
        // response.
        req.state = "yolo";
        api.sendReq(req);
    }

    public static void requestAppPay(Context context, WeiXinAppPayData payData) {
        if (!checkSupportAppPay(context))
            return;

        IWXAPI api = createWXAPI(context);

        if (api == null)
            return;

        PayReq payReq = new PayReq();

        // The app id comes from config, not from payData; the other fields are copied from the
        // server-provided payData as they are.
        payReq.appId = AppConfigs.getInstance().getWeiXinAppId();
        payReq.partnerId = payData.partnerid;
        payReq.prepayId = payData.prepayid;
        payReq.nonceStr = payData.noncestr;
        payReq.timeStamp = payData.timestamp;
        payReq.sign = payData.sign;
        payReq.packageValue = payData.pkg;

        api.sendReq(payReq);
    }

    public static boolean checkSupportAppPay(Context context) {
        // Fails when the installed WeChat reports an API level below this fixed minimum, which
        // includes the case where createWXAPI returns null.
        if (!isSupportAPI(context, 570425345)) {
            DialogUtils.showOneBtn(context, context.getResources().getString(R.string.lovely_tip),
                    "您手机上的微信不可用",
                    "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return false;
        }

        return true;
    }

    private static boolean isSupportAPI(Context context, int supportAPI) {
        IWXAPI api = createWXAPI(context);
        // A null api counts as unsupported.
        return api != null ? api.getWXAppSupportAPI() >= supportAPI : false;
    }
}
