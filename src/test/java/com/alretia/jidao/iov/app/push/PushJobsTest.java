/*
 * Tests messages and push handling against one backend started for the class. Each message is
 * written straight into the backend's message store for the logged-in user. It is then reached
 * through the message list, a JPush notification-opened broadcast, a JPush pass-through message,
 * HMS's activity and token callback, and the home screen's alias setup. When the app counts as
 * running, a click opens the message detail; otherwise the launch screen starts with the message
 * id. A pass-through message first fetches its message and posts a notification whose tap does the
 * same.
 */
package com.alretia.jidao.iov.app.push;

import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.JobTestSupport.loginByCode;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.activity.MessageActivity;
import com.alretia.jidao.iov.app.activity.MessageDetailMapActivity;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alretia.jidao.iov.app.push.jpush.MyJPushMessageReceiver;

import cn.jpush.android.api.JPushInterface;

/** Messages and push: the message list, and a notification's click as JPush and HMS hand it on. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Runs once for the class, so every login and message lookup in these tests goes to this
     * backend.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /**
     * isAppOnForeground is static and shared by all tests. If it were not reset, a test that set
     * it true would push later notification clicks onto the running-app path.
     */
    @After
    public void leaveTheForeground() {
        ZoomApplication.isAppOnForeground = false;
    }

    /** A message for the logged-in user, as whatever raises it (an alarm, a notice) stores it. */
    private static String raiseMessage(int msgType, String title) {
        JsonObject content = new JsonObject();
        content.addProperty("title", title);
        content.addProperty("content", title + "的内容");
        content.addProperty("latitude", 39.9);
        content.addProperty("longitude", 116.4);
        JsonObject message = new JsonObject();
        message.addProperty("msgTime", System.currentTimeMillis());
        message.addProperty("msgType", msgType);
        message.addProperty("subMsgType", 0);
        message.add("msgContent", content);
        // The message belongs to the current user's id, so it has to be raised after login.
        message.addProperty("userId", AppHelper.getInstance().getUserId());
        // The id the store returns is the one later carried by notifications, broadcasts and
        // launch intents.
        String msgId = BackendStub.store().add("messages", message);
        message.addProperty("msgId", msgId);
        return msgId;
    }

    /**
     * Sends the broadcast JPush sends when a notification is tapped, limited to this app's
     * package. Its extra JSON names only the message id.
     */
    private static void openNotification(String messageId) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageId\":\"" + messageId + "\"}"));
    }

    @Test
    public void theSystemMessagesListShowsTheUsersMessages() throws Exception {
        loginByCode("13900000051");
        raiseMessage(1, "系统维护通知");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        IntentExtra.setType(intent, 1); // as the message tab opens a kind of message
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView list = find(messages.findViewById(android.R.id.content), ListView.class);
        // The list loads from the backend asynchronously, so the test waits for a row past the
        // header views. The first message row is at index getHeaderViewsCount().
        JobTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertTrue(allText(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("系统维护通知"));
    }

    @Test
    public void aJPushNotificationClickOpensTheMessageInTheRunningApp() throws Exception {
        loginByCode("13900000052");
        String messageId = raiseMessage(3, "车辆启动");
        // With the flag set, the click takes the running-app path and starts the detail map screen
        // directly.
        ZoomApplication.isAppOnForeground = true;
        openNotification(messageId);
        run(1000);
        // The detail intent carries the whole message entity, whose msgId must match the stored
        // one.
        Intent detail = nextStarted(MessageDetailMapActivity.class);
        assertEquals(messageId, ((com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity)
                IntentExtra.getMessageListEntity(detail)).msgId);
    }

    @Test
    public void aNotificationClickStartsTheAppAtTheMessageWhenItIsNotRunning() throws Exception {
        loginByCode("13900000053");
        String messageId = raiseMessage(3, "车辆启动");
        // With the flag left false, the click starts the launch screen, carrying the message id.
        openNotification(messageId);
        run(300);
        Intent launch = nextStarted(LaunchActivity.class);
        assertEquals(messageId, launch.getStringExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID));

        // HMS opens its own activity with the message id.
        Intent hms = new Intent(RuntimeEnvironment.getApplication(), HwPushCustomActivity.class).putExtra("messageId", messageId);
        // Building HwPushCustomActivity runs its creation, which must start the launch screen with
        // the same id.
        Robolectric.buildActivity(HwPushCustomActivity.class, hms).setup();
        assertEquals(messageId, nextStarted(LaunchActivity.class).getStringExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID));
    }

    @Test
    public void leavingTheStartScreenANotificationOpenedWithinItsTwoSecondsOpensNoHomeAfterwards() throws Exception {
        loginByCode("13900000057");
        com.alretia.jidao.iov.app.util.SharedPreferencesUtils.agreeList(RuntimeEnvironment.getApplication());
        openNotification(raiseMessage(3, "车辆启动"));
        run(300);
        org.robolectric.android.controller.ActivityController<LaunchActivity> launch =
                Robolectric.buildActivity(LaunchActivity.class, nextStarted(LaunchActivity.class)).setup();
        // The user backs out and the launch screen is torn down. Waiting three seconds then covers
        // its two seconds, so a home start it had scheduled would already be queued.
        launch.get().onBackPressed();
        launch.pause().stop().destroy();
        run(3000);
        // Every intent started so far is drained, and none of them may be for HomeActivity.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertFalse("home opens after the user left", next.getComponent() != null
                    && com.alretia.jidao.iov.app.homepage.HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** A pass-through message names a message id: in the background the app fetches it, shows it, and a tap hands it to the app. */
    @Test
    public void aPassThroughPushInTheBackgroundIsNotifiedAndItsTapReachesTheApp() throws Exception {
        loginByCode("13900000056");
        String messageId = raiseMessage(1, "系统维护通知");
        android.app.ActivityManager processes = (android.app.ActivityManager) AppHelper.getInstance().getContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(processes).setProcesses(new java.util.ArrayList<>()); // the app is not on top
        JsonObject pass = new JsonObject();
        pass.addProperty("messageId", messageId);
        JsonObject extras = new JsonObject();
        // The message id is JSON inside a string under Z_MESSAGE, which sits inside the
        // broadcast's extra JSON, so it is encoded twice.
        extras.addProperty(MyJPushMessageReceiver.Z_MESSAGE, pass.toString());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The app fetches the message before it notifies, so the test waits for the first
        // notification to be posted.
        JobTestSupport.runUntil(() -> !org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        java.util.List<android.app.Notification> shown = org.robolectric.Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("系统维护通知", org.robolectric.Shadows.shadowOf(shown.get(0)).getContentTitle().toString());

        // Sending the content intent acts as the user's tap on the notification.
        shown.get(0).contentIntent.send();
        run(300);
        Intent launch = nextStarted(LaunchActivity.class);
        // The launch intent carries both the fetched MessageEntity and its id.
        assertEquals("系统维护通知", ((com.alretia.jidao.iov.app.push.model.MessageEntity)
                launch.getSerializableExtra(LaunchActivity.CLICK_NOTIFY_BAR_URL)).title);
        assertEquals(messageId, launch.getStringExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID)); // what the launch opens
    }

    /** Two messages in the background: the older notification's tap still opens its own message. */
    @Test
    public void eachBackgroundNotificationOpensItsOwnMessage() throws Exception {
        loginByCode("13900000059");
        String first = raiseMessage(1, "系统维护通知");
        String second = raiseMessage(1, "服务到期提醒");
        android.app.ActivityManager processes = (android.app.ActivityManager) AppHelper.getInstance().getContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(processes).setProcesses(new java.util.ArrayList<>()); // the app is not on top
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Each message is broadcast only after the notification count has grown, so both
        // notifications exist before any tap.
        for (String messageId : new String[]{first, second}) {
            JsonObject pass = new JsonObject();
            pass.addProperty("messageId", messageId);
            JsonObject extras = new JsonObject();
            extras.addProperty(MyJPushMessageReceiver.Z_MESSAGE, pass.toString());
            int before = org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().size();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
            JobTestSupport.runUntil(() -> org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().size() > before);
        }
        // Only the older message's notification is tapped, found by its title. The launch must
        // carry the first id, so a newer notification must not have replaced the older one's
        // intent.
        for (android.app.Notification shown : org.robolectric.Shadows.shadowOf(notifications).getAllNotifications()) {
            if ("系统维护通知".equals(org.robolectric.Shadows.shadowOf(shown).getContentTitle().toString())) {
                shown.contentIntent.send();
            }
        }
        run(300);
        assertEquals(first, nextStarted(LaunchActivity.class).getStringExtra(LaunchActivity.CLICK_NOTIFY_BAR_MESSAGE_ID));
    }

    @Test
    public void aNewHmsTokenIsRegisteredForTheUser() throws Exception {
        loginByCode("13900000054");
        // The HMS service is created and onNewToken is called directly, as HMS would call it for a
        // new token.
        Robolectric.buildService(HwPushReceiver.class).create().get().onNewToken("hms-token-54");
        // The token reaches the backend asynchronously, and the user's record then holds it with
        // pushType 2.
        JobTestSupport.runUntil(() -> "hms-token-54".equals(BackendStub.store().get("users", AppHelper.getInstance().getUserId()).get("pushToken").getAsString()));
        JsonObject user = BackendStub.store().get("users", AppHelper.getInstance().getUserId());
        assertEquals("hms-token-54", user.get("pushToken").getAsString());
        assertEquals(2, user.get("pushType").getAsInt());
    }

    @Test
    public void homeSetsThePushAliasTheLoginGaveTheBackend() throws Exception {
        loginByCode("13900000055");
        // Starting home only records an intent, so the activity is built from it and given 800 ms
        // to set the alias.
        com.alretia.jidao.iov.app.sys.navi.ActivityNav.home().startHomeActivity(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(com.alretia.jidao.iov.app.homepage.HomeActivity.class,
                nextStarted(com.alretia.jidao.iov.app.homepage.HomeActivity.class)).setup();
        run(800);
        // The alias JPush keeps in the jpush_registration preferences must equal the pushToken
        // stored on the user at login.
        String alias = RuntimeEnvironment.getApplication().getSharedPreferences("jpush_registration", 0).getString("alias", null);
        assertEquals(BackendStub.store().get("users", AppHelper.getInstance().getUserId()).get("pushToken").getAsString(), alias);
    }
}
