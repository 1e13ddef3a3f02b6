package com.alretia.jidao.iov.app;

import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.stub.backend.BackendStub;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user with a team of their own, made through the backend stand-in's own login and
 * team calls, and saved on the app's side as its login saves it.
 */
public final class TestSession {

    public final String token;
    public final String userId;
    public final String teamId;

    private TestSession(String token, String userId, String teamId) {
        this.token = token;
        this.userId = userId;
        this.teamId = teamId;
    }

    private static int sMobiles;

    /** Starts the backend stand-in on the app's gate port, waiting while another run still holds it. */
    public static void startBackend() throws InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendStub.start(BackendStub.DEFAULT_PORT);
                return;
            } catch (java.io.UncheckedIOException e) {
                if (attempt == 600) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** A mobile number no earlier login in this run used, so each test has its own user and team. */
    public static synchronized String newMobile() {
        return String.format("139%08d", ++sMobiles);
    }

    public static TestSession login(String mobile) throws Exception {
        call("jd-car-user/user/authcode", null, "{\"userMobile\":\"" + mobile + "\"}");
        String code = BackendStub.store().get("smsCodes", mobile).get("code").getAsString();
        JsonObject login = call("jd-car-login/login/loginOrReg", null,
                "{\"userMobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}").getAsJsonObject();
        String token = login.get("token").getAsString();
        call("jd-car-user/team/createTeam", token, "{\"teamName\":\"测试车队\",\"teamAreaId\":1,"
                + "\"teamAreaName\":\"北京\",\"carsRange\":1,\"districId\":101,\"districName\":\"道路货运\",\"userNickName\":\"张三\"}");
        JsonObject user = call("jd-car-user/user/userView", token, "{}").getAsJsonObject();
        JsonObject teams = call("jd-car-user/user/userTeamList", token, "{}").getAsJsonObject();
        Gson gson = new Gson();
        AppHelper helper = AppHelper.getInstance();
        helper.saveLoginToken(token);
        ArrayList<Team> teamList = gson.fromJson(teams.get("teamList"), new TypeToken<ArrayList<Team>>() {
        }.getType());
        helper.saveTeams(teamList);
        helper.saveGlobalTeamId(teamList.get(0).teamId);
        UserData.getInstance(RuntimeEnvironment.getApplication()).saveUserData(gson.fromJson(user, UserInfoEntity.class));
        return new TestSession(token, user.get("userId").getAsString(), teamList.get(0).teamId);
    }

    /** Calls the backend stand-in as the app would (JSON body, session token) and returns its answer. */
    public static com.google.gson.JsonElement call(String path, String token, String json) throws Exception {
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
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        String body = bytes.toString("UTF-8");
        if (status >= 400) {
            throw new IllegalStateException(path + " answered " + status + ": " + body);
        }
        return JsonParser.parseString(body);
    }

    /** Runs the main looper for the given time, letting the app's HTTP threads answer in between. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast (the app's toasts are custom views). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : allText(toast.getView());
    }

    /** Every text in the view tree, joined by '|'. */
    public static String allText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            into.append(into.length() == 0 ? "" : "|").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
