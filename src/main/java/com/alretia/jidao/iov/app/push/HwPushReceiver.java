/*
 * Receives HMS push callbacks. A new non-empty token is sent to the server through renewPush with
 * type 2. Incoming messages are logged, and a non-empty data payload calls startNewJobProcess,
 * which only logs. handleNow passes the data string to NotifyManager as an HW pass-through
 * message.
 */
package com.alretia.jidao.iov.app.push;

import android.text.TextUtils;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.RenewPushTaskCallback;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HwPushReceiver extends HmsMessageService {
    private static final String TAG = "HwPushReceiver";
    public static final String appid = "YOUR_HMS_APP_ID";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // An empty token is ignored, so nothing is registered with the server.
        if (!TextUtils.isEmpty(token)) {
            Log.e(TAG, "【华为】获取token成功，token = " + token);
            UserWebService.getInstance().renewPush(true, token, 2,
                    new RenewPushTaskCallback());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG, "onMessageReceived is called");
        // Check if message contains a data payload.
        if (remoteMessage.getData().length() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());
            startNewJobProcess();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void startNewJobProcess() {
        // TODO: Add new job processing here.
        Log.e(TAG, "Start new job processing.");
    }

    private void handleNow(RemoteMessage remoteMessage) {
        Log.e(TAG, "Processing now.");
        // 展示消息
        NotifyManager.getInstance().notifyMsg(AppHelper.getInstance().getContext(),
                NotifyManager.PushChannel.HW_PASS_THROUGH, remoteMessage.getData());
    }
}
