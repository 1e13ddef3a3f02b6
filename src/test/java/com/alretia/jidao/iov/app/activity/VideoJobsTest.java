/*
 * Drives the cloud eye screen, its voice command, settings and player activities through
 * Robolectric against BackendStub, which the class starts once and whose store each test seeds
 * beforehand and inspects afterwards. Every test logs in with a new mobile number, opens a screen
 * from the intent ActivityNavUser builds, then clicks views and idles the main looper. It waits
 * with runUntil until a toast, a view or a store row reaches the expected state, then asserts on
 * it. The small helpers handle seeding, layout, finding lists and reading the camera view's chosen
 * channel.
 */
package com.alretia.jidao.iov.app.activity;

import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static com.alretia.jidao.iov.app.JobTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud eye screen's tabs, voice commands and dash cam files, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * The device every seeded row, intent and store key uses; settings rows are keyed by it alone,
     * and live stream rows by it plus ":" and the channel number.
     */
    private static final String DIN = "860000000000001";
    /**
     * The team the login returned; the voice command test checks that the backend holds no
     * ttsCommands rows for it once the command is deleted.
     */
    private String mTeamId;

    /**
     * Static because JUnit builds a new instance per test, so the count carries across tests; the
     * first login formats 1 as "136" plus "00000001", giving 13600000001.
     */
    private static int sMobiles;

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        // Started once for the whole class; the load-more test stops it mid-test and must start it
        // again itself.
        JobTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so no test depends on an earlier test's session.
        mTeamId = JobTestSupport.loginWithTeam(String.format("136%08d", ++sMobiles));
    }

    /** The cloud eye screen on a tab, opened with the intent the home map's car panel builds. */
    private static CloudEyeAllActivity openCloudEye(int tab, int videoType) {
        // A bare launcher activity, because startCloudAllActivity needs one to start from;
        // Robolectric records the started intent instead of opening the screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the tab and videoType vary between tests: tab 4 holds commands, 3 cloud files, 2
        // the card's recordings and 1 the live view.
        ActivityNavUser.getInstance().startCloudAllActivity(home, tab, "C1", DIN, "京A88888", videoType, true, true, 0L);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup() takes the screen through create, start and resume with the recorded intent and
        // its extras.
        return Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main thread before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The channel the camera view plays next: it takes the chosen one once the backend stopped the old stream, and nothing shows it. */
    private static int chosenChannel(View camera) {
        try {
            // getDeclaredField looks only at the camera view's own runtime class, not its
            // superclasses.
            java.lang.reflect.Field channel = camera.getClass().getDeclaredField("m4gDefaultChannel");
            channel.setAccessible(true);
            return channel.getInt(camera);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of being declared by every
            // caller.
            throw new AssertionError(e);
        }
    }

    /** Runs until the tab's file list shows what the backend answered. */
    private static void untilListed(Activity cloudEye) throws Exception {
        runUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = cloudEye.findViewById(R.id.tf_list);
            // Each link may still be null while the tab's fragment is being attached, so each is
            // checked before use.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        settle(); // the TF page loads twice (its first channel's check loads again): the later answer would undo a choice
        run(300);
    }

    @Test
    public void voiceCommandsAreCreatedListedOfferedAsKeywordsSentAndDeleted() throws Exception {
        ZhiLingCreateActivity create = Robolectric.buildActivity(ZhiLingCreateActivity.class).setup().get();
        // Saving with the field still empty must only show the empty-content toast and keep the
        // screen open.
        click(create.findViewById(R.id.save));
        assertEquals("模版内容不能为空", latestToast());
        ((EditText) create.findViewById(R.id.edit_text)).setText("请回公司");
        click(create.findViewById(R.id.save));
        // Creating the command goes to the backend, so the test waits until the screen finishes
        // instead of asserting at once.
        runUntil(create::isFinishing);
        assertEquals("添加成功", latestToast());
        assertTrue(create.isFinishing());

        CloudEyeAllActivity cloudEye = openCloudEye(4, 1);
        // The keyword chips are built from the team's saved commands after the page loads, so the
        // test waits for the first one.
        runUntil(() -> cloudEye.findViewById(R.id.fl_keyword) != null && ((ViewGroup) cloudEye.findViewById(R.id.fl_keyword)).getChildCount() > 0);
        View page = cloudEye.findViewById(R.id.content);
        assertTrue(allText(page), allText(page).contains("向车辆【京A88888】下发指令"));
        EditText command = page.findViewById(R.id.edit_text);
        click(page.findViewById(R.id.send));
        assertEquals("指令不能为空", latestToast());
        ViewGroup keywords = page.findViewById(R.id.fl_keyword);
        // Only the command created above exists, so exactly one chip is expected.
        assertEquals(1, keywords.getChildCount());
        // Tapping a chip copies its text into the command field, ready to send.
        click(keywords.getChildAt(0));
        assertEquals("请回公司", command.getText().toString());
        click(page.findViewById(R.id.send));
        runUntil(() -> "指令发送成功".equals(latestToast()));
        assertEquals("指令发送成功", latestToast());
        // The sent message is looked up by device in the backend's ttsMessages rows.
        JsonObject sent = BackendStub.store().first("ttsMessages", row -> DIN.equals(row.get("din").getAsString()));
        assertEquals("请回公司", sent.get("message").getAsString());

        click(page.findViewById(R.id.setting));
        Intent settingIntent = nextStarted();
        // The click may start more than one activity, so started intents are drained until the
        // settings one turns up or the queue runs out, which the next assertion catches.
        while (settingIntent != null && !ZhiLingSettingActivity.class.getName().equals(settingIntent.getComponent().getClassName())) {
            settingIntent = nextStarted();
        }
        assertNotNull(settingIntent);
        ZhiLingSettingActivity setting = Robolectric.buildActivity(ZhiLingSettingActivity.class, settingIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = setting.findViewById(R.id.recyclerview);
        runUntil(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("请回公司", ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString());
        click(row.findViewById(R.id.delete));
        runUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting must remove the row on the backend as well as in the list.
        assertEquals(0, BackendStub.store().rows("ttsCommands", r -> mTeamId.equals(r.get("teamId").getAsString())).size());
    }

    /** What the device uploaded to the cloud: rows as the backend keeps them for its din. */
    private static void seedMedia(String id, int mediaType, long startTime, long fileSize) {
        JsonObject media = new JsonObject();
        media.addProperty("din", DIN);
        media.addProperty("id", id);
        media.addProperty("mediaType", mediaType);
        // Only mediaType 2 counts as a video and gets ".mp4"; any other type gets ".jpg", so "v1"
        // with type 2 is named "v1.mp4".
        media.addProperty("fileName", id + (mediaType == 2 ? ".mp4" : ".jpg"));
        media.addProperty("fileSize", fileSize);
        media.addProperty("startTime", startTime);
        // Each seeded file spans 10000 ms from its start.
        media.addProperty("endTime", startTime + 10000);
        media.addProperty("channelId", 1);
        // The address points at the backend's file server, so the player and the download both
        // reach BackendStub; "v2" becomes baseUrl + "fileserver/files/v2/v2".
        media.addProperty("url", BackendStub.baseUrl() + "fileserver/files/" + id + "/" + id);
        BackendStub.store().put("media", id, media);
    }

    private static androidx.recyclerview.widget.RecyclerView laidOut(View view) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
        // Exact specs give the list a fixed 1000 by 3000 area, so it lays out as many rows as fit
        // and getChildAt works on the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void cloudFilesListTheDevicesVideosAndPicturesAndAVideoOpensInThePlayer() throws Exception {
        long now = System.currentTimeMillis();
        // The three sizes add up to 512 + 256 + 256 = 1024 MiB, which the size label must show as
        // "1.00G"; the picture counts towards the total even though only videos are listed.
        seedMedia("v1", 2, now - 60000, 512L * 1024 * 1024);
        seedMedia("v2", 2, now - 30000, 256L * 1024 * 1024);
        seedMedia("p1", 0, now - 20000, 256L * 1024 * 1024);
        CloudEyeAllActivity cloudEye = openCloudEye(3, 1);
        untilListed(cloudEye);
        runUntil(() -> ((android.widget.TextView) cloudEye.findViewById(R.id.size)).getText().length() > 0);
        View page = cloudEye.findViewById(R.id.content);
        assertEquals("1.00G/2G", ((android.widget.TextView) page.findViewById(R.id.size)).getText().toString());
        androidx.recyclerview.widget.RecyclerView videos = laidOut(page.findViewById(R.id.tf_list));
        // The picture is left out of the video tab, leaving v1 and v2.
        assertEquals(2, videos.getAdapter().getItemCount());
        // v2 started 30 s ago and v1 60 s ago, so the newest, v2, must be the first row.
        View newest = videos.getChildAt(0);
        assertEquals("v2.mp4", ((android.widget.TextView) newest.findViewById(R.id.name)).getText().toString());
        click(newest.findViewById(R.id.data_layout));
        Intent play = nextStarted();
        assertEquals(com.alretia.jidao.iov.app.carvideo.carassist.browser.VideoActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(com.alretia.jidao.iov.app.carvideo.carassist.browser.VideoActivity.class, play).setup().get();
        android.widget.VideoView video = player.findViewById(R.id.video_view);
        // The player must be given the seeded address of the file that was tapped.
        assertEquals(BackendStub.baseUrl() + "fileserver/files/v2/v2", shadowOf(video).getVideoURIString());
        assertEquals("v2.mp4", ((android.widget.TextView) player.findViewById(R.id.name)).getText().toString());

        // The image option in the tab's radio group swaps in a picture list inside the same
        // content fragment.
        click(page.findViewById(R.id.radio_group).findViewById(R.id.img));
        runUntil(() -> {
            java.util.List<androidx.recyclerview.widget.RecyclerView> found = new java.util.ArrayList<>();
            collectLists(cloudEye.getFragmentManager().findFragmentById(R.id.content).getView(), found);
            // Any list other than the video list that already has items counts as the picture list
            // having loaded.
            return found.stream().anyMatch(list -> list != videos && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        });
        View pictures = cloudEye.getFragmentManager().findFragmentById(R.id.content).getView();
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(pictures, lists);
        androidx.recyclerview.widget.RecyclerView shown = null;
        // When several lists match, the last one in layout order is the one checked.
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            if (list != videos && list.getAdapter() != null) {
                shown = laidOut(list);
            }
        }
        assertNotNull(shown);
        assertEquals("one date header and the one picture", 2, shown.getAdapter().getItemCount());
    }

    @Test
    public void aChosenCloudVideoIsDownloadedAndSavedToTheGallery() throws Exception {
        // The size of 4 matches the four bytes stored for the file, which the gallery copy must
        // hold at the end.
        seedMedia("v3", 2, System.currentTimeMillis(), 4); // the newest, and gone again after the test
        JsonObject upload = new JsonObject(); // the bytes behind the video's address, as the device uploaded them
        upload.addProperty("contentType", "video/mp4");
        // The files row supplies the content type the download is served with, which the gallery
        // entry must carry as its MIME type.
        BackendStub.store().put("files", "v3", upload);
        BackendStub.store().putFile("v3", new byte[]{0, 0, 0, 24});
        // Granting storage access up front lets the save go ahead without a permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CloudEyeAllActivity cloudEye = openCloudEye(3, 1);
        untilListed(cloudEye);
        // The list has already shown v3, so removing its row now leaves the screen unchanged while
        // later tests no longer see it.
        BackendStub.store().remove("media", "v3");
        View page = cloudEye.findViewById(R.id.content);
        // Choose mode makes a row tap select the file instead of opening the player.
        click(page.findViewById(R.id.choose));
        // The first row is v3, the newest seeded file.
        click(laidOut(page.findViewById(R.id.tf_list)).getChildAt(0).findViewById(R.id.data_layout));
        click(page.findViewById(R.id.save));
        JobTestSupport.runUntil(() -> "v3.mp4视频下载完成".equals(latestToast()));
        android.content.ContentResolver gallery = cloudEye.getContentResolver();
        android.net.Uri videos = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (android.database.Cursor saved = gallery.query(videos, new String[]{android.provider.MediaStore.Video.Media._ID,
                android.provider.MediaStore.Video.Media.DISPLAY_NAME, android.provider.MediaStore.Video.Media.MIME_TYPE}, null, null, null)) {
            // The first gallery row is taken to be the saved video, so the gallery must hold
            // nothing else.
            assertTrue(saved.moveToFirst());
            assertEquals("v3.mp4", saved.getString(1));
            assertEquals("video/mp4", saved.getString(2));
            try (java.io.InputStream video = gallery.openInputStream(android.content.ContentUris.withAppendedId(videos, saved.getLong(0)))) {
                assertEquals(4, video.readAllBytes().length);
            }
        }
    }

    /**
     * A depth-first walk in child order that collects each RecyclerView it finds but never looks
     * inside one.
     */
    private static void collectLists(View view, java.util.List<androidx.recyclerview.widget.RecyclerView> into) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            into.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void cloudEyeSettingsShowWhatTheDeviceReportedAndAChangeGoesToTheBackend() throws Exception {
        JsonObject reported = com.google.gson.JsonParser.parseString("{\"imei\":\"865000000000009\",\"iccId\":\"8986000000000000001\","
                + "\"videotape\":60,\"resolution\":1,\"videoSilenceEnable\":0,\"watermarkEnable\":1}").getAsJsonObject();
        // The device's reported settings are kept under its din, and the screen reads them from
        // there.
        BackendStub.store().put("eyeSettings", DIN, reported); // as the device reported its settings
        Activity service = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavUser.getInstance().startCloudEyeSettingActivity(service, DIN);
        CloudEyeSettingActivity setting = Robolectric.buildActivity(CloudEyeSettingActivity.class,
                shadowOf(service).getNextStartedActivity()).setup().get();
        runUntil(() -> allText(setting.findViewById(android.R.id.content)).contains("865000000000009"));
        String shown = allText(setting.findViewById(android.R.id.content));
        // The screen is expected to turn videotape 60 and resolution 1 into these two labels.
        assertTrue(shown, shown.contains("865000000000009") && shown.contains("1分钟") && shown.contains("720P"));
        android.widget.CompoundButton mute = setting.findViewById(R.id.switch_mute);
        android.widget.CompoundButton watermark = setting.findViewById(R.id.gpswatermark);
        // The switches reflect videoSilenceEnable 0 and watermarkEnable 1.
        assertTrue(!mute.isChecked() && watermark.isChecked());

        // Toggling the switch is enough to send the change; no save button is pressed.
        mute.setChecked(true);
        // The poll reads the same object that was put into the store, so it passes only when the
        // backend updates that stored row.
        runUntil(() -> reported.get("videoSilenceEnable").getAsInt() == 1);
        assertEquals(1, reported.get("videoSilenceEnable").getAsInt());
        // The unchanged setting must keep its reported value.
        assertEquals(1, reported.get("watermarkEnable").getAsInt());
    }

    @Test
    public void theTfCardListsTheDevicesRecordingsAndOneIsCopiedToTheCloud() throws Exception {
        long start = System.currentTimeMillis() - 3600000;
        for (int i = 0; i < 2; i++) { // the recordings the device reported on its card
            JsonObject file = new JsonObject();
            file.addProperty("din", DIN);
            file.addProperty("id", "r" + i);
            file.addProperty("fileName", "REC" + i + ".mp4");
            file.addProperty("channelId", 1);
            // Recordings start one minute apart, an hour ago, so r1 is the newer of the two.
            file.addProperty("startTime", start + i * 60000);
            file.addProperty("endTime", start + i * 60000 + 60000);
            file.addProperty("fileSize", 1024 * 1024);
            BackendStub.store().add("dvrFiles", file);
        }
        CloudEyeAllActivity cloudEye = openCloudEye(2, 1);
        untilListed(cloudEye);
        View page = cloudEye.findViewById(R.id.content);
        androidx.recyclerview.widget.RecyclerView files = laidOut(page.findViewById(R.id.tf_list));
        assertEquals(2, files.getAdapter().getItemCount());
        assertTrue(allText(files), allText(files).contains("REC1.mp4"));

        click(page.findViewById(R.id.choose));
        click(page.findViewById(R.id.upload));
        // Uploading with nothing selected only shows the prompt toast and changes no row.
        assertEquals("请选择需要上传的文件", latestToast());
        // The list is laid out again after the choose click so that child 0 is a current row.
        laidOut(files);
        // Newest first, so child 0 is r1.
        click(files.getChildAt(0).findViewById(R.id.data_layout));
        click(page.findViewById(R.id.upload));
        // The test waits for whichever recording is marked first, then checks that only r1 is
        // marked, with state 1.
        runUntil(() -> BackendStub.store().first("dvrFiles", row -> row.has("transferState")) != null);
        JsonObject newest = BackendStub.store().first("dvrFiles", row -> "r1".equals(row.get("id").getAsString()));
        assertEquals("the newest recording is being copied to the cloud", 1, newest.get("transferState").getAsInt());
        assertTrue(!BackendStub.store().first("dvrFiles", row -> "r0".equals(row.get("id").getAsString())).has("transferState"));
    }

    @Test
    public void aTfCardLoadMoreThatFailsEndsItsSpinner() throws Exception {
        JsonObject file = new JsonObject(); // a recording the device reported on its card
        file.addProperty("din", DIN);
        file.addProperty("id", "r9");
        file.addProperty("fileName", "REC9.mp4");
        file.addProperty("channelId", 1);
        file.addProperty("startTime", System.currentTimeMillis() - 3600000);
        file.addProperty("endTime", System.currentTimeMillis() - 3540000);
        // One recording is enough for the list to show and for its footer to be present.
        BackendStub.store().add("dvrFiles", file);
        CloudEyeAllActivity cloudEye = openCloudEye(2, 1);
        untilListed(cloudEye);
        View page = cloudEye.findViewById(R.id.content);
        android.widget.TextView footer = JobTestSupport.find(page, com.alretia.jidao.iov.app.widget.CustomFooter.class)
                .findViewById(R.id.pull_to_refresh_text);
        // Stopping the backend makes the load-more request fail with the timeout toast.
        BackendStub.stop(); // the network drops
        try {
            click(footer);
            runUntil(() -> "网络连接超时，请稍后再试！".equals(latestToast()));
        } finally {
            // Restarting it in finally keeps the backend up for later tests and for stopBackend
            // even when the wait fails.
            JobTestSupport.startBackend();
        }
        // The footer's text returning to the normal hint shows that the loading state ended.
        assertEquals(cloudEye.getString(R.string.xrefreshview_footer_hint_normal), footer.getText().toString());
    }

    /** Nothing in this version hosts the player that starts it, so it opens with the plain intent its caller builds. */
    @Test
    public void theFullScreenPlayerShowsTheServerVideoAndItsButtonLeavesIt() throws Exception {
        // Built with no intent extras at all.
        VideoFullscreenActivity full = Robolectric.buildActivity(VideoFullscreenActivity.class).setup().get();
        View video = full.findViewById(R.id.server_video_view);
        assertTrue(video instanceof com.alretia.jidao.iov.app.carvideo.carassist.jd.ServerVideoView);
        // The fullscreen button inside the video view must close the activity.
        click(video.findViewById(R.id.video_4g_fullscreen));
        assertTrue(full.isFinishing());
    }

    @Test
    public void theLiveTabPublishesTheChosenChannelWhenPlayIsPressed() throws Exception {
        JsonObject file = new JsonObject(); // a recording the device reported, which names its channel
        file.addProperty("din", DIN);
        file.addProperty("id", "live2");
        // Channel 2 is offered only because a recording from the device names it.
        file.addProperty("channelId", 2);
        file.addProperty("startTime", System.currentTimeMillis() - 60000);
        file.addProperty("endTime", System.currentTimeMillis());
        BackendStub.store().add("dvrFiles", file);
        CloudEyeAllActivity cloudEye = openCloudEye(1, 3);
        // The channel view's radio buttons use the channel number as their view id, so the test
        // waits until the button with id 2 exists.
        runUntil(() -> JobTestSupport.find(cloudEye.findViewById(android.R.id.content), com.alretia.jidao.iov.app.widget.ChannelView.class) != null
                && JobTestSupport.find(cloudEye.findViewById(android.R.id.content), com.alretia.jidao.iov.app.widget.ChannelView.class).findViewById(2) != null);
        com.alretia.jidao.iov.app.widget.ChannelView channels = JobTestSupport.find(cloudEye.findViewById(android.R.id.content),
                com.alretia.jidao.iov.app.widget.ChannelView.class);
        android.widget.RadioButton channel2 = channels.findViewById(2);
        assertEquals("通道2(ADAS)", channel2.getText().toString());
        channel2.setChecked(true); // a chosen channel stops the old stream and waits, paused, for play
        View camera = JobTestSupport.find(cloudEye.findViewById(android.R.id.content), com.alretia.jidao.iov.app.carvideo.carassist.dvr.CameraView.class);
        // Choosing the channel must show the play button and set the camera view's next channel to
        // 2.
        JobTestSupport.runUntil(() -> cloudEye.findViewById(R.id.preview_start).getVisibility() == View.VISIBLE && chosenChannel(camera) == 2);
        run(500);
        // After a further run, there is still no live stream row, so nothing is published until
        // play is pressed.
        assertEquals(null, BackendStub.store().get("liveStreams", DIN + ":2"));
        click(cloudEye.findViewById(R.id.preview_start));
        JobTestSupport.runUntil(() -> BackendStub.store().get("liveStreams", DIN + ":2") != null);
        // Pressing play publishes the chosen channel with playType 1.
        assertEquals(1, BackendStub.store().get("liveStreams", DIN + ":2").get("playType").getAsInt());
    }
}
