/*
 * Declares a BroadcastReceiver whose onReceive takes no action, together with private helpers for
 * JPush payloads delivered in a Bundle. The helpers read the extras JSON stored under
 * "cn.jpush.android.EXTRA". setJPushAlias sends the stored app token as an alias request through
 * TagAliasOperatorHelper. openNotification repeats the click routing of MyJPushMessageReceiver,
 * either starting LaunchActivity in the background or calling PushManager in the foreground. The
 * two process methods forward the "z-message" value to NotifyManager.
 */
package com.alretia.jidao.iov.app.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.push.PushManager;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "PushReceiver";
    private static final String MSG_EXTRA_KEY_MSG_TYPE = "msg_type";
    public final static String Z_MESSAGE = "z-message";
    private static final String MSG_EXTRA_KEY_ID = "id";
    private static final String MSG_EXTRA_KEY_URL = "url";
    private static final String MSG_EXTRA_KEY_SEND_TIME = "send_time";
    private static final String MSG_EXTRA_KEY_DISTURB = "disturb";
    private static final String MSG_EXTRA_KEY_SOUND = "sound";
    private static final String MSG_EXTRA_KEY_SOUND_TIMEOUT = "sound_timeout";
    private static final String MSG_EXTRA_KEY_IS_TEST = "is_test";
    private static final String MSG_EXTRA_KEY_BADGE = "badge";
    private static final String MSG_EXTRA_KEY_CAR_ID = "car_id";
    private static final String MSG_EXTRA_KEY_CAR_SPECIAL = "car_special";
    private static final String MSG_EXTRA_KEY_CHAT_ID = "chat_id";

    /**
     * The body is empty, so any broadcast delivered to this receiver has no effect, and none of
     * the private methods below is reached from here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    // 设置别名
    private void setJPushAlias(Context context) {
        // The app token read through SharedPreferencesUtils becomes the alias value.
        String userId = SharedPreferencesUtils.getAppToken(context);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.alias = userId;
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = true;
        Log.e(TAG, "【极光】handleAction");
        // The helper's static sequence value is passed as the request sequence, alongside the bean
        // describing an alias action with action code 2.
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //打开自定义的Activity
    private void openNotification(Context context, Bundle bundle) {
        // JPush places the extras JSON string under this Bundle key; the other two helpers read it
        // the same way.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            String messageId = extrasJson.getString("messageId");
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

    private void processCustomMessage(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.v(TAG, "【极光】收到自定义消息：" + extras);

        try {
            JSONObject extrasJson = new JSONObject(extras);
            // A missing "z-message" key yields an empty string, which is still forwarded on the
            // XM_PASS_THROUGH channel.
            String param = extrasJson.optString(Z_MESSAGE);
            NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, param);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v(TAG, "【极光】收到自定义消息：extras 解析错误");
        }
    }

    /**
     * Handles a notification Bundle exactly as processCustomMessage does, parsing the same extras
     * key and forwarding on the same channel. Only the log text differs.
     */
    private void processNotificationMessage(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.v(TAG, "【极光】收到通知消息：" + extras);

        try {
            JSONObject extrasJson = new JSONObject(extras);
            String param = extrasJson.optString(Z_MESSAGE);
            NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, param);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v(TAG, "【极光】收到通知消息：extras 解析错误");
        }
    }
}
