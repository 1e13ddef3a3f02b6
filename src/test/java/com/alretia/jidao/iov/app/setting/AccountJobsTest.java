/*
 * Walks account screens end to end against a backend stub that is started once for the class and
 * shared by every test, so each test logs in with its own mobile number. Each step clicks a
 * screen, takes the intent that click started with nextStarted and builds the next screen from it,
 * so extras carry on as they would in the app. Results from the SMS code screen are handed back
 * with receiveResult to the screen that launched it. Outcomes are checked on screen, through
 * toasts and views, and in the stub's stored rows.
 */
package com.alretia.jidao.iov.app.setting;

import static com.alretia.jidao.iov.app.JobTestSupport.enableClicks;
import static com.alretia.jidao.iov.app.JobTestSupport.expectSuccess;
import static com.alretia.jidao.iov.app.JobTestSupport.find;
import static com.alretia.jidao.iov.app.JobTestSupport.issuedCode;
import static com.alretia.jidao.iov.app.JobTestSupport.latestToast;
import static com.alretia.jidao.iov.app.JobTestSupport.loginByCode;
import static com.alretia.jidao.iov.app.JobTestSupport.loginWithTeam;
import static com.alretia.jidao.iov.app.JobTestSupport.nextStarted;
import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static com.alretia.jidao.iov.app.JobTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.iov.app.LoginByCodeActivity;
import com.alretia.jidao.iov.app.LoginByPasActivity;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.jidao.iov.app.activity.HasQuestionActivity;
import com.alretia.jidao.iov.app.activity.ProtectActivity;
import com.alretia.jidao.iov.app.activity.ProtectTypeActivity;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.UserWebService;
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
import org.robolectric.shadows.ShadowDialog;

