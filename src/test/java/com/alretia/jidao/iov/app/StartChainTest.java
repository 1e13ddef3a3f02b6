package com.alretia.jidao.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.stub.backend.BackendStub;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the agreement, the welcome pages and login by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startBackend() {
        BackendStub.start(BackendStub.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    /** Runs the main looper for the given time, letting the app's HTTP threads answer in between. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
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
        assertEquals("同意", agreement.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
        assertTrue(SharedPreferencesUtils.isAgreeList(launch));
        run(3000);
        Intent next = nextStarted();
        while (next != null && !IntroduceActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull("nobody is logged in: the welcome pages follow", next);

        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pages = introduce.findViewById(R.id.view_pager);
        View enter = introduce.findViewById(R.id.enter);
        int last = pages.getAdapter().getCount() - 1;
        assertTrue(last > 0);
        pages.setCurrentItem(last);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginByPasActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
        assertTrue(!SharedPreferencesUtils.isAgreeList(launch));
    }

    @Test
    public void loginByCodeChecksTheNumberThenLogsANewUserInAndAsksForAPassword() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_account_edit);
        View getCode = login.findViewById(R.id.get_verify_code_btn);

        getCode.performClick();
        assertEquals("请输入手机号", latestToast());
        phone.setText("1380013800");
        run(600);
        getCode.performClick();
        assertEquals("请输入正确的手机号", latestToast());

        phone.setText("13800138000");
        run(600);
        getCode.performClick();
        run(1500);
        Intent codeScreen = nextStarted();
        assertNotNull("a valid number goes on to the code screen", codeScreen);
        assertEquals(EditVerifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        // The code screen asks the backend for a code, which it issues for this phone.
        EditVerifyCodeActivity codeActivity = Robolectric.buildActivity(EditVerifyCodeActivity.class, codeScreen).setup().get();
        run(1500);
        String code = BackendStub.store().get("smsCodes", "13800138000").get("code").getAsString();
        EditText codeInput = firstEditText(codeActivity.findViewById(R.id.verificationcodeview));
        codeInput.setText(code);
        run(1500);
        assertTrue(codeActivity.isFinishing());
        org.robolectric.shadows.ShadowActivity codeShadow = shadowOf(codeActivity);
        assertEquals(Activity.RESULT_OK, codeShadow.getResultCode());

        // Back on the login screen the code logs the new user in, who then sets a password.
        shadowOf(login).receiveResult(codeScreen, codeShadow.getResultCode(), codeShadow.getResultIntent());
        run(1500);
        Intent next = nextStarted();
        assertNotNull("a new user goes on to set a password", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("PswActivity"));
    }

    static EditText firstEditText(View view) {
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
