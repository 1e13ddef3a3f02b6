/*
 * Handles a tapped push that carries a messageId, then closes itself. If the app is not in the
 * foreground, it starts LaunchActivity in a new task with the id and type 2 as extras; otherwise
 * it hands the id to PushManager.pushNotifyClick.
 */
package com.alretia.jidao.iov.app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.util.MyTextUtils;

public class HwPushCustomActivity extends Activity {
    private static final String TAG = "HwPushCustomActivity";
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            String messageId = intent.getStringExtra("messageId");
            // A missing or empty id finishes the activity without routing anything.
            if (MyTextUtils.isNotEmpty(messageId)) {
                if (!ZoomApplication.isAppOnForeground) {
                    Intent launchIntent = new Intent(this, LaunchActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.putExtra("click_notify_bar_message_id", messageId);
                    launchIntent.putExtra("click_notify_bar_message_type", 2);
                    startActivity(launchIntent);
                    finish();
                } else {
                    PushManager.pushNotifyClick(this, messageId);
                    finish();
                }
            } else {
                finish();
            }
        } else {
            Log.i(TAG,"intent = null");
        }
    }
}
