/*
 * Bundles the Intent extras that screens hand to one another into static setter and getter pairs,
 * each pair bound to one key string. The screen that starts another calls the setters on the
 * outgoing Intent, and the started screen calls the matching getters on the Intent it receives.
 * The key constant is the only thing the two sides share, so both sides must go through the same
 * pair or the same key. Getters differ in what they return for a missing extra. Primitive getters
 * return a fixed default of 0, -1, false or true, and most string, list and entity getters return
 * null. Several entity getters return a newly built empty object instead of null. The generic
 * setLong, setBoolean and setString methods, with their getters, work on any key the caller
 * supplies.
 */
package com.alretia.jidao.iov.app.sys;

import android.content.Intent;

import com.alretia.jidao.iov.app.activity.adapter.TitleBar;
import com.alretia.jidao.iov.app.bmap.ZoomMapLatLng;
import com.alretia.jidao.iov.app.car.CarInfoTipsActivity;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.DeviceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.one.TraceDetailShow;
import com.alretia.jidao.iov.app.webserver.result.one.WarmFault;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.alretia.jidao.iov.app.webview.ShareWebViewActivity;
import com.alretia.jidao.iov.app.webview.data.BackWebId;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds no instance state. Each method reads or writes only the Intent passed to it, so one set of
 * methods serves every screen, and the Intent itself carries the data between them.
 */
public class IntentExtra {
    /**
     * Each key string names one slot in the Intent's extras. A setter and its getter must use the
     * same constant, and two accessors given equal strings would overwrite each other's value.
     */
    private static final String Author_SERVER_RESULT = "author_server_result";
    private static final String PICTURE_SHOW_URLS = "imageUrls";
    private static final String GAS_NUM = "gas_num";
    private static final String ADDRESS = "address";
    private static final String IMAGE_PATH = "imagePath";
    /**
     * Public, so code outside this class can pass it to setString or getString and still agree
     * with setCarId and getCarId.
     */
    public static final String CAR_ID = "carId";
    /**
     * An int value rather than an extra key. Being public and final, other classes can read it but
     * not change it.
     */
    public final static int BIND_OF_VIEW = 0x04;
    private static final String TYPE_NAME = "typeName";
    private static final String MODEL_ID = "modelId";
    private static final String BRAND_ID = "brandId";
    private static final String BRAND_NAME = "brandName";
    private static final String MODEL_NAME = "modelName";
    public static final int SCAN_QRCODE_VIEW = 0x06;
    private static final String USER_INFO_ENTITY = "user_info_entity";
    private static final String CAR_OWNER = "carOwner";
    private static final String DPT_ID = "dptId";
    private static final String DPT_NAME = "dptName";
    private static final String UP_DPT_ID = "upDptId";
    private static final String UP_DPT_NAME = "upDptName";
    private static final String CAR_INFO_ENTITY = "car_info_entity";
    private static final String REAL_CAR_ENTITY = "real_car_entity";
    private static final String EVENT_CARINFO = "carBean";
    private static final String CAR_LOCATION_INFO = "car_location_info";
    private static final String USER_ID = "userId";
    private static final String Team_ID = "teamId";
    private static final String SCAN_FOR = "SCAN_FOR";
    private static final String CAR_PLATE = "carPlate";
    private static final String CAR_DRIVING_NO = "carDrivingNo";
    private static final String DISPATCH_ID = "DISPATCH_ID";
    private static final String DISPATCH_DES = "DISPATCH_DES";
    private static final String IS_FROM_ADD_CAR = "is_from_add_car";
    private static final String CAR_DEVICE_ID = "carDeviceID";
    private static final String CAR_DEVICE_SN = "carDeviceSn";
    private static final String REQUEST_CODE = "requestCode";
    private static final String CAR_INTERVAL_MILE = "carIntervalMile";
    private static final String WEB_VIEW_URL = "webViewUrl";
    private static final String WEB_VIEW_DATA = "webViewData";
    private static final String WEB_VIEW_XP_DATA = "web_view_xp_data";
    private static final String PUSH_MESSAGE_ID = "pushMessageId";
    private static final String PUSH_MESSAGE_TYPE = "pushMessageType";
    private static final String DISMISS_LOCK_SCREEN = "dismiss_lock_screen";
    private static final String TITLE = "title";
    private static final String DEVICE_ID = "device_id";
    public static final String LOCATION = "location";
    private static final String DISPLAY_NAME = "displayName";
    private static final String LOCATION_TYPE = "locationType";
    private static final String LOCATION_LATITUDE = "latitude";
    private static final String LOCATION_LONGITUDE = "longitude";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String TRACE_START_TIME = "startTime";
    private static final String TRACE_DISTANCE = "trace_distance";
    private static final String TRACE_DURATION = "trace_duration";
    private static final String TRACE_END_TIME = "endTime";
    private static final String SHARE_TYPE = "shareType";
    /**
     * Public keys, such as this one, LOCATION, IS_ONCE and CITY_CODE, can also be used with the
     * generic key-based methods at the end of the class. A value written that way lands in the
     * same slot the typed accessor reads.
     */
    public static final String PAGE_INFO = "pageInfo";
    private static final String HEADER_CONTROLLER = "header_controller"; // webview头配置
    private static final String VIEW_STATUS = "view_status";
    public static final String URL_OBJ = "url_obj";
    public static final String IS_ONCE = "is_once";
    public static final String IS_NEED_SYNC = "is_need_sync";
    private static final String PROVINCE = "province";
    private static final String PROVINCE_NAME = "province_name";
    private static final String PROVINCE_CODE = "province_code";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_CODE = "city_code";
    public static final String IS_LICENSE_UPDATE = "is_license_update";
    public static final String IS_SHOW_QUOTE_BTN = "is_show_quote_btn";
    public static final String IS_SHOW_BTN = "is_show_btn";
    private static final String SOURCE = "source";
    private static final String TYPE = "start_type";
    private static String AD_URL_JUMP_MODE = "ad_url_jump_mode";
    private static final String BIND_MOBILE_TYPE = "bind_mobile_type";
    private static final String USER_SET_STRINGS = "user_set_strings";
    private static final String CAR_TYPE_MATCH_BOX = "car_type_match_box";// 上传的车辆时候和盒子类型匹配
    private static final String CONTENT_BOOLEAN = "content_boolean";
    private static final String CONTENT = "content";
    private static String CHECK_PROTECT = "check_protect";
    private static final String WARN_ENTITY = "warn_entity";
    private static final String MESSAGE_LIST_ENTITY = "message_list_entity";
    private static final String TRACE_DETAIL_SHOW = "trace_detail_show";
    private static String SERVER_TYPE = "SERVER_TYPE";
    private static String TOOL_ID = "tool_id";
    private static String BACK_WEB_ID = "back_web_id";
    private static String IS_WAIT = "is_wait";
    private static String TEAM_LIST = "team_list";
    private static final String DRIVING_LICENSE_TYPE = "driving_type";
    private static String LOGIN_MOBILE = "login_mobile";
    private static String LOGIN_SET_PASSWORD_CODE = "login_set_password_code";
    private static String VIDEO_TYPE = "video_type";
    private static String PIC_LIST = "pic_list";
    private static String TIP_NO_DEVICE = "tip_no_device";
    private static String IS_PLAYBACK = "isplayback";
    private static final String IS_ADD_CAR = "is_add_car";
    private static String PAGE_TYPE = "page_type";
    private static final String IS_SAVE = "is_save";
    private static final String IS_FORGET = "is_forget";
    private static String BOOLEAN_CONTENT = "boolean_content";
    private static String FEE_LIST = "fee_list";
    private static String WARM_FAULT_LIST = "warm_fault_list";
    private static String USER_ID_LIST = "user_list";
    private static String DPT_ID_LIST = "org_list";
    private static String DPT_LIST = "dpt_list";
    private static String TITLE_BAR_LIST = "title_bar_list";
    private static String TUAN_DUI_CODE = "tuan_dui_code";
    private static String COMPANY_NAME = "company_name";
    private static String DEVICE_ENTITY = "device_entity";
    private static String USER_ADDRESS = "user_address";
    private static String TEAM_INFO = "team_info";
    private static String IS_TO_HOME = "is_to_home";
    private static String GES_OPEN_TYPE = "is_close_ges";
    private static String IS_EDIT = "is_edit";
    private static String KEY_VALUE = "key_value";
    private static String PAGE_IS_MUSIC = "page_is_music";
    private static String SERVICE_ENTITY = "service_entity";
    private static final String REAL_CAR_LICENSE_TYPE = "real_car_license_type";
    private static String PUSH_URL_EXTRA_DATA = "push_url_extra_data";
    private static String IS_CAR_ALL_INFO = "is_car_all_info";
    private static final String CAR_DRIVE_ACTION = "carAction";
    private static final String TRACE_DOMAIN = "traceDomain";
    private static final String TRACE_DETAIL_DATE_TIME = "trace_detail_date_time";
    private static final String DRIVER_HISTORY_ENTITY = "driver_history_entity";
    private static String DRIVER_OUT_CAR = "driver_out_car";


