/*
 * Handles JPush SDK callbacks on behalf of the app. Custom pass-through messages go through
 * processCustomMessage, which parses the extras JSON and forwards its "z-message" string to the
 * NotifyManager singleton. A notification click reads "messageId" from the notification extras and
 * either cold-starts LaunchActivity with that id, when the static
 * ZoomApplication.isAppOnForeground flag is false, or hands the id to PushManager. Notification
 * arrival calls BadgeManager, and tag, alias and mobile-number operation results are passed to the
 * TagAliasOperatorHelper singleton before the base class sees them; the remaining callbacks only
 * log.
 */
package com.alretia.jidao.iov.app.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.badge.BadgeManager;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.push.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-PushReceiver";
    /**
     * Key inside the custom-message extras JSON whose string value is forwarded to NotifyManager;
     * MyJPushReceiver declares the same key.
     */
    public static final String Z_MESSAGE = "z-message";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // The extras must be a JSON object holding "messageId"; getString throws when the key is
        // absent, so that case takes the catch branch below just like malformed JSON.
        String extras = message.notificationExtras;

        try {
            JSONObject extrasJson = new JSONObject(extras);
            String messageId = extrasJson.getString("messageId");
            // An Activity can only be started from this non-Activity context with
            // FLAG_ACTIVITY_NEW_TASK. The id and the fixed type 2 travel as extras for
            // LaunchActivity to read.
            if (!ZoomApplication.isAppOnForeground) {
                Intent activey = new Intent(context, LaunchActivity.class);
                activey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activey.putExtra("click_notify_bar_message_id", messageId);
                activey.putExtra("click_notify_bar_message_type", 2);
                context.startActivity(activey);
            } else {
                PushManager.pushNotifyClick(context, messageId);
            }
        } catch (Exception e) {
            // Any failure here, such as null or invalid extras or a missing messageId, still opens
            // LaunchActivity with an empty id when the app is in the background. In the foreground
            // the click ends with only this log line, and PushManager is not called.
            Log.e(TAG, "Unexpected: extras is not a valid json", e);
            // 判断App是否正在运行
            if (!ZoomApplication.isAppOnForeground) {
                Intent activey = new Intent(context, LaunchActivity.class);
                activey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activey.putExtra("click_notify_bar_message_id", "");
                activey.putExtra("click_notify_bar_message_type", 2);
                context.startActivity(activey);
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // 收到通知，badge+1
        BadgeManager.setBadgeCount(context, null, 1);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper is given the result first and the base implementation runs afterwards. The
        // three callbacks below follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        String extras = customMessage.extra;
        Log.e(TAG, "【极光】收到自定义消息：" + extras);

        try {
            JSONObject extrasJson = new JSONObject(extras);
            // optString yields an empty string when "z-message" is absent, so notifyMsg is still
            // called. Only a JSONException skips it.
            String param = extrasJson.optString(Z_MESSAGE);
            NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, param);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "【极光】收到自定义消息：extras 解析错误");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The base check runs before the result is logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
