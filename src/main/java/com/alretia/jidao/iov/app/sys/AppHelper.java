/*
 * Application-wide singleton that wraps the application Context, answers questions about device
 * and process state, reports package version and time zone, and passes stored session data (login
 * token, teams, auth, map device list) through to the preference helpers. init must run once
 * before any getInstance call, and only the application context is kept. The team methods combine
 * a stored global team id with the stored team list, falling back to the main team or the first
 * team. getJsUserInfoJson gathers auth, current team, user, location and request headers into one
 * JSON string. It also starts and stops PhoneCarService, keeping the running intent in gpsIntent
 * so that logout and restarts can stop it.
 */
package com.alretia.jidao.iov.app.sys;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;

import com.alretia.jidao.iov.app.ad.AdvertisingController;
import com.alretia.jidao.iov.app.data.CarDictData;
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.data.JsUserInfo;
import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.sensor.PhoneCarService;
import com.alretia.jidao.iov.app.service.BackgroundMusic;
import com.alretia.jidao.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.OsUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.RequestHeaderParams;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.AuthInfo;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.util.WebServerUtil;
import com.alretia.jidao.iov.app.webview.KtrCookieUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public final class AppHelper {

    private final UserData mUserData;
    private final AdvertisingController mAdvertisingController;
    private final CarDictData mCarDictData;
    private final CityData mCityData;
    private Intent intent;
    /**
     * Intent of the PhoneCarService started by startPhoneCarService; stopPhoneCarService resets it
     * to null, so a non-null value means a service was started through this helper and has not
     * been stopped since.
     */
    private Intent gpsIntent;
    private final Context mContext;

    /**
     * Written only inside the synchronized init, and volatile so that other threads see the
     * finished instance.
     */
    private static volatile AppHelper sInstance;

    public Intent getGpsIntent() {
        return gpsIntent;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; once created, later
     * calls are ignored even if they pass a different context.
     */
    public synchronized static void init(Context context) {
        if (sInstance == null) {
            sInstance = new AppHelper(context.getApplicationContext());
        }
    }

    /**
     * Fails fast with a RuntimeException when init has not run yet, instead of returning null.
     */
    public synchronized static AppHelper getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }
        return sInstance;
    }

    /**
     * Each data holder is obtained with the same application context, so they share its lifetime
     * rather than any Activity's.
     */
    private AppHelper(Context context) {
        this.mContext = context.getApplicationContext();
        mUserData = UserData.getInstance(mContext);
        mCarDictData = CarDictData.getInstance(mContext);
        mCityData = CityData.getInstance(mContext);
        mAdvertisingController = new AdvertisingController();
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount returns false here.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    @SuppressWarnings("unused")
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Accepts either mount state, so a read-only mount still counts as readable.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    // 判断是否EMUI版本
    public boolean isEMUI() {
        boolean result = false;

        try {
            // Reads the hidden SystemProperties.get through reflection; if the property is missing
            // or not a number, parseInt throws, the catch logs it and result stays false. Only a
            // positive level returns true.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String info = (String) (get.invoke(c, "ro.build.hw_emui_api_level"));
            int hwLevel = Integer.parseInt(info);
            if (hwLevel > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private boolean isDeviceInteractive() {
        // isInteractive exists from API 20 (KITKAT_WATCH); older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive();
        } else {
            return ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        }
    }

    public boolean isLockScreen() {
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Both keyguard checks must hold. The version check comes before isKeyguardLocked, so
        // below JELLY_BEAN the && short-circuits and that method is never called.
        return keyguardManager.inKeyguardRestrictedInputMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && keyguardManager.isKeyguardLocked();
    }

    public boolean isAppOnTop() {
        Context context = mContext;
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean flag = false;
        try {
            // From Lollipop, getRunningTasks reports only the caller's own tasks, so this branch
            // checks process importance instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null && processes.size() > 0) {

                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        // Lower importance values mean more important processes.
                        // IMPORTANCE_FOREGROUND is 100, so a foreground process matches, while a
                        // visible process (200) or a background one does not.
                        if (packageName.equals(info.processName) && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            flag = true;
                            break;
                        }

                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    // On older releases the app counts as on top when the top activity of the most
                    // recent task belongs to this package.
                    flag = packageName.equals(tasks.get(0).topActivity.getPackageName());
                }
            }


        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return flag;
    }

    @SuppressWarnings("unused")
    public boolean isAppInBackground() {
        // The app counts as in the background when the screen is off, the device is locked, or the
        // app is not on top. Short-circuiting means isAppOnTop is queried only when the screen is
        // on and unlocked.
        return !isDeviceInteractive() || isLockScreen() || !isAppOnTop();
    }

    // 是否是当前的Activity
    public boolean isActivityOnTop(String activityName) {
        boolean result = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            // Compares the full class name of the top activity of the most recent task, so
            // activityName must be the fully qualified class name.
            String runningTopActivityName = runningTaskInfo.get(0).topActivity.getClassName();
            result = activityName.equals(runningTopActivityName);
        }
        return result;
    }

    // 是否是新开启的app
    public boolean isNewStartApp() {
        boolean result = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most two tasks; a null list, or one with zero or one entry, means no earlier
        // task is listed, and the app is reported as newly started.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(2);
        if (runningTaskInfo == null || runningTaskInfo.size() <= 1) {
            result = true;
        }
        return result;
    }

    public boolean isExistActivity(Context context, Class<?> cls) {
        boolean result = false;
        Intent intent = new Intent(context, cls);
        // resolveActivity returns null when no activity matches the intent; then the method
        // returns false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfolist = am.getRunningTasks(10);
            if (!taskInfolist.isEmpty()) {
                ActivityManager.RunningTaskInfo taskInfo = taskInfolist.get(0);
                int size = taskInfolist.get(0).numActivities;
            }
            // Scans up to ten recent tasks and returns true as soon as one of them has the
            // activity as its root (base) activity.
            for (ActivityManager.RunningTaskInfo taskInfo2 : taskInfolist) {
                if (taskInfo2.baseActivity.equals(cmpName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    public String getVersionName() {
        String versionName = "unknown";
        try {
            // Any failure, such as NameNotFoundException, leaves the default "unknown".
            PackageInfo pinfo = getContext().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;

        } catch (Exception e) {

        }
        return versionName;
    }

    public String getReleaseVersionName() {
        String name = getVersionName();
        // Drops the last dot-separated segment, for example "2.3.1" becomes "2.3"; a name without
        // a dot, such as "unknown", is returned unchanged.
        if (name != null && name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        return name;
    }

    public int getVersionCode() {
        // Stays -1 when the package info cannot be read.
        int versionCode = -1;
        try {
            PackageInfo pinfo = getContext().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionCode;

        } catch (Exception e) {

        }
        return versionCode;
    }

    public String getRomVersion() {
        return OsUtils.getRomVersion();
    }

    public GpsLatLng getLocationInfo() {
        // Returns a fresh GpsLatLng built from the stored coordinates, or a default-constructed
        // one when none are stored, so callers never receive null.
        GpsLatLng latLng = SharedPreferencesUtils.getLastLatlng(mContext);
        if (latLng == null) {
            return new GpsLatLng();
        } else {
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            return new GpsLatLng(lat, lng);
        }
    }

    public String getUserId() {
        return  mUserData.getUserId();
    }

    /**返回true：有用户登录*/
    public boolean existLoginUser() {
        String loginToken = getLoginToken();
        // A user counts as logged in exactly when the stored login token is non-empty.
        return MyTextUtils.isNotEmpty(loginToken);
    }

    /**登出*/
    public boolean logout() {
        // Clears web cookies, ends the background music, stops the phone car service, then clears
        // the stored preferences; it returns true in every case.
        KtrCookieUtils.removeAllCookies();
        BackgroundMusic.getInstance(mContext).end();
        stopPhoneCarService(mContext);
        clearLoginCache();
        return true;
    }

    private void clearLoginCache() {
        AppSharedPreferencesUtils.clear(getContext());
    }

    public boolean isMainProcess() {
        // True only when a running process has this process's pid and a name equal to the package
        // name. A secondary process has a different name, for example one with a ":suffix", and so
        // returns false.
        ActivityManager am = ((ActivityManager) getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String packageName = getInstance().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public UserData getUserData() {
        return mUserData;
    }

    public CarDictData getCarDictData() {
        return mCarDictData;
    }

    public CityData getCityData() {
        return mCityData;
    }

    public AdvertisingController getAdvertisingController() {
        return mAdvertisingController;
    }

    public NetworkManager getNetworkManager() {
        return NetworkManager.getInstance(mContext);
    }

    public NotificationController getNotificationController() {
        return NotificationController.getInstance(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    public String getTimeZone() {
        // Raw offset in seconds, not counting daylight saving: UTC+8 gives 28800000 ms and returns
        // "28800"; zones west of UTC give negative values.
        int offset = TimeZone.getDefault().getRawOffset() / 1000;
        return String.valueOf(offset);
    }

    @SuppressWarnings("unused")
    private static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // The sign is taken first and the minutes made positive, so that division and remainder
        // work on a positive value. Example: -19800000 ms gives -330 minutes, sign '-', hours 5
        // and minutes 30, so with both flags set the result is "GMT-05:30".
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        // Left-pads with zeros up to count digits: value 5 with count 2 gives "05"; a value
        // already longer than count is appended whole.
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    public String getDeviceType() {
        return Build.BRAND;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getSystemModel() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        return android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public void saveTeams(ArrayList<Team> teams) {
        AppSharedPreferencesUtils.saveTeams(getContext(), teams);
    }

    public ArrayList<Team> getTeams() {
        return AppSharedPreferencesUtils.getTeams(getContext());
    }

    public Team getTeam(String teamId) {
        // Linear search by teamId over the stored list; returns null when no team matches.
        ArrayList<Team> teams = getTeams();
        for (Team team : teams) {
            if (team.teamId.equals(teamId)) {
                return team;
            }
        }
        return null;
    }

    public String getGlobalTeamId() {
        // The stored id wins. When it is empty, the first team is the fallback, replaced by the
        // first team flagged as main, and only that main-team choice is persisted. With no teams,
        // the empty stored value is returned.
        String id = AppSharedPreferencesUtils.getGlobalTeamId(getContext());
        if (MyTextUtils.isEmpty(id)) {
            ArrayList<Team> teams = getTeams();
            if (teams != null && !teams.isEmpty()) {
                id = teams.get(0).teamId;
                for (Team team : teams) {
                    if (team.isMainTeam()) {
                        id = team.teamId;
                        saveGlobalTeamId(id);
                        break;
                    }
                }
            }
        }
        return id;
    }

    public Team getGlobalTeam() {
        ArrayList<Team> teams = getTeams();
        // Resolves the id through getGlobalTeamId, which may persist a main-team id as a side
        // effect, then returns the matching team object from the stored list, or null.
        String id = getGlobalTeamId();
        if(null == teams) return null;
        for(Team team : teams) {
            if(id.equals(team.teamId)) return team;
        }
        return null;
    }

    public Team getMainTeam() {
        // Returns the first team flagged as main, or null when there is none or no list is stored.
        ArrayList<Team> teams = getTeams();
        if(null == teams) return null;
        for(Team team : teams) {
            if(team.isMainTeam()) return team;
        }
        return null;
    }

    public void saveGlobalTeamId(String teamId) {
        AppSharedPreferencesUtils.saveGlobalTeamId(getContext(), teamId);;
    }

    public void removeGlobalTeamId() {
        AppSharedPreferencesUtils.clearGlobalTeamId(getContext());
    }

    // 删除车队后进入teamId赋值
    public String deleteTeamSaveGlobalTeamId() {
        // Unlike getGlobalTeamId, the loop has no break, so the last main team found wins. An
        // empty or missing list saves and returns "", and a value is always persisted.
        String teamId = "";
        ArrayList<Team> teams = getTeams();
        if (teams != null && !teams.isEmpty()) {
            teamId = teams.get(0).teamId;
            for (Team team : teams) {
                if (team.isMainTeam()) {
                    teamId = team.teamId;
                }
            }
        }
        saveGlobalTeamId(teamId);
        return teamId;
    }

    public void saveLoginToken(String token) {
        AppSharedPreferencesUtils.saveLoginToken(getContext(), token);
    }

    public String getLoginToken() {
        return AppSharedPreferencesUtils.getLoginToken(getContext());
    }

    public void saveAuth(AuthInfo authInfo) {
        AppSharedPreferencesUtils.saveAuth(getContext(), authInfo);
    }

    /**
     * This method and the four similar ones below each test whether the stored auth's resIds
     * contains one fixed resource id; when no auth is stored they return false.
     */
    public boolean ygAuth() {
        AuthInfo authInfo = AppSharedPreferencesUtils.getAuth(getContext());
        if (authInfo != null) {
            return authInfo.resIds.contains(6);
        }
        return false;
    }

    public boolean carAuth() {
        AuthInfo authInfo = AppSharedPreferencesUtils.getAuth(getContext());
        if (authInfo != null) {
            return authInfo.resIds.contains(7);
        }
        return false;
    }

    public boolean carPrivateAuth() {
        AuthInfo authInfo = AppSharedPreferencesUtils.getAuth(getContext());
        if (authInfo != null) {
            return authInfo.resIds.contains(116);
        }
        return false;
    }

    public boolean deviceAuth() {
        AuthInfo authInfo = AppSharedPreferencesUtils.getAuth(getContext());
        if (authInfo != null) {
            return authInfo.resIds.contains(8);
        }
        return false;
    }

    public boolean zengZhiAuth() {
        AuthInfo authInfo = AppSharedPreferencesUtils.getAuth(getContext());
        if (authInfo != null) {
            return authInfo.resIds.contains(16);
        }
        return false;
    }

    public String getJsUserInfoJson() {
        // Builds the payload for the web view, combining auth, the current global team, the
        // logged-in user and request headers.
        JsUserInfo bean = new JsUserInfo();
        bean.auth = AppSharedPreferencesUtils.getAuth(getContext());
        bean.currentTeam = getGlobalTeam();
        bean.userInfo = getUserData().getLoginUserData();
        if(getUserData().getLoginUserData() != null) {
            bean.teamXUser = getUserData().getLoginUserData().teamXUser;
            if(bean.currentTeam != null && bean.teamXUser != null) {
                // Writes the user's team-membership name onto the team object that getGlobalTeam
                // returned.
                bean.currentTeam.userTeamName = bean.teamXUser.getUserTeamName();
            }
        }
        if(bean.currentTeam != null) {
            if(bean.userInfo != null && bean.userInfo.teamXUser != null) {
                // Department id and name come from the same team membership record, and only when
                // both a current team and that record exist.
                bean.currentTeam.dptId = bean.userInfo.teamXUser.getDptId();
                bean.currentTeam.dptName = bean.userInfo.teamXUser.getDptName();
            }
        }
        // getLocationInfo never returns null, so the lat/lng getters below can be called directly.
        GpsLatLng location = getLocationInfo();

        // 给 webview 传递时，携带token、版本号、设备类型、车队ID、定位信息
        RequestHeaderParams params = new RequestHeaderParams(getLoginToken(), getVersionName(),
                getPackageName(), getDeviceType(), location.getLat(), location.getLng(),
                getTimeZone(), "", getGlobalTeamId(), getRomVersion(), getSystemModel());
        // The headers come from the same WebServerUtil builder as the network requests, then the
        // whole bean is serialized with MyJsonUtils.
        bean.header = WebServerUtil.createRequestHeaders(params);
        return MyJsonUtils.beanToJson(bean);
    }

    /**
     * 保存加载地图的设备序列号
     *
     * @param dpts
     */
    public void saveMapDpts(ArrayList<String> dpts) {
        AppSharedPreferencesUtils.saveMapDpts(getContext(), dpts);
    }

    public ArrayList<String> getMapDpts() {
        return AppSharedPreferencesUtils.getMapDpts(getContext());
    }

    public void saveCloseNoBindTip() {
        AppSharedPreferencesUtils.saveCloseNoBindTip(getContext());
    }

    public boolean isCloseNoBindTip() {
        return AppSharedPreferencesUtils.isCloseNoBindTip(getContext());
    }

    public void startDeviceSensorService(Context context) {
    }

    public void stopDeviceSensorService(Context context) {
        if (intent != null) {
            context.stopService(intent);
        }
    }

    public void startPhoneCarService(Context context, String carId) {
        // Stops any service this helper started earlier, so only one PhoneCarService intent is
        // tracked at a time; the new intent carries carId as an extra.
        stopPhoneCarService(context);
        gpsIntent = new Intent(context, PhoneCarService.class);
        gpsIntent.putExtra("carId", carId);
        context.startService(gpsIntent);
    }

    public void stopPhoneCarService(Context context) {
        if (gpsIntent != null) {
            context.stopService(gpsIntent);
            // Reset to null so that a repeated stop, for example during logout after an explicit
            // stop, does nothing.
            gpsIntent = null;
        }
    }
}
