/*
 * Exercises how the app starts, against a BackendStub started once per class: the agreement
 * dialog, the welcome pages, login by SMS code, the cached start ad, the version-update prompt and
 * opening by URL. Its package-level helpers form a chain that LoginJobsTest reuses. loginByCode
 * clicks get-code, enterIssuedCode runs the code screen and hands its result back to the caller,
 * startedScreen returns the screen that follows, and setPassword consumes that screen. The waiting
 * helpers alternate real sleeps, which give the app's HTTP threads time to answer, with idling of
 * Robolectric's paused main looper. NATIVE graphics mode lets the ad image actually decode.
 */
package com.alretia.jidao.iov.app;

import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static com.alretia.jidao.iov.app.JobTestSupport.stillUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.setting.SetOrUptLoginPswActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.task.CheckVersionTask;
import com.alretia.jidao.stub.backend.BackendStub;
import com.alretia.jidao.stub.backend.Store;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the agreement, the welcome pages and login by SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start ad's image is decoded for real
public class StartChainTest {

    @BeforeClass
    public static void startBackend() {
        // The store is shared by every test in the class, so each test logs in with its own
        // number, such as 13800138000 or 13800138010.
        BackendStub.start(BackendStub.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /** ButterKnife re-enables clicks through the main looper: let it, or the next test's clicks are lost. */
    @After
    public void settle() {
        // This lets ButterKnife's pending re-enable of clicks run before Robolectric drops the
        // looper's queue at the end of the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time, letting the app's HTTP threads answer in between. */
    static void run(long millis) throws InterruptedException {
        // The loop makes millis/100 + 1 rounds. For example, run(600) makes 7 rounds: 350 ms of
        // real sleep and 700 ms of looper time.
        for (long t = 0; t <= millis; t += 100) {
            // The real sleep gives the HTTP threads a chance to post their answers before the
            // looper's clock moves on and runs them.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity of the given class, skipping others, waiting for it as runUntil does; null when none starts. */
    static Intent startedOf(Class<?> screen) throws InterruptedException {
        // This checks once without waiting, then makes up to 200 rounds of
        // JobTestSupport.run(100), which is two 100 ms steps each. It returns null rather than
        // failing, so the caller decides what to assert.
        Intent next = nextStarted(screen);
        for (int t = 0; t < 200 && next == null; t++) {
            JobTestSupport.run(100);
            next = nextStarted(screen);
        }
        return next;
    }

    /**
     * The next started screen, waiting for it as runUntil does (often the backend's answer starts
     * it), past the permission requests a screen makes on its own time; null when none starts.
     */
    static Intent startedScreen() throws InterruptedException {
        Intent next = nextStarted();
        // Intents without a component, such as the implicit ones a screen fires on its own, are
        // skipped without waiting. The looper runs only while the queue is empty, but both cases
        // count toward the 200 rounds.
        for (int t = 0; t < 200 && (next == null || next.getComponent() == null); t++) {
            if (next == null) {
                JobTestSupport.run(100);
            }
            next = nextStarted();
        }
        return next;
    }

    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Unlike JobTestSupport.latestToast, which joins every text with '|', this returns only
        // the first non-empty text in the toast's view.
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                // Empty texts are passed over, so a blank child ahead of the message cannot hide
                // it.
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingGoesOnToTheWelcomePages() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // On this dialog the agree button is BUTTON_NEGATIVE, and declining is BUTTON_POSITIVE, as
        // the next test uses.
        assertEquals("同意", agreement.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
        assertTrue(SharedPreferencesUtils.isAgreeList(launch));
        // Three seconds of looper time takes the launch screen past its timer, after which it
        // starts the next screen.
        run(3000);
        Intent next = nextStarted(IntroduceActivity.class);
        assertNotNull("nobody is logged in: the welcome pages follow", next);

        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pages = introduce.findViewById(R.id.view_pager);
        View enter = introduce.findViewById(R.id.enter);
        int last = pages.getAdapter().getCount() - 1;
        // There must be more than one page; otherwise setting the last page would change nothing
        // and the enter button would prove nothing.
        assertTrue(last > 0);
        pages.setCurrentItem(last);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // This reads without a class filter, so the login screen has to be the very next intent
        // after the click.
        assertEquals(LoginByPasActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        // On this dialog the positive button is the decline.
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
        assertTrue(!SharedPreferencesUtils.isAgreeList(launch));
    }

    @Test
    public void loginByCodeChecksTheNumberThenLogsANewUserInWhoSetsAPasswordAndGoesHome() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_account_edit);
        View getCode = login.findViewById(R.id.get_verify_code_btn);

        getCode.performClick();
        // Both number checks happen locally, so each toast is there immediately after the click.
        // The ten-digit number fails the format check.
        assertEquals("请输入手机号", latestToast());
        phone.setText("1380013800");
        run(600);
        getCode.performClick();
        assertEquals("请输入正确的手机号", latestToast());

        phone.setText("13800138000");
        run(600);
        getCode.performClick();
        Intent codeScreen = startedScreen();
        assertNotNull("a valid number goes on to the code screen", codeScreen);
        assertEquals(EditVerifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        // The code screen asks the backend for a code, which it issues for this phone; back on the
        // login screen the code logs the new user in, who then sets a password.
        enterIssuedCode(login, codeScreen, "13800138000");
        Intent pswScreen = startedScreen();
        assertNotNull("a new user goes on to set a password", pswScreen);
        assertEquals(SetOrUptLoginPswActivity.class.getName(), pswScreen.getComponent().getClassName());

        SetOrUptLoginPswActivity setPsw = Robolectric.buildActivity(SetOrUptLoginPswActivity.class, pswScreen).setup().get();
        assertEquals("设置登录密码", ((TextView) setPsw.findViewById(R.id.tip_1)).getText().toString());
        EditText password = setPsw.findViewById(R.id.login_password);
        // All digits break the rule that the toast states; abcd1234 mixes letters and digits and
        // passes.
        password.setText("12345678");
        setPsw.findViewById(R.id.sure).performClick();
        assertEquals("密码至少8个字符，不能全是字母或数字", latestToast());
        password.setText("abcd1234");
        run(600);
        setPsw.findViewById(R.id.sure).performClick();
        // The success toast appears only after the backend answers the set-password call.
        runUntil(() -> "密码设置成功".equals(latestToast()));
        assertEquals("密码设置成功", latestToast());
        assertEquals(HomeActivity.class.getName(), startedScreen().getComponent().getClassName());
        // The backend recorded the password: the user's hasPwd is 1.
        assertEquals(1, BackendStub.store().first("users", row -> "13800138000".equals(row.get("userMobile").getAsString()))
                .get("hasPwd").getAsInt());
    }

    @Test
    public void aLoggedInUserAtStartGetsOwnInfoRefreshedSeesTheCachedStartAdAndGoesHome() throws Exception {
        // The user data was stored at login, before the password existed, so it still says no
        // password until the launch refreshes own info.
        setPassword(loginByCode("13800138010"), "abcd1234");
        UserData userData = AppHelper.getInstance().getUserData();
        assertFalse("the login stored the user before the password was set", userData.isUserSettingPsw());
        // Marking the agreement as given makes the launch skip the dialog and go straight to its
        // checks.
        SharedPreferencesUtils.agreeList(RuntimeEnvironment.getApplication());
        // An operator puts up a start ad (the app has no screen that makes one).
        Store store = BackendStub.store();
        // The image bytes go into the stub's file store with a metadata row, and the ad's faceUrl
        // points at them under fileserver/files/ad1.
        store.putFile("ad1", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        JsonObject file = new JsonObject();
        file.addProperty("contentType", "image/png");
        store.put("files", "ad1", file);
        JsonObject ad = new JsonObject();
        ad.addProperty("keyId", "ad1");
        // The position marks this ad as the start ad, which is what the launch screen asks for.
        ad.addProperty("position", AdEntity.POSITION_LAUNCH);
        ad.addProperty("faceUrl", BackendStub.baseUrl() + "fileserver/files/ad1/ad.png");
        ad.addProperty("url", BackendStub.baseUrl() + "h5/ad.html");
        ad.addProperty("updateTimestamp", 1L);
        store.add("ads", ad);

        // First start: own info is refreshed, the ad's image is only fetched, home follows.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The same JSON is parsed into an AdEntity, so isDisplayAD can be asked about exactly the
        // ad the backend names.
        AdEntity named = new com.google.gson.Gson().fromJson(ad, AdEntity.class);
        // The ad is fetched only when the backend names it within the launch's 2 s.
        stillUntil(() -> userData.isUserSettingPsw() && AppHelper.getInstance().getAdvertisingController().isDisplayAD(named));
        // Once both are done, running past the timer lets the launch go home without showing the
        // just-fetched ad.
        run(3000);
        assertTrue("own info was read again", userData.isUserSettingPsw());
        assertNotNull(nextStarted(HomeActivity.class));

        // Next start: the cached ad shows with its countdown and is counted; skipping it goes home.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch's private flag is read by reflection and polled with the clock still, since
        // it turns true only when the backend's answer names the ad.
        java.lang.reflect.Field adTaken = LaunchActivity.class.getDeclaredField("isGetAdConfigSuccess");
        adTaken.setAccessible(true);
        stillUntil(() -> { // the ad shows only when the backend names it within the launch's 2 s
            try {
                return adTaken.getBoolean(launch);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // After 2.5 s of looper time, exactly one adRecords row with optType 1 must exist, and the
        // next assertions check that it stays one.
        run(2500);
        stillUntil(() -> store.rows("adRecords", row -> row.get("optType").getAsInt() == 1).size() == 1);
        assertEquals(View.VISIBLE, launch.findViewById(R.id.ad_layout).getVisibility());
        TextView countDown = launch.findViewById(R.id.count_down);
        assertTrue(countDown.getText().toString(), countDown.getText().toString().startsWith("跳过广告"));
        // The countdown is still running, so no home intent has been queued yet.
        assertNull("home waits for the ad", nextStarted(HomeActivity.class));
        assertEquals(1, store.rows("adRecords", row -> row.get("optType").getAsInt() == 1).size());
        // Tapping the countdown ends the ad early; home then starts and the launch screen
        // finishes.
        countDown.performClick();
        assertNotNull(nextStarted(HomeActivity.class));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdatingDownloadsItOpensTheInstallerAndGoesOn() throws Exception {
        // The agreement is marked as given so the launch goes straight to its version check
        // instead of showing the dialog.
        SharedPreferencesUtils.agreeList(RuntimeEnvironment.getApplication());
        // An operator publishes a newer version (the app has no screen for it).
        byte[] apk = "a newer package".getBytes(StandardCharsets.UTF_8);
        Store store = BackendStub.store();
        store.putFile("apk1", apk);
        JsonObject file = new JsonObject();
        file.addProperty("contentType", "application/vnd.android.package-archive");
        store.put("files", "apk1", file);
        JsonObject version = new JsonObject();
        version.addProperty("versionName", "9.1.0");
        version.addProperty("description", "新功能");
        version.addProperty("updateUrl", BackendStub.baseUrl() + "fileserver/files/apk1/jidao.apk");
        version.addProperty("isForceUpdate", 0);
        // BigInteger(1, digest) makes the digest positive, and %032x zero-pads it. A digest whose
        // first byte is 0x0f still prints "0f" followed by 30 hex digits, keeping the usual
        // 32-character lowercase form.
        version.addProperty("apkMd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        // add returns the row's id, and the finally removes the row, so later launches in this
        // class get no update prompt.
        String versionId = store.add("appVersions", version);
        try {
            updateAtStart();
        } finally {
            store.remove("appVersions", versionId);
        }
    }

    @Test
    public void anOfferedVersionsCodeOrdersItsPartsAsNumbers() {
        // Comparing the parts as strings would put 1.10.0 before 1.9.0; these checks require the
        // numeric order, and equal names must give equal codes.
        assertTrue(versionCode("1.10.0") > versionCode("1.9.0"));
        assertTrue(versionCode("2.0.0") > versionCode("1.10.0"));
        assertEquals(versionCode("1.10.0"), versionCode("1.10.0"));
    }

    private static int versionCode(String versionName) {
        // The ResJO is built by hand, so versionCode is tested without any backend call.
        CheckVersionTask.ResJO offered = new CheckVersionTask.ResJO();
        offered.versionName = versionName;
        return offered.versionCode();
    }

    private static void updateAtStart() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The prompt must appear before the launch's timer runs out, so the clock stays still
        // until the dialog is the latest one.
        stillUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // the prompt must come before the launch's 2 s run out
        run(3000);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The dialog's message is the version's description exactly.
        assertEquals("新功能", shadowOf(prompt).getMessage().toString());
        assertNull("the welcome pages wait for the update", nextStarted(IntroduceActivity.class));

        // The positive button starts the download; the test then waits for the installer intent
        // and the welcome screen.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flags live in an array because a lambda can capture only effectively final locals.
        // They accumulate across polls, since each nextStarted call consumes the intents it reads.
        boolean[] installerAndWelcome = new boolean[2];
        runUntil(() -> {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                // The installer intent is recognised by its package-archive MIME type, because it
                // may have no component.
                installerAndWelcome[0] |= "application/vnd.android.package-archive".equals(next.getType());
                installerAndWelcome[1] |= next.getComponent() != null && IntroduceActivity.class.getName().equals(next.getComponent().getClassName());
            }
            return installerAndWelcome[0] && installerAndWelcome[1];
        });
        assertTrue("the downloaded package goes to the installer", installerAndWelcome[0]);
        assertTrue("the start goes on once the package is there", installerAndWelcome[1]);
    }

    @Test
    public void anOutsideOpenOfKtrhostOpenGoesHomeWithTheUrlAndAnyOtherPathShowsTheParameterError() throws Exception {
        loginByCode("13800138020");
        SharedPreferencesUtils.agreeList(RuntimeEnvironment.getApplication());
        String url = "gozoom://ktrhost/open?from=sms";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent is resolved through the package manager to check that a VIEW, BROWSABLE
        // intent for this URL reaches LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, view).setup().get();
        // Half a second of looper time is enough here: home follows without waiting out the
        // launch's usual 2 s.
        run(500);
        Intent home = nextStarted(HomeActivity.class);
        assertNotNull(home);
        // The full URL travels to home as the push URL extra.
        assertEquals(url, IntentExtra.getPushUrlExtra(home));
        assertTrue(launch.isFinishing());

        // A path other than open gets the parameter-error toast, and the launch finishes at once,
        // checked without running the looper.
        launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gozoom://ktrhost/close"))).setup().get();
        assertEquals("参数错误", latestToast());
        assertTrue(launch.isFinishing());
    }

    /** The next started activity of the given class, skipping others; null when none. */
    static Intent nextStarted(Class<?> screen) {
        Intent next = nextStarted();
        // Every skipped intent is consumed, so intents for other screens are gone for any later
        // caller.
        while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()))) {
            next = nextStarted();
        }
        return next;
    }

    /**
     * Runs the code screen that the caller started for the phone: the code the backend issued
     * goes in, and the screen's result goes back to the caller.
     */
    static void enterIssuedCode(Activity caller, Intent codeScreen, String phone) throws InterruptedException {
        EditVerifyCodeActivity codeActivity = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        // issuedCode waits until the stub has stored a code for this phone, which the code screen
        // requests when it starts.
        String code = JobTestSupport.issuedCode(phone);
        // The code view holds an EditText. Typing the issued code into it is what makes the code
        // screen finish with RESULT_OK.
        firstEditText(codeActivity.findViewById(R.id.verificationcodeview)).setText(code);
        runUntil(codeActivity::isFinishing);
        assertTrue(codeActivity.isFinishing());
        ShadowActivity codeShadow = shadowOf(codeActivity);
        assertEquals(Activity.RESULT_OK, codeShadow.getResultCode());
        // Robolectric does not deliver activity results by itself, so the code screen's result is
        // handed to the caller's result handling by hand.
        shadowOf(caller).receiveResult(codeScreen, codeShadow.getResultCode(), codeShadow.getResultIntent());
        // The caller's login or register call then runs on an HTTP thread, and 1.5 s of looper
        // time lets its answer start the next screen.
        run(1500);
    }

    /** Logs the phone in on the login-by-code screen and returns the screen that follows. */
    static Intent loginByCode(String phone) throws InterruptedException {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(phone);
        login.findViewById(R.id.get_verify_code_btn).performClick();
        // The screen started by the get-code click is the code screen, which enterIssuedCode runs.
        enterIssuedCode(login, startedScreen(), phone);
        // A new user's login returns the set-password screen; a user who already has a password
        // goes home.
        return startedScreen();
    }

    /** Sets the password on the set-password screen that a new user's login started. */
    static Intent setPassword(Intent pswScreen, String password) throws InterruptedException {
        SetOrUptLoginPswActivity setPsw = Robolectric.buildActivity(SetOrUptLoginPswActivity.class, pswScreen).setup().get();
        ((EditText) setPsw.findViewById(R.id.login_password)).setText(password);
        setPsw.findViewById(R.id.sure).performClick();
        // The screen returned is what follows a successful password, which is home in the tests
        // here.
        return startedScreen();
    }

    static EditText firstEditText(View view) {
        // This is a depth-first search that returns the first EditText in child order, or null
        // when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
