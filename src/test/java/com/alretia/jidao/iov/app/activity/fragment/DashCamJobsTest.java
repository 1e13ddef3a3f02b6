/*
 * Robolectric tests that log in, launch the cloud eye screen for one fixed device number through
 * the app's navigation helper, and check how it works with the dash cam stub over Wi-Fi. The
 * class-level hooks start the backend and dash cam stubs once before every test and stop them
 * afterwards, so all three tests share one backend and one dash cam card. Each test logs in with
 * its own phone number. The first test takes a photo and waits for the sync to download it. The
 * other two go through a helper that waits for the preview picture, then check its width or that
 * the control connection survives.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.dashcam.DashCamStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dash cam over Wi-Fi, against the dash cam and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DashCamJobsTest {

    /** The din the dash cam stand-in reports through its IMEI (dashcam.json). */
    private static final String DIN = "866000000000001";

    /**
     * Runs once for the class. Because the card persists across tests, the photo test's wait for
     * exactly one file in DCIM holds only while no other test writes there.
     */
    @BeforeClass
    public static void startStandIns() throws InterruptedException {
        JobTestSupport.startBackend();
        DashCamStub.start(DashCamStub.DEFAULT_HTTP_PORT, DashCamStub.DEFAULT_WS_PORT, 0);
    }

    @AfterClass
    public static void stopStandIns() {
        // Stops in the reverse order of startup.
        DashCamStub.stop();
        BackendStub.stop();
    }

    @Test
    public void theCloudEyeReachesItsOwnDashCamOverWifiAndDownloadsThePhotoItTakes() throws Exception {
        JobTestSupport.loginWithTeam("13700000001");
        // A bare Activity serves only as the caller whose started intent is captured on the next
        // line.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavUser.getInstance().startCloudAllActivity(home, 1, "C1", DIN, "京A88888", 1, true, true, 0L);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building the screen from the captured intent gives it the same extras that the
        // navigation call put in.
        CloudEyeAllActivity cloudEye = Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
        JobTestSupport.runUntil(cloudEye::isWifiConnect);
        assertTrue(cloudEye.isWifiConnect());
        // A photo taken over Wi-Fi lands on the card; the sync that follows downloads the card's new file.
        cloudEye.findViewById(com.alretia.jidao.R.id.take_picture).performClick();
        // list() returns null while DCIM does not yet exist, so the null check must come before
        // the length test.
        JobTestSupport.runUntil(() -> new File(DashCamStub.instance().card(), "DCIM").list() != null
                && new File(DashCamStub.instance().card(), "DCIM").list().length == 1);
        // The card's only file, whose name the downloaded copy must share.
        String photo = new File(DashCamStub.instance().card(), "DCIM").list()[0];
        JobTestSupport.runUntil(() -> new File(Config.CARDVR_PATH + "/DCIM/" + photo).exists());
    }

    @Test
    public void theCloudEyeOverWifiShowsTheDashCamsPreviewPicture() throws Exception {
        android.view.View preview = openCloudEyeOverWifiUntilItsPreviewShows("13700000002");
        // The helper returns only once the background is a BitmapDrawable, so the cast holds, and
        // 64 is the width the stub's picture has.
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) preview.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void theCloudEyeOverWifiStartsThePlaybackOnceAndKeepsItsConnectionToTheDashCam() throws Exception {
        openCloudEyeOverWifiUntilItsPreviewShows("13700000003");
        // Playback has started over Wi-Fi; it is not started again, which would reconnect to the dash cam.
        CarWebSocketClient control = CarWebSocketClient.instance();
        JobTestSupport.run(5000);
        assertSame(control, CarWebSocketClient.instance());
    }

    /** The preview the cloud eye opens on the dash cam sends a 64 x 36 picture, which the preview shows. */
    private static android.view.View openCloudEyeOverWifiUntilItsPreviewShows(String phone) throws Exception {
        // The caller setup and navigation call match the photo test, so the cloud eye opens for
        // the same device number.
        JobTestSupport.loginWithTeam(phone);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavUser.getInstance().startCloudAllActivity(home, 1, "C1", DIN, "京A88888", 1, true, true, 0L);
        CloudEyeAllActivity cloudEye = Robolectric.buildActivity(CloudEyeAllActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        android.view.View preview = cloudEye.findViewById(com.alretia.jidao.R.id.preview_image);
        // Polls until the decoded frame has been set as the view's background.
        JobTestSupport.runUntil(() -> preview.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        return preview;
    }
}
