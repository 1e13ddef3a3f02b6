/*
 * Turns push payloads into system notifications. notifyMsg parses the extras JSON and fetches the
 * full message by id from the server. On success it builds a MessageEntity, which doPush shows.
 * isPushDisplay gates display on a logged-in user and on the app being in the background. On
 * Android O and later the notification channel is keyed by sound so that a custom ringtone can
 * take effect; older releases set sound and vibration on each notification instead.
 */
package com.alretia.jidao.iov.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.push.model.MessageEntity;
import com.alretia.jidao.iov.app.push.model.PushExtraEntity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 推送消息通知类
 */
public class NotifyManager {
    public static final String TAG = "PushReceiver";
    private static final int NO_LIMIT = -1;
    private static final int NOTIFY_ID_CHAT_MSG = 101;

    private static HashMap<String, Integer> sNotifyNumbers = new HashMap<>();

    private static volatile NotifyManager mInstance;

    private NotifyManager() {
    }

    /**
     * Lazily creates the single instance; because the method is synchronized, the null check and
     * the creation happen as one step.
     */
    public static synchronized NotifyManager getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyManager();
        }
        return mInstance;
    }

    /**
     * 清除未读消息数量
     */
    public static void clearUnreadMsgNumber() {
        sNotifyNumbers.clear();
    }

    // 无声通知id
    public static final String MSG_EXTRA_NO_SOUND = "no_sound";
    // 默认声音通知
    public static final String MSG_EXTRA_DEFAULT = "default";

    public static final String PUSH_MESSAGE_DISPLAY_STATE_DISPLAY = "1";
    public static final String PUSH_MESSAGE_DISPLAY_STATE_NOTDISPLAY = "2";

    /**
     * 推送消息枚举，包括通知和透传消息
     */
    public enum PushChannel {
        JG_PASS_THROUGH("JG_PASS_THROUGH"),
        JG_NOTIFICATION("JG_NOTIFICATION"),
        XM_PASS_THROUGH("XM_PASS_THROUGH"),
        XM_NOTIFICATION("XM_NOTIFICATION"),
        HW_PASS_THROUGH("HW_PASS_THROUGH"),
        HW_NOTIFICATION("HW_NOTIFICATION");

        public String value;

        PushChannel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * 通知消息
     *
     * @param context     context
     * @param pushChannel 通知渠道
     * @param extras      推送内容
     */
    public synchronized void notifyMsg(final Context context, final NotifyManager.PushChannel pushChannel, String extras) {
        // Null or empty extras do nothing. A parse exception is printed and swallowed, so it never
        // reaches the push SDK callback. The message is fetched by its id and shown with the
        // extras' sound; a failed fetch shows nothing.
        if (!TextUtils.isEmpty(extras)) {
            try {
                // The callback captures the parsed entity, so the server reply is combined with
                // the sound that came in the push extras.
                final PushExtraEntity pushExtraEntity = MyJsonUtils.jsonToBean(extras, PushExtraEntity.class);
                UserWebService.getInstance().getPushMessage(true, pushExtraEntity.messageId, new MyAppServerCallBack<MessageListEntity>() {
                    @Override
                    public void onSucceed(MessageListEntity message) {
                        // Only title, content and jumpUrl are copied from the reply; a reply
                        // without msgContent shows nothing.
                        if (message != null && message.msgContent != null) {
                            MessageEntity pushEntity = new MessageEntity();
                            pushEntity.title = message.msgContent.title;
                            pushEntity.subtitle = message.msgContent.content;
                            pushEntity.url = message.msgContent.jumpUrl;
                            pushEntity.sound = pushExtraEntity.sound;
                            doPush(context, pushChannel, pushEntity, pushExtraEntity.messageId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailed(Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows one message as a notification. On O+ the channel id is the sound name, or "no_sound"
     * when the sound is "" (a null sound is treated as "default"). Each distinct sound therefore gets its own channel, because a
     * channel's sound is fixed once it is created.
     */
    private void doPush(Context context, NotifyManager.PushChannel pushChannel, MessageEntity pushEntity, String messageId) {
        if (pushEntity != null) {
            // Returns early unless isPushDisplay agrees; in the foreground that call has already
            // posted the entity to the event bus.
            if (!isPushDisplay(context, pushEntity)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (pushEntity.sound == null) {
                    pushEntity.sound = NotifyManager.MSG_EXTRA_DEFAULT;
                }
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);

                // Drops other channels that have no live notifications before looking up this one,
                // so per-sound channels do not pile up; the channel for the current sound is never
                // deleted here.
                PushUtil.deleteNoNumberNotification(mNotificationManager, pushEntity.sound);
                // Sound and vibration are set only when the channel is new; an existing channel
                // keeps whatever it was created with, even if later pushes ask for something else.
                if (!PushUtil.isExistChannel(mNotificationManager, pushEntity.sound)) {
                    // The channel's visible name is the push channel label, for example
                    // "HW_PASS_THROUGH", and the channel is created with high importance.
                    NotificationChannel mChannelChatMsg = new NotificationChannel(
                            MyTextUtils.isEmpty(pushEntity.sound) ? NotifyManager.MSG_EXTRA_NO_SOUND : pushEntity.sound,
                            pushChannel.getValue(),
                            NotificationManager.IMPORTANCE_HIGH);
                    String noti_ring = pushEntity.sound;
                    // "default" skips setSound and keeps the system default channel sound; ""
                    // clears the sound for a silent channel. A null sound cannot reach this point
                    // because it was replaced above.
                    if (TextUtils.isEmpty(noti_ring) || NotifyManager.MSG_EXTRA_DEFAULT.equals(noti_ring)) {
                        if ("".equals(noti_ring)) {// 无声
                            Log.e(TAG, "8.0通知铃声：null");
                            mChannelChatMsg.setSound(null, null);
                        }
                    } else {
                        Log.e(TAG, "8.0通知铃声：" + noti_ring);
                        // Only the part before the first dot names the raw resource: "alarm.mp3"
                        // looks up R.raw.alarm. An unknown name gives id 0, and the channel keeps
                        // the default sound.
                        noti_ring = noti_ring.split(Pattern.quote("."))[0];
                        int ringResid = context.getResources().getIdentifier(noti_ring, "raw", context.getPackageName());
                        if (ringResid != 0) {
                            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + ringResid);

                            if (sound != null) {
                                Log.e(TAG, "8.0通知铃声：" + sound.getPath());
                                mChannelChatMsg.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                            }
                        }
                    }
                    mChannelChatMsg.enableLights(true);
                    // Silent channels also lose vibration. All others get the fixed pattern, whose
                    // entries alternate off and on durations in milliseconds.
                    if (!"".equals(noti_ring)) {
                        mChannelChatMsg.enableVibration(true);
                        mChannelChatMsg.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    } else {
                        mChannelChatMsg.enableVibration(false);
                        mChannelChatMsg.setVibrationPattern(new long[]{0});
                    }
                    mNotificationManager.createNotificationChannel(mChannelChatMsg);
                }
                // The id here must match the channel created above, so it repeats the mapping of
                // empty to "no_sound".
                Notification.Builder builder = new Notification.Builder(context, MyTextUtils.isEmpty(pushEntity.sound) ? NotifyManager.MSG_EXTRA_NO_SOUND : pushEntity.sound);
                builder.setSmallIcon(R.drawable.app_launcher)
                        .setContentTitle(pushEntity.title)
                        .setContentText(pushEntity.subtitle)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setAutoCancel(true);

                // Clicks go out as a broadcast limited to this package. The whole
                // MessageEntity and the message id ride along as extras.
                Intent intent = new Intent("cn.zoom.action.PUSH_MESSAGE_CLICK");
                intent.setPackage(context.getPackageName());
                intent.addCategory(AppHelper.getInstance().getPackageName());
                intent.putExtra("key_push_channel", pushChannel.getValue());
                intent.putExtra("key_push_url", pushEntity);
                intent.putExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID, messageId);
                //创建点击跳转意图
                PendingIntent activity = PendingIntent.getBroadcast(context, String.valueOf(pushEntity.subtitle).hashCode(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(activity);

                //创建全屏显示意图
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The full-screen intent has no action or target and always uses request code
                    // 1, so every notification shares the same PendingIntent for it.
                    Intent fullScreenIntent = new Intent();
                    // The click intent's request code follows the subtitle, so each tagged
                    // notification keeps its own extras. FLAG_UPDATE_CURRENT overwrites them only
                    // for a message with the same subtitle.
                    PendingIntent fullScreenPendingIntent = PendingIntent.getBroadcast(context, 1,
                            fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    //设置全屏显示
                    builder.setFullScreenIntent(fullScreenPendingIntent, true);
                }

                Notification notification = builder.build();
                // The tag is the subtitle and the id is fixed at 101. Two pushes both subtitled
                // "Door unlocked" therefore leave one entry, while different subtitles stack.
                mNotificationManager.notify(pushEntity.subtitle, NOTIFY_ID_CHAT_MSG, notification);
            } else {
                // Before O, sound and vibration are applied per notification. "" gives no sound
                // and no vibration, and null gives vibration only. "default" gives vibration plus
                // the default sound. A name with a raw resource, such as "ding.mp3", plays
                // R.raw.ding with vibration; an unknown name vibrates silently.
                NotificationCompat.Builder mBuilderChatMsg = new NotificationCompat.Builder(context)
                        .setContentTitle(pushEntity.title)
                        .setContentText(pushEntity.subtitle)
                        .setSmallIcon(R.drawable.app_launcher)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setAutoCancel(true);
                boolean hasSetSound = false;
                String noti_ring = pushEntity.sound;
                // Empty and "default" sounds are left for the defaults flags added after build.
                if (TextUtils.isEmpty(noti_ring) || MSG_EXTRA_DEFAULT.equals(noti_ring)) {
                } else {
                    // The split leaves noti_ring as the bare name, for example "ding", so the
                    // checks after build see the trimmed value.
                    noti_ring = noti_ring.split(Pattern.quote("."))[0];
                    int ringResid = context.getResources().getIdentifier(noti_ring, "raw", context.getPackageName());
                    if (ringResid != 0) {
                        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + ringResid);
                        if (sound != null) {
                            mBuilderChatMsg.setSound(sound, AudioManager.STREAM_NOTIFICATION);
                            hasSetSound = true;
                        }
                    }
                }
                Intent intent = new Intent("cn.zoom.action.PUSH_MESSAGE_CLICK");
                intent.setPackage(context.getPackageName());
                intent.addCategory(AppHelper.getInstance().getPackageName());
                intent.putExtra("key_push_channel", pushChannel.getValue());
                intent.putExtra("key_push_url", pushEntity);
                intent.putExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID, messageId);
                PendingIntent activity = PendingIntent.getBroadcast(context, String.valueOf(pushEntity.subtitle).hashCode(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilderChatMsg.setContentIntent(activity);

                //创建全屏显示意图
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent fullScreenIntent = new Intent();
                    PendingIntent fullScreenPendingIntent = PendingIntent.getBroadcast(context, 1,
                            fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    //设置全屏显示
                    mBuilderChatMsg.setFullScreenIntent(fullScreenPendingIntent, true);
                }

                Notification chatNotification = mBuilderChatMsg.build();
                if (!"".equals(noti_ring)) {// 无声
                    // defaults is OR-ed in after build, so it adds to the flags the builder
                    // already set instead of replacing them.
                    chatNotification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                if (!hasSetSound) {// 默认声音
                    if (MSG_EXTRA_DEFAULT.equals(noti_ring)) {
                        chatNotification.defaults |= Notification.DEFAULT_SOUND;
                    }
                }
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(pushEntity.subtitle, NOTIFY_ID_CHAT_MSG, chatNotification);
            }
        }
    }

    /**
     * 消息是否需要展示
     *
     * @param context      上下文
     * @param pushEntity   数据
     * @return
     */
    private boolean isPushDisplay(Context context, MessageEntity pushEntity) {
        // Without a logged-in user there is neither a notification nor an event-bus post.
        if (!AppHelper.getInstance().existLoginUser()) {
            return false;
        }
        // In the foreground the entity is posted to the global event bus. False is returned on
        // every path, whatever the sound, so no system notification appears; only the background
        // path returns true.
        if (!AppHelper.getInstance().isAppInBackground()) {
            Log.d(TAG, "notifyMsg()  但是app处于前台  ");
            // 非通知消息，就发送给够着用
            EventBusManager.global().post(pushEntity);

            String noti_ring = pushEntity.sound;
            if (TextUtils.isEmpty(noti_ring) || MSG_EXTRA_DEFAULT.equals(noti_ring)) {
                return false;
            } else {
                int ringResid = context.getResources().getIdentifier(noti_ring.split(Pattern.quote("."))[0]
                        , "raw", context.getPackageName());
                if (ringResid == 0) {
                    return false;
                }
            }
        } else {
            Log.d(TAG, "notifyMsg() 但是app处于非前台 ");
            return true;
        }
        return false;
    }
}
