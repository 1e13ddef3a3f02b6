/*
 * Keeps session data in the private preferences file "app_". Strings and booleans are stored
 * directly; objects and lists are stored as JSON through MyJsonUtils. Every write commits
 * synchronously. Keys cover the login token, the global team id, auth info, user info, teams,
 * daily clock lists per id, map department names, a no-bind tip flag, and ads per user and
 * position. The public clear resets the session keys and map keys, but leaves clock lists and ads
 * in place.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alretia.jidao.iov.app.data.DayClockData;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.result.one.AuthInfo;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppSharedPreferencesUtils {
    private static final String APP_LOGIN_TOKEN = "app_login_token";

    private static final String APP_USER = "app_user";

    private static final String APP_TEAM = "app_team";

    private static final String APP_GLOBAL_TEAM_ID = "app_global_team_id";

    private static final String APP_AUTH = "app_auth";

    /**
     * Prefix only; the id is appended, so each id has its own clock list.
     */
    private static final String APP_USER_DAY_CLOCK_LIST = "app_user_day_clock_list_";

    private static final String MAP_DPT = "map_dpt";
    private static final String MAP_CAR_NO_BIND = "map_car_no_bind";


    /**
     * Prefix only; saveAd and getAd append the user id, "_" and the position.
     */
    private static final String APP_AD = "app_ad";

    public static String getString(Context ctx, String key, String defValue) {
        return getAppSP(ctx).getString(key, defValue);
    }


    public static void putString(Context ctx, String key, String value) {
        SharedPreferences.Editor et = getAppSP(ctx).edit();
        et.putString(key, value);
        // commit writes synchronously on the calling thread; its success result is ignored here.
        et.commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return getAppSP(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences.Editor et = getAppSP(ctx).edit();
        et.putBoolean(key, value);
        et.commit();
    }

    /**
     * Returns false for a null context or object, or when serialization throws; otherwise it
     * returns commit's result.
     */
    private static boolean saveJsonData(Context ctx, String saveKey, Object saveObj) {
        if (ctx == null || saveObj == null) {
            return false;
        }

        try {
            SharedPreferences.Editor et = getAppSP(ctx).edit();
            String value = MyJsonUtils.beanToJson(saveObj);
            return et.putString(saveKey, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null for a null context or when parsing throws; the exception is only printed.
     */
    private static <T> T getJsonObjectData(Context ctx, String saveKey, Class<T> cls) {
        if (ctx == null) {
            return null;
        }
        T t = null;
        try {
            String json = getAppSP(ctx).getString(saveKey, null);
            t = MyJsonUtils.jsonToBean(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Every method shares this one file, so keys must stay distinct across all sections.
     */
    private static SharedPreferences getAppSP(Context ctx) {
        return ctx.getSharedPreferences("app_", Context.MODE_PRIVATE);
    }

    private static void clear(Context ctx, String key) {
        if (ctx == null) {
            return;
        }
        try {
            SharedPreferences.Editor et = getAppSP(ctx).edit();
            et.remove(key);
            et.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the token, user, teams, team id, auth and both map keys; clock lists and ads
     * survive.
     */
    public static void clear(Context ctx) {
        clear(ctx, APP_LOGIN_TOKEN);
        clear(ctx, APP_USER);
        clear(ctx, APP_TEAM);
        clear(ctx, APP_GLOBAL_TEAM_ID);
        clear(ctx, APP_AUTH);
        clearMap(ctx);
    }

    /**
     * The team list is dropped along with the selected team id.
     */
    public static void clearGlobalTeamId(Context ctx) {
        clear(ctx, APP_GLOBAL_TEAM_ID);
        clear(ctx, APP_TEAM);
    }

    public static void clearMap(Context ctx)
    {
        clear(ctx, MAP_DPT);
        clear(ctx, MAP_CAR_NO_BIND);
    }

    public static void saveLoginToken(Context ctx, String token) {
        putString(ctx, APP_LOGIN_TOKEN, token);
    }

    public static String getLoginToken(Context ctx) {
        return getString(ctx, APP_LOGIN_TOKEN, "");
    }

    public static void saveAuth(Context ctx, AuthInfo data) {
        saveJsonData(ctx, APP_AUTH, data);
    }

    public static AuthInfo getAuth(Context ctx) {
        return getJsonObjectData(ctx, APP_AUTH, AuthInfo.class);
    }

    public static void saveGlobalTeamId(Context ctx, String teamId) {
        putString(ctx, APP_GLOBAL_TEAM_ID, teamId);
    }

    public static String getGlobalTeamId(Context ctx) {
        return getString(ctx, APP_GLOBAL_TEAM_ID, "");
    }

    /**
     * Read-modify-write: loads the stored user, or a new empty one, sets only the licence and
     * saves the whole object.
     */
    public static void saveUserData(Context ctx, DriverLicense license) {
        UserInfoEntity originData = getUserData(ctx);
        originData.setDriverLicense(license);

        saveJsonData(ctx, APP_USER, originData);
    }

    public static void saveUserData(Context ctx, UserInfoEntity data) {
        UserInfoEntity originData = getUserData(ctx);
        // Whatever uptUser does with the two objects, only originData is written back.
        AppHelper.getInstance().getUserData().uptUser(data, originData);

        saveJsonData(ctx, APP_USER, originData);
    }

    public static UserInfoEntity getUserData(Context ctx) {
        UserInfoEntity data = getJsonObjectData(ctx, APP_USER, UserInfoEntity.class);
        // Never returns null. When data is stored, the JSON is parsed a second time, so the caller
        // gets a separate instance from the one checked.
        return data == null ? new UserInfoEntity() : getJsonObjectData(ctx, APP_USER, UserInfoEntity.class);
    }

    /**
     * A null list stores null, which SharedPreferences treats as removing the key.
     */
    public static void saveTeams(Context ctx, ArrayList<Team> dataList) {

        if (ctx == null) {
            return;
        }

        String json = null;

        try {
            if (dataList != null) {
                json = MyJsonUtils.beanToJson(dataList);
                Log.e("APP_TEAM", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even when serialization failed, so a failure also wipes the previously stored
        // list.
        SharedPreferences.Editor et = getAppSP(ctx).edit();
        et.putString(APP_TEAM, json);
        et.commit();
    }

    /**
     * A null context gives null here, while the clock and map getters return an empty list when
     * nothing is stored or parsing fails.
     */
    public static ArrayList<Team> getTeams(Context ctx) {

        if (ctx == null) {
            return null;
        }

        ArrayList<Team> dataList = null;
        try {
            String json = getAppSP(ctx).getString(APP_TEAM, null);
            Type type = new TypeToken<ArrayList<Team>>() {
            }.getType();
            dataList = MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Replaces the entry with the same date and moves it to the end. For example, [d1, d2, d3]
     * refreshed with a new d2 becomes [d1, d3, d2']. Only the first match is removed, and ctx must
     * be non-null.
     */
    public static void refreshClockData(Context ctx, String id,  DayClockData data) {
        ArrayList<DayClockData> originList = getClockDataList(ctx, id);
        int index = -1;

        for (int i = 0; i < originList.size(); i++) {
            if (originList.get(i).date.equals(data.date)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            originList.remove(index);
        }
        originList.add(data);
        saveClockData(ctx, id, originList);
    }

    private static void saveClockData(Context ctx, String id, ArrayList<DayClockData> dataList) {

        if (ctx == null) {
            return;
        }

        String json = null;

        try {
            if (dataList != null) {
                json = MyJsonUtils.beanToJson(dataList);
                Log.e("ClockData", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor et = getAppSP(ctx).edit();
        et.putString(APP_USER_DAY_CLOCK_LIST + id, json);
        et.commit();
    }

    /**
     * Returns the first entry whose date equals the given one, or null. Both date and ctx must be
     * non-null.
     */
    public static DayClockData getClockData(Context ctx, String id, String  date) {
        ArrayList<DayClockData> list = getClockDataList(ctx, id);
        for (DayClockData data : list) {
            if (date.equals(data.date)) {
                return data;
            }
        }

        return null;
    }

    /**
     * Returns an empty list when nothing is stored or parsing fails, but null when ctx is null.
     */
    public static ArrayList<DayClockData> getClockDataList(Context ctx, String id) {

        if (ctx == null) {
            return null;
        }

        ArrayList<DayClockData> dataList = null;
        try {
            String json = getAppSP(ctx).getString(APP_USER_DAY_CLOCK_LIST + id, null);
            Type type = new TypeToken<ArrayList<DayClockData>>() {
            }.getType();
            dataList = MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList == null ? new ArrayList<>() : dataList;
    }

    public static void saveMapDpts(Context ctx, ArrayList<String> dataList) {

        if (ctx == null) {
            return;
        }

        String json = null;

        try {
            if (dataList != null) {
                json = MyJsonUtils.beanToJson(dataList);
                Log.e("ClockData", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor et = getAppSP(ctx).edit();
        et.putString(MAP_DPT, json);
        et.commit();
    }

    public static ArrayList<String> getMapDpts(Context ctx) {

        if (ctx == null) {
            return null;
        }

        ArrayList<String> dataList = null;
        try {
            String json = getAppSP(ctx).getString(MAP_DPT, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            dataList = MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * The flag is stored under MAP_CAR_NO_BIND, so clearMap and clear reset it.
     */
    public static void saveCloseNoBindTip(Context ctx) {
        putBoolean(ctx, MAP_CAR_NO_BIND, true);
    }

    public static boolean isCloseNoBindTip(Context ctx) {
        return getBoolean(ctx, MAP_CAR_NO_BIND, false);
    }

    /**
     * For example, userId "42" and position 1 give the key "app_ad42_1".
     */
    public static void saveAd(Context ctx, String userId, int position, AdEntity demoAd) {
        saveJsonData(ctx, APP_AD +userId+"_"+ position, demoAd);
    }

    public static AdEntity getAd(Context ctx,String userId, int position) {
        return getJsonObjectData(ctx, APP_AD +userId+"_"+ position, AdEntity.class);
    }
}
