/*
 * Builds explicit Intents for the car, device, warning, trace, trip and navigation screens, fills
 * their extras mostly through the IntentExtra setters, and starts the screen from the caller's
 * Context or Activity. The class holds no state beyond its one shared instance, so the methods are
 * independent and can be called in any order. Each method that takes a requestCode uses
 * startActivityForResult, so the opened screen's answer comes back to the calling Activity's
 * onActivityResult under that code. Warnings are routed by alarm id in startWarnDetailActivity.
 * Warning and report entities are turned into TraceDetailShow by a JSON round trip before they
 * reach the trace detail screen, and all trace detail launches pass a type code from 1 to 4 so
 * that screen knows which extra to read.
 */
package com.alretia.jidao.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.jidao.iov.app.activity.AdasBindActivity;
import com.alretia.jidao.iov.app.activity.CalendarActivity;
import com.alretia.jidao.iov.app.activity.CarAddActivity;
import com.alretia.jidao.iov.app.activity.CarControlActivity;
import com.alretia.jidao.iov.app.activity.CarDeviceEditActivity;
import com.alretia.jidao.iov.app.activity.CarDeviceInfoActivity;
import com.alretia.jidao.iov.app.activity.CarInfoActivity;
import com.alretia.jidao.iov.app.activity.CarInfoCodeActivity;
import com.alretia.jidao.iov.app.activity.CarInfoMoreActivity;
import com.alretia.jidao.iov.app.activity.CarLicenseUpdateActivity;
import com.alretia.jidao.iov.app.activity.ChooseTimeActivity;
import com.alretia.jidao.iov.app.activity.DptCarListActivity;
import com.alretia.jidao.iov.app.activity.FollowOnLineActivity;
import com.alretia.jidao.iov.app.activity.GuZhangExplainActivity;
import com.alretia.jidao.iov.app.activity.HistoryTravelActivity;
import com.alretia.jidao.iov.app.activity.MapDptChooseActivity;
import com.alretia.jidao.iov.app.activity.MessageDetailMapActivity;
import com.alretia.jidao.iov.app.activity.StorageSpaceActivity;
import com.alretia.jidao.iov.app.activity.TodayWarnActivity;
import com.alretia.jidao.iov.app.activity.TraceDetailActivity;
import com.alretia.jidao.iov.app.activity.TraceListActivity;
import com.alretia.jidao.iov.app.activity.TracePlayBackActivity;
import com.alretia.jidao.iov.app.activity.TraceReportActivity;
import com.alretia.jidao.iov.app.activity.WarnListActivity;
import com.alretia.jidao.iov.app.activity.WarnPointMapActivity;
import com.alretia.jidao.iov.app.activity.YunYanBindActivity;
import com.alretia.jidao.iov.app.activity.ZhiLingCreateActivity;
import com.alretia.jidao.iov.app.activity.ZhiLingSettingActivity;
import com.alretia.jidao.iov.app.activity.adapter.YJ;
import com.alretia.jidao.iov.app.bmap.ZoomMapNavigation;
import com.alretia.jidao.iov.app.car.AddCarLicenseActivity;
import com.alretia.jidao.iov.app.car.CarInfoTipsActivity;
import com.alretia.jidao.iov.app.car.EditCarPlateActivity;
import com.alretia.jidao.iov.app.car.IdentityEditActivity;
import com.alretia.jidao.iov.app.car.cartype.ChooseCarBrandActivity;
import com.alretia.jidao.iov.app.car.cartype.ChooseCarTypeActivity;
import com.alretia.jidao.iov.app.car.recognize.CarRecImgActivity;
import com.alretia.jidao.iov.app.car.recognize.CarRecognizeActivity;
import com.alretia.jidao.iov.app.dynamic.CarDynamicActivity;
import com.alretia.jidao.iov.app.activity.DayTraceReportActivity;
import com.alretia.jidao.iov.app.car.AddCarActivity;
import com.alretia.jidao.iov.app.car.BindCarDeviceGuideActivity;
import com.alretia.jidao.iov.app.car.CarOwnerInfoActivity;
import com.alretia.jidao.iov.app.car.MyCarTypeActivity;
import com.alretia.jidao.iov.app.car.travel.TravelDetailActivity;
import com.alretia.jidao.iov.app.navigation.NavigationMapActivity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.user.CommonItemUserEditActivity;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;
import com.alretia.jidao.iov.app.webserver.result.one.TraceDetailShow;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;