/** Account and passwords: forgotten password, settings, account security, account deletion, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test, and the stub keeps its stored users for the whole class until
     * stopBackend stops it after the last test.
     */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        JobTestSupport.startBackend();
    }

    /**
     * Runs before every test, unlike the backend start, which runs once for the class.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        enableClicks();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /**
     * Returns a code that is sure to differ from the issued one: 0000 gives 1111, and any other
     * code gives 0000.
     */
    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeFromTheLoginHelp() throws Exception {
        // The user is created through a team login and then logged out, so the login screen opens
        // with no one signed in and the reset has to go through the help link.
        loginWithTeam("13900000021", "忘记车队");
        AppHelper.getInstance().logout();
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        login.findViewById(R.id.has_question).performClick();
        HasQuestionActivity help = Robolectric.buildActivity(HasQuestionActivity.class, nextStarted(HasQuestionActivity.class)).setup().get();
        help.findViewById(R.id.forget_psw).performClick();
        ForgetPswEditPhoneActivity forget = Robolectric.buildActivity(ForgetPswEditPhoneActivity.class, nextStarted(ForgetPswEditPhoneActivity.class)).setup().get();
        ((EditText) forget.findViewById(R.id.phone_num)).setText("13900000021");
        forget.findViewById(R.id.next).performClick();
        // The code screen's intent is kept because receiveResult below must be given the same
        // intent that the forget screen started.
        Intent codeScreen = nextStarted(EditVerifyCodeActivity.class);

        EditVerifyCodeActivity codeActivity = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        // Time is let pass before the issued code is read, so the code screen's send request has
        // reached the stub.
        run(800);
        String code = issuedCode("13900000021");
        // A wrong code comes first: the screen must show the invalid-code toast and stay open.
        find(codeActivity.findViewById(R.id.verificationcodeview), EditText.class).setText(wrong(code));
        runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        assertFalse(codeActivity.isFinishing());
        find(codeActivity.findViewById(R.id.verificationcodeview), EditText.class).setText(code);
        // The right code makes the code screen finish, and its result intent is what the forget
        // screen gets next.
        runUntil(codeActivity::isFinishing);
        assertTrue(codeActivity.isFinishing());
        // Hands the code screen's OK result to the forget screen as if that screen had returned,
        // which leads it to start the password setting screen.
        shadowOf(forget).receiveResult(codeScreen, Activity.RESULT_OK, shadowOf(codeActivity).getResultIntent());

        SettingPswActivity setting = Robolectric.buildActivity(SettingPswActivity.class, nextStarted(SettingPswActivity.class)).setup().get();
        ((EditText) setting.findViewById(R.id.psw)).setText("newpass88");
        ((EditText) setting.findViewById(R.id.psw_again)).setText("newpass8");
        // newpass88 and newpass8 differ by one character, so the mismatch notice shows and the
        // update button is disabled.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.no_match).getVisibility());
        assertFalse(setting.findViewById(R.id.update_psw).isEnabled());
        ((EditText) setting.findViewById(R.id.psw_again)).setText("newpass88");
        // The stored row is fetched and its password kept before the click, so the change can be
        // detected by comparing stored values.
        JsonObject user = BackendStub.store().first("users", row -> "13900000021".equals(row.get("userMobile").getAsString()));
        String oldPassword = user.get("password").getAsString();
        setting.findViewById(R.id.update_psw).performClick();
        // Polls the stored row until its password differs from the one saved above.
        runUntil(() -> !oldPassword.equals(user.get("password").getAsString()));
        run(300);
        nextStarted(SettingPswSuccessActivity.class);
        // Logging in with the new password through the web service must succeed, which shows the
        // stored password really changed.
        UserWebService.getInstance().loginByPassword(false, "13900000021", "newpass88", expectSuccess());
    }

    @Test
    public void settingsLeadToAccountSecurityWhereAUserWithoutATeamDeletesTheAccount() throws Exception {
        loginByCode("13900000022");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account_security).performClick();
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, nextStarted(AccountSecurityActivity.class)).setup().get();
        // The mobile is shown split 3-4-4, so 13900000022 appears as 139 0000 0022.
        assertEquals("139 0000 0022", ((FullListHorizontalButton) security.findViewById(R.id.change_phone)).getHintText());
        security.findViewById(R.id.delete_account).performClick();
        AccountDeleteActivity delete = Robolectric.buildActivity(AccountDeleteActivity.class, nextStarted(AccountDeleteActivity.class)).setup().get();
        delete.findViewById(R.id.delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is drained so the dialog's click handling runs; here the negative button goes
        // on to the SMS code screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent codeScreen = nextStarted(EditVerifyCodeActivity.class);
        EditVerifyCodeActivity codeActivity = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        run(800);
        find(codeActivity.findViewById(R.id.verificationcodeview), EditText.class).setText(issuedCode("13900000022"));
        // After the right code, the test waits until the latest dialog is an AlertDialog and is
        // showing; this is the final confirmation.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("现在注销", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user id is read before the code result is delivered, because the deletion ends the
        // login and the id is needed afterwards to check the stored row.
        String userId = AppHelper.getInstance().getUserId();
        // The code screen's OK result is handed to the delete screen, and the checks below then
        // expect the login screen, the stored row removed and no logged-in user.
        shadowOf(delete).receiveResult(codeScreen, Activity.RESULT_OK, shadowOf(codeActivity).getResultIntent());
        run(800);
        nextStarted(LoginByPasActivity.class);
        assertNull(BackendStub.store().get("users", userId));
        assertFalse(AppHelper.getInstance().existLoginUser());
    }

    @Test
    public void aTeamMemberCannotDeleteTheAccountAndLogsOutFromSettings() throws Exception {
        // The same first confirmation as above, but made by a user in a team, ends in a toast
        // asking them to leave every team first.
        loginWithTeam("13900000023", "留守车队");
        AccountDeleteActivity delete = Robolectric.buildActivity(AccountDeleteActivity.class).setup().get();
        delete.findViewById(R.id.delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先退出所有企业/团队后再试！", latestToast());

        // The token is kept before logout so the stub can be asked afterwards whether it still
        // maps to a user; null means the logout reached the backend.
        String token = AppHelper.getInstance().getLoginToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.out_login).performClick();
        run(800);
        nextStarted(LoginByPasActivity.class);
        assertNull(BackendStub.store().userOfToken(token));
    }

    @Test
    public void aNewUserSetsALoginPasswordThatMustMixLettersAndDigits() throws Exception {
        loginByCode("13900000024");
        // As the code login starts it for a user without a password.
        ActivityNav.user().startSetLoginPswActivity(Robolectric.buildActivity(LoginByCodeActivity.class).setup().get(), "13900000024");
        // The password screen is built from the intent the navigation call started, which carries
        // the mobile.
        SetOrUptLoginPswActivity set = Robolectric.buildActivity(SetOrUptLoginPswActivity.class, nextStarted(SetOrUptLoginPswActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.login_password)).setText("12345678");
        set.findViewById(R.id.sure).performClick();
        // 12345678 is all digits, so it breaks the letters-and-digits rule and is refused;
        // abcd1234 below mixes both and is accepted.
        assertEquals("密码至少8个字符，不能全是字母或数字", latestToast());
        run(100);
        ((EditText) set.findViewById(R.id.login_password)).setText("abcd1234");
        set.findViewById(R.id.sure).performClick();
        runUntil(() -> "密码设置成功".equals(latestToast()));
        assertEquals("密码设置成功", latestToast());
        // Success leads to the home screen, and the new password then works for a password login.
        nextStarted(HomeActivity.class);
        UserWebService.getInstance().loginByPassword(false, "13900000024", "abcd1234", expectSuccess());
    }

    @Test
    public void privacyAndMessageSwitchesShowAndKeepTheUsersChoice() throws Exception {
        loginByCode("13900000025");
        // The id keys this user's rows in the stub's users and msgSwitches tables.
        String userId = AppHelper.getInstance().getUserId();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.yin_si).performClick();
        YinSiActivity privacy = Robolectric.buildActivity(YinSiActivity.class, nextStarted(YinSiActivity.class)).setup().get();
        CheckBox recommend = privacy.findViewById(R.id.ge_xing);
        // Waits until the recommendation switch shows checked, because this user's setting is
        // still loading.
        runUntil(recommend::isChecked);
        assertTrue(recommend.isChecked());
        recommend.performClick();
        // Unchecking the switch stores personalRecommend on the user's row, with 0 for off.
        runUntil(() -> BackendStub.store().get("users", userId).has("personalRecommend"));
        assertEquals(0, BackendStub.store().get("users", userId).get("personalRecommend").getAsInt());

        settings.findViewById(R.id.message_control).performClick();
        MessageControlActivity messages = Robolectric.buildActivity(MessageControlActivity.class, nextStarted(MessageControlActivity.class)).setup().get();
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the screen blocks while it loads the switches
        CheckBox quiet = messages.findViewById(R.id.wu_rao);
        // Do-not-disturb starts off for a new user, and one tap stores noHarassSwitch as 1.
        assertFalse(quiet.isChecked());
        quiet.performClick();
        runUntil(() -> BackendStub.store().get("msgSwitches", userId).get("noHarassSwitch").getAsInt() == 1);
        assertEquals(1, BackendStub.store().get("msgSwitches", userId).get("noHarassSwitch").getAsInt());
        // A fresh switch screen, built with no intent, must read the stored choice back and show
        // the switch checked.
        MessageControlActivity again = Robolectric.buildActivity(MessageControlActivity.class).setup().get();
        runUntil(((CheckBox) again.findViewById(R.id.wu_rao))::isChecked);
        assertTrue(((CheckBox) again.findViewById(R.id.wu_rao)).isChecked());
    }

    @Test
    public void appProtectionAsksForALoginPasswordBeforeTheFingerprint() throws Exception {
        loginByCode("13900000026");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.protect).performClick();
        ProtectActivity protect = Robolectric.buildActivity(ProtectActivity.class, nextStarted(ProtectActivity.class)).setup().get();
        ((CheckBox) protect.findViewById(R.id.check_btn)).setChecked(true);
        // Turning protection on reveals the layout that holds the level and type rows.
        assertEquals(View.VISIBLE, protect.findViewById(R.id.layout).getVisibility());
        protect.findViewById(R.id.level).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the level dialog picks the restart level, and that level's label
        // then shows as the row's hint.
        assertEquals(ProtectActivity.TYPE_RESTART, ((FullListHorizontalButton) protect.findViewById(R.id.level)).getHintText());
        protect.findViewById(R.id.type).performClick();
        ProtectTypeActivity type = Robolectric.buildActivity(ProtectTypeActivity.class, nextStarted(ProtectTypeActivity.class)).setup().get();
        // This user logged in by code and has no login password, so the password row reads 未设置
        // (not set).
        assertEquals("未设置", ((FullListHorizontalButton) type.findViewById(R.id.psw)).getHintText());
        ((CheckBox) type.findViewById(R.id.check_btn)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Enabling the check while no password is set brings up a dialog, and its negative button
        // starts the phone step of setting a password.
        Intent setPassword = nextStarted(ForgetPswEditPhoneActivity.class);
        // An OK result from that flow is enough for the row to switch to 已设置 (set).
        shadowOf(type).receiveResult(setPassword, Activity.RESULT_OK, new Intent());
        assertEquals("已设置", ((FullListHorizontalButton) type.findViewById(R.id.psw)).getHintText());
    }

    /** Opened with the forgot-password flag its own code reads (nothing in this version starts it): no code, a wrong code, then the right one. */
    @Test
    public void theForgotPasswordScreenChangesThePasswordOnlyWithTheSmsCode() throws Exception {
        loginByCode("13900000027");
        AppHelper.getInstance().logout();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.alretia.jidao.iov.app.user.UpdatePswActivity.class);
        // The flag makes the password screen act as a forgotten-password reset for the mobile
        // typed in, with the user logged out above.
        com.alretia.jidao.iov.app.sys.IntentExtra.setIsForgetActivity(intent, true);
        Activity screen = Robolectric.buildActivity(com.alretia.jidao.iov.app.user.UpdatePswActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.phone_edit)).setText("13900000027");
        // Requesting a code makes the stub issue one for this mobile, and the test reads it back
        // just after.
        screen.findViewById(R.id.get_verify_code_btn).performClick();
        String code = issuedCode("13900000027");
        ((EditText) screen.findViewById(R.id.update_password_confirm_new_pwd)).setText("newpass27");
        screen.findViewById(R.id.update_password_submit).performClick();
        // Submitting with no code entered is refused with a prompt to enter the code.
        assertEquals("请输入验证码", latestToast());
        run(100);
        ((EditText) screen.findViewById(R.id.verify_code_edit)).setText(wrong(code));
        screen.findViewById(R.id.update_password_submit).performClick();
        // A wrong code is turned down with the invalid-code toast; the right code then finishes
        // the screen.
        runUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertEquals("验证码错误或已失效", latestToast());
        ((EditText) screen.findViewById(R.id.verify_code_edit)).setText(code);
        screen.findViewById(R.id.update_password_submit).performClick();
        runUntil(screen::isFinishing);
        // The new password must now log in, which shows the reset reached the stored user.
        UserWebService.getInstance().loginByPassword(false, "13900000027", "newpass27", expectSuccess());
    }
}
