/*
 * Handles the result Intent from a payment screen. It reads the "pay_result" extra. On "success"
 * it sends "result_data", or an empty string if absent, to the server through validatePay, and
 * calls paySuccess only when the server accepts. "fail" and "cancel" each map to a message, and a
 * server error or network failure shows a toast without calling the listener.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.Intent;

import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.ValidatePayTask;

public class UPPayUtil {

    public static final String Samsung = "02";
    public static final String Huawei = "04";
    public static final String Mi = "25";

    public static void onActivityResult(Context context, Intent data, PayResultListener listener) {
        // A null Intent or null extras returns without calling the listener at all.
        if (data == null) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        String result_msg = "";
        // The comparison ignores case, so "SUCCESS" and "success" are treated the same.
        if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                verify(context, result, listener);
            } else {
                verify(context, "", listener);
            }
        } else if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("fail")) {
            result_msg = "支付失败";
        } else if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("cancel")) {
            result_msg = "用户取消了支付";
        }
        // result_msg is empty unless the value was "fail" or "cancel", and payFail receives it on
        // every path past the null checks; payCancel is not called here.
        listener.payFail(result_msg);

        if (MyTextUtils.isNotEmpty(result_msg)) {
        }
    }

    private static void verify(final Context context, String result, final PayResultListener listener) {
        // The request runs asynchronously, so paySuccess arrives later, after onActivityResult has
        // already returned.
        UserWebService.getInstance().validatePay(true, result, new MyAppServerCallBack<ValidatePayTask.ResJO>() {
            @Override
            public void onSucceed(ValidatePayTask.ResJO data) {

                listener.paySuccess();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showFailure(context, errMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                ToastUtils.showError(context);
            }
        });
    }

    public interface PayResultListener {
        void paySuccess();

        void payFail(String reason);

        void payCancel(String reason);
    }
}
