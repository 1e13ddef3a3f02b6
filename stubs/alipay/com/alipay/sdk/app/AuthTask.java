// Stand-in for the Alipay SDK's sign-in (authV2), a sign-in service on Alipay's servers that is not rebuilt: the user agrees or cancels in a plain dialog.
package com.alipay.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the user over the calling screen whether to sign in for the app that authInfo names and
     * waits for the answer, so it must be called off the main thread. Agreeing answers "9000" with
     * a newly issued auth code and result code "200"; cancelling answers "6001".
     */
    public synchronized Map<String, String> authV2(final String authInfo, boolean isShowLoading) {
        final String[] authCode = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(activity)
                .setTitle("支付宝")
                .setMessage("授权 " + field(authInfo, "app_id") + " 获取你的支付宝账户信息")
                .setPositiveButton("授权", (dialog, which) -> authCode[0] = UUID.randomUUID().toString().replace("-", ""))
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> answered.countDown())
                .show());
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Map<String, String> result = new HashMap<>();
        if (authCode[0] == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "success=true&auth_code=" + authCode[0] + "&result_code=200");
        }
        return result;
    }

    private static String field(String info, String name) {
        for (String pair : info.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}
