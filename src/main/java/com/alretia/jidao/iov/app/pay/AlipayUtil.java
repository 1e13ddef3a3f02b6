/*
 * Starts Alipay payment and authorization without blocking the caller, and reports their results
 * through the global event bus. requestAppPay and requestAppAuth each run the blocking SDK call on
 * a new thread. They wrap the returned map in a Message tagged SDK_PAY_FLAG or SDK_AUTH_FLAG and
 * send it to the shared static handler. The handler turns a pay result into a PayResultEvent plus
 * a web APICallback, and an auth result into an AliAuthCode. auth first checks that some app
 * handles the alipays scheme, then fetches an auth string from the server behind a blocking dialog
 * and passes it to requestAppAuth.
 */
package com.alretia.jidao.iov.app.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.event.AliAuthCode;
import com.alretia.jidao.iov.app.event.PayResultEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.AliAuthJsonTask;
import com.alretia.jidao.iov.app.webview.data.APICallback;
import com.alretia.jidao.iov.app.webview.data.ResultEntity;

import java.util.Map;

public class AlipayUtil {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * so results are handled on that thread rather than on the worker threads.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult pr = new PayResult((Map<String, String>) msg.obj);
                    EventBusManager.global().post(new PayResultEvent(SDK_PAY_FLAG, pr));
                    // Clears the result field on the same PayResult object that was just posted,
                    // before toString builds the payload for the web callback named
                    // gozoom_ali_pay.
                    pr.setResult("");
                    EventBusManager.global().post(new APICallback("gozoom_ali_pay", new ResultEntity(SDK_PAY_FLAG, "1','" + pr.toString())));

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                }
                break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Subscribers get the auth code only when both the status and the result
                        // code match; every other outcome posts an empty string, so an empty
                        // AliAuthCode means failure.
                        EventBusManager.global().post(new AliAuthCode(authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        EventBusManager.global().post(new AliAuthCode(""));
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public static void requestAppPay(final Activity activity, final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns, which is why this runs on its own
                // thread and hands the map back through the handler instead of touching UI here.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the handler's thread; handleMessage picks the pay branch
                // from msg.what.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void requestAppAuth(final Activity activity, final String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask
                // 调用授权接口，获取授权结果
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    // 支付宝授权
    public static void auth(final BlockDialog blockDialog, final Activity activity) {
        // Returns after the dialog without showing blockDialog or calling the server.
        if (!isZFBInstall(activity)) {
            DialogUtils.showOneBtn(activity, activity.getResources().getString(R.string.lovely_tip),
                    "您手机上的支付宝不可用",
                    "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }

        // Shown before the server request; each of the three callbacks dismisses it, so it cannot
        // stay open after a reply or failure.
        blockDialog.show();

        UserWebService.getInstance().aliAuthStr(true, new MyAppServerCallBack<AliAuthJsonTask.ResJO>() {
            @Override
            public void onSucceed(AliAuthJsonTask.ResJO data) {
                blockDialog.dismiss();
                // When data is null or authStr is empty, the dialog closes and nothing else
                // happens, so no AliAuthCode event is posted.
                if (data != null && MyTextUtils.isNotEmpty(data.authStr)) {
                    AlipayUtil.requestAppAuth(activity, data.authStr);
                }
            }

            @Override
            public void onError(int code, String message) {
                blockDialog.dismiss();
                ToastUtils.showFailure(activity, message);

            }

            @Override
            public void onFailed(Throwable t) {
                blockDialog.dismiss();
                ToastUtils.showError(activity);
            }
        });
    }

    /**
     * @Description:检测支付宝
     */
    private static boolean isZFBInstall(Context context) {
        // Resolves a VIEW intent for the alipays scheme; a non-null component means some installed
        // activity can handle it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
