package com.alretia.jidao.iov.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.stub.backend.BackendStub;

import java.lang.reflect.Field;

/** What the team and user job tests add to JobTestSupport: ButterKnife clicks, bindings, SMS codes and logged-in users. */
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

    /** The data binding of the activity's content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The SMS code the backend issued to the mobile, waiting a while for it to be issued. */
    public static String issuedCode(String mobile) throws InterruptedException {
        JobTestSupport.runUntil(() -> BackendStub.store().get("smsCodes", mobile) != null);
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
