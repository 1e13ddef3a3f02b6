/*
 * Holds at most one dash cam connection in a static slot: create() tears down the previous one,
 * registers an optional first callback and starts connecting. Java-WebSocket delivers onOpen,
 * onMessage, onClose and onError on its own connection thread, and each event is fanned out to the
 * callbacks in registration order, so implementations that touch views must hand work to the main
 * thread. onMessage picks a parser by the reply's shape, and the parsers turn JSON sections or
 * property keys into typed callback calls; a mobile section is also posted as a global event.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.util.Log;

import com.alretia.jidao.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.jidao.iov.app.event.MobileStatusEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The control channel to the dash cam: a websocket over which settings are read and written as
 * JSON. Replies and device notifications are parsed here and handed to every registered callback.
 * Two reply shapes exist: newer firmware answers {"f":..., "<section>":{...}}, older firmware
 * {"action":..., "list":{"<key>":value}}.
 */
public class CarWebSocketClient extends WebSocketClient {
    private static final String TAG = "CarWebSocketClient";

    /**
     * The single live connection. create() and destroy() swap it under the class lock, while
     * instance() reads it without locking and returns null before create() or after destroy().
     */
    private static CarWebSocketClient sInstance;

    /**
     * Copy-on-write lets callbacks be added or removed, even from inside a callback, while a
     * dispatch loop on the socket thread iterates over a snapshot.
     */
    private final List<CarWebSocketClientCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /** True once the dash cam answered in the newer "f" format. */
    private volatile boolean mNewSetting = false;