    /**
     * The getter reads this back with getSerializableExtra, so the value only round-trips when it
     * was stored as a Serializable.
     */
    public static void setCarInfoEntity(Intent intent, CarInfoEntity carEntity) {
        intent.putExtra(CAR_INFO_ENTITY, carEntity);
    }

    /**
     * Returns null rather than an empty entity when the intent has no car info, so callers must
     * null-check. This differs from getWarnEntity, which substitutes an empty object. A
     * Serializable of another class stored under this key makes the cast throw ClassCastException.
     */
    public static CarInfoEntity getCarInfoEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(CAR_INFO_ENTITY);
        if (serializableExtra == null) {
            return null;
        }
        return (CarInfoEntity) serializableExtra;
    }

    public static void setRealCarEntity(Intent intent, RealCarEntity realCarEntity) {
        intent.putExtra(REAL_CAR_ENTITY, realCarEntity);
    }

    /**
     * Null when the intent carries no real car.
     */
    public static RealCarEntity getRealCarEntity(Intent intent) {
        return (RealCarEntity) intent.getSerializableExtra(REAL_CAR_ENTITY);
    }

    /**
     * The cast is unchecked: only the ArrayList itself is checked here. Each element is checked
     * against CarLocationInfo only when a caller reads it, so a list holding other types fails
     * later at that read. Returns null when the extra is absent.
     */
    public static ArrayList<CarLocationInfo> getCarLocationInfo(Intent intent) {
        return (ArrayList<CarLocationInfo>) intent.getSerializableExtra(CAR_LOCATION_INFO);
    }

    /**
     * ArrayList is Serializable, so this call stores the list as a Serializable. When the Intent
     * is marshalled for another process, every CarLocationInfo element must itself be serializable
     * or writing the Intent fails.
     */
    public static void setCarLocationInfo(Intent intent, ArrayList<CarLocationInfo> car) {
        intent.putExtra(CAR_LOCATION_INFO, car);
    }
    /**
     * Paired with getMessageListEntity further down, which returns an empty MessageListEntity
     * instead of null if this setter was never called.
     */
    public static void setMessageListEntity(Intent intent, MessageListEntity data) {
        intent.putExtra(MESSAGE_LIST_ENTITY, data);
    }

    /**
     * Never returns null: a missing extra yields a newly constructed WarnEntity, so callers can
     * read its fields directly. The price is that callers cannot tell a missing warning from an
     * empty one passed on purpose.
     */
    public static WarnEntity getWarnEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(WARN_ENTITY);
        if (serializableExtra == null) {
            return new WarnEntity();
        }
        return (WarnEntity) serializableExtra;
    }
    /**
     * Read back by getTraceDetailShow, which substitutes an empty object when this was not called.
     */
    public static void setTraceDetailShow(Intent intent, TraceDetailShow data) {
        intent.putExtra(TRACE_DETAIL_SHOW, data);
    }

    /**
     * Same fallback as getWarnEntity: the result is never null. Each call made on an intent
     * without this extra constructs another new TraceDetailShow, so changes to one returned object
     * are not seen by a later call.
     */
    public static TraceDetailShow getTraceDetailShow(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(TRACE_DETAIL_SHOW);
        if (serializableExtra == null) {
            return new TraceDetailShow();
        }
        return (TraceDetailShow) serializableExtra;
    }

    public static void setDriverHistoryEntity(Intent intent, DriverHistoryEntity data) {
        intent.putExtra(DRIVER_HISTORY_ENTITY, data);
    }

    /**
     * A missing extra yields a new DriverHistoryEntity rather than null, matching getWarnEntity
     * and getTraceDetailShow.
     */
    public static DriverHistoryEntity getDriverHistoryEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(DRIVER_HISTORY_ENTITY);
        if (serializableExtra == null) {
            return new DriverHistoryEntity();
        }
        return (DriverHistoryEntity) serializableExtra;
    }

    /**
     * Writes the slot that getWarnEntity reads above. Passing null stores a null value, which the
     * getter then replaces with a new WarnEntity.
     */
    public static void setWarnEntity(Intent intent, WarnEntity data) {
        intent.putExtra(WARN_ENTITY, data);
    }

    /**
     * Falls back to a new MessageListEntity when the extra is missing, so the caller always
     * receives a usable object.
     */
    public static MessageListEntity getMessageListEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(MESSAGE_LIST_ENTITY);
        if (serializableExtra == null) {
            return new MessageListEntity();
        }
        return (MessageListEntity) serializableExtra;
    }

    /**
     * The parameter named carEntity is a UserInfoEntity, stored under USER_INFO_ENTITY.
     */
    public static void setUserInfoEntity(Intent intent, UserInfoEntity carEntity) {
        intent.putExtra(USER_INFO_ENTITY, carEntity);
    }

    /**
     * Returns null when absent, unlike the entity getters that build an empty object. Callers must
     * null-check.
     */
    public static UserInfoEntity getUserInfoEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(USER_INFO_ENTITY);
        if (serializableExtra == null) {
            return null;
        }
        return (UserInfoEntity) serializableExtra;
    }

    /**
     * Uses the public CAR_ID key, so a value written with setString(intent, CAR_ID, id) is also
     * returned by getCarId.
     */
    public static void setCarId(Intent intent, String carId) {
        intent.putExtra(CAR_ID, carId);
    }

    public static String getCarId(Intent intent) {
        return intent.getStringExtra(CAR_ID);
    }

    public static void setWebViewShareType(Intent intent, ShareWebViewActivity.ShareType type) {
        intent.putExtra(SHARE_TYPE, type);
    }

    /**
     * Returns null when no share type was stored. The value comes back through
     * getSerializableExtra, so it must have been stored as a Serializable.
     */
    public static ShareWebViewActivity.ShareType getWebViewShareType(Intent intent) {
        return (ShareWebViewActivity.ShareType) intent.getSerializableExtra(SHARE_TYPE);
    }

    /**
     * Stored as a long under TRACE_START_TIME, separate from the trace detail time that
     * setDateTime writes.
     */
    public static void setTraceStartTime(Intent intent, long startTime) {
        intent.putExtra(TRACE_START_TIME, startTime);
    }

    /**
     * Returns 0 when absent, so a start time of 0 and a missing one look the same to callers.
     */
    public static long getTraceStartTime(Intent intent) {
        return intent.getLongExtra(TRACE_START_TIME, 0);
    }

    /**
     * Distance is passed as a String, not a number. Any formatting or parsing is left to the
     * caller.
     */
    public static void setTraceDistance(Intent intent, String distance) {
        intent.putExtra(TRACE_DISTANCE, distance);
    }

    public static String getTraceDistance(Intent intent) {
        return intent.getStringExtra(TRACE_DISTANCE);
    }

    public static void setTraceDuration(Intent intent, String duration) {
        intent.putExtra(TRACE_DURATION, duration);
    }

    public static String getTraceDuration(Intent intent) {
        return intent.getStringExtra(TRACE_DURATION);
    }

    /**
     * The parameter named startTime is stored under TRACE_END_TIME. It is therefore read by
     * getTraceEndTime, not by getTraceStartTime.
     */
    public static void setTraceEndTime(Intent intent, long startTime) {
        intent.putExtra(TRACE_END_TIME, startTime);
    }

    /**
     * Returns 0 when absent, the same default as getTraceStartTime.
     */
    public static long getTraceEndTime(Intent intent) {
        return intent.getLongExtra(TRACE_END_TIME, 0);
    }

    public static void setCarPlate(Intent intent, String plate) {
        intent.putExtra(CAR_PLATE, plate);
    }

    public static String getCarPlate(Intent intent) {
        return intent.getStringExtra(CAR_PLATE);
    }

    /**
     * The parameter named plate holds the value stored under DISPATCH_ID. It does not touch the
     * CAR_PLATE slot.
     */
    public static void setDispatchId(Intent intent, String plate) {
        intent.putExtra(DISPATCH_ID, plate);
    }

    public static String getDispatchId(Intent intent) {
        return intent.getStringExtra(DISPATCH_ID);
    }

    /**
     * Like setDispatchId, the plate parameter is written to its own key, here DISPATCH_DES.
     */
    public static void setDispatchDes(Intent intent, String plate) {
        intent.putExtra(DISPATCH_DES, plate);
    }

    public static String getDispatchDes(Intent intent) {
        return intent.getStringExtra(DISPATCH_DES);
    }

    public static void setCarOwner(Intent intent, String owner) {
        intent.putExtra(CAR_OWNER, owner);
    }

    public static String getCarOwner(Intent intent) {
        return intent.getStringExtra(CAR_OWNER);
    }

    /**
     * Writes is_from_add_car, which is a different key from the is_add_car slot that setNoPlate
     * writes. The two flags are independent.
     */
    public static void setIsFromAddCar(Intent intent, boolean isFromAddCar) {
        intent.putExtra(IS_FROM_ADD_CAR, isFromAddCar);
    }

    /**
     * Returns false when the flag was never set.
     */
    public static boolean getIsFromAddCar(Intent intent) {
        return intent.getBooleanExtra(IS_FROM_ADD_CAR, false);
    }

    public static void setDisplayName(Intent intent, String plate) {
        intent.putExtra(DISPLAY_NAME, plate);
    }

    public static String getDisplayName(Intent intent) {
        return intent.getStringExtra(DISPLAY_NAME);
    }

    /**
     * Writes CAR_DEVICE_ID, while setDid writes DEVICE_ID, a different key. getDeviceId does not
     * see a value stored with setDid, and getDid does not see one stored here.
     */
    public static void setDeviceId(Intent intent, String deviceId) {
        intent.putExtra(CAR_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Intent intent) {
        return intent.getStringExtra(CAR_DEVICE_ID);
    }

    public static void setDeviceSn(Intent intent, String deviceSn) {
        intent.putExtra(CAR_DEVICE_SN, deviceSn);
    }

    public static String getDeviceSn(Intent intent) {
        return intent.getStringExtra(CAR_DEVICE_SN);
    }

    /**
     * Reads DEVICE_ID, which only setDid writes. Returns null when absent.
     */
    public static String getDid(Intent intent) {
        return intent.getStringExtra(DEVICE_ID);
    }

    /**
     * The parameter named traceId is stored under DEVICE_ID and read back by getDid.
     */
    public static void setDid(Intent intent, String traceId) {
        intent.putExtra(DEVICE_ID, traceId);
    }

    public static void setRequestCode(Intent intent, int requestCode) {
        intent.putExtra(REQUEST_CODE, requestCode);
    }

    /**
     * Returns 0 when absent, so a stored request code of 0 cannot be told apart from none.
     */
    public static int getRequestCode(Intent intent) {
        return intent.getIntExtra(REQUEST_CODE, 0);
    }

    public static void setIntervalMile(Intent intent, String intervalMile) {
        intent.putExtra(CAR_INTERVAL_MILE, intervalMile);
    }

    public static String getIntervalMile(Intent intent) {
        return intent.getStringExtra(CAR_INTERVAL_MILE);
    }

    public static void setWebViewUrl(Intent intent, String webUrl) {
        intent.putExtra(WEB_VIEW_URL, webUrl);
    }

    public static String getWebViewUrl(Intent intent) {
        return intent.getStringExtra(WEB_VIEW_URL);
    }

    /**
     * Read back by getWebViewData, which fetches the value through the extras Bundle instead of
     * getSerializableExtra.
     */
    public static void setWebViewData(Intent intent, OpenHttpUrlData data) {
        intent.putExtra(WEB_VIEW_DATA, data);
    }

    /**
     * Reads through getExtras(), which returns null for an intent with no extras at all. This
     * getter must therefore only be called on an intent that carries at least one extra. When
     * extras exist but WEB_VIEW_DATA is missing, it returns a new OpenHttpUrlData instead of null.
     */
    public static OpenHttpUrlData getWebViewData(Intent intent) {
        Object o = intent.getExtras().get(WEB_VIEW_DATA);
        if (o == null) {
            return new OpenHttpUrlData();
        }
        // Bundle.get returns whatever type was stored, so any value other than an OpenHttpUrlData
        // under this key throws ClassCastException here.
        return (OpenHttpUrlData) o;
    }

    public static void setPushMessageId(Intent intent, String msgId) {
        intent.putExtra(PUSH_MESSAGE_ID, msgId);
    }

    public static String getPushMessageId(Intent intent) {
        return intent.getStringExtra(PUSH_MESSAGE_ID);
    }

    public static void setPushMessageType(Intent intent, int msgType) {
        intent.putExtra(PUSH_MESSAGE_TYPE, msgType);
    }

    /**
     * Returns 0 when no type was stored, the same value a caller gets by storing 0.
     */
    public static int getPushMessageType(Intent intent) {
        return intent.getIntExtra(PUSH_MESSAGE_TYPE, 0);
    }

    public static void setDismissLockScreen(Intent intent, boolean isDismiss) {
        intent.putExtra(DISMISS_LOCK_SCREEN, isDismiss);
    }

    /**
     * The getter name adds "Is", but it reads the same DISMISS_LOCK_SCREEN slot that
     * setDismissLockScreen writes. Defaults to false.
     */
    public static boolean getIsDismissLockScreen(Intent intent) {
        return intent.getBooleanExtra(DISMISS_LOCK_SCREEN, false);
    }

    /**
     * Returns null when absent. The string license type that setLicenseType writes lives under a
     * different key and is not read here.
     */
    public static CarInfoTipsActivity.DrivingLicenseType getDrivingLicenseType(Intent intent) {
        return (CarInfoTipsActivity.DrivingLicenseType) intent.getSerializableExtra(DRIVING_LICENSE_TYPE);
    }

    public static void setDrivingLicenseType(Intent intent, CarInfoTipsActivity.DrivingLicenseType type) {
        intent.putExtra(DRIVING_LICENSE_TYPE, type);
    }

    public static void setTitle(Intent intent, String title) {
        intent.putExtra(TITLE, title);
    }

    /**
     * Unlike the other string getters, this returns an empty string rather than null, both when
     * TITLE is missing and when it was set to null, because Bundle.getString with a default covers
     * both cases. It reads through getExtras(), so the intent must carry extras or the call throws
     * NullPointerException.
     */
    public static String getTitle(Intent intent) {
        return intent.getExtras().getString(TITLE, "");
    }

    public static void setPositionType(Intent intent, int value) {
        intent.putExtra(LOCATION_TYPE, value);
    }

    /**
     * Returns -1 when no type was stored.
     */
    public static int getPositionType(Intent intent) {
        return intent.getIntExtra(LOCATION_TYPE, -1);
    }

    public static void setPositionLat(Intent intent, double value) {
        intent.putExtra(LOCATION_LATITUDE, value);
    }

    /**
     * Returns -1.0 both when the extra is absent and when -1.0 was stored, so the default alone
     * does not show whether a latitude was passed.
     */
    public static double getPositionLat(Intent intent) {
        return intent.getDoubleExtra(LOCATION_LATITUDE, -1);
    }

    public static void setPositionLng(Intent intent, double value) {
        intent.putExtra(LOCATION_LONGITUDE, value);
    }

    /**
     * Same default of -1.0 as getPositionLat. Check both values together when deciding whether a
     * position was supplied.
     */
    public static double getPositionLng(Intent intent) {
        return intent.getDoubleExtra(LOCATION_LONGITUDE, -1);
    }

    public static void setSearchContent(Intent intent, String search) {
        intent.putExtra(SEARCH_CONTENT, search);
    }

    public static String getSearchContent(Intent intent) {
        return intent.getStringExtra(SEARCH_CONTENT);
    }

    public static String getUserId(Intent intent) {
        return intent.getStringExtra(USER_ID);
    }

    public static void setUserId(Intent intent,String userId) {
        intent.putExtra(USER_ID,userId);
    }

    public static String getTeamId(Intent intent) {
        return intent.getStringExtra(Team_ID);
    }

    public static void setTeamId(Intent intent,String teamId) {
        intent.putExtra(Team_ID,teamId);
    }

    public static String getDptId(Intent intent) {
        return intent.getStringExtra(DPT_ID);
    }

    /**
     * The parameter named teamId holds the value stored under DPT_ID, not under Team_ID. getTeamId
     * does not see it.
     */
    public static void setDptId(Intent intent,String teamId) {
        intent.putExtra(DPT_ID,teamId);
    }

    public static String getDptName(Intent intent) {
        return intent.getStringExtra(DPT_NAME);
    }

    /**
     * As in setDptId, the teamId parameter carries the value written to DPT_NAME.
     */
    public static void setDptName(Intent intent,String teamId) {
        intent.putExtra(DPT_NAME,teamId);
    }

    public static String getUpDptId(Intent intent) {
        return intent.getStringExtra(UP_DPT_ID);
    }

    /**
     * The teamId parameter is written to UP_DPT_ID, separate from the DPT_ID slot.
     */
    public static void setUpDptId(Intent intent,String teamId) {
        intent.putExtra(UP_DPT_ID,teamId);
    }

    public static String getUpDptName(Intent intent) {
        return intent.getStringExtra(UP_DPT_NAME);
    }

    /**
     * The teamId parameter is written to UP_DPT_NAME.
     */
    public static void setUpDptName(Intent intent,String teamId) {
        intent.putExtra(UP_DPT_NAME,teamId);
    }

    public static void setMobileBindType(Intent intent,int type) {
        intent.putExtra(BIND_MOBILE_TYPE,type);
    }

    /**
     * Returns -1 when no bind type was stored.
     */
    public static int getMobileBindType(Intent intent) {
        return intent.getIntExtra(BIND_MOBILE_TYPE, -1);
    }

    public static void setSetDatas(Intent intent,String[] strings) {
        intent.putExtra(USER_SET_STRINGS, strings);
    }

    /**
     * Returns null when the extra is absent, and also when the key holds a value that is not a
     * String array, because the Bundle's typed getter returns its default on a type mismatch.
     */
    public static String[] getSetDatas(Intent intent) {
        return intent.getStringArrayExtra(USER_SET_STRINGS);
    }

    /**
     * Stores a single String under the key "imageUrls", not a list. Any joining or splitting of
     * several URLs is left to the caller.
     */
    public static void setPictureShowUrls(Intent intent, String pictureShowUrls) {
        intent.putExtra(PICTURE_SHOW_URLS,pictureShowUrls);
    }

    public static String getPictureShowUrls(Intent intent) {
        return intent.getStringExtra(PICTURE_SHOW_URLS);
    }

    /**
     * Stores a plain String. The structured UserAddress object goes through setUserAddress under
     * its own key.
     */
    public static void setAddress(Intent intent,String address) {
        intent.putExtra(ADDRESS, address);
    }

    public static String getAddress(Intent intent) {
        return intent.getStringExtra(ADDRESS);
    }

    /**
     * The String overload, written to CONTENT and read by getContent.
     */
    public static void setContent(Intent intent,String content) {
        intent.putExtra(CONTENT, content);
    }

    public static String getContent(Intent intent) {
        return intent.getStringExtra(CONTENT);
    }

    /**
     * The overload is chosen by argument type. A boolean goes to CONTENT_BOOLEAN, not CONTENT, so
     * setContent(intent, true) is read by getContentBoolean and leaves getContent unchanged.
     */
    public static void setContent(Intent intent,boolean content) {
        intent.putExtra(CONTENT_BOOLEAN, content);
    }

    /**
     * CONTENT_BOOLEAN is a different key from BOOLEAN_CONTENT, which setBooleanContent and
     * isBoolean use. Mixing the two pairs reads the default false.
     */
    public static boolean getContentBoolean(Intent intent) {
        return intent.getBooleanExtra(CONTENT_BOOLEAN, false);
    }

    public static void setScanFor(Intent intent,String scanFor) {
        intent.putExtra(SCAN_FOR, scanFor);
    }

    public static String getScanFor(Intent intent) {
        return intent.getStringExtra(SCAN_FOR);
    }

    public static void setModelId(Intent intent,String modelId) {
        intent.putExtra(MODEL_ID, modelId);
    }

    public static String getModelId(Intent intent) {
        return intent.getStringExtra(MODEL_ID);
    }

    /**
     * The parameter named modelName is stored under BRAND_NAME and read by getBrandName.
     * getModelName does not see it.
     */
    public static void setBrandName(Intent intent,String modelName) {
        intent.putExtra(BRAND_NAME, modelName);
    }

    public static String getBrandName(Intent intent) {
        return intent.getStringExtra(BRAND_NAME);
    }

    public static void setModelName(Intent intent,String modelName) {
        intent.putExtra(MODEL_NAME, modelName);
    }

    public static String getModelName(Intent intent) {
        return intent.getStringExtra(MODEL_NAME);
    }

    public static void setGasNum(Intent intent,int gas) {
        intent.putExtra(GAS_NUM, gas);
    }

    /**
     * Returns 0 when absent.
     */
    public static int getGasNum(Intent intent) {
        return intent.getIntExtra(GAS_NUM, 0);
    }

    public static void setTypeName(Intent intent,String typeName) {
        intent.putExtra(TYPE_NAME, typeName);
    }

    public static String getTypeName(Intent intent) {
        return intent.getStringExtra(TYPE_NAME);
    }

    /**
     * The parameter named brandPath is stored under IMAGE_PATH and read by getImagePath.
     */
    public static void setImagePath(Intent intent,String brandPath) {
        intent.putExtra(IMAGE_PATH, brandPath);
    }

    public static String getImagePath(Intent intent) {
        return intent.getStringExtra(IMAGE_PATH);
    }

    /**
     * Uses the public PAGE_INFO key, so other code can read or replace the same slot directly.
     */
    public static void setPageInfo(Intent intent, PageInfo mPageInfo) {
        intent.putExtra(PAGE_INFO, mPageInfo);
    }
    /**
     * Returns null when no page info was passed.
     */
    public static PageInfo getPageInfo(Intent intent){
        return (PageInfo)intent.getSerializableExtra(PAGE_INFO);
    }

    public static void setHeaderController(Intent intent,CommonWebViewActivity.CommonWebviewHeaderController headerController) {
        intent.putExtra(HEADER_CONTROLLER,headerController);
    }

    /**
     * Returns null when absent, so callers decide the header setup themselves in that case.
     */
    public static CommonWebViewActivity.CommonWebviewHeaderController getHeaderController(Intent intent){
        return (CommonWebViewActivity.CommonWebviewHeaderController)intent.getSerializableExtra(HEADER_CONTROLLER);
    }

    public static void setViewStatus(Intent intent,int status) {
        intent.putExtra(VIEW_STATUS,status);
    }

    /**
     * Returns 0 when no status was stored.
     */
    public static int getViewStatus(Intent intent){
        return intent.getIntExtra(VIEW_STATUS,0);
    }

    /**
     * Defaults to true. An intent that never went through setIsOnce reads as true, and only an
     * explicit setIsOnce(intent, false) yields false.
     */
    public static boolean getIsOnce(Intent intent) {
        return intent.getBooleanExtra(IS_ONCE, true);
    }

    public static void setIsOnce(Intent intent, boolean value) {
        intent.putExtra(IS_ONCE, value);
    }

    /**
     * Also defaults to true, so syncing stays on unless a caller stores false.
     */
    public static boolean getIsNeedSync(Intent intent) {
        return intent.getBooleanExtra(IS_NEED_SYNC, true);
    }

    public static void setIsNeedSync(Intent intent, boolean value) {
        intent.putExtra(IS_NEED_SYNC, value);
    }

    /**
     * Stores the whole province entity. It does not fill PROVINCE_NAME or PROVINCE_CODE; those
     * slots are set only by their own setters.
     */
    public static void setProvince(Intent intent, CityProvinceEntity bean) {
        intent.putExtra(PROVINCE, bean);
    }

    public static CityProvinceEntity getProvince(Intent intent){
        return (CityProvinceEntity)intent.getSerializableExtra(PROVINCE);
    }

    public static void setProvinceName(Intent intent, String province) {
        intent.putExtra(PROVINCE_NAME, province);
    }

    public static String getProvinceName(Intent intent){
        return intent.getStringExtra(PROVINCE_NAME);
    }

    /**
     * The province code is a String, while setCityCode stores an int. Use the matching getter for
     * each.
     */
    public static void setProvinceCode(Intent intent, String provinceCode) {
        intent.putExtra(PROVINCE_CODE, provinceCode);
    }

    public static String getProvinceCode(Intent intent){
        return intent.getStringExtra(PROVINCE_CODE);
    }

    public static void setCityName(Intent intent, String cityName) {
        intent.putExtra(CITY_NAME, cityName);
    }

    public static String getCityName(Intent intent){
        return intent.getStringExtra(CITY_NAME);
    }

    /**
     * Stored as an int under the public CITY_CODE key.
     */
    public static void setCityCode(Intent intent, int cityCode) {
        intent.putExtra(CITY_CODE, cityCode);
    }

    /**
     * Returns -1 when absent. For example, after setCityCode(intent, 5) this returns 5, and on a
     * fresh intent it returns -1.
     */
    public static int getCityCode(Intent intent){
        return intent.getIntExtra(CITY_CODE, -1);
    }

    /**
     * Uses the public LOCATION key and is read back with getSerializableExtra by getLocation.
     */
    public static void setLocation(Intent intent, ZoomMapLatLng location) {
        intent.putExtra(LOCATION, location);
    }

    public static ZoomMapLatLng getLocation(Intent intent){
        return (ZoomMapLatLng)intent.getSerializableExtra(LOCATION);
    }

    /**
     * Despite the method name, the value goes to BRAND_ID. getCarBrand therefore returns the id,
     * and the brand name lives under BRAND_NAME.
     */
    public static void setCarBrand(Intent intent, String brandId) {
        intent.putExtra(BRAND_ID, brandId);
    }

    public static String getCarBrand(Intent intent){
        return intent.getStringExtra(BRAND_ID);
    }

    /**
     * Returns false unless a caller stored true.
     */
    public static boolean getIsShowQuoteBtn(Intent intent) {
        return intent.getBooleanExtra(IS_SHOW_QUOTE_BTN, false);
    }

    public static void setIsShowQuoteBtn(Intent intent, boolean isShowBtn) {
        intent.putExtra(IS_SHOW_QUOTE_BTN, isShowBtn);
    }

    public static boolean getIsLicenseUpdate(Intent intent) {
        return intent.getBooleanExtra(IS_LICENSE_UPDATE, false);
    }

    public static void setIsLicenseUpdate(Intent intent, boolean isLicenseUpdate) {
        intent.putExtra(IS_LICENSE_UPDATE, isLicenseUpdate);
    }

    public static void setSource(Intent intent,int source) {
        intent.putExtra(SOURCE, source);
    }

    /**
     * Returns 0 when no source was stored.
     */
    public static int getSource(Intent intent){
        return intent.getIntExtra(SOURCE, 0);
    }

    /**
     * Written under TYPE, whose key string is "start_type".
     */
    public static void setType(Intent intent,int type) {
        intent.putExtra(TYPE, type);
    }

    /**
     * Returns -1 when absent.
     */
    public static int getType(Intent intent){
        return intent.getIntExtra(TYPE, -1);
    }

    public static void setAdUrlJumpMode(Intent intent,String jumpMode) {
        intent.putExtra(AD_URL_JUMP_MODE, jumpMode);
    }

    public static String getAdUrlJumpMode(Intent intent){
        return intent.getStringExtra(AD_URL_JUMP_MODE);
    }

    public static void setCarTypeAndBoxIsMatch(Intent intent,boolean isMatch) {
        intent.putExtra(CAR_TYPE_MATCH_BOX, isMatch);
    }

    /**
     * Returns false when the match flag was never set.
     */
    public static boolean isCarTypeAndBoxMatch(Intent intent){
        return intent.getBooleanExtra(CAR_TYPE_MATCH_BOX, false);
    }

    /**
     * Returns true unless the intent holds false under IS_SAVE.
     */
    public static boolean isSave(Intent intent) {
        return intent.getBooleanExtra(IS_SAVE,true);
    }

    public static void setIsForgetActivity(Intent intent, boolean isForget) {
        intent.putExtra(IS_FORGET,isForget);
    }

    public static boolean isForgetActivity(Intent intent) {
        return intent.getBooleanExtra(IS_FORGET,false);
    }

    /**
     * The parameter named isAddCar is stored under IS_ADD_CAR and read by isNoPlate. This flag is
     * independent of the one setIsFromAddCar writes.
     */
    public static void setNoPlate(Intent intent,boolean isAddCar) {
        intent.putExtra(IS_ADD_CAR, isAddCar);
    }

    public static boolean isNoPlate(Intent intent){
        return intent.getBooleanExtra(IS_ADD_CAR, false);
    }

    /**
     * A String license type under REAL_CAR_LICENSE_TYPE, distinct from setDrivingLicenseType,
     * which stores a DrivingLicenseType under DRIVING_LICENSE_TYPE.
     */
    public static void setLicenseType(Intent intent, String type) {
        intent.putExtra(REAL_CAR_LICENSE_TYPE, type);
    }

    public static String getLicenseType(Intent intent) {
        return intent.getStringExtra(REAL_CAR_LICENSE_TYPE);
    }

    /**
     * Reads TRACE_DETAIL_DATE_TIME, a slot separate from the trace start and end times. Returns 0
     * when absent.
     */
    public static long getDateTime(Intent intent){
        return intent.getLongExtra(TRACE_DETAIL_DATE_TIME, 0);
    }

    public static void setDateTime(Intent intent,long dateTime) {
        intent.putExtra(TRACE_DETAIL_DATE_TIME, dateTime);
    }

    public static void setPushUrlExtra(Intent intent,String e) {
        intent.putExtra(PUSH_URL_EXTRA_DATA, e);
    }

    /**
     * Goes through getExtras(), so the intent must carry extras. Returns null when this key is
     * absent, and throws ClassCastException if a non-String value was stored under it.
     */
    public static String getPushUrlExtra(Intent intent){
        Object o = intent.getExtras().get(PUSH_URL_EXTRA_DATA);
        if (o == null) {
            return null;
        }
        return (String) o;
    }

    public static void setMobile(Intent intent, String mobile) {
        intent.putExtra(LOGIN_MOBILE,mobile);
    }
    public static String getMobile(Intent intent){
        return intent.getStringExtra(LOGIN_MOBILE);
    }

    /**
     * The code is stored under LOGIN_SET_PASSWORD_CODE and read back by getVerifyCode.
     */
    public static void setVerifyCode(Intent intent, String code) {
        intent.putExtra(LOGIN_SET_PASSWORD_CODE,code);
    }
    public static String getVerifyCode(Intent intent){
        return intent.getStringExtra(LOGIN_SET_PASSWORD_CODE);
    }

    /**
     * Written under GES_OPEN_TYPE as an int. getOpenType returns 0 when nothing was stored.
     */
    public static void setOpenType(Intent intent, int type) {
        intent.putExtra(GES_OPEN_TYPE,type);
    }
    public static int getOpenType(Intent intent){
        return intent.getIntExtra(GES_OPEN_TYPE,0);
    }

    /**
     * Defaults to true when the flag was never set.
     */
    public static boolean isCarAllInfo(Intent intent) {
        return intent.getBooleanExtra(IS_CAR_ALL_INFO, true);
    }

    public static void setIsCarAllInfo(Intent intent, boolean isAll){
        intent.putExtra(IS_CAR_ALL_INFO,isAll);
    }
    /**
     * Defaults to true, so editing is on unless a caller stores false.
     */
    public static boolean isEdit(Intent intent) {
        return intent.getBooleanExtra(IS_EDIT, true);
    }

    public static void setIsEdit(Intent intent, boolean isEdit){
        intent.putExtra(IS_EDIT,isEdit);
    }
    /**
     * Defaults to false. Note the setter spells Playback with a lower-case b, although both use
     * IS_PLAYBACK.
     */
    public static boolean isPlayBack(Intent intent){
        return intent.getBooleanExtra(IS_PLAYBACK,false);
    }

    public static void setIsPlayback(Intent intent,boolean isPlayback) {
        intent.putExtra(IS_PLAYBACK,isPlayback);
    }

    /**
     * Reads BOOLEAN_CONTENT, written only by setBooleanContent. Returns false when absent.
     */
    public static boolean isBoolean(Intent intent){
        return intent.getBooleanExtra(BOOLEAN_CONTENT,false);
    }

    public static void setBooleanContent(Intent intent,boolean isBoolean) {
        intent.putExtra(BOOLEAN_CONTENT,isBoolean);
    }

    /**
     * Defaults to true. The setter's parameter named isEdit is the value stored under IS_WAIT.
     */
    public static boolean isWait(Intent intent) {
        return intent.getBooleanExtra(IS_WAIT, true);
    }

    public static void setIsWait(Intent intent, boolean isEdit){
        intent.putExtra(IS_WAIT,isEdit);
    }

    public static void setBackWebId(Intent intent, BackWebId backWebId) {
        intent.putExtra(BACK_WEB_ID,backWebId);
    }

    /**
     * Returns a new BackWebId when the extra is absent, so the result is never null.
     */
    public static BackWebId getBackWebId(Intent intent){
        Serializable serializableExtra = intent.getSerializableExtra(BACK_WEB_ID);
        if (serializableExtra == null) {
            return new BackWebId();
        } else {
            return (BackWebId)serializableExtra;
        }
    }

    public static void setToolId(Intent intent, int toolId) {
        intent.putExtra(TOOL_ID,toolId);
    }

    /**
     * Returns -1 when no tool id was stored.
     */
    public static int getToolId(Intent intent){
        return intent.getIntExtra(TOOL_ID,-1);
    }

    public static void setServerType(Intent intent,int server_type) {
        intent.putExtra(SERVER_TYPE,server_type);
    }
    public static int getServerType(Intent intent){
        // Returns 0 when absent.
        return intent.getIntExtra(SERVER_TYPE,0);
    }

    public static void setIsMusic(Intent intent,boolean isMusic) {
        intent.putExtra(PAGE_IS_MUSIC,isMusic);
    }
    /**
     * Defaults to true when the flag was never set.
     */
    public static boolean getIsMusic(Intent intent){
        return intent.getBooleanExtra(PAGE_IS_MUSIC,true);
    }

    public static void setKeyValue(Intent intent,String keyValue) {
        intent.putExtra(KEY_VALUE, keyValue);
    }

    public static String getKeyValue(Intent intent){
        return intent.getStringExtra(KEY_VALUE);
    }

    public static void setPageType(Intent intent,int type) {
        intent.putExtra(PAGE_TYPE,type);
    }
    public static int getPageType(Intent intent){
        // Returns -1 when no page type was stored.
        return intent.getIntExtra(PAGE_TYPE,-1);
    }


    public static void setCheckProtect(Intent intent, boolean checkProtect) {
        intent.putExtra(CHECK_PROTECT,checkProtect);
    }

    public static boolean isCheckProtect(Intent intent) {
        return intent.getBooleanExtra(CHECK_PROTECT, false);
    }

    public static void setIsToHome(Intent intent, boolean isToHome) {
        intent.putExtra(IS_TO_HOME,isToHome);
    }

    public static boolean isToHome(Intent intent) {
        return intent.getBooleanExtra(IS_TO_HOME, false);
    }

    /**
     * A list of teams under TEAM_LIST, separate from the single Team that setTeamInfo stores under
     * TEAM_INFO.
     */
    public static void setTeam(Intent intent, ArrayList<Team> data) {
        intent.putExtra(TEAM_LIST,data);
    }

    /**
     * Unchecked cast, so elements are checked against Team only when a caller reads them. Returns
     * null when absent.
     */
    public static ArrayList<Team> getTeam(Intent intent){
        return (ArrayList<Team>) intent.getSerializableExtra(TEAM_LIST);
    }

    /**
     * Holds a list of ServiceEntity, while getServiceEntity reads a single one under
     * SERVICE_ENTITY.
     */
    public static ArrayList<ServiceEntity> getFeeList(Intent intent){
        return (ArrayList<ServiceEntity>)intent.getSerializableExtra(FEE_LIST);
    }

    public static void setFeeList(Intent intent, ArrayList<ServiceEntity> feeList) {
        intent.putExtra(FEE_LIST, feeList);
    }

    public static ArrayList<WarmFault> getWarmFaultList(Intent intent){
        return (ArrayList<WarmFault>)intent.getSerializableExtra(WARM_FAULT_LIST);
    }

    /**
     * The list is stored as a Serializable ArrayList, so every WarmFault in it must be
     * serializable once the Intent leaves the process.
     */
    public static void setWarmFaultList(Intent intent, ArrayList<WarmFault> feeList) {
        intent.putExtra(WARM_FAULT_LIST, feeList);
    }

    /**
     * Unchecked cast. Returns null when no list was passed.
     */
    public static ArrayList<DptItem> getDptList(Intent intent){
        return (ArrayList<DptItem>)intent.getSerializableExtra(DPT_LIST);
    }

    public static void setDptList(Intent intent, ArrayList<DptItem> dptItems) {
        intent.putExtra(DPT_LIST, dptItems);
    }

    public static ArrayList<TitleBar> getTitleBarList(Intent intent){
        return (ArrayList<TitleBar>)intent.getSerializableExtra(TITLE_BAR_LIST);
    }

    public static void setTitleBarList(Intent intent, ArrayList<TitleBar> dptItems) {
        intent.putExtra(TITLE_BAR_LIST, dptItems);
    }

    /**
     * Stored under DPT_ID_LIST, whose key string is "org_list". The ids are plain Strings.
     */
    public static void setDptIdList(Intent intent, ArrayList<String> dptIds) {
        intent.putExtra(DPT_ID_LIST, dptIds);
    }

    public static ArrayList<String> getDptIdList(Intent intent){
        return (ArrayList<String>)intent.getSerializableExtra(DPT_ID_LIST);
    }

    /**
     * Stored under USER_ID_LIST, whose key string is "user_list".
     */
    public static void setUserIdList(Intent intent, ArrayList<String> userIds) {
        intent.putExtra(USER_ID_LIST, userIds);
    }

    public static ArrayList<String> getUserIdList(Intent intent){
        return (ArrayList<String>)intent.getSerializableExtra(USER_ID_LIST);
    }

    public static void setTDCode(Intent intent, String code) {
        intent.putExtra(TUAN_DUI_CODE,code);
    }

    public static String getTDCode(Intent intent) {
        return intent.getStringExtra(TUAN_DUI_CODE);
    }

    public static void setCompanyName(Intent intent, String companyName) {
        intent.putExtra(COMPANY_NAME,companyName);
    }

    public static String getCompanyName(Intent intent) {
        return intent.getStringExtra(COMPANY_NAME);
    }

    public static void setDriverOutCar(Intent intent, DriverOutCar driver) {
        intent.putExtra(DRIVER_OUT_CAR,driver);
    }

    /**
     * Returns null when absent, so callers must null-check.
     */
    public static DriverOutCar getDriverOutCar(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(DRIVER_OUT_CAR);
        if (serializableExtra == null) {
            return null;
        }
        return (DriverOutCar) serializableExtra;
    }

    public static void setServiceEntity(Intent intent, ServiceEntity entity) {
        intent.putExtra(SERVICE_ENTITY,entity);
    }

    /**
     * Returns null when no service entity was passed.
     */
    public static ServiceEntity getServiceEntity(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(SERVICE_ENTITY);
        if (serializableExtra == null) {
            return null;
        }
        return (ServiceEntity) serializableExtra;
    }

    public static void setUserAddress(Intent intent, UserAddress entity) {
        intent.putExtra(USER_ADDRESS,entity);
    }

    /**
     * Returns null when absent. The plain address String that setAddress writes is in a different
     * slot.
     */
    public static UserAddress getUserAddress(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(USER_ADDRESS);
        if (serializableExtra == null) {
            return null;
        }
        return (UserAddress) serializableExtra;
    }

    /**
     * The key DEVICE_ENTITY holds an ArrayList here, not a single entity. Returns null when
     * absent.
     */
    public static ArrayList<DeviceEntity> getDeviceEntitys(Intent intent){
        return (ArrayList<DeviceEntity>)intent.getSerializableExtra(DEVICE_ENTITY);
    }

    public static void setDeviceEntitys(Intent intent, ArrayList<DeviceEntity> entities) {
        intent.putExtra(DEVICE_ENTITY, entities);
    }

    public static void setTeamInfo(Intent intent, Team team) {
        intent.putExtra(TEAM_INFO,team);
    }

    /**
     * Returns null when no team was passed.
     */
    public static Team getTeamInfo(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra(TEAM_INFO);
        if (serializableExtra == null) {
            return null;
        }
        return (Team) serializableExtra;
    }

    public static void setVideoType(Intent intent,int type) {
        intent.putExtra(VIDEO_TYPE,type);
    }

    /**
     * Returns -1 when no video type was stored.
     */
    public static int getVideoType(Intent intent){
        return intent.getIntExtra(VIDEO_TYPE, -1);
    }

    /**
     * The caller chooses the key, so it shares slots with the typed accessors. For example,
     * setLong(intent, "startTime", t) stores the value that getTraceStartTime returns.
     */
    public static void setLong(Intent intent,String key,long value) {
        intent.putExtra(key,value);
    }

    /**
     * Returns 0 when absent, and also when the key holds a non-long value, because the Intent's
     * typed getter falls back to its default.
     */
    public static long getLong(Intent intent,String key){
        return intent.getLongExtra(key, 0);
    }

    public static void setBoolean(Intent intent,String key,boolean value) {
        intent.putExtra(key,value);
    }

    /**
     * Always defaults to false, even for keys whose typed getters default to true. On an intent
     * with no IS_ONCE extra, getBoolean(intent, IS_ONCE) returns false while getIsOnce returns
     * true.
     */
    public static boolean getBoolean(Intent intent,String key){
        return intent.getBooleanExtra(key, false);
    }

    public static void setString(Intent intent,String key,String value) {
        intent.putExtra(key, value);
    }

    /**
     * Returns null when the key is absent or holds a non-String value.
     */
    public static String getString(Intent intent,String key){
        return intent.getStringExtra(key);
    }

    public static ArrayList<String> getPicList(Intent intent){
        return (ArrayList<String>)intent.getSerializableExtra(PIC_LIST);
    }

    /**
     * The parameter named feeList is the picture list stored under PIC_LIST, not the fee list.
     */
    public static void setPicList(Intent intent, ArrayList<String> feeList) {
        intent.putExtra(PIC_LIST, feeList);
    }


    /**
     * Defaults to true. The setter's parameter named isEdit is the value written to TIP_NO_DEVICE.
     */
    public static boolean isTipNoDevice(Intent intent) {
        return intent.getBooleanExtra(TIP_NO_DEVICE, true);
    }

    public static void setIsTipNoDevice(Intent intent, boolean isEdit){
        intent.putExtra(TIP_NO_DEVICE,isEdit);
    }
}
