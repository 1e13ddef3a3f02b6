/*
 * Reacts only to the "cn.zoom.action.PUSH_MESSAGE_CLICK" broadcast by opening LaunchActivity in a
 * new task. It copies the message type, an optional MessageEntity and the notify-bar message id
 * from the incoming intent, and ignores any other action.
 */
package com.alretia.jidao.iov.app.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.model.MessageEntity;
import com.alretia.jidao.iov.app.util.Log;

public class PushMessageIdReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";
	public static final String ACTION_PUSH_MESSAGE_ID = "cn.zoom.action.PUSH_MESSAGE_CLICK";
    public static final String KEY_PUSH_CHANNEL = "key_push_channel";
    public static final String KEY_PUSH_URL = "key_push_url";
    public static final String KEY_MESSAGE_TYPE = "key_message_type";

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE_ID.equals(action)) {
            String pushTime = String.valueOf(System.currentTimeMillis() / 1000);
            // Defaults to 0 when the sender set no message type.
            int pushMessageId = intent.getIntExtra(PushMessageIdReceiver.KEY_MESSAGE_TYPE, 0);
            int pushChannel = intent.getIntExtra(KEY_PUSH_CHANNEL, -1);
            // The extra under KEY_PUSH_URL holds a serialized MessageEntity, not a URL string.
            // When it is absent the cast yields null and it is not forwarded.
            MessageEntity pushUrl = (MessageEntity) intent.getSerializableExtra(KEY_PUSH_URL);
            Log.e(TAG, "推送点击");

            Intent activey = new Intent(context, LaunchActivity.class);
            activey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (pushUrl != null) {
                activey.putExtra("click_notificationbar_url", pushUrl);
            }
            activey.putExtra(KEY_MESSAGE_TYPE, pushMessageId);
            // Copied as a string; LaunchActivity receives null if the broadcast carried no id.
            activey.putExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID, intent.getStringExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID));
            context.startActivity(activey);
		}
	}
}
