/*
 * Drives the login screens through Robolectric against a BackendStub that each class starts on its
 * default port and stops at the end. Each test builds an activity, types into its fields, clicks,
 * and then reads the latest toast or the next started intent through StartChainTest's static
 * helpers. When a backend answer has to arrive first, the test waits with JobTestSupport.runUntil.
 * The stub's store lives for the whole class, so each test uses a phone number of its own, from
 * 13900139001 to 13900139004.
 */
package com.alretia.jidao.iov.app;

import static com.alretia.jidao.iov.app.StartChainTest.enterIssuedCode;
import static com.alretia.jidao.iov.app.StartChainTest.latestToast;
import static com.alretia.jidao.iov.app.StartChainTest.loginByCode;
import static com.alretia.jidao.iov.app.StartChainTest.nextStarted;
import static com.alretia.jidao.iov.app.StartChainTest.run;
import static com.alretia.jidao.iov.app.StartChainTest.setPassword;
import static com.alretia.jidao.iov.app.StartChainTest.startedOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.setting.SetOrUptLoginPswActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.stub.backend.BackendStub;
import com.cc680.http.BackendServerManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screens beside login by code: password, register, a known user's code, the environment. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startBackend() {
        // The store persists across every test in the class, so a user created in one test is
        // still known in the next; that is why each test picks a distinct number.
        BackendStub.start(BackendStub.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /** ButterKnife re-enables clicks through the main looper: let it, or the next test's clicks are lost. */
    @After
    public void settle() {
        // Idling runs whatever runnables are still posted on the main looper, including
        // ButterKnife's re-enable of clicks. Without it they would be dropped when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginByPasswordChecksItsInputShowsTheServersRefusalAndGoesHome() throws Exception {
        // loginByCode returns the set-password screen that a new user reaches. setPassword
        // completes it, so this account has the password abcd1234 before the password screen is
        // tried.
        setPassword(loginByCode("13900139001"), "abcd1234");
        LoginByPasActivity login = Robolectric.buildActivity(LoginByPasActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText("13900139001");
        EditText password = login.findViewById(R.id.login_password);

        // With the password empty, the check fails before any call is made, so the toast can be
        // asserted straight after the click without waiting.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", latestToast());
        password.setText("abcd12345");
        // After a click, ButterKnife blocks further clicks until a main-looper runnable re-enables
        // them. run(600) lets that runnable run, so the next click is not swallowed.
        run(600);
        login.findViewById(R.id.login_btn).performClick();
        // The refusal comes back from the backend on an HTTP thread, so the toast appears only
        // after the looper has been run for a while.
        JobTestSupport.runUntil(() -> "手机号或密码错误".equals(latestToast()));
        assertEquals("手机号或密码错误", latestToast());
        // This nextStarted only drains intents that have already been queued and never waits. Null
        // here means no home screen was started by the refused login.
        assertNull(nextStarted(HomeActivity.class));

        // No extra run is needed before this click, because the runUntil loop above already idled
        // the looper and so re-enabled clicks.
        password.setText("abcd1234");
        login.findViewById(R.id.login_btn).performClick();
        // startedOf keeps running the looper until the home intent shows up, since a successful
        // login answer is what starts it.
        assertNotNull(startedOf(HomeActivity.class));
    }

    @Test
    public void theNumberTypedOnThePasswordLoginIsCarriedToTheCodeLogin() {
        LoginByPasActivity login = Robolectric.buildActivity(LoginByPasActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText("13900139004");
        login.findViewById(R.id.login_by_code).performClick();
        // The code screen is built from the very intent that the password screen started, so
        // whatever that intent carries determines the prefilled number.
        LoginByCodeActivity byCode = Robolectric.buildActivity(LoginByCodeActivity.class, nextStarted(LoginByCodeActivity.class)).setup().get();
        assertEquals("13900139004", ((EditText) byCode.findViewById(R.id.login_account_edit)).getText().toString());
    }

    @Test
    public void aKnownUserLoggingInByCodeGoesHome() throws Exception {
        setPassword(loginByCode("13900139002"), "abcd1234");
        // The second login is for a user who already has a password, so the flow goes home instead
        // of to the set-password screen.
        Intent next = loginByCode("13900139002");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerNeedsTheAgreementThenMakesTheAccountAndAsksForAPassword() throws Exception {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phone_edit)).setText("13900139003");
        // The agreement box is still unchecked, so no code is requested and no code screen starts;
        // only the toast appears.
        register.findViewById(R.id.get_verify_code_btn).performClick();
        assertEquals("请先阅读并同意服务协议和隐私政策", latestToast());

        ((CheckBox) register.findViewById(R.id.agree)).setChecked(true);
        run(600);
        register.findViewById(R.id.get_verify_code_btn).performClick();
        Intent codeScreen = startedOf(EditVerifyCodeActivity.class);
        assertNotNull(codeScreen);
        // enterIssuedCode feeds the code screen's result back to the register screen, which then
        // creates the account.
        enterIssuedCode(register, codeScreen, "13900139003");

        Intent pswScreen = startedOf(SetOrUptLoginPswActivity.class);
        assertNotNull("the new account goes on to set a password", pswScreen);
        // The set-password intent carries the to-home flag, so setting the password leads on to
        // the home screen.
        assertTrue(IntentExtra.isToHome(pswScreen));
        assertTrue(register.isFinishing());
        // The register flow must have reached the backend: the stub's users table now holds a row
        // for the new number.
        assertNotNull(BackendStub.store().first("users", row -> "13900139003".equals(row.get("userMobile").getAsString())));
    }

    @Test
    public void theEnvironmentSwitchStoresTheChoiceAndRereadsTheAddresses() throws Exception {
        LoginByPasActivity login = Robolectric.buildActivity(LoginByPasActivity.class).setup().get();
        login.findViewById(R.id.change_env).performClick();
        Intent envScreen = nextStarted(EnvConfigActivity.class);
        assertNotNull(envScreen);

        EnvConfigActivity env = Robolectric.buildActivity(EnvConfigActivity.class, envScreen).setup().get();
        env.findViewById(R.id.config_test_ip).performClick();
        // Choosing the test environment changes the stored type, the HTTP base URL and the static
        // WebViewUrl address together. All three are checked so that none is left on the old
        // environment.
        assertEquals(EnvConfig.TEST_D_IP, EnvConfig.getEnvType());
        assertEquals("http://127.0.0.1:18081/", BackendServerManager.getInstance().getBaseUrl());
        assertEquals("http://127.0.0.1:18081/h5/admin/service.html", WebViewUrl.USER_MENT);
        assertTrue(env.isFinishing());

        // The first EnvConfigActivity finished after its click, so a fresh one is built from the
        // same intent. run(600) first lets clicks be re-enabled.
        env = Robolectric.buildActivity(EnvConfigActivity.class, envScreen).setup().get();
        run(600);
        env.findViewById(R.id.config_dev).performClick();
        assertEquals(EnvConfig.DEV, EnvConfig.getEnvType());
        // Switching back to DEV points the base URL at the stub again, which is the address the
        // other tests' calls expect.
        assertEquals(BackendStub.baseUrl(), BackendServerManager.getInstance().getBaseUrl());
    }
}