    private CarWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * Closes any earlier connection and starts connecting to the given dash cam address.
     */
    public static synchronized CarWebSocketClient create(URI serverUri, CarWebSocketClientCallback callback) {
        // The old instance's callbacks are cleared before it closes, so its close event reaches
        // nobody and cannot be mistaken for the new connection's.
        destroy();
        sInstance = new CarWebSocketClient(serverUri);
        if (callback != null) {
            sInstance.registerCallback(callback);
        }
        // connect() returns at once; the handshake runs on the client's own thread, and the
        // outcome arrives later through onOpen or onError to whichever callbacks are registered by
        // then.
        sInstance.connect();
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mCallbacks.clear();
            sInstance.close();
            sInstance = null;
        }
    }

    public static CarWebSocketClient instance() {
        return sInstance;
    }

    /**
     * Set by the socket thread on the first "f" reply and never cleared on this instance. A new
     * instance from create() starts at false, so before any reply this reads false even on newer
     * firmware.
     */
    public boolean isNewSetting() {
        return mNewSetting;
    }

    public void registerCallback(CarWebSocketClientCallback callback) {
        // Duplicates are ignored, so each callback is called once per event; null is ignored too.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(CarWebSocketClientCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "onOpen " + getURI());
        for (CarWebSocketClientCallback callback : mCallbacks) {
            callback.onOpen(handshakedata);
        }
    }

    @Override
    public void onMessage(String message) {
        Log.i(TAG, "onMessage " + message);
        try {
            JSONObject jso = new JSONObject(message);
            // The shape decides the parser, in this order: any "f" key means the section format;
            // otherwise action "sync_file" is a file listing; otherwise any other action is
            // handled only if it carries a "list" object. Messages matching none of these are
            // dropped.
            if (jso.has("f")) {
                mNewSetting = true;
                dispatchSections(jso);
            } else if ("sync_file".equals(jso.optString("action"))) {
                dispatchSyncFile(jso);
            } else if (jso.has("action")) {
                JSONObject list = jso.optJSONObject("list");
                if (list != null) {
                    dispatchList(list);
                }
            }
        } catch (JSONException e) {
            // A malformed message, or a required field of the wrong type inside a section, is only
            // logged, and any sections of that message not yet dispatched are lost.
            Log.w(TAG, "bad message: " + message, e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "onClose " + code + " " + reason);
        for (CarWebSocketClientCallback callback : mCallbacks) {
            callback.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.w(TAG, "onError " + ex);
        for (CarWebSocketClientCallback callback : mCallbacks) {
            callback.onError(ex);
        }
    }

    /**
     * Each known section is handled on its own in a fixed order: generic, mobile, softap, dvr,
     * sdcard, update, adas, bondlist; absent sections are skipped.
     */
    private void dispatchSections(JSONObject jso) throws JSONException {
        JSONObject generic = jso.optJSONObject("generic");
        if (generic != null) {
            // Within a section the loop is per callback, so one callback receives all of the
            // section's values before the next callback receives any.
            for (CarWebSocketClientCallback callback : mCallbacks) {
                // Only keys that are present trigger a call. Volume bounds default to 0 and 7, so
                // {"system_volume":5} alone gives onSetVolumeStatue(0, 7, 5).
                if (generic.has("system_volume")) {
                    callback.onSetVolumeStatue(generic.optInt("volume_min", 0),
                            generic.optInt("volume_max", 7), generic.getInt("system_volume"));
                }
                if (generic.has("gsensor_enable")) {
                    callback.onGsensorWakeup(generic.getInt("gsensor_enable"));
                }
                if (generic.has("video_lock_enable")) {
                    callback.onGsensorLock(generic.getInt("video_lock_enable"));
                }
                if (generic.has("gsensor_sensitive")) {
                    callback.onGsensorSensity(generic.getInt("gsensor_sensitive"));
                }
                if (generic.has("auto_sleep_time")) {
                    callback.onSetAutoSleepTime(generic.getInt("auto_sleep_time"));
                }
                if (generic.has("brightness_percent")) {
                    callback.onSetBrightnessPercent(generic.getInt("brightness_percent"));
                }
                if (generic.has("edog_mode")) {
                    callback.onSetEDogMode(generic.getInt("edog_mode"));
                }
                if (generic.has("voice_prompt")) {
                    // getBoolean accepts JSON true or false or the strings "true" and "false";
                    // anything else throws and ends this message's dispatch.
                    callback.onSetVoicePromptStatue(generic.getBoolean("voice_prompt"));
                }
                if (generic.has("bluetooth")) {
                    callback.onBluetooth(generic.getBoolean("bluetooth"));
                }
                if (generic.has("serial_no")) {
                    callback.onSetSerialNo(generic.getString("serial_no"));
                }
            }
        }
        JSONObject mobile = jso.optJSONObject("mobile");
        if (mobile != null) {
            // The opt getters turn absent mobile fields into an empty string, false or 0 rather
            // than failing.
            String imei = mobile.optString("imei");
            for (CarWebSocketClientCallback callback : mCallbacks) {
                callback.onMobileStatus(imei, mobile.optString("iccid"), mobile.optString("sn"),
                        mobile.optBoolean("ready"), mobile.optInt("dbm"), mobile.optBoolean("enable"),
                        mobile.optBoolean("connected"), mobile.optInt("type"), mobile.optLong("usage"),
                        mobile.optBoolean("registered"), mobile.optString("flag"));
            }
            // Posted once per mobile section after the callbacks, whether or not any callback is
            // registered.
            EventBusManager.global().post(new MobileStatusEvent(imei));
        }
        JSONObject softap = jso.optJSONObject("softap");
        if (softap != null) {
            for (CarWebSocketClientCallback callback : mCallbacks) {
                callback.onSoftApConfig(softap.optString("ssid"), softap.optString("pwd"));
            }
        }
        JSONObject dvr = jso.optJSONObject("dvr");
        if (dvr != null) {
            for (CarWebSocketClientCallback callback : mCallbacks) {
                if (dvr.has("mute_record")) {
                    callback.onDvrMute(dvr.getBoolean("mute_record"));
                }
                if (dvr.has("gps_watermark")) {
                    callback.onDvrGps(dvr.getBoolean("gps_watermark"));
                }
                if (dvr.has("autosave_time")) {
                    callback.onDvrSaveTime(dvr.getInt("autosave_time"));
                }
                if (dvr.has("mode")) {
                    callback.onDvrMode(dvr.getString("mode"));
                }
                if (dvr.has("slow_time")) {
                    callback.onSetDvrSlowTime(dvr.getInt("slow_time"));
                }
                if (dvr.has("recording")) {
                    callback.onSetDVRRecordStatus(dvr.getBoolean("recording"));
                }
            }
        }
        JSONObject sdcard = jso.optJSONObject("sdcard");
        if (sdcard != null) {
            for (CarWebSocketClientCallback callback : mCallbacks) {
                if (sdcard.has("mount")) {
                    callback.onSetDVRSDcardStatus(sdcard.getBoolean("mount"));
                }
                if (sdcard.has("total")) {
                    callback.onSdcardSize(sdcard.getLong("total"), sdcard.optLong("left"), sdcard.optLong("dvrdir"));
                }
            }
        }
        JSONObject update = jso.optJSONObject("update");
        if (update != null) {
            for (CarWebSocketClientCallback callback : mCallbacks) {
                // An update section without a percent reaches callbacks as -1, not 0; a missing
                // version arrives as an empty string.
                callback.onUpdate(update.optInt("percent", -1), update.optString("version"));
            }
        }
        JSONObject adas = jso.optJSONObject("adas");
        if (adas != null) {
            // Every key of the adas section becomes one call per callback; a value that optBoolean
            // cannot read as a boolean arrives as false.
            Iterator<String> keys = adas.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                for (CarWebSocketClientCallback callback : mCallbacks) {
                    callback.onAdas(key, adas.optBoolean(key));
                }
            }
        }
        JSONObject bondlist = jso.optJSONObject("bondlist");
        if (bondlist != null) {
            ArrayList<UserItem> users = new ArrayList<>();
            JSONArray array = bondlist.optJSONArray("users");
            // A missing users array yields an empty list that is still delivered; a missing head
            // leaves headImg null rather than an empty string.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject user = array.getJSONObject(i);
                UserItem item = new UserItem(user.optString("name"), user.optString("uuid"));
                item.online = user.optInt("online");
                item.headImg = user.optString("head", null);
                users.add(item);
            }
            for (CarWebSocketClientCallback callback : mCallbacks) {
                callback.onUserList(bondlist.optString("serial"), bondlist.optInt("cloudid"), users);
            }
        }
    }

    /**
     * Older firmware: each key of "list" is a property and its value the property's state.
     */
    private void dispatchList(JSONObject list) {
        Iterator<String> keys = list.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every value is read as a string, whatever its JSON type, and each key's branch runs
            // once per callback; unknown keys are skipped.
            String value = list.optString(key);
            for (CarWebSocketClientCallback callback : mCallbacks) {
                switch (key) {
                    case "Camera.Recording.Status":
                        // Boolean.parseBoolean is true only for "true" in any letter case; any
                        // other text, including "1", reads as false.
                        callback.onSetDVRRecordStatus(Boolean.parseBoolean(value));
                        break;
                    case "Camera.Recording.Start":
                        // Start and Stop reply with a result text. A value containing "OK" means
                        // the command worked, so Start reports recording and a successful Stop
                        // reports not recording; a failed Stop leaves recording reported as true.
                        callback.onSetDVRRecordStatus(value.contains("OK"));
                        break;
                    case "Camera.Recording.Stop":
                        callback.onSetDVRRecordStatus(!value.contains("OK"));
                        break;
                    case "Camera.Take.Photo":
                        callback.onTakePicture(value.contains("OK"));
                        break;
                    case "Dvr.Sdcard.Status.Mount":
                        callback.onSetDVRSDcardStatus(Boolean.parseBoolean(value));
                        break;
                    case "Setting.Status.Volume": {
                        // The triple is min, max and current, so "0,15,8" reports volume 8 on a 0
                        // to 15 scale.
                        int[] range = parseRange(value);
                        callback.onSetVolumeStatue(range[0], range[1], range[2]);
                        break;
                    }
                    case "Setting.Status.Brightness": {
                        int[] range = parseRange(value);
                        callback.onSetBrightnessStatue(range[0], range[1], range[2]);
                        break;
                    }
                    case "Setting.Status.Wake.Up":
                        callback.onSetWakeUpStatue(parseInt(value));
                        break;
                    case "Setting.Status.Voice.Prompt":
                        callback.onSetVoicePromptStatue(Boolean.parseBoolean(value));
                        break;
                    case "CarDvr.Status.Ability":
                        callback.onSetAbilityStatue(value);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void dispatchSyncFile(JSONObject jso) throws JSONException {
        String path = jso.optString("path");
        String type = jso.optString("type");
        List<FileInfo> files = new ArrayList<>();
        JSONArray array = jso.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject file = array.getJSONObject(i);
            // A file without its own path inherits the listing's path; size and time default to 0
            // when absent.
            FileInfo info = new FileInfo(file.optString("path", path), file.optString("name"), file.optBoolean("dir"));
            info.size = file.optLong("size");
            info.time = file.optLong("time");
            files.add(info);
        }
        for (CarWebSocketClientCallback callback : mCallbacks) {
            // The listing's path and type are passed back with the parsed list, which may be
            // empty.
            callback.onSyncFile(path, type, files);
        }
    }

    /** "min,max,current" as the older firmware sends ranges. */
    private static int[] parseRange(String value) {
        // Missing parts stay 0 and extra parts are ignored: "3" gives [3, 0, 0], and "1,2,3,4"
        // gives [1, 2, 3].
        int[] range = new int[3];
        String[] parts = value.split(",");
        for (int i = 0; i < parts.length && i < 3; i++) {
            range[i] = parseInt(parts[i]);
        }
        return range;
    }

    private static int parseInt(String value) {
        // Surrounding spaces are trimmed first, and empty or non-numeric text yields 0 instead of
        // throwing, so " 7" gives 7 and "" gives 0.
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Implemented by screens that follow the dash cam. Every method runs on the socket thread, and
     * an exception thrown from one leaves the dispatch loop, so later callbacks skip that event.
     */
    public interface CarWebSocketClientCallback {
        void onOpen(ServerHandshake handshakedata);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);

        void onAdas(String key, boolean value);

        void onTakePicture(boolean success);

        void onSyncFile(String path, String type, List<FileInfo> list);

        void onCpuInfo(double cpuTemp, double pmuTemp, int core, int freq, boolean isFull, boolean isAccOn);

        void onGsensor(int type, float x, float y, float z, boolean passed);

        void onRecordStatus(boolean start, int num, int time);

        void onBluetooth(boolean passed);

        void onSatellites(boolean enabled, int num, long timestamp, String nmea);

        void onDeleteDVRFile(boolean succes);

        void onDirDVRFiles(String path, JSONArray array);

        void onDvrSaveTime(int time);

        void onSoftApConfig(String ssid, String pwd);

        void onBtKbInvisible(boolean invisible);

        void onBtKbEnabled(int enabled);

        void onDvrMode(String mode);

        void onDvrGps(boolean show);

        void onSetDVRRecordStatus(boolean recording);

        void onDvrMute(boolean mute);

        void onSetDVRSDcardStatus(boolean mount);

        void onSdcardSize(long total, long left, long dvrdir);

        /**
         * serialNum and cloudID come from the bondlist section and default to an empty string and
         * 0.
         */
        void onUserList(String serialNum, int cloudID, ArrayList<UserItem> list);

        void onSetSerialNo(String serial);

        void onUpdate(int percent, String version);

        void onSetEDogMode(int mode);

        void onSetWakeUpStatue(int value);

        void onSetAbilityStatue(String ability);

        void onSetVoicePromptStatue(boolean enable);

        void onSetVolumeStatue(int min, int max, int current);

        void onSetBrightnessStatue(int min, int max, int current);

        void onSetAutoSleepTime(int time);

        void onSetDvrSlowTime(int time);

        void onMobileStatus(String imei, String iccid, String sn, boolean ready, int dBm, boolean enable,
                            boolean connected, int type, long usage, boolean registered, String flag);

        void onGsensorWakeup(int enable);

        void onGsensorLock(int enable);

        void onSetBrightnessPercent(int percent);

        void onGsensorSensity(int sensity);
    }
}
