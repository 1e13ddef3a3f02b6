// Stand-in for the WeChat SDK and the WeChat app, a sign-in and billing service that is not rebuilt:
// WeChat is present; sign-in asks the user in a plain dialog (授权 issues a new code, 取消 cancels),
// every payment answers unpaid, shares are taken and go nowhere. Answers reach the app the way WeChat
// calls back: by starting its <package>.wxapi.WXEntryActivity or WXPayEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }

    private static final class StandInWXAPI implements IWXAPI {
        /** The API level the app asks of WeChat for paying, the highest it asks. */
        private static final int SUPPORTED_API = 570425345;
        /** A payment that went through no billing: an error, neither ERR_OK nor ERR_USER_CANCEL. */
        private static final int ERR_UNPAID = -1;

        private static final String EXTRA_ERR_CODE = "wechat_standin_err_code";
        private static final String EXTRA_ERR_STR = "wechat_standin_err_str";
        private static final String EXTRA_AUTH = "wechat_standin_auth";
        private static final String EXTRA_AUTH_CODE = "wechat_standin_auth_code";

        private final Context context;
        private final String appId;

        StandInWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean openWXApp() {
            return true;
        }

        @Override
        public boolean sendReq(final SendAuth.Req req) {
            final String[] code = new String[1];
            new AlertDialog.Builder(context)
                    .setTitle("微信")
                    .setMessage("授权 " + appId + " 获取你的微信个人信息（" + req.scope + "）")
                    .setPositiveButton("授权", (dialog, which) -> code[0] = UUID.randomUUID().toString().replace("-", ""))
                    .setNegativeButton("取消", null)
                    .setOnDismissListener(dialog -> {
                        Intent answer = answer("WXEntryActivity", code[0] == null ? BaseResp.ErrCode.ERR_USER_CANCEL
                                : BaseResp.ErrCode.ERR_OK, code[0] == null ? "用户取消" : "");
                        context.startActivity(answer.putExtra(EXTRA_AUTH, true).putExtra(EXTRA_AUTH_CODE, code[0]));
                    })
                    .show();
            return true;
        }

        @Override
        public boolean sendReq(PayReq req) {
            context.startActivity(answer("WXPayEntryActivity", ERR_UNPAID, "订单未支付"));
            return true;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getBooleanExtra(EXTRA_AUTH, false)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                resp = auth;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_UNPAID);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }

        /** The intent that starts the app's own entry screen of that name with the answer. */
        private Intent answer(String entryScreen, int errCode, String errStr) {
            Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entryScreen)
                    .putExtra(EXTRA_ERR_CODE, errCode).putExtra(EXTRA_ERR_STR, errStr);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
