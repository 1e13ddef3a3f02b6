package com.alretia.jidao.iov.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.stub.backend.BackendStub;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the team and user job tests share: the looper, navigation, toasts and a logged-in user. */
public final class TeamUserTestSupport {

    public static final String PASSWORD = "abc12345";

    private TeamUserTestSupport() {
    }

    /**
     * Lets ButterKnife's click listeners take clicks again. After a click they stay off until a
     * runnable on the main looper turns them on; Robolectric drops that runnable when a test ends,
     * which would leave every later test's ButterKnife clicks ignored. Call it before each test.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper for the given time, letting the app's HTTP threads answer in between. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static void runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long t = 0; t <= millis && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
    }

    /** The next started activity of the given class, skipping others. */
    public static Intent nextStarted(Class<?> activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !activity.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(activity.getSimpleName() + " is started", next);
        return next;
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : allText(toast.getView());
    }

    /** The texts of the view and its children, joined by '|'. */
    public static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = allText(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() == 0 ? "" : "|").append(child);
                }
            }
        }
        return text.toString();
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The data binding of the activity's content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The SMS code the backend issued to the mobile, waiting a while for it to be issued. */
    public static String issuedCode(String mobile) throws InterruptedException {
        runUntil(() -> BackendStub.store().get("smsCodes", mobile) != null, 3000);
        return BackendStub.store().get("smsCodes", mobile).get("code").getAsString();
    }

    /** Logs out, then logs a new user in by SMS code through the app's own calls; the user has no password yet. */
    public static void loginByCode(String mobile) throws InterruptedException {
        AppHelper.getInstance().logout(); // whoever an earlier test logged in
        UserWebService.getInstance().getIdentifyingCode(false, mobile, 1, expectSuccess());
        UserWebService.getInstance().loginByCode(false, mobile, issuedCode(mobile), expectSuccess());
    }

    /**
     * Logs a new user in, creates a team the user manages (with the password {@link #PASSWORD})
     * and logs in again, so the app holds the token, the team and its rights. Returns the team id.
     */
    public static String loginWithTeam(String mobile, String teamName) throws InterruptedException {
        loginByCode(mobile);
        Team team = new Team();
        team.setTeamName(teamName);
        team.teamAreaId = 110100;
        team.setTeamAreaName("北京市");
        team.districId = 101;
        team.setDistricName("交通运输-道路货运");
        team.setCarsRange(1);
        UserWebService.getInstance().createTeam(false, PASSWORD, "队长" + mobile.substring(9), team, expectSuccess());
        UserWebService.getInstance().loginByPassword(false, mobile, PASSWORD, expectSuccess());
        String teamId = AppHelper.getInstance().getGlobalTeamId();
        assertNotNull("the new team is the user's current team", teamId);
        return teamId;
    }

    public static <T> MyAppServerCallBack<T> expectSuccess() {
        return new MyAppServerCallBack<T>() {
            @Override
            public void onSucceed(T data) {
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }

            @Override
            public void onFailed(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }
}