import java.util.ArrayList;

public class ActivityNavCar {
    /**
     * Created eagerly during class initialization, which the JVM runs once and thread-safely, so
     * getInstance needs no locking and always returns this same object.
     */
    private static ActivityNavCar ourInstance = new ActivityNavCar();

    /**
     * Private so that getInstance is the only way to reach the navigator.
     */
    private ActivityNavCar() {
    }

    public static ActivityNavCar getInstance() {
        return ourInstance;
    }

    /**
     * Opens plate/licence recognition for an existing car without waiting for a result; the caller
     * only needs a Context here, unlike the result variants, which need an Activity.
     */
    public void startCarRecognizeActivityForCar(Context activity, int server_type, String carId, int type, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CarRecognizeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, type);
        IntentExtra.setServerType(intent, server_type);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the Context variant plus source, but started for a result so the recognized
     * data comes back to the caller under requestCode.
     */
    public void startCarRecognizeActivityForCarResult(Activity activity, int server_type, String carId, int source,
                                                      int type, PageInfo mPageInfo, int requestCode) {
        Intent intent = new Intent(activity, CarRecognizeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, type);
        IntentExtra.setSource(intent, source);
        IntentExtra.setServerType(intent, server_type);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * User-side recognition: a user id replaces the car id, and no PageInfo extra is set in this
     * overload.
     */
    public void startCarRecognizeActivityForUser(Activity activity, int server_type, String userId, int type, int requestCode) {
        Intent intent = new Intent(activity, CarRecognizeActivity.class);
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setType(intent, type);
        IntentExtra.setServerType(intent, server_type);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * The viewType string travels in the generic content extra, so the recognition screen must
     * read it back from there; nothing comes back to the caller.
     */
    public void startCarRecognizeActivityForUser(Activity activity, int server_type, String userId, int type, String viewType, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CarRecognizeActivity.class);
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setType(intent, type);
        IntentExtra.setContent(intent, viewType);
        IntentExtra.setServerType(intent, server_type);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }


    /**
     * side is stored in the generic type extra. requestCode is put in the extras as well as used
     * for the result, so the image screen can read which request opened it.
     */
    public void startCarRecImgActivity(Activity activity, int server_type, int side, PageInfo mPageInfo, int requestCode) {
        Intent intent = new Intent(activity, CarRecImgActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setType(intent, side);
        IntentExtra.setServerType(intent, server_type);
        IntentExtra.setRequestCode(intent, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Adds a licence to the car given by carId, also passing the full car entity, and returns the
     * outcome under requestCode.
     */
    public void startCarLicenseActivityForResult(Activity activity, String carId, CarInfoEntity carInfoEntity, PageInfo mPageInfo, int requestCode) {
        Intent intent = new Intent(activity, AddCarLicenseActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * isNeedSync is passed through to the plate editor, which decides from it what to do with the
     * edited plate; the new value comes back under requestCode.
     */
    public void startEditCarPlateForResult(Activity context, String plate, boolean isNeedSync, String carId, int requestCode, PageInfo mPageInfo) {
        Intent intent = new Intent(context, EditCarPlateActivity.class);
        IntentExtra.setCarPlate(intent, plate);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The isAsync argument is stored under the same need-sync extra that the other methods fill
     * from isNeedSync, so the brand screen sees no difference between the two names.
     */
    public void startCarBrandActivity(Activity context, int requestCode, boolean isAsync, String carId, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ChooseCarBrandActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setIsNeedSync(intent, isAsync);
        IntentExtra.setCarId(intent, carId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the overload above, plus the music flag, which the brand screen also forwards in the
     * startCarTypeActivity overload that takes isMusic.
     */
    public void startCarBrandActivity(Activity context, int requestCode, boolean isAsync, String carId, boolean isMusic, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ChooseCarBrandActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setIsNeedSync(intent, isAsync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsMusic(intent, isMusic);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Second step after a brand is chosen: the brand code goes in the car-brand extra and the
     * brand image path in the image-path extra, together with the same sync, car id and music
     * values.
     */
    public void startCarTypeActivity(Activity context, String code, String brandPath, int requestCode,
                                     boolean isNeedSync, String carId, boolean isMusic, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ChooseCarTypeActivity.class);
        IntentExtra.setCarBrand(intent, code);
        IntentExtra.setImagePath(intent, brandPath);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsMusic(intent, isMusic);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The licence type enum chooses which tips page the tips screen shows.
     */
    public void starCarInfoTipsActivity(Context context, CarInfoTipsActivity.DrivingLicenseType type, PageInfo mPageInfo) {
        Intent intent = new Intent(context, CarInfoTipsActivity.class);
        IntentExtra.setDrivingLicenseType(intent, type);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivity(intent);
    }

    /**
     * No extras, so the control screen has to find its car by some means other than this Intent.
     */
    public void startCarControlActivity(Context context) {
        context.startActivity(new Intent(context, CarControlActivity.class));
    }

    /**
     * Both car-info pages get the whole entity rather than an id, so they can show it without a
     * fetch keyed by this Intent.
     */
    public void startCarInfoCodeActivity(Activity context, CarInfoEntity carInfo) {
        Intent intent = new Intent(context, CarInfoCodeActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        context.startActivity(intent);
    }

    public void startCarInfoMoreActivity(Activity context, CarInfoEntity carInfo) {
        Intent intent = new Intent(context, CarInfoMoreActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        context.startActivity(intent);
    }

    /**
     * Shows the message's location; the whole message entity is handed over.
     */
    public void startMessageDetailMapActivity(Context context, MessageListEntity messageListEntity) {
        Intent intent = new Intent(context, MessageDetailMapActivity.class);
        IntentExtra.setMessageListEntity(intent, messageListEntity);
        context.startActivity(intent);
    }


    /**
     * No extras: the picked date comes back only through the result under requestCode.
     */
    public void startCalendarActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CalendarActivity.class), requestCode);
    }

    /**
     * Adding a new car: partId is stored as the department id, so the new car is created under
     * that department.
     */
    public void startCarAddActivity(Activity context, String partId, int requestCode) {
        Intent intent = new Intent(context, CarAddActivity.class);
        IntentExtra.setDptId(intent, partId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Reuses CarAddActivity as an editor: a car entity is set and no department id, and no result
     * is awaited, unlike startCarAddActivity.
     */
    public void startCarEditActivity(Activity context, CarInfoEntity car) {
        Intent intent = new Intent(context, CarAddActivity.class);
        IntentExtra.setCarInfoEntity(intent, car);
        context.startActivity(intent);
    }

    /**
     * Brand choice for a car given as a full entity with its plate, instead of by id; no PageInfo
     * extra is set in this overload.
     */
    public void startCarBrandActivity(Activity context, boolean isAsync, CarInfoEntity carInfo, String plate, int requestCode) {
        Intent intent = new Intent(context, ChooseCarBrandActivity.class);
        IntentExtra.setIsNeedSync(intent, isAsync);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        IntentExtra.setCarPlate(intent, plate);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Entity-based counterpart of the carId overload of startCarTypeActivity above; it passes no
     * music flag.
     */
    public void startCarTypeActivity(Activity context, String code, String brandPath, int requestCode,
                                     boolean isNeedSync, CarInfoEntity carInfo, PageInfo mPageInfo) {
        Intent intent = new Intent(context, ChooseCarTypeActivity.class);
        IntentExtra.setCarBrand(intent, code);
        IntentExtra.setImagePath(intent, brandPath);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        IntentExtra.setPageInfo(intent, mPageInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The edit flag is true here and false in startCarInfoActivity, so the same screen opens
     * either editable, with its changes reported back under requestCode, or read-only.
     */
    public void startCarInfoActivityForResult(Activity activity, String carId, int requestCode) {
        Intent intent = new Intent(activity, CarInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsEdit(intent, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Read-only view: no result is awaited, so edits made there are not reported to the caller.
     */
    public void startCarInfoActivity(Activity context, String carId) {
        Intent intent = new Intent(context, CarInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsEdit(intent, false);
        context.startActivity(intent);
    }

    /**
     * The plate goes along with the entity so the licence screen can show or check it against the
     * car.
     */
    public void startCarLicenseUpdateActivity(Activity context, CarInfoEntity carInfo, String plate, int requestCode) {
        Intent intent = new Intent(context, CarLicenseUpdateActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        IntentExtra.setCarPlate(intent, plate);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * requestCode is stored in the extras and also used as the result code, so one edit screen can
     * tell which field it was opened for; parameContent carries the current value in the content
     * extra.
     */
    public void starCommonItemEditActivity(Activity activity, int requestCode,
                                           CarInfoEntity carInfo, String parameContent,
                                           boolean isNeedSync,
                                           PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CommonItemUserEditActivity.class);
        IntentExtra.setRequestCode(intent, requestCode);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        IntentExtra.setContent(intent, parameContent);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The device info, device edit, ADAS bind and YunYan bind screens each get only the car entity
     * and report back under requestCode.
     */
    public void startCarDeviceInfoActivity(Activity context, CarInfoEntity carInfoEntity, int requestCode) {
        Intent intent = new Intent(context, CarDeviceInfoActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        context.startActivityForResult(intent, requestCode);
    }

    public void startCarDeviceEditActivity(Activity context, CarInfoEntity carInfoEntity, int requestCode) {
        Intent intent = new Intent(context, CarDeviceEditActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        context.startActivityForResult(intent, requestCode);
    }

    public void startAdasBindActivity(Activity context, CarInfoEntity carInfoEntity, int requestCode) {
        Intent intent = new Intent(context, AdasBindActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        context.startActivityForResult(intent, requestCode);
    }

    public void startYunYanBindActivity(Activity context, CarInfoEntity carInfoEntity, int requestCode) {
        Intent intent = new Intent(context, YunYanBindActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Native department chooser; the already selected ids go in so the screen can preselect them.
     */
    public void startOrgChooseActivityForResult(Activity activity, ArrayList<String> orgId, int requestCode) {
        Intent intent = new Intent(activity, MapDptChooseActivity.class);
        IntentExtra.setDptIdList(intent, orgId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both web choosers open the same CommonWebViewActivity and differ only in the URL constant
     * and in which id list extra is filled; the picked ids come back under requestCode.
     */
    public void startDptChooseWebActivityForResult(Activity activity, ArrayList<String> dpts, int requestCode) {
        OpenHttpUrlData data = new OpenHttpUrlData(WebViewUrl.DPT_CHOOSE, 3);
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setDptIdList(intent, dpts);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * User chooser in the web view, passing the currently selected user ids.
     */
    public void startUserChooseWebActivityForResult(Activity activity, ArrayList<String> users, int requestCode) {
        OpenHttpUrlData data = new OpenHttpUrlData(WebViewUrl.USER_CHOOSE, 3);
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setUserIdList(intent, users);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * gl, driving and mapCars are written under literal keys, so the car list screen must read
     * exactly "gl", "driving" and "mapCars".
     */
    public void startDptCarListActivityForResult(Activity activity, ArrayList<String> orgId,
                                                 String gl, String driving,
                                                 ArrayList<CarLocationInfo> mapCars, int requestCode) {
        Intent intent = new Intent(activity, DptCarListActivity.class);
        IntentExtra.setDptIdList(intent, orgId);
        intent.putExtra("gl", gl);
        intent.putExtra("driving", driving);
        // An ArrayList goes through the putExtra(String, Serializable) overload, so every
        // CarLocationInfo in it must be serializable when the extras are marshalled.
        intent.putExtra("mapCars", mapCars);
        activity.startActivityForResult(intent, requestCode);
    }


    // Opens the detail page that fits the alarm type; unknown types open nothing
    public void startWarnDetailActivity(Activity activity, WarnEntity warn) {
        // warn must not be null, since its alarm id is read straight away; the case labels group
        // the alarm ids into three kinds of detail screen.
        switch (warn.alarmId) {
            case YJ.YuJingTypeCheQidong:
            case YJ.YuJingTypeDeviceCaixie:
            case YJ.YuJingTypeDeviceJieru:
            case YJ.YuJingTypeDeviceTingWeilan:
            case YJ.YuJingTypeDeviceRuweilan:
            case YJ.YuJingTypeDeviceChuweilan:
                // These ids are shown as a single point on a map.
                startWarnPointMapActivity(activity, warn);
                break;
            case YJ.YuJingTypeCheXihuo:
            case YJ.YuJingTypeEventChaoSu:
            case YJ.YuJingTypeEventPilao:
            case YJ.YuJingTypeEventJijia:
            case YJ.YuJingTypeEventJijian:
            case YJ.YuJingTypeEventJizhuan:
            case YJ.YuJingTypeDSMPiLao:
            case YJ.YuJingTypeDSMFenShen:
            case YJ.YuJingTypeDSMCall:
            case YJ.YuJingTypeDSMChouYan:
            case YJ.YuJingTypeADASQianChePZ:
            case YJ.YuJingTypeADASXingRenPZ:
            case YJ.YuJingTypeADASCHeDaoPianLi:
            case YJ.YuJingTypeADASCheJuGuoJin:
            case YJ.YuJingTypeDeviceWaichu:
                // These ids are shown on a trace map through the JSON conversion in
                // startWarnTraceMapActivity.
                startWarnTraceMapActivity(activity, warn);
                break;
            case YJ.YuJingTypeDeviceDianyadi:
            case YJ.YuJingTypeDeviceGuzhang:
                // Low-voltage and fault ids open an explanation screen built inline here instead
                // of through a helper.
                Intent intent = new Intent(activity, GuZhangExplainActivity.class);
                IntentExtra.setWarnEntity(intent, warn);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the whole warning entity to the point map screen.
     */
    private void startWarnPointMapActivity(Activity activity, WarnEntity warnEntity) {
        Intent intent = new Intent(activity, WarnPointMapActivity.class);
        IntentExtra.setWarnEntity(intent, warnEntity);
        activity.startActivity(intent);
    }

    private void startWarnTraceMapActivity(Activity activity, WarnEntity warnEntity) {
        // The warning is serialized and parsed back as TraceDetailShow through MyJsonUtils, so
        // only what that JSON mapping carries across reaches the detail screen.
        String json = MyJsonUtils.beanToJson(warnEntity);
        try {
            // Type 1 marks a warning-sourced trace, opened with playback off.
            startTraceDetailActivity(activity, 1, MyJsonUtils.jsonToBean(json, TraceDetailShow.class), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Live tracking screen: the car id, plate and a type value go in, with no result.
     */
    public void startFollowOnLineActivity(Activity activity, String carId, String license, int type) {
        Intent intent = new Intent(activity, FollowOnLineActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, license);
        IntentExtra.setType(intent, type);
        activity.startActivity(intent);
    }

    /**
     * Today's warnings for the given departments.
     */
    public void startTodayWarnActivity(Activity activity, ArrayList<String> dptIds) {
        Intent intent = new Intent(activity, TodayWarnActivity.class);
        IntentExtra.setDptIdList(intent, dptIds);
        activity.startActivity(intent);
    }


    /**
     * Warning list for one car; type goes into the generic type extra, so its meaning is set by
     * WarnListActivity.
     */
    public void startWarnListActivity(Activity activity, String carId, String plate, int type) {
        Intent intent = new Intent(activity, WarnListActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, plate);
        IntentExtra.setType(intent, type);
        activity.startActivity(intent);
    }


    /**
     * Trace report for one car, identified by id and plate.
     */
    public void starTraceReportActivity(Activity activity, String carId, String plate) {
        Intent intent = new Intent(activity, TraceReportActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, plate);
        activity.startActivity(intent);
    }

    /**
     * The search date travels as a string in the generic content extra, next to the current type.
     */
    public void starTraceListActivity(Activity activity, String carId, int currentType, String searchDate) {
        Intent intent = new Intent(activity, TraceListActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, currentType);
        IntentExtra.setContent(intent, searchDate);
        activity.startActivity(intent);

    }

    public void startTraceDetailActivity(Activity activity, String carId, ReportTraceDtos entity) {
        // The report entry is converted to TraceDetailShow by the same JSON round trip used for
        // warnings.
        String json = MyJsonUtils.beanToJson(entity);
        try {
            TraceDetailShow show = MyJsonUtils.jsonToBean(json, TraceDetailShow.class);
            // The car id is set after parsing because it is supplied as its own argument. If
            // jsonToBean returned null, this assignment would throw and the catch below would
            // swallow it, so nothing would open.
            show.carId = carId;
            // Type 2, the report-trace source, is the only one opened with playback on.
            startTraceDetailActivity(activity, 2, show, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the warning path (type 1) and the report path (type 2); the public overloads below
     * set types 3 and 4 directly with different extras instead of a TraceDetailShow.
     */
    private void startTraceDetailActivity(Activity activity, int type, TraceDetailShow show, boolean isPlayBack) {
        Intent intent = new Intent(activity, TraceDetailActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setTraceDetailShow(intent, show);
        IntentExtra.setIsPlayback(intent, isPlayBack);
        activity.startActivity(intent);
    }

    /**
     * Type 3: a driver history entry, with playback off.
     */
    public void startTraceDetailActivity(Activity activity, DriverHistoryEntity entity) {
        Intent intent = new Intent(activity, TraceDetailActivity.class);
        IntentExtra.setType(intent, 3);
        IntentExtra.setDriverHistoryEntity(intent, entity);
        IntentExtra.setIsPlayback(intent, false);
        activity.startActivity(intent);
    }

    /**
     * Type 4: only a dispatch id is passed, so the detail screen has to load the trace itself;
     * playback is off.
     */
    public void startTraceDetailActivity(Activity activity, String dispatchId) {
        Intent intent = new Intent(activity, TraceDetailActivity.class);
        IntentExtra.setType(intent, 4);
        IntentExtra.setDispatchId(intent, dispatchId);
        IntentExtra.setIsPlayback(intent, false);
        activity.startActivity(intent);
    }

    /**
     * Playback by car id and trace id (did) with the plate, for callers that have no
     * TraceDetailShow.
     */
    public void startTracePlayBackActivity(Activity activity, String carId, String did, String license) {
        Intent intent = new Intent(activity, TracePlayBackActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, did);
        IntentExtra.setCarPlate(intent, license);
        activity.startActivity(intent);
    }

    /**
     * Playback from an already built TraceDetailShow, such as the one the detail screen received.
     */
    public void startTracePlayBackActivity(Activity activity, TraceDetailShow detailData) {
        Intent intent = new Intent(activity, TracePlayBackActivity.class);
        IntentExtra.setTraceDetailShow(intent, detailData);
        activity.startActivity(intent);
    }

    /**
     * The current start and end times go in so the picker can show them; the chosen span returns
     * under requestCode.
     */
    public void startChooseTimeActivity(Activity activity, long startTime, long endTime, int requestCode) {
        Intent intent = new Intent(activity, ChooseTimeActivity.class);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Instruction settings; no extras.
     */
    public void startZhiLingSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ZhiLingSettingActivity.class));
    }

    /**
     * A newly created instruction is reported back under requestCode.
     */
    public void startZhiLingCreateActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ZhiLingCreateActivity.class), requestCode);
    }


    /**
     * The three sizes are written under literal keys, so StorageSpaceActivity must read "total",
     * "use_video" and "use_img".
     */
    public void startStorageSpaceActivity(Activity activity, long total, long useVideo, long useImg) {
        Intent intent = new Intent(activity, StorageSpaceActivity.class);
        IntentExtra.setLong(intent, "total", total);
        IntentExtra.setLong(intent, "use_video", useVideo);
        IntentExtra.setLong(intent, "use_img", useImg);
        activity.startActivity(intent);
    }


    public void startRoutePlan(Context context, GpsLatLng latLng, PageInfo pageInfo) {
        // context must really be an Activity; otherwise the cast throws ClassCastException before
        // any navigation starts.
        ZoomMapNavigation.openAMapNavi((Activity) context, latLng);
    }

    /**
     * Car dynamics for one car id.
     */
    public void startCarDynamicActivity(Activity activity, String carId, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CarDynamicActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * pageType is one of IdentityEditActivity's page types (edit, bind, add); bind reads the car.
     */
    public void startIdentityEditActivityForResult(Activity activity, CarInfoEntity carInfo, int pageType,
                                                   PageInfo mPageInfo, int requestCode) {
        // The car entity, page type and PageInfo go in; the edited identity data returns under
        // requestCode.
        Intent intent = new Intent(activity, IdentityEditActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfo);
        IntentExtra.setPageType(intent, pageType);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * History travel list; its selection returns under requestCode.
     */
    public void startHistoryTravelActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HistoryTravelActivity.class), requestCode);
    }

    /**
     * A trip's detail (TravelDetailActivity) from its start and end times.
     */
    public void startTravelDetailActivity(Context context, long startTime, long endTime) {
        // Only the time span goes in, with no car or trip id, and no result is awaited.
        Intent intent = new Intent(context, TravelDetailActivity.class);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        context.startActivity(intent);
    }

    /**
     * A car's trip (TravelDetailActivity) by trip id and time span; the result comes back under
     * requestCode.
     */
    public void startTackDetailForResult(Activity activity, String carId, String did, long startTime, long endTime,
                                         int requestCode, PageInfo mPageInfo) {
        // Unlike startTravelDetailActivity, this also passes the car id, the trip id (did) and
        // PageInfo.
        Intent intent = new Intent(activity, TravelDetailActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setDid(intent, did);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The daily report reads its data from the message entity it is handed.
     */
    public void startDayTraceReportActivity(Context context, MessageListEntity data) {
        Intent intent = new Intent(context, DayTraceReportActivity.class);
        IntentExtra.setMessageListEntity(intent, data);
        context.startActivity(intent);
    }

    /**
     * Shows the car type of the car given by id.
     */
    public void startMyCarTypeActivity(Activity activity, String carId, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, MyCarTypeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * The owner info screen gets the whole car entity.
     */
    public void startCarOwnerInfoActivity(Activity activity, CarInfoEntity carInfoEntity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, CarOwnerInfoActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * The device binding guide for the car; type goes along as the intent's type.
     */
    public void startBindCarDeviceGuideForResult(Activity activity, int type, int requestCode, CarInfoEntity carInfoEntity,
                                                 PageInfo mPageInfo) {
        // The guide returns its outcome under requestCode.
        Intent intent = new Intent(activity, BindCarDeviceGuideActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * AddCarActivity in the given view status (3 refreshes the car carId from the real car data).
     */
    public void startRefreshCarForResult(Activity activity, int viewStatus, String carId, RealCarEntity realCarEntity,
                                         int requestCode, PageInfo mPageInfo) {
        // The view status decides how AddCarActivity uses the car id and real car data passed with
        // it.
        Intent intent = new Intent(activity, AddCarActivity.class);
        IntentExtra.setViewStatus(intent, viewStatus);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same screen as startRefreshCarForResult, but with no car id and no result awaited.
     */
    public void startAddCar(Activity activity, int viewStatus, RealCarEntity realCarEntity, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        IntentExtra.setViewStatus(intent, viewStatus);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    public void startAddCar(Activity activity, int viewStatus, PageInfo mPageInfo) {
        // Delegates with a null real car entity, for callers that have no recognized car data.
        startAddCar(activity, viewStatus, null, mPageInfo);
    }

    /**
     * The places found for the keyword in the city, on a map (NavigationMapActivity); the
     * keyword comes back under requestCode when the user wants to change it.
     */
    public void startNaviInputLocForResult(Activity activity, String keyword, String city, int requestCode, PageInfo mPageInfo) {
        // The keyword goes in the search-content extra and the city in the city-name extra;
        // NavigationMapActivity reports back to the caller under requestCode.
        Intent intent = new Intent(activity, NavigationMapActivity.class);
        IntentExtra.setSearchContent(intent, keyword);
        IntentExtra.setCityName(intent, city);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }
}
