package com.alretia.jidao.iov.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: letting the app's HTTP calls answer, following navigation, ButterKnife clicks, bindings, SMS codes, users with a team, units' reports and direct backend calls. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /**
     * Starts the backend stand-in on the app's DEV gate port, waiting while another test run on
     * this machine still holds the port.
     */
    public static void startBackend() throws InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                BackendStub.start(BackendStub.DEFAULT_PORT);
                return;
            } catch (java.io.UncheckedIOException busy) {
                if (tries >= 300) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Clicks the button that shows the text in the latest dialog that has one, and lets the dialog hand the click on; waits for such a dialog as runUntil does. */
    public static void clickDialogButton(String text) throws InterruptedException {
        for (int t = 0; !clickedDialogButton(text); t++) {
            if (t == 200) {
                throw new AssertionError("no dialog button " + text);
            }
            run(100);
        }
    }

    private static boolean clickedDialogButton(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof android.app.AlertDialog) || !shown.get(i).isShowing()) {
                continue;
            }
            android.app.AlertDialog dialog = (android.app.AlertDialog) shown.get(i);
            for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE,
                    android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL}) {
                android.widget.Button button = dialog.getButton(which);
                if (button != null && text.equals(button.getText().toString())) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the first view in the tree that shows the text, or its nearest clickable parent; fails when none shows it. */
    public static void clickText(View view, String text) {
        View found = findText(view, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** The first text view in the tree that shows the text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out on a phone-sized screen, so that it makes its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** Runs the main looper for the given time, letting the app's HTTP threads answer in between. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 200 && !condition.getAsBoolean(); t++) {
            run(100);
        }
        assertTrue("waited ten seconds in vain", condition.getAsBoolean());
    }

    /**
     * Lets the app's HTTP threads answer with the clock standing still, until the condition holds
     * (at most ten seconds): a screen's timers (the launch's 2 s) must not run out on a slow machine.
     */
    public static void stillUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 400 && !condition.getAsBoolean(); t++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited ten seconds in vain", condition.getAsBoolean());
    }

    /**
     * Waits, with the clock and the main looper standing still, until no HTTP call of the app is
     * running or queued. A test that ends so leaves no answer to reach the next test, which
     * Robolectric runs on the same main looper (answers already handed to it are dropped with it).
     */
    public static void settle() throws ReflectiveOperationException, InterruptedException {
        Field service = com.cc680.http.BackendServerManager.class.getDeclaredField("mServerService");
        service.setAccessible(true);
        Object calls = java.lang.reflect.Proxy.getInvocationHandler(service.get(com.cc680.http.BackendServerManager.getInstance()));
        Field retrofit = calls.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(calls)).callFactory()).dispatcher();
        for (int t = 0; t < 400 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; t++) {
            Thread.sleep(25);
        }
        assertTrue("the app's calls still run after ten seconds", dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity of the given class, skipping others; waits for it as runUntil does (an HTTP answer often starts it). */
    public static Intent nextStarted(Class<?> activity) throws InterruptedException {
        for (int t = 0; t < 200; t++) {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (activity.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            run(100);
        }
        throw new AssertionError(activity.getSimpleName() + " is started");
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

    /**
     * Logs a new user in by SMS code through the app's own calls, creates a team that the user
     * manages and logs in again by password, so the app holds the token, the team and its rights
     * (and nothing of an earlier test's user).
     * Returns the team's id.
     */
    public static String loginWithTeam(String mobile) throws InterruptedException {
        // The app's singletons outlive a test in this JVM: whoever an earlier test logged in logs out.
        AppHelper.getInstance().logout();
        UserWebService users = UserWebService.getInstance();
        users.getIdentifyingCode(true, mobile, 1, expectSuccess());
        users.loginByCode(true, mobile, issuedCode(mobile), expectSuccess());
        runUntil(() -> AppHelper.getInstance().existLoginUser());
        Team team = new Team();
        team.setTeamName("车队" + mobile.substring(7));
        team.setTeamAreaId(500000);
        team.setTeamAreaName("重庆");
        team.setDistricId(1);
        team.setDistricName("物流");
        team.setCarsRange(1);
        users.createTeam(true, PASSWORD, "队长", team, expectSuccess());
        runUntil(() -> BackendStub.store().first("teams", row -> team.teamName.equals(row.get("teamName").getAsString())) != null);
        users.loginByPassword(true, mobile, PASSWORD, expectSuccess());
        runUntil(() -> AppHelper.getInstance().getTeams() != null && !AppHelper.getInstance().getTeams().isEmpty());
        String teamId = AppHelper.getInstance().getGlobalTeamId();
        assertNotNull("the new team is the user's current team", teamId);
        return teamId;
    }

    /**
     * Adds a car to the current team and, when a din is given, binds a unit to it, through the
     * app's own calls, and returns the car's id.
     */
    public static String addCarWithUnit(String plate, String din) throws InterruptedException {
        com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity car = new com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity();
        car.setLisence(plate);
        CarWebService.getInstance().addOrUptCar(true, car, expectSuccess());
        runUntil(() -> BackendStub.store().first("cars", row -> plate.equals(row.get("lisence").getAsString())) != null);
        String carId = BackendStub.store().first("cars", row -> plate.equals(row.get("lisence").getAsString())).get("carId").getAsString();
        if (din == null) {
            return carId;
        }
        CarWebService.getInstance().bindServiceAndDevice(true, carId, "", 1, "SN" + din, din, expectSuccess());
        runUntil(() -> BackendStub.store().get("cars", carId).has("din"));
        return carId;
    }

    public static final String PASSWORD = "abc12345";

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
        runUntil(() -> BackendStub.store().get("smsCodes", mobile) != null);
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

    /** What a unit reports of its car: a position on a trip (did), and whether the engine runs. */
    public static void report(String carId, String did, double latitude, double longitude, double speed, long time, boolean running) {
        JsonObject position = new JsonObject();
        position.addProperty("carId", carId);
        position.addProperty("did", did);
        position.addProperty("latitude", latitude);
        position.addProperty("longitude", longitude);
        position.addProperty("direction", 90);
        position.addProperty("carSpeed", speed);
        position.addProperty("sysTime", time);
        BackendStub.store().add("positions", position);
        BackendStub.store().get("cars", carId).addProperty("acc", running ? 1 : 0);
    }

    /** The logged-in user's token, id and current team, for a test that calls the backend itself. */
    public static final class Session {
        public final String token = AppHelper.getInstance().getLoginToken();
        public final String userId = AppHelper.getInstance().getUserId();
        public final String teamId = AppHelper.getInstance().getGlobalTeamId();
    }

    private static int sMobiles;

    /** A mobile no earlier login in this run used, so each test has its own user and team. */
    public static synchronized String newMobile() {
        return String.format("139%08d", ++sMobiles);
    }

    /** Logs a new user in with a team of their own ({@link #loginWithTeam(String, String)}). */
    public static Session login(String mobile) throws InterruptedException {
        loginWithTeam(mobile, "测试车队");
        return new Session();
    }

    /** Calls the backend stand-in as the app would (JSON body, session token) and returns its answer. */
    public static JsonElement call(String path, String token, String json) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStub.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            connection.setRequestProperty("x-access-token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IllegalStateException(path + " answered " + status + ": " + body);
            }
            return JsonParser.parseString(body);
        }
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
