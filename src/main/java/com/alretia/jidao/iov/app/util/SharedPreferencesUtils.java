/*
 * Provides static typed read and write helpers over SharedPreferences. Most values live in a file
 * named "settings_" plus EnvConfig.getEnvType(), so each environment keeps its own store; the
 * environment setting itself lives in a fixed "settings" file. Every write goes through commit(),
 * which writes synchronously. A missing key reads as 0, "" or false unless a default is given.
 * Objects are stored as JSON strings through MyJsonUtils, and JSON failures are printed and turned
 * into false or null.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.lang.reflect.Type;
import java.util.UUID;

import org.apache.android.commons.codec.binary.StringUtils;
import org.apache.android.commons.codec.digest.DigestUtils;

public final class SharedPreferencesUtils {

    /**
     * These string values are the stored key names; changing one makes earlier saved values
     * unreachable.
     */
    private static final String KEY_APP_TOKEN = "KEY_APP_TOKEN";
    private static final String KEY_APP_ENV_CONFIG = "KEY_APP_ENV_CONFIG";
    private static final String KEY_LAST_LOC_LAT = "KEY_LATEST_LOC_LAT";
    private static final String KEY_LAST_LOC_LON = "KEY_LATEST_LOC_LON";
    private static final String KEY_LAST_LOC_HEAD = "KEY_LAST_LOC_HEAD";
    private static final String KEY_LAST_LOC_TIME = "KEY_LAST_LOC_TIME";
    private static final String KEY_LAST_LOC_ADDRESS = "KEY_LAST_LOC_ADDRESS";

    private static final String KEY_IS_CHECK_PERMISSION = "KEY_IS_CHECK_PERMISSION";
    private static final String KEY_LOCATION_DATA = "KEY_LOCATION_DATA";
    private static final String KEY_MAP_TRAFFIC_SET_DATA= "KEY_MAP_TRAFFIC_SET_DATA";
    private static final String KEY_IS_AGREE_LIST = "KEY_IS_AGREE_LIST";

    /**
     * A missing key reads as 0.
     */
    private static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    private static long getLong(Context context, String key, long defValue) {
        return getAppSettingsSP(context).getLong(key, defValue);
    }

    private static void putLong(Context context, String key, long lv) {
        // Like the other put helpers, this commits immediately and ignores commit's boolean
        // result.
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putLong(key, lv);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key returns an empty string rather than null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultStr) {
        return getAppSettingsSP(context).getString(key, defaultStr);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getAppSettingsSP(context).getInt(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getAppSettingsSP(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getAppSettingsSP(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getAppSettingsSP(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putBoolean(key, value);

        editor.commit();
    }

    /**
     * Returns false when ctx or data is null, or when serialization or the write throws; otherwise
     * it returns commit's result.
     */
    private static boolean saveJsonData(Context ctx, String key, Object data) {
        if (ctx == null || data == null) {
            return false;
        }
        try {
            return getAppSettingsSP(ctx)
                    .edit()
                    .putString(key,
                            MyJsonUtils.beanToJson(data))
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing key passes null on to jsonToBean. Any exception is printed and null is returned,
     * so callers must handle null.
     */
    private static<T> T getJsonObjectData(Context ctx, String key, Class<T> cls) {
        if (ctx == null) {
            return null;
        }
        T t = null;
        try {
            t = MyJsonUtils.jsonToBean(getAppSettingsSP(ctx).getString(key, null), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * Same as getJsonObjectData, but takes a reflective Type so generic lists can be parsed. The
     * result is an unchecked T.
     */
    private static<T> T getJsonListObjectData(Context ctx, String key, Type listType) {
        if (ctx == null) {
            return null;
        }
        T t = null;
        try {
            t = MyJsonUtils.jsonToBean(getAppSettingsSP(ctx).getString(key, null), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public static boolean hasKey(Context context, String key) {
        return getAppSettingsSP(context).contains(key);
    }

    private static SharedPreferences getAppSettingsSP(Context context) {
        // Switching the environment type switches files, so values written under one environment
        // are not seen under another.
        return context.getSharedPreferences("settings_" + EnvConfig.getEnvType(), Context.MODE_PRIVATE);
    }


    /**
     * Returns a persistent random id. If none is stored, it takes a random UUID string, MD5-hashes
     * its UTF-8 bytes into 32 lowercase hex characters, and saves it. Later calls return the same
     * value, though it is written back on every call.
     */
    public static String getAppToken(Context ctx) {
        String token = SharedPreferencesUtils.getString(ctx, KEY_APP_TOKEN);

        if (TextUtils.isEmpty(token)) {
            token = DigestUtils.md5Hex(StringUtils.getBytesUtf8(UUID.randomUUID().toString())).toLowerCase();
        }

        SharedPreferencesUtils.putString(ctx, KEY_APP_TOKEN, token);
        return token;
    }

    public static void putEnvConfig(Context context, String envConfig) {
        // Uses the fixed "settings" file rather than getAppSettingsSP, so the choice of
        // environment does not depend on itself.
        SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        editor.putString(KEY_APP_ENV_CONFIG, envConfig);
        editor.commit();
    }

    public static EnvConfig getEnvConfig(Context ctx) {
        // With nothing stored, the default passed to EnvConfig.valueOf is the string form of
        // EnvConfig.DEV.
        return EnvConfig.valueOf(ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(KEY_APP_ENV_CONFIG, "" + EnvConfig.DEV));
    }


    /**
     * 最后一次查询到的位置
     */
    public static void saveLastLoc(Context ctx, double lat, double lon, float direction, String address) {
        // All five values go into one editor, so a single commit stores them together.
        SharedPreferences.Editor editor = getAppSettingsSP(ctx).edit();
        // Coordinates are stored as float, which keeps about 7 significant digits; a longitude
        // near 120 is therefore kept only to roughly 0.00001 degree.
        editor.putFloat(KEY_LAST_LOC_LAT, (float)lat);
        editor.putFloat(KEY_LAST_LOC_LON, (float)lon);
        editor.putFloat(KEY_LAST_LOC_HEAD, direction);
        // The timestamp is stored in seconds, not milliseconds.
        editor.putLong(KEY_LAST_LOC_TIME, System.currentTimeMillis() / 1000);
        editor.putString(KEY_LAST_LOC_ADDRESS, address);

        editor.commit();
    }

    public static GpsLatLng getLastLatlng(Context ctx) {
        SharedPreferences sp = getAppSettingsSP(ctx);
        // If nothing has been saved, the result is 0,0 with time 0 and the default address text.
        double lat = sp.getFloat(KEY_LAST_LOC_LAT, 0);
        double lon = sp.getFloat(KEY_LAST_LOC_LON, 0);

        float head = sp.getFloat(KEY_LAST_LOC_HEAD, 0);
        long time = sp.getLong(KEY_LAST_LOC_TIME, 0);
        String address = sp.getString(KEY_LAST_LOC_ADDRESS, "未知位置");

        // Note the argument order expected here: heading first, then lat, lon, time and address.
        return new GpsLatLng(head, lat, lon, time, address);
    }

    /**
     * 已进入权限检查过程
     */
    public static  boolean isCheckPermission(Context ctx) {
        return getBoolean(ctx, KEY_IS_CHECK_PERMISSION, false);
    }

    public static void checkPermission(Context ctx) {
        // Only sets the flag to true; no method here resets it.
        SharedPreferencesUtils.putBoolean(ctx, KEY_IS_CHECK_PERMISSION, true);
    }


    public static boolean addAddress(Context ctx, GeoCodingAddressDO data) {
        // data must not be null, because locationKey is read before saveJsonData's null check.
        // Each address gets its own key in the same file as the other settings.
        return saveJsonData(ctx, data.locationKey, data);
    }

    public static GeoCodingAddressDO getAddress(Context ctx, String key) {
        return getJsonObjectData(ctx, key, GeoCodingAddressDO.class);
    }


    public static boolean saveLocationData(Context ctx, GeoCodingAddressDO data) {
        return saveJsonData(ctx, KEY_LOCATION_DATA, data);
    }

    public static GeoCodingAddressDO getLocationData(Context ctx) {
        return getJsonObjectData(ctx, KEY_LOCATION_DATA, GeoCodingAddressDO.class);
    }

    /**
     * 设置地图路况
     */
    public static  void saveMapTrafficSet(Context ctx, boolean trafficState) {
        putBoolean(ctx, KEY_MAP_TRAFFIC_SET_DATA, trafficState);
    }
    public static  boolean getMapTrafficSet(Context ctx) {
        // Defaults to false, meaning traffic is off until it has been saved.
        return getBoolean(ctx, KEY_MAP_TRAFFIC_SET_DATA);
    }


    /**
     * 是否已同意清单
     */
    public static  boolean isAgreeList(Context ctx) {
        return getBoolean(ctx, KEY_IS_AGREE_LIST, false);
    }

    public static  void agreeList(Context ctx) {
        // Sets the flag once; no method here clears it.
        SharedPreferencesUtils.putBoolean(ctx, KEY_IS_AGREE_LIST, true);
    }
}
