/*
 * Walks a logged-in user's profile screens against the backend stub. It covers name, sex, phone
 * number, driving licence, team card, signature, avatar, mood and list choice. Each screen is
 * built from the intent the previous one started, and its result is handed back by hand with
 * receiveResult, because built activities are not linked. Every check reads either the screen or
 * the stub's stored user, file and team rows. Most tests wait with runUntil on a visible change
 * rather than a fixed delay, because the backend answers asynchronously. One test switches the app
 * to RELEASE and restarts the stub on another port, then restores the default port in a finally
 * block.
 */
package com.alretia.jidao.iov.app.user;

import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.allText;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.JobTestSupport.issuedCode;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.jidao.iov.app.activity.MoreUserInfoActivity;
import com.alretia.jidao.iov.app.activity.TeamInfoActivity;
import com.alretia.jidao.iov.app.activity.UserInfoActivity;
import com.alretia.jidao.iov.app.activity.UserPhoneActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Profile: my info and its edits, the phone number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startBackend() throws InterruptedException {
        // One stub serves the whole class, so each test logs in with its own number to keep the
        // stored users apart.
        JobTestSupport.startBackend();
    }

    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        // Runs before each test so the freshly built screens respond to performClick.
        enableClicks();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    private static String hint(Activity activity, int id) {
        // Reads the right-hand hint of a list row; any view with that id that is not a
        // FullListHorizontalButton throws ClassCastException.
        return ((FullListHorizontalButton) activity.findViewById(id)).getHintText();
    }

    @Test
    public void myInfoShowsTheAccountAndSavesANewNameAndSex() throws Exception {
        loginWithTeam("13900000041", "资料车队");
        String userId = AppHelper.getInstance().getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The phone hint appears only after the profile loads, so it marks a loaded screen.
        runUntil(() -> "13900000041".equals(hint(info, R.id.phone_num)));
        assertEquals("13900000041", hint(info, R.id.phone_num));

        info.findViewById(R.id.nickname).performClick();
        Intent editIntent = nextStarted(CommonItemUserEditActivity.class);
        CommonItemUserEditActivity edit = Robolectric.buildActivity(CommonItemUserEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.common_item_input)).setText("周师傅");
        // The edit screen saves from its header's right title, and the pause lets the backend
        // answer before the result is taken.
        edit.findViewById(R.id.header_right_title).performClick();
        run(300);
        // Feeds the edit screen's own result intent back to the info screen, which then saves the
        // new name.
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        runUntil(() -> "周师傅".equals(hint(info, R.id.nickname))); // the screen reloads the profile once the backend saved it
        assertEquals("周师傅", BackendStub.store().get("users", userId).get("userNickName").getAsString());
        assertEquals("周师傅", hint(info, R.id.nickname));

        info.findViewById(R.id.sex).performClick();
        // The sex dialog shows a ListView; clicking position 1 is expected to produce the female
        // label checked below.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        runUntil(() -> "女".equals(hint(info, R.id.sex)));
        assertEquals("女", hint(info, R.id.sex));
    }

    @Test
    public void thePhoneNumberChangesAfterTheOldAndTheNewNumbersCodes() throws Exception {
        loginWithTeam("13900000042", "换号车队");
        String userId = AppHelper.getInstance().getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        runUntil(() -> "13900000042".equals(hint(info, R.id.phone_num))); // it opens the phone screen once the profile is loaded
        info.findViewById(R.id.phone_num).performClick();
        UserPhoneActivity phone = Robolectric.buildActivity(UserPhoneActivity.class, nextStarted(UserPhoneActivity.class)).setup().get();
        phone.findViewById(R.id.change_phone).performClick();
        ForgetPswEditPhoneActivity verifyOld = Robolectric.buildActivity(ForgetPswEditPhoneActivity.class, nextStarted(ForgetPswEditPhoneActivity.class)).setup().get();
        assertEquals("13900000042", ((EditText) verifyOld.findViewById(R.id.phone_num)).getText().toString());
        verifyOld.findViewById(R.id.next).performClick();
        Intent codeScreen = nextStarted(EditVerifyCodeActivity.class);
        EditVerifyCodeActivity code = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        run(800);
        // Typing the issued code into the code view's inner EditText is enough: the screen is
        // expected to finish on its own, with no button.
        find(code.findViewById(R.id.verificationcodeview), EditText.class).setText(issuedCode("13900000042"));
        runUntil(code::isFinishing);
        // Handing the code screen's result to the old-number screen makes it go on to
        // UpdateMobileNoActivity.
        shadowOf(verifyOld).receiveResult(codeScreen, Activity.RESULT_OK, shadowOf(code).getResultIntent());

        UpdateMobileNoActivity bind = Robolectric.buildActivity(UpdateMobileNoActivity.class, nextStarted(UpdateMobileNoActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.input_mobile_no_et)).setText("13900000043");
        bind.findViewById(R.id.get_verify_code_btn).performClick();
        // The new number's code is requested from the stub by number, so it differs from the old
        // number's code.
        String newCode = issuedCode("13900000043");
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(newCode.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.update_mobileNo_bind_btn).performClick();
        runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(newCode);
        bind.findViewById(R.id.update_mobileNo_bind_btn).performClick();
        // The bind screen finishes only after the stub accepts the right code for the new number.
        runUntil(bind::isFinishing);
        assertTrue(bind.isFinishing());
        JsonObject user = BackendStub.store().get("users", userId);
        // The stored user now carries the new mobile number.
        assertEquals("13900000043", user.get("userMobile").getAsString());
    }

    @Test
    public void aRecognizedDrivingLicenceIsCompletedAddedSharedAndDeleted() throws Exception {
        loginWithTeam("13900000044", "驾照车队");
        String userId = AppHelper.getInstance().getUserId();
        // What the licence recognition hands on (its OCR service answers nothing here): all but the name.
        UserInfoEntity recognized = new UserInfoEntity();
        // Every licence field is filled except the holder's name, so the first add click must be
        // refused.
        recognized.setDriverLicense(new DriverLicense());
        DriverLicense.LicenseInfo licence = new DriverLicense.LicenseInfo();
        licence.licenseNo = "110101199001011234";
        licence.drivingType = "C1";
        licence.issuedDate = "2015-03-01";
        licence.startDate = "2021-03-01";
        licence.endDate = "2031-03-01";
        licence.profileNo = "110100123456";
        recognized.getDriverLicense().drivingLicense = licence;
        Intent addIntent = new Intent(RuntimeEnvironment.getApplication(), AddDriverLicenseActivity.class);
        IntentExtra.setUserInfoEntity(addIntent, recognized);
        // The content extra is set to "add_type" as the add screen reads it.
        IntentExtra.setContent(addIntent, "add_type");
        AddDriverLicenseActivity add = Robolectric.buildActivity(AddDriverLicenseActivity.class, addIntent).setup().get();
        add.findViewById(R.id.add).performClick();
        // The incomplete-fields toast appears synchronously, before any backend call.
        assertEquals("必填信息不完整", latestToast());
        run(100);
        add.findViewById(R.id.update_driver_license_name).performClick();
        Intent name = nextStarted(CommonItemUserEditActivity.class);
        IntentExtra.setContent(name, "孙驾驶");
        // The name editor's intent, carrying the new name, is returned as its own result data.
        shadowOf(add).receiveResult(name, Activity.RESULT_OK, name);
        run(100);
        add.findViewById(R.id.add).performClick();
        // Once the name is present the add click goes to the backend, and the screen finishes when
        // it answers.
        runUntil(add::isFinishing);
        assertTrue(add.isFinishing());

        // As the mine tab opens the user's own licence.
        ActivityNav.user().startCarLicenseInfoActivity(add, null, LicenseInfoActivity.TYPE_OWNER_INFO);
        LicenseInfoActivity shown = Robolectric.buildActivity(LicenseInfoActivity.class, nextStarted(LicenseInfoActivity.class)).setup().get();
        TextView licensee = shown.findViewById(R.id.update_driver_license_name_tv);
        runUntil(() -> "孙驾驶".equals(licensee.getText().toString()));
        assertEquals("孙驾驶", ((TextView) shown.findViewById(R.id.update_driver_license_name_tv)).getText().toString());
        shown.findViewById(R.id.open_license).performClick();
        // The share switch writes isShare = 1 into the stored licence; the test waits for that
        // stored value.
        runUntil(() -> BackendStub.store().get("users", userId).getAsJsonObject("driverLicense").get("isShare").getAsInt() == 1);
        assertEquals(1, BackendStub.store().get("users", userId).getAsJsonObject("driverLicense").get("isShare").getAsInt());
        run(100);
        shown.findViewById(R.id.del_license).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-thread work the dialog click queued before waiting for the deletion toast.
        shadowOf(Looper.getMainLooper()).idle();
        runUntil(() -> "删除成功".equals(latestToast()));
        assertEquals("删除成功", latestToast());
        // After deletion the stored user has no driverLicense member at all.
        assertTrue(!BackendStub.store().get("users", userId).has("driverLicense"));
    }

    @Test
    public void myInfoListsMyTeamsAndOpensATeamsCardAndTheMoreInfoPage() throws Exception {
        loginWithTeam("13900000045", "名片车队");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ListView teams = info.findViewById(R.id.list);
        // The team list fills asynchronously; the wait ends once at least one row exists.
        runUntil(() -> teams.getAdapter().getCount() > 0);
        // Collects all text of the first row's view to find the team name in it.
        assertTrue(allText(teams.getAdapter().getView(0, null, teams)).contains("名片车队"));
        teams.performItemClick(null, 0, 0);
        TeamInfoActivity card = Robolectric.buildActivity(TeamInfoActivity.class, nextStarted(TeamInfoActivity.class)).setup().get();
        run(800);
        assertEquals("名片车队", ((TextView) card.findViewById(R.id.team_name)).getText().toString());
        // The card's manager line combines a label with the manager name the stub stored for this
        // team.
        assertEquals("主管员: 队长45", ((TextView) card.findViewById(R.id.main_manager)).getText().toString());

        info.findViewById(R.id.more).performClick();
        MoreUserInfoActivity more = Robolectric.buildActivity(MoreUserInfoActivity.class, nextStarted(MoreUserInfoActivity.class)).setup().get();
        // The more-info screen receives the user entity in its intent; only its id is compared.
        assertEquals(AppHelper.getInstance().getUserId(), ((com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity)
                IntentExtra.getUserInfoEntity(more.getIntent())).getUserId());
    }

    /**
     * Plays one stroke as three touch events with one timestamp: down at (fromX, 10), a move to
     * the midpoint at y 20, and up at (toX, 10); for 10 to 60 the move lands at x 35.
     */
    private static void draw(android.view.View view, float fromX, float toX) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /** As the web view opens it for a signature: a cleared pad sends nothing, a drawn one is uploaded and its address returned. */
    @Test
    public void aSignatureIsUploadedAndItsAddressReturnedToTheWebView() throws Exception {
        loginWithTeam("13900000046", "签名车队");
        // A bare activity launches the sign screen for a result with request code 2113, so the
        // sign screen's result can be read back.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.user().startSignActivity(web, 1, 2113);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(web).getNextStartedActivityForResult().intent).setup().get();
        // Counts every stored file before signing, so the test can show that a cleared pad uploads
        // nothing.
        int filesBefore = BackendStub.store().rows("files", row -> true).size();
        draw(sign.findViewById(R.id.sign_view), 10, 60);
        // Clearing the pad after drawing must leave it empty, so the later sure click sends
        // nothing.
        sign.findViewById(R.id.again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.sure).performClick();
        run(800);
        // With an empty pad the sign screen stays open and the file count is unchanged.
        assertTrue(!sign.isFinishing());
        assertEquals(filesBefore, BackendStub.store().rows("files", row -> true).size());

        draw(sign.findViewById(R.id.sign_view), 10, 60);
        sign.findViewById(R.id.sure).performClick();
        runUntil(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        String url = shadowOf(sign).getResultIntent().getStringExtra(SignActivity.SIGN_URL);
        // Takes the path segment after "/files/" up to the next slash; a result address that does
        // not match this shape is left whole and then fails the file lookup.
        String fileId = url.replaceAll(".*/files/([^/]+)/.*", "$1");
        // The uploaded signature must be stored as a non-empty file.
        assertTrue(BackendStub.store().file(fileId).length > 0);
    }

    /** RELEASE, chosen on the environment screen, uploads to its own file server: a setting that points at this machine. */
    @Test
    public void onReleaseASignatureGoesToReleasesFileServer() throws Exception {
        // Selects the RELEASE environment from its settings screen before any login, so the later
        // requests use RELEASE's addresses.
        Robolectric.buildActivity(com.alretia.jidao.iov.app.EnvConfigActivity.class).setup().get().findViewById(R.id.config_release).performClick();
        // The stub is restarted on the port that RELEASE's gate and file server use.
        BackendStub.start(18085); // RELEASE's gate and file server, both on this machine
        try {
            loginWithTeam("13900000038", "正式车队");
            Activity web = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityNav.user().startSignActivity(web, 1, 2113);
            SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(web).getNextStartedActivityForResult().intent).setup().get();
            draw(sign.findViewById(R.id.sign_view), 10, 60);
            sign.findViewById(R.id.sure).performClick();
            runUntil(sign::isFinishing);
            String url = shadowOf(sign).getResultIntent().getStringExtra(SignActivity.SIGN_URL);
            // The address itself is the failure message, so a wrong host or port shows in the test
            // output.
            assertTrue(url, url.startsWith("http://127.0.0.1:18085/awsfileserver/files/"));
        } finally {
            // Restarts on the default port even when the test fails, so later tests reach the stub
            // where they expect it.
            BackendStub.start(BackendStub.DEFAULT_PORT);
        }
    }

    /** From my info: a gallery picture, cropped by the crop screen (played here), becomes the avatar. */
    @Test
    public void aGalleryPictureCroppedBecomesTheAvatar() throws Exception {
        loginWithTeam("13900000047", "头像车队");
        String userId = AppHelper.getInstance().getUserId();
        // Installs the device gallery and adds a 40 by 40 green picture to it; the returned path
        // is copied later as the cropped image.
        com.alretia.jidao.iov.app.picker.DeviceGallery.install();
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(android.graphics.Color.GREEN);
        String photo = com.alretia.jidao.iov.app.picker.DeviceGallery.add(face, "face.png");
        // The gallery branch needs both storage permissions granted before the avatar screen is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        runUntil(() -> "13900000047".equals(hint(info, R.id.phone_num))); // the avatar opens once the profile is loaded
        info.findViewById(R.id.user_avatar_layout).performClick();
        com.alretia.jidao.iov.app.activity.UserIconActivity icon = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.activity.UserIconActivity.class, nextStarted(com.alretia.jidao.iov.app.activity.UserIconActivity.class)).setup().get();
        // Lets the icon screen finish its queued start-up work before its header icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        icon.findViewById(R.id.header_right_icon).performClick();
        // Chooses the gallery entry in the picture-source dialog, which starts the picker for a
        // result.
        JobTestSupport.clickDialogButton("从相册选择");
        Intent pick = shadowOf(icon).getNextStartedActivityForResult().intent;
        com.alretia.jidao.iov.app.picker.SinglePickActivity picker = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.picker.SinglePickActivity.class, pick).setup().get();
        run(300);
        androidx.recyclerview.widget.RecyclerView pictures = picker.findViewById(R.id.id_singlepic_recyclerview);
        // The RecyclerView has no children until it is laid out, so the first picture could not be
        // clicked without this.
        JobTestSupport.layOut(pictures);
        find(pictures.getChildAt(0), android.widget.ImageView.class).performClick();
        // Forwards the picker's result code and data to the icon screen, which then starts the
        // crop screen.
        shadowOf(icon).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The phone's crop screen writes the cropped picture where it was told.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(icon).getNextStartedActivityForResult();
        // The crop is requested with code 2209, the same request code the camera test checks.
        assertEquals(2209, crop.requestCode);
        // Writes the picked picture to the temp path for code 102, the file the icon screen reads
        // after the crop returns.
        java.nio.file.Files.copy(new java.io.File(photo).toPath(), new java.io.File(
                com.alretia.jidao.iov.app.data.TempFileProvider.getTempFilePath(icon, 102)).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The crop's OK result carries an empty intent; the icon screen takes the file from the
        // temp path and uploads it.
        shadowOf(icon).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Waits until the stored avatar address points into the file server, not merely until
        // headImg exists.
        runUntil(() -> BackendStub.store().get("users", userId).has("headImg")
                && BackendStub.store().get("users", userId).get("headImg").getAsString().contains("/files/"));
        String url = BackendStub.store().get("users", userId).get("headImg").getAsString();
        assertTrue(url, BackendStub.store().file(url.replaceAll(".*/files/([^/]+)/.*", "$1")).length > 0);
    }

    /** Opened with the content extra its own code reads (nothing in this version starts it): an unchanged mood is not sent, a new one is saved and handed back. */
    @Test
    public void aNewMoodIsSavedAndHandedBack() throws Exception {
        loginWithTeam("13900000048", "心情车队");
        String userId = AppHelper.getInstance().getUserId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateMoodActivity.class);
        IntentExtra.setContent(intent, "开心");
        UpdateMoodActivity mood = Robolectric.buildActivity(UpdateMoodActivity.class, intent).setup().get();
        // Saving the unchanged mood must neither send it nor close the screen.
        mood.findViewById(R.id.header_right_title).performClick();
        run(300);
        assertTrue(!mood.isFinishing());
        ((EditText) mood.findViewById(R.id.update_mood_input)).setText("一路顺风");
        // The counter shows the typed length against 30, so four characters read "4/30".
        assertEquals("4/30", ((TextView) mood.findViewById(R.id.update_mood_input_length)).getText().toString());
        mood.findViewById(R.id.header_right_title).performClick();
        runUntil(mood::isFinishing);
        // The new mood is both handed back in the result intent and stored for the user.
        assertEquals("一路顺风", IntentExtra.getContent(shadowOf(mood).getResultIntent()));
        assertEquals("一路顺风", BackendStub.store().get("users", userId).get("mood").getAsString());
    }

    /** Opened as its own code reads it, for the logged-in user (nothing in this version starts it): the old number's code leads on to binding a new one. */
    @Test
    public void theIdentityCheckBeforeAPhoneChangeNeedsTheOldNumbersCode() throws Exception {
        loginWithTeam("13900000049", "验证车队");
        // Built with no intent extras; the screen works for the logged-in user's own number.
        UpdateMobileVerifyIdentityActivity verify = Robolectric.buildActivity(UpdateMobileVerifyIdentityActivity.class).setup().get();
        verify.findViewById(R.id.get_verify_code_btn).performClick();
        String code = issuedCode("13900000049");
        ((EditText) verify.findViewById(R.id.verify_code_edit)).setText(code.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.input_mobile_no_next).performClick();
        runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        ((EditText) verify.findViewById(R.id.verify_code_edit)).setText(code);
        verify.findViewById(R.id.input_mobile_no_next).performClick();
        run(800);
        Intent bind = nextStarted(UpdateMobileNoActivity.class);
        // Returning from the bind screen, even with null data, makes the identity screen finish.
        shadowOf(verify).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
    }

    /** The camera branch: the camera (a device) writes its photo where the app told it; the app's crop screen clips it and the result becomes the avatar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the crop screen decodes the photo
    public void aCameraPhotoCroppedBecomesTheAvatar() throws Exception {
        loginWithTeam("13900000040", "拍照车队");
        String userId = AppHelper.getInstance().getUserId();
        // Only the camera permission is granted for this branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        runUntil(() -> "13900000040".equals(hint(info, R.id.phone_num))); // the avatar opens once the profile is loaded
        info.findViewById(R.id.user_avatar_layout).performClick();
        com.alretia.jidao.iov.app.activity.UserIconActivity icon = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.activity.UserIconActivity.class, nextStarted(com.alretia.jidao.iov.app.activity.UserIconActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        icon.findViewById(R.id.header_right_icon).performClick();
        JobTestSupport.clickDialogButton("拍照");
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(icon).getNextStartedActivityForResult();
        // The camera is started with request code 2207.
        assertEquals(2207, camera.requestCode);
        // The started intent wraps the camera intent in EXTRA_INTENT, and that inner intent's
        // EXTRA_OUTPUT holds the Uri where the photo must be written.
        android.net.Uri output = ((Intent) camera.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A wide photo, red | green | blue: the crop keeps the framed square in its middle.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(160, 80, android.graphics.Bitmap.Config.ARGB_8888);
        // The photo is 160 by 80: green overall, then columns 0 to 39 red and 120 to 159 blue,
        // leaving the green band 40 to 119 in the middle.
        photo.eraseColor(android.graphics.Color.GREEN);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 40; x++) {
                photo.setPixel(x, y, android.graphics.Color.RED);
                photo.setPixel(159 - x, y, android.graphics.Color.BLUE);
            }
        }
        // Writes the photo as a PNG to the Uri the app gave, where the app will read it after the
        // camera result.
        try (java.io.OutputStream out = icon.getContentResolver().openOutputStream(output)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A camera result carries no data; the app relies only on the output Uri.
        shadowOf(icon).receiveResult(camera.intent, Activity.RESULT_OK, null);

        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(icon).getNextStartedActivityForResult();
        assertEquals(2209, crop.requestCode);
        com.alretia.jidao.iov.app.activity.CropImgActivity cropper = Robolectric.buildActivity(
                com.alretia.jidao.iov.app.activity.CropImgActivity.class, crop.intent).setup().get();
        run(100);
        // The crop screen writes its result to the crop temp file, which is decoded next.
        cropper.findViewById(R.id.done).performClick();
        android.graphics.Bitmap cropped = android.graphics.BitmapFactory.decodeFile(
                com.alretia.jidao.iov.app.data.TempFileProvider.getTempFilePath(icon, com.alretia.jidao.iov.app.data.TempFileProvider.CODE_CROP_IMAGE));
        // The crop must be square.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // Two corners of the crop are sampled: a green level above 200 with red below 60 rules out
        // the red and blue bands, so both corners must fall inside the middle.
        for (int[] at : new int[][]{{2, 2}, {cropped.getWidth() - 3, cropped.getHeight() - 3}}) {
            int pixel = cropped.getPixel(at[0], at[1]);
            assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 200 && android.graphics.Color.red(pixel) < 60);
        }
        // Forwards the crop screen's own result to the icon screen, which then uploads the cropped
        // file as the avatar.
        shadowOf(icon).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        runUntil(() -> BackendStub.store().get("users", userId).has("headImg"));
        String url = BackendStub.store().get("users", userId).get("headImg").getAsString();
        // The stored avatar address must name a non-empty file in the stub.
        assertTrue(url, BackendStub.store().file(url.replaceAll(".*/files/([^/]+)/.*", "$1")).length > 0);
    }

    /** Opened through its own navigation method as the car's fuel choice asks (its callers, AddCarActivity and DriverLicenseActivity, are not reached in this version): the unchanged choice stays, a new one is handed back. */
    @Test
    public void theListChoiceHandsBackANewChoiceOnly() throws Exception {
        Activity car = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the app's fuel list and opens the choice screen with its first item already
        // selected.
        String[] fuels = car.getResources().getStringArray(R.array.car_gas_num_list);
        ActivityNav.user().starCommonStringListEditActivity(car, 1012, fuels, fuels[0], false, null);
        CommonStringListEditActivity choice = Robolectric.buildActivity(CommonStringListEditActivity.class,
                nextStarted(CommonStringListEditActivity.class)).setup().get();
        // Saving the unchanged choice must keep the screen open.
        choice.findViewById(R.id.header_right_title).performClick();
        run(300);
        assertTrue(!choice.isFinishing());
        ListView list = choice.findViewById(R.id.user_sex_list);
        // Chooses item 1; the save then finishes the screen at once, with no backend wait.
        list.performItemClick(null, 1, 1);
        choice.findViewById(R.id.header_right_title).performClick();
        assertTrue(choice.isFinishing());
        // The chosen item comes back as the result's content extra.
        assertEquals(fuels[1], IntentExtra.getContent(shadowOf(choice).getResultIntent()));
    }
}
