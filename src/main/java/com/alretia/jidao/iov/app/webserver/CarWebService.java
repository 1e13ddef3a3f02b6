/*
 * Exposes the car, device, trace, alarm, report, media, live-stream, TTS, note and advert server
 * calls through one process-wide object built on WebService. Every request method follows the same
 * path. It fills a body object, or takes one the caller built, then wraps it with the isAsync flag
 * and the caller's MyAppServerCallBack in a task object. Finally it hands that task to the
 * OkHttpManager singleton. Nothing is returned, so results reach callers only through the
 * callback, and recordAd passes none. Many requests read the team id from AppHelper when they are
 * called, so they follow whichever team is global at that moment. init must run before
 * getInstance, which otherwise throws.
 */
package com.alretia.jidao.iov.app.webserver;

import android.content.Context;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.DelMedia;
import com.alretia.jidao.iov.app.webserver.request.MultMediaUploadDto;
import com.alretia.jidao.iov.app.webserver.request.PhoneCarGps;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.result.ShareData;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelParams;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.UseCarJournalDto;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.FeeEntity;
import com.alretia.jidao.iov.app.webserver.result.one.MapDpt;
import com.alretia.jidao.iov.app.webserver.result.one.PhoneCarEnter;
import com.alretia.jidao.iov.app.webserver.result.one.Report;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.TeamShareData;
import com.alretia.jidao.iov.app.webserver.result.one.TraceList;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.result.three.TTSEntity;
import com.alretia.jidao.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.jidao.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.AllCarTask;
import com.alretia.jidao.iov.app.webserver.task.BindCarTask;
import com.alretia.jidao.iov.app.webserver.task.CarListTask;
import com.alretia.jidao.iov.app.webserver.task.CarModelInfoTask;
import com.alretia.jidao.iov.app.webserver.task.CarModelParamsTask;
import com.alretia.jidao.iov.app.webserver.task.CarYearCheckTask;
import com.alretia.jidao.iov.app.webserver.task.ChangeFeeListTask;
import com.alretia.jidao.iov.app.webserver.task.ChannelNumTask;
import com.alretia.jidao.iov.app.webserver.task.CheckServiceTask;
import com.alretia.jidao.iov.app.webserver.task.CoordinateTask;
import com.alretia.jidao.iov.app.webserver.task.DayTraceReportTask;
import com.alretia.jidao.iov.app.webserver.task.DelCarTask;
import com.alretia.jidao.iov.app.webserver.task.DelNoteTask;
import com.alretia.jidao.iov.app.webserver.task.DeleteMediasTask;
import com.alretia.jidao.iov.app.webserver.task.DptCarListTask;
import com.alretia.jidao.iov.app.webserver.task.FeeRecordListTask;
import com.alretia.jidao.iov.app.webserver.task.GetAdTask;
import com.alretia.jidao.iov.app.webserver.task.GetCaLocationTask;
import com.alretia.jidao.iov.app.webserver.task.GetCaptureVideoListTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarDynamicTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarInfoTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarListTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarTraceDetailTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarTraceListTask;
import com.alretia.jidao.iov.app.webserver.task.GetCarTracePointTask;
import com.alretia.jidao.iov.app.webserver.task.GetEyeSettingTask;
import com.alretia.jidao.iov.app.webserver.task.GetGpsListByDinTask;
import com.alretia.jidao.iov.app.webserver.task.GetSingleCaLocationTask;
import com.alretia.jidao.iov.app.webserver.task.GetStorageSpaceTask;
import com.alretia.jidao.iov.app.webserver.task.GetUseCarJournalTask;
import com.alretia.jidao.iov.app.webserver.task.GetVideoListTask;
import com.alretia.jidao.iov.app.webserver.task.HistoryLivePublishTask;
import com.alretia.jidao.iov.app.webserver.task.HistoryLiveStopTask;
import com.alretia.jidao.iov.app.webserver.task.LivePublishTask;
import com.alretia.jidao.iov.app.webserver.task.LiveStopTask;
import com.alretia.jidao.iov.app.webserver.task.MapChooseDptTask;
import com.alretia.jidao.iov.app.webserver.task.MultMediaUploadTask;
import com.alretia.jidao.iov.app.webserver.task.MyCarTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEndTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEnterTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarGpsTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarStartTask;
import com.alretia.jidao.iov.app.webserver.task.QueryDinFlowsTask;
import com.alretia.jidao.iov.app.webserver.task.RecordAddTask;
import com.alretia.jidao.iov.app.webserver.task.ReplaceDinTask;
import com.alretia.jidao.iov.app.webserver.task.ReplaceVaildDinTask;
import com.alretia.jidao.iov.app.webserver.task.ReportChartTask;
import com.alretia.jidao.iov.app.webserver.task.ReportTask;
import com.alretia.jidao.iov.app.webserver.task.SendTTSTask;
import com.alretia.jidao.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.jidao.iov.app.webserver.task.ShareTask;
import com.alretia.jidao.iov.app.webserver.task.TTSAddTask;
import com.alretia.jidao.iov.app.webserver.task.TTSDeleteTask;
import com.alretia.jidao.iov.app.webserver.task.TTSListTask;
import com.alretia.jidao.iov.app.webserver.task.TeamShareViewTask;
import com.alretia.jidao.iov.app.webserver.task.TodayWarnTask;
import com.alretia.jidao.iov.app.webserver.task.TraceDelTask;
import com.alretia.jidao.iov.app.webserver.task.UnbindCarTask;
import com.alretia.jidao.iov.app.webserver.task.UnbindServiceTask;
import com.alretia.jidao.iov.app.webserver.task.UptNoteTask;
import com.alretia.jidao.iov.app.webserver.task.ValidCarTask;
import com.alretia.jidao.iov.app.webserver.task.ValidDinTask;
import com.alretia.jidao.iov.app.webserver.task.ViewShareAppTask;
import com.alretia.jidao.iov.app.webserver.task.WarmDetailTask;
import com.alretia.jidao.iov.app.webserver.task.WarnListTask;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * A final singleton. The private constructor means the only instance that can exist is the one
 * init creates.
 */
public final class CarWebService extends WebService {

    /**
     * Holds the instance from the latest init call. It stays null until init runs, and getInstance
     * checks for that.
     */
    private static CarWebService sInstance;

    /**
     * Private, so instances come only from init. The context goes straight to WebService
     * unchanged.
     */
    private CarWebService(Context context) {
        super(context);
    }

    /**
     * Stores the application context rather than the one passed in, so an Activity given here is
     * not kept alive by the singleton. Each call replaces the previous instance, and code that
     * already holds the old reference keeps using it.
     */
    public static void init(Context context) {
        sInstance = new CarWebService(context.getApplicationContext());
    }

    public static CarWebService getInstance() {
        // Fails fast with a RuntimeException when init has not run, instead of handing back null.
        // The message says init must be called first.
        if (null == sInstance) {
            throw new RuntimeException("必须先调用init方法");
        }

        return sInstance;
    }

    /**
     * 获取车队的车辆
     *
     * @param isAsync
     */
    public void carList(boolean isAsync, final boolean isRang,
                        final MyAppServerCallBack<CarListTask.ResJO> callBack) {
        // Always asks for page 0 and lets the caller choose isRang. The team id is read from
        // AppHelper at this moment, so switching the global team before calling changes which
        // team's cars are requested.
        CarListTask.BodyJO bodyJO = new CarListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        CarListTask carListTask = new CarListTask(isAsync, isRang, 0, bodyJO, callBack);
        // execute is the only point where the request leaves this class; the task carries both
        // isAsync and the callback with it.
        OkHttpManager.getInstance().execute(carListTask);
    }

    /**
     * Paged variant. isRang is fixed to true and the caller picks the page, so carList(a, 2, cb)
     * sends the team id with page 2, while the other overload always sends page 0.
     */
    public void carList(boolean isAsync, final int page,
                        final MyAppServerCallBack<CarListTask.ResJO> callBack) {
        CarListTask.BodyJO bodyJO = new CarListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        CarListTask carListTask = new CarListTask(isAsync, true, page, bodyJO, callBack);
        OkHttpManager.getInstance().execute(carListTask);
    }

    /**
     * 获取车的品牌列表
     *
     * @param isAsync
     */
    public void getCarBrandList(boolean isAsync, final MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        // Builds CarModelInfoTask through its constructor that takes no body. The series and
        // model-year lookups below use the same task class and differ here only in the constructor
        // overload and body type they pass.
        CarModelInfoTask carModelInfoTask = new CarModelInfoTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(carModelInfoTask);
    }

    /**
     * 获取车的品牌下的车型 第一级车系
     *
     * @param isAsync
     */
    public void getCarSeriesList(boolean isAsync, String brand, final MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        // The brand string is wrapped in a BodyJOBrand. That body type is what separates this call
        // from the body-less brand request above.
        CarModelInfoTask.BodyJOBrand bodyJOBrand = new CarModelInfoTask.BodyJOBrand();
        bodyJOBrand.brand = brand;
        CarModelInfoTask carModelInfoTask = new CarModelInfoTask(isAsync, bodyJOBrand, callBack);
        OkHttpManager.getInstance().execute(carModelInfoTask);
    }

    /**
     * 获取车型car_year
     *
     * @param isAsync
     */
    public void getCarTypeInfoLst(boolean isAsync, String family, final MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        // The family value is wrapped in a BodyJOFamily, the third body shape handed to
        // CarModelInfoTask in this class.
        CarModelInfoTask.BodyJOFamily bodyJOFamily = new CarModelInfoTask.BodyJOFamily();
        bodyJOFamily.family = family;
        CarModelInfoTask carModelInfoTask = new CarModelInfoTask(isAsync, bodyJOFamily, callBack);
        OkHttpManager.getInstance().execute(carModelInfoTask);
    }

    /**
     * 修改或添加车辆信息
     *
     * @param isAsync
     * @param carInfoEntity
     * @param callBack
     */
    public void addOrUptCar(boolean isAsync, CarInfoEntity carInfoEntity, final MyAppServerCallBack<AddOrUptCarTask.ResJO> callBack) {
        // Writes the current global team id into the caller's CarInfoEntity before sending. The
        // passed object is changed in place, and any team id it already held is overwritten.
        carInfoEntity.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        AddOrUptCarTask addOrUptCarTask = new AddOrUptCarTask(isAsync, carInfoEntity, callBack);
        OkHttpManager.getInstance().execute(addOrUptCarTask);
    }

    public void bindServiceAndDevice(boolean isAsync, String carId, String serviceId, int deviceType,
                                     String dsn, String din, final MyAppServerCallBack<BindCarTask.ResJO> callBack) {
        BindCarTask.BodyJO bodyJO = new BindCarTask.BodyJO();
        // One body carries both the service and the device data for the car, scoped to the current
        // global team.
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.carId = carId;
        bodyJO.serviceId = serviceId;
        bodyJO.deviceType = deviceType;
        bodyJO.din = din;
        // The dsn argument is sent in the field named sn, and din goes to din.
        bodyJO.sn = dsn;

        BindCarTask bindCarTask = new BindCarTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(bindCarTask);
    }

    /// 设备相关

    /**
     * 车辆信息
     */
    public void getCarInfo(boolean isAsync, String carId, final MyAppServerCallBack<CarInfoEntity> callBack) {
        // Only the car id is sent. The callback is typed for a CarInfoEntity.
        GetCarInfoTask.BodyJO bodyJO = new GetCarInfoTask.BodyJO();
        bodyJO.carId = carId;
        GetCarInfoTask getCarInfoTask = new GetCarInfoTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getCarInfoTask);
    }

    /**
     * 删除车辆
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void delCar(boolean isAsync, String carId, final MyAppServerCallBack<DelCarTask.ResJO> callBack) {
        // Deletion is keyed by car id alone; no team id is added, unlike the car-list requests.
        DelCarTask.BodyJO bodyJO = new DelCarTask.BodyJO();
        bodyJO.carId = carId;
        DelCarTask delCarTask = new DelCarTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(delCarTask);
    }


    /**
     * 解绑定服务和设备
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void unBindService(boolean isAsync, String carId, final MyAppServerCallBack<UnbindServiceTask.ResJO> callBack) {
        // Sends the same car-id-only body as unBindDevice but through a different task class.
        // Unbinding the service and unbinding the device are separate requests, and calling one
        // does not send the other.
        UnbindServiceTask.BodyJO bodyJO = new UnbindServiceTask.BodyJO();
        bodyJO.carId = carId;
        UnbindServiceTask unbindServiceTask = new UnbindServiceTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(unbindServiceTask);
    }

    /**
     * 解绑定设备
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void unBindDevice(boolean isAsync, String carId, final MyAppServerCallBack<UnbindCarTask.ResJO> callBack) {
        // Device unbinding. Like unBindService, it sends nothing but the car id.
        UnbindCarTask.BodyJO bodyJO = new UnbindCarTask.BodyJO();
        bodyJO.carId = carId;
        UnbindCarTask unbindCarTask = new UnbindCarTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(unbindCarTask);
    }

    /**
     * 车辆设备下定位数据列表-根据设备码
     *
     * @param isAsync
     * @param carId
     * @param din
     * @param callBack
     */
    public void getGpsListByDin(boolean isAsync, String carId, String din, long startTime, long endTime, final MyAppServerCallBack<TraceDetailEntity> callBack) {
        // Sends the car id, the device code and a time window together. startTime and endTime are
        // forwarded as given, with no day rounding, unlike videoLst.
        GetGpsListByDinTask.BodyJO bodyJO = new GetGpsListByDinTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.din = din;
        bodyJO.startTime = startTime;
        bodyJO.endTime = endTime;
        GetGpsListByDinTask getGpsListByDinTask = new GetGpsListByDinTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getGpsListByDinTask);
    }

    /**
     * 车辆年检
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void carYearCheck(boolean isAsync, String carId, final MyAppServerCallBack<CarYearCheckTask.ResJO> callBack) {
        // A single-field request keyed by car id.
        CarYearCheckTask.BodyJO bodyJO = new CarYearCheckTask.BodyJO();
        bodyJO.carId = carId;
        CarYearCheckTask carYearCheckTask = new CarYearCheckTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(carYearCheckTask);
    }

    /**
     * 根据dsn来替换设备
     *
     * @param isAsync
     * @param callBack
     */
    public void replaceDevice(boolean isAsync, String dsn, String din, final MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        // Only din and sn are sent, with dsn mapped onto sn as in bindServiceAndDevice. No car id
        // or team id goes along, and the callback expects a list of CarInfoEntity.
        ReplaceDinTask.BodyJO bodyJO = new ReplaceDinTask.BodyJO();
        bodyJO.din = din;
        bodyJO.sn = dsn;
        ReplaceDinTask replaceDinTask = new ReplaceDinTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(replaceDinTask);
    }

    /**
     * 校验车牌
     *
     * @param isAsync
     * @param license
     * @param callBack
     */
    public void newValidCar(boolean isAsync, String license, final MyAppServerCallBack<ValidCarTask.ResJO> callBack) {
        // The license argument is stored in the field spelled lisence, the name the body object
        // declares.
        ValidCarTask.BodyJO bodyJO = new ValidCarTask.BodyJO();
        bodyJO.lisence = license;
        ValidCarTask validCarTask = new ValidCarTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(validCarTask);
    }

    /**
     * 终端替换-查看设备是否合法
     *
     * @param isAsync
     * @param callBack
     */
    public void replaceDinValid(boolean isAsync, final MyAppServerCallBack<ReplaceVaildDinTask.ResJO> callBack) {
        // No din, sn or car id is supplied here; the task is built from isAsync and the callback
        // only.
        ReplaceVaildDinTask replaceVaildDinTask = new ReplaceVaildDinTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(replaceVaildDinTask);
    }

    /**
     * 校验设备
     *
     * @param isAsync
     * @param din
     * @param sn
     * @param callBack
     */
    public void validDin(boolean isAsync, String din, String sn, final MyAppServerCallBack<ValidDinTask.ResJO> callBack) {
        // Sends the din and sn pair to be checked. Arguments come in the order din then sn, the
        // reverse of replaceDevice, which takes dsn before din.
        ValidDinTask.BodyJO bodyJO = new ValidDinTask.BodyJO();
        bodyJO.din = din;
        bodyJO.sn = sn;
        ValidDinTask validDinTask = new ValidDinTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(validDinTask);
    }


    public void getCarModelParams(boolean isAsync, String carId, String carType, final MyAppServerCallBack<ArrayList<CarModelParams>> callBack) {
        // The carType argument is sent under the name modelId, so whatever carType holds reaches
        // the server as the model id field.
        CarModelParamsTask.BodyJO bodyJO = new CarModelParamsTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.modelId = carType;
        CarModelParamsTask carModelParamsTask = new CarModelParamsTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(carModelParamsTask);
    }


    /**
     * 删除轨迹
     *
     * @param isAsync
     * @param callBack
     */
    public void delTrace(boolean isAsync, String did, long endTime, final MyAppServerCallBack<TraceDelTask.ResJO> callBack) {
        // The did argument is sent as din and endTime as time. The request carries only the device
        // code and that end timestamp.
        TraceDelTask.BodyJO bodyJO = new TraceDelTask.BodyJO();
        bodyJO.din = did;
        bodyJO.time = endTime;
        TraceDelTask traceDelTask = new TraceDelTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(traceDelTask);
    }

    /**
     * 根据设备id获取图片点
     *
     * @param callBack
     */
    public void getPicPoint(CarTraceDetailDto carTraceDto, final MyAppServerCallBack<CarTraceDetailEntity> callBack) {
        // Copies did, start time and end time out of the DTO into a new body, so no other DTO
        // field is sent. There is no isAsync parameter; the task is built with its constructor
        // that takes none.
        GetCarTraceDetailTask.BodyJO bodyJO = new GetCarTraceDetailTask.BodyJO();
        bodyJO.din = carTraceDto.getDid();
        bodyJO.startTime = carTraceDto.getStartTime();
        bodyJO.endTime = carTraceDto.getEndTime();
        GetCarTraceDetailTask getCarTraceDetailTask = new GetCarTraceDetailTask(bodyJO, callBack);
        OkHttpManager.getInstance().execute(getCarTraceDetailTask);
    }

    /**
     * 根据设备id获取视频点
     *
     * @param isAsync
     * @param callBack
     */
    public void getVideoPoints(boolean isAsync, CarTraceDetailDto carTraceDto, final MyAppServerCallBack<CarTraceDetailEntity> callBack) {
        // Sends the same body as getPicPoint but uses the constructor that also takes isAsync. The
        // two differ in what the task receives, not in the data sent.
        GetCarTraceDetailTask.BodyJO bodyJO = new GetCarTraceDetailTask.BodyJO();
        bodyJO.din = carTraceDto.getDid();
        bodyJO.startTime = carTraceDto.getStartTime();
        bodyJO.endTime = carTraceDto.getEndTime();
        GetCarTraceDetailTask getCarTraceDetailTask = new GetCarTraceDetailTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getCarTraceDetailTask);
    }

    /**
     * 获取轨迹详情
     *
     * @param isAsync
     * @param carTraceDto
     * @param callBack
     */
    public void getCarTrackPoints(boolean isAsync, CarTraceDetailDto carTraceDto, final MyAppServerCallBack<CarTraceDetailEntity> callBack) {
        // Passes the whole DTO to the task instead of copying three fields out of it, unlike
        // getPicPoint and getVideoPoints.
        GetCarTraceDetailTask getCarTraceDetailTask = new GetCarTraceDetailTask(isAsync, carTraceDto, callBack);
        OkHttpManager.getInstance().execute(getCarTraceDetailTask);
    }


    /**
     * 获取轨迹点
     *
     * @param isAsync
     * @param callBack
     */
    public void getCarTrackPoints(boolean isAsync, final MyAppServerCallBack<ArrayList<GpsLatLng>> callBack) {
        // Uses the same task class with neither a body nor a DTO. The callback is typed for a
        // GpsLatLng list rather than a CarTraceDetailEntity.
        GetCarTraceDetailTask getCarTraceDetailTask = new GetCarTraceDetailTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(getCarTraceDetailTask);
    }

    /**
     * 获取行车日志
     *
     * @param isAsync
     * @param callBack
     */
    public void getUseCarJournal(boolean isAsync, String din, Long eventTime, final MyAppServerCallBack<UseCarJournalDto> callBack) {
        // The din argument goes into the carId field and eventTime into searchTime. eventTime is a
        // boxed Long, so a null is forwarded as is.
        GetUseCarJournalTask.BodyJO bodyJO = new GetUseCarJournalTask.BodyJO();
        bodyJO.carId = din;
        bodyJO.searchTime = eventTime;
        GetUseCarJournalTask getUseCarJournalTask = new GetUseCarJournalTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getUseCarJournalTask);
    }

    /**
     * 获取分享数据
     *
     * @param isAsync
     * @param type
     * @param callBack
     */
    public void getShare(boolean isAsync, int type, ShareRequestData requestData, final MyAppServerCallBack<ShareData> callBack) {
        // type and the caller's ShareRequestData travel in one body. The data object is assigned
        // by reference, not copied.
        ShareTask.BodyJO bodyJO = new ShareTask.BodyJO();
        bodyJO.type = type;
        bodyJO.data = requestData;
        ShareTask shareTask = new ShareTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(shareTask);
    }


    /**
     * 获取车辆列表
     *
     * @param isAsync
     * @param callBack
     */
    public void getCarLst(boolean isAsync, final MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        // No body and no team id are supplied, unlike allCar, which sends the global team id.
        GetCarListTask carListTask = new GetCarListTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(carListTask);
    }

    /**
     * 我的车辆仪表数据
     */
    public void getMyCar(boolean isAsync, final MyAppServerCallBack<YiBiaoEntity> callBack) {
        // Has no parameters beyond isAsync and the callback. The result is typed as YiBiaoEntity.
        MyCarTask task = new MyCarTask(isAsync, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 查询轨迹列表
     *
     * @param isAsync
     * @param carTraceDto
     * @param callBack
     */
    public void getCarTravelList(boolean isAsync, CarTraceDto carTraceDto, final MyAppServerCallBack<ArrayList<TraceList>> callBack) {
        // Hands the caller's CarTraceDto straight to the task, so whatever the DTO holds is
        // exactly what the task gets.
        GetCarTraceListTask getCarTraceListTask = new GetCarTraceListTask(isAsync, carTraceDto, callBack);
        OkHttpManager.getInstance().execute(getCarTraceListTask);
    }

    /**
     * 查询车辆位置
     *
     * @param isAsync
     * @param dptIds
     * @param callBack
     */
    public void getCarLocation(boolean isAsync, ArrayList<String> dptIds, final MyAppServerCallBack<CarLocationEntity> callBack) {
        // Combines the global team id with the caller's department id list. The list is assigned
        // without any null or empty check.
        GetCaLocationTask.BodyJO bodyJO = new GetCaLocationTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptIds = dptIds;
        GetCaLocationTask updateLocationTask = new GetCaLocationTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(updateLocationTask);
    }

    /**
     * 查询单车位置
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void getSingleCarLocation(boolean isAsync, String carId, CarDynamicDto carDynamicDto, final MyAppServerCallBack<SingleCarLocationEntity> callBack) {
        // The CarDynamicDto is placed under params, next to the car id.
        GetSingleCaLocationTask.BodyJO bodyJO = new GetSingleCaLocationTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.params = carDynamicDto;
        GetSingleCaLocationTask singleCaLocationTask = new GetSingleCaLocationTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(singleCaLocationTask);
    }

    /**
     * 查询车辆动态
     *
     * @param isAsync
     * @param carId
     * @param callBack
     */
    public void getCarDynamic(boolean isAsync, String carId, CarDynamicDto carDynamicDto, final MyAppServerCallBack<CarDynamicEntity> callBack) {
        // Same body shape as getSingleCarLocation, a car id plus the params DTO, but a different
        // task class and a CarDynamicEntity result.
        GetCarDynamicTask.BodyJO bodyJO = new GetCarDynamicTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.params = carDynamicDto;
        GetCarDynamicTask carDynamicTask = new GetCarDynamicTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(carDynamicTask);
    }

    /**
     * 组织树選車
     *
     * @param isAsync
     * @param callBack
     */
    public void getMapChooseDpt(boolean isAsync, final MyAppServerCallBack<MapDpt> callBack) {
        // Sends only the global team id. The callback type MapDpt is also what getDptCar delivers.
        MapChooseDptTask.BodyJO bodyJO = new MapChooseDptTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        MapChooseDptTask mapChooseDptTask = new MapChooseDptTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(mapChooseDptTask);
    }

    /**
     * 选择部门车
     *
     * @param isAsync
     * @param dpts
     * @param callBack
     */
    public void getDptCar(boolean isAsync, ArrayList<String> dpts, final MyAppServerCallBack<MapDpt> callBack) {
        // Adds the caller's department id list to the current team id. dpts is forwarded
        // unchecked.
        DptCarListTask.BodyJO bodyJO = new DptCarListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptIdList = dpts;
        DptCarListTask dptCarListTask = new DptCarListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(dptCarListTask);
    }

    /**
     * 今日预警
     *
     * @param isAsync
     * @param page
     * @param callBack
     */
    public void todayWarn(boolean isAsync, ArrayList<String> dptIds, int page, final MyAppServerCallBack<TodayWarnTask.ResJO> callBack) {
        // Carries the team id, the department filter and a page number. Each call asks for the
        // single page the caller names, so paging is driven entirely by the page value passed in.
        TodayWarnTask.BodyJO bodyJO = new TodayWarnTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.dptIds = dptIds;
        bodyJO.page = page;
        TodayWarnTask todayWarnTask = new TodayWarnTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(todayWarnTask);
    }


    /**
     * 预警列表
     *
     * @param isAsync
     * @param alarmType
     * @param carId
     * @param param
     * @param callBack
     */
    public void warnList(boolean isAsync, int alarmType, String carId, WarnListTask.Param param, final MyAppServerCallBack<WarnListTask.ResJO> callBack) {
        // The alarm type, car id and caller-built Param are sent together, with the Param object
        // placed in the body as is.
        WarnListTask.BodyJO bodyJO = new WarnListTask.BodyJO();
        bodyJO.alarmType = alarmType;
        bodyJO.carId = carId;
        bodyJO.param = param;
        WarnListTask warnListTask = new WarnListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(warnListTask);
    }

    /**
     * 预警详情
     *
     * @param isAsync
     * @param carId
     * @param alarmId
     * @param callBack
     */
    public void warnDetail(boolean isAsync, String carId, int alarmId, long alarmTime, String gisId, final MyAppServerCallBack<WarnEntity> callBack) {
        // Sends four values together to select a single alarm: car id, alarmId, alarmTime and
        // gisId.
        WarmDetailTask.BodyJO bodyJO = new WarmDetailTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.alarmId = alarmId;
        bodyJO.alarmTime = alarmTime;
        bodyJO.gisId = gisId;
        WarmDetailTask warmDetailTask = new WarmDetailTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(warmDetailTask);
    }

    /**
     * 所有车辆
     *
     * @param isAsync
     * @param callBack
     */
    public void allCar(boolean isAsync, final MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        // A team-scoped list request that sends the global team id.
        AllCarTask.BodyJO bodyJO = new AllCarTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        AllCarTask allCarTask = new AllCarTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(allCarTask);
    }

    /**
     * 查询车辆运行轨迹点
     *
     * @param isAsync
     * @param carId
     * @param startTime
     * @param endTime
     * @param callBack
     */
    public void getCarTrackPoints(boolean isAsync, String carId, long startTime, long endTime, final MyAppServerCallBack<ArrayList<GpsLatLng>> callBack) {
        // Unlike the two getCarTrackPoints overloads above, this one uses GetCarTracePointTask and
        // takes a car id with an explicit time window. Both times are forwarded unchanged.
        GetCarTracePointTask.BodyJO bodyJO = new GetCarTracePointTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.startTime = startTime;
        bodyJO.endTime = endTime;
        GetCarTracePointTask getCarTracePointTask = new GetCarTracePointTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getCarTracePointTask);
    }

    /**
     * 图表
     *
     * @param isAsync
     * @param type
     * @param carId
     * @param searchDate
     * @param callBack
     */
    public void chart(boolean isAsync, int type, String carId, String searchDate, final MyAppServerCallBack<ReportChartTask.ResJO> callBack) {
        // type, car id and the searchDate string are forwarded. The date format is whatever string
        // the caller supplies.
        ReportChartTask.BodyJO bodyJO = new ReportChartTask.BodyJO();
        bodyJO.type = type;
        bodyJO.carId = carId;
        bodyJO.searchDate = searchDate;
        ReportChartTask reportTask = new ReportChartTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(reportTask);
    }

    /**
     * 报表
     *
     * @param isAsync
     * @param type
     * @param carId
     * @param searchDate
     * @param param
     * @param callBack
     */
    public void report(boolean isAsync, int type, String carId, String searchDate, ReportTask.BodyJO.Param param, final MyAppServerCallBack<Report> callBack) {
        // String-date variant. Only searchDate is set here, and the startDate and endDate fields
        // are not assigned.
        ReportTask.BodyJO bodyJO = new ReportTask.BodyJO();
        bodyJO.type = type;
        bodyJO.carId = carId;
        bodyJO.searchDate = searchDate;
        bodyJO.param = param;
        ReportTask reportTask = new ReportTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(reportTask);
    }

    /**
     * 报表
     *
     * @param isAsync
     * @param type
     * @param carId
     * @param startDate
     * @param endDate
     * @param param
     * @param callBack
     */
    public void report(boolean isAsync, int type, String carId, Long startDate, Long endDate, ReportTask.BodyJO.Param param, final MyAppServerCallBack<Report> callBack) {
        // Range variant. startDate and endDate are boxed Longs and may be null, and searchDate is
        // not assigned. Each report overload fills exactly one date style.
        ReportTask.BodyJO bodyJO = new ReportTask.BodyJO();
        bodyJO.type = type;
        bodyJO.carId = carId;
        bodyJO.startDate = startDate;
        bodyJO.endDate = endDate;
        bodyJO.param = param;
        ReportTask reportTask = new ReportTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(reportTask);
    }

    /**
     * 换绑定车辆列表
     *
     * @param isAsync
     * @param serviceStatus
     * @param callBack
     */
    public void changeFeeList(boolean isAsync, Integer serviceStatus, final MyAppServerCallBack<ArrayList<FeeEntity>> callBack) {
        // serviceStatus is a boxed Integer, so null is forwarded unchanged.
        ChangeFeeListTask.BodyJO bodyJO = new ChangeFeeListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.serviceStatus = serviceStatus;
        ChangeFeeListTask feeListTask = new ChangeFeeListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(feeListTask);
    }

    /**
     * 换费记录
     *
     * @param isAsync
     * @param pageTime
     * @param callBack
     */
    public void feeRecordList(boolean isAsync, String pageTime, final MyAppServerCallBack<FeeRecordListTask.ResJO> callBack) {
        // Pages by a pageTime string rather than a page number. The value is passed through
        // untouched.
        FeeRecordListTask.BodyJO bodyJO = new FeeRecordListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.pageTime = pageTime;
        FeeRecordListTask feeRecordListTask = new FeeRecordListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(feeRecordListTask);
    }

    /**
     * 团队页面的车队效果
     *
     * @param isAsync
     * @param callBack
     */
    public void getTeamShareView(boolean isAsync, final MyAppServerCallBack<TeamShareData> callBack) {
        // Sends only the global team id.
        TeamShareViewTask.BodyJO bodyJO = new TeamShareViewTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        TeamShareViewTask shareViewTask = new TeamShareViewTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(shareViewTask);
    }

    /**
     * 查看推广码的详细情况
     *
     * @param isAsync
     * @param shareId
     * @param callBack
     */

    public void viewShareApp(boolean isAsync, String shareId, final MyAppServerCallBack<WeiXinShareData> callBack) {
        // Looks up the entry by shareId. The callback is typed for WeiXinShareData from the
        // webview package.
        ViewShareAppTask.BodyJO bodyJO = new ViewShareAppTask.BodyJO();
        bodyJO.shareId = shareId;
        ViewShareAppTask viewShareApp = new ViewShareAppTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(viewShareApp);
    }

    /**
     * 手机用车开始
     *
     * @param isAsync
     * @param carId
     * @param latitude
     * @param longitude
     * @param callBack
     */
    public void phoneCarStart(boolean isAsync, String carId, double latitude, double longitude, final MyAppServerCallBack<PhoneCarStartTask.ResJO> callBack) {
        // Sends the team id, the car id and the current latitude and longitude as doubles.
        PhoneCarStartTask.BodyJO bodyJO = new PhoneCarStartTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.carId = carId;
        bodyJO.latitude = latitude;
        bodyJO.longitude = longitude;
        PhoneCarStartTask phoneCarStartTask = new PhoneCarStartTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(phoneCarStartTask);
    }

    /**
     * 手机用车结束
     *
     * @param isAsync
     * @param carId
     * @param latitude
     * @param longitude
     * @param callBack
     */
    public void phoneCarEnd(boolean isAsync, String carId, double latitude, double longitude, final MyAppServerCallBack<PhoneCarEndTask.ResJO> callBack) {
        // Fills the same four fields as phoneCarStart but sends them through PhoneCarEndTask.
        PhoneCarEndTask.BodyJO bodyJO = new PhoneCarEndTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.carId = carId;
        bodyJO.latitude = latitude;
        bodyJO.longitude = longitude;
        PhoneCarEndTask phoneCarEndTask = new PhoneCarEndTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(phoneCarEndTask);
    }

    /**
     * 手机用车上传坐标点
     *
     * @param isAsync
     * @param bodyJO
     * @param callBack
     */
    public void phoneCarUpGps(boolean isAsync, PhoneCarGps bodyJO, final MyAppServerCallBack<PhoneCarGpsTask.ResJO> callBack) {
        // The caller's PhoneCarGps is itself the body. No team id is added here, so it is sent
        // with whatever the caller put in it.
        PhoneCarGpsTask locationTask = new PhoneCarGpsTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(locationTask);
    }

    /**
     * 是否可以进入手机用车
     *
     * @param isAsync
     * @param callBack
     */
    public void phoneCarEnter(boolean isAsync, final MyAppServerCallBack<PhoneCarEnter> callBack) {
        // Asks with only the team id. The answer arrives as a PhoneCarEnter in the callback.
        PhoneCarEnterTask.BodyJO bodyJO = new PhoneCarEnterTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        PhoneCarEnterTask enterTask = new PhoneCarEnterTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(enterTask);
    }

    /**
     * 获取视频列表
     *
     * @param isAsync
     * @param din
     * @param channelId
     * @param startTime
     * @param endTime
     * @param lastRecordTime
     * @param callBack
     */
    public void videoLst(boolean isAsync, String din, Integer channelId, Long startTime, Long endTime, Long lastRecordTime, final MyAppServerCallBack<GetVideoListTask.ResJO> callBack) {
        GetVideoListTask.BodyJO bodyJO = new GetVideoListTask.BodyJO();
        bodyJO.din = din;
        // channelId is a boxed Integer and is forwarded even when null.
        bodyJO.channelId = channelId;
        // startTime goes through TimeUtils.getDayStartTime only when present. A null leaves the
        // body's startTime unassigned instead of reaching the conversion.
        if (startTime != null) {
            bodyJO.startTime = TimeUtils.getDayStartTime(startTime);
        }
        // endTime gets the same treatment through TimeUtils.getDayEndTime, so each bound is
        // converted on its own and either one may be absent.
        if (endTime != null) {
            bodyJO.endTime = TimeUtils.getDayEndTime(endTime);
        }
        // lastRecordTime is not converted; it goes into lastStartTime as given, including null.
        bodyJO.lastStartTime = lastRecordTime;
        GetVideoListTask videoListTask = new GetVideoListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(videoListTask);
    }

    /**
     * @param isAsync
     * @param din
     * @param type
     * @param lastRecordTime
     * @param startTime
     * @param endTime
     * @param callBack
     */
    public void yunVideoLst(boolean isAsync, String din, int type, Long lastRecordTime, Long startTime, Long endTime, final MyAppServerCallBack<GetCaptureVideoListTask.ResJO> callBack) {
        // The argument order here is lastRecordTime, startTime, endTime, which differs from
        // videoLst, where lastRecordTime comes last. Mixing the two orders would shift the values
        // into the wrong fields.
        GetCaptureVideoListTask.BodyJO bodyJO = new GetCaptureVideoListTask.BodyJO();
        bodyJO.din = din;
        bodyJO.lastStartTime = lastRecordTime;
        // Same conditional conversion as videoLst. Each non-null bound goes through the TimeUtils
        // day helpers, and a null one stays unassigned.
        if (startTime != null) {
            bodyJO.startTime = TimeUtils.getDayStartTime(startTime);
        }
        if (endTime != null) {
            bodyJO.endTime = TimeUtils.getDayEndTime(endTime);
        }
        // The int type argument is sent as mediaType.
        bodyJO.mediaType = type;
        GetCaptureVideoListTask videoListTask = new GetCaptureVideoListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(videoListTask);
    }

    /**
     * 上传数据
     *
     * @param isAsync
     * @param din
     * @param mediaUploadDtos
     * @param callBack
     */
    public void uploadYun(boolean isAsync, String din, ArrayList<MultMediaUploadDto> mediaUploadDtos, final MyAppServerCallBack<MultMediaUploadTask.ResJO> callBack) {
        // The team id, the device code and the caller's upload list go into one body. The list is
        // assigned by reference and is not checked for null or emptiness.
        MultMediaUploadTask.BodyJO upload = new MultMediaUploadTask.BodyJO();
        upload.teamId = AppHelper.getInstance().getGlobalTeamId();
        upload.din = din;
        upload.mediaUploadDtos = mediaUploadDtos;
        MultMediaUploadTask multMediaUploadTask = new MultMediaUploadTask(isAsync, upload, callBack);
        OkHttpManager.getInstance().execute(multMediaUploadTask);
    }

    /**
     * 实时推流 视频 音频
     */
    public void livePublish(boolean isAsync, String din, int channelId, int playType, final MyAppServerCallBack<LivePublishTask.ResJO> callBack) {
        // channelId and playType are sent as plain ints next to din.
        LivePublishTask.BodyJO bodyJO = new LivePublishTask.BodyJO();
        bodyJO.din = din;
        bodyJO.playType = playType;
        bodyJO.channelId = channelId;
        LivePublishTask livePublishTask = new LivePublishTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(livePublishTask);
    }

    /**
     * 删除媒体
     *
     * @param isAsync
     * @param bodyJO
     * @param callBack
     */
    public void delMedia(boolean isAsync, DelMedia bodyJO, final MyAppServerCallBack<DeleteMediasTask.ResJO> callBack) {
        // The caller's DelMedia object is the body and is passed on without changes.
        DeleteMediasTask delVideoListTask = new DeleteMediasTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(delVideoListTask);
    }

    /**
     * 停止实时数据流
     */
    public void liveStop(boolean isAsync, String din, int channelId, final MyAppServerCallBack<LiveStopTask.ResJO> callBack) {
        // Sends the same din and channelId fields that livePublish sets.
        LiveStopTask.BodyJO bodyJO = new LiveStopTask.BodyJO();
        bodyJO.din = din;
        bodyJO.channelId = channelId;
        LiveStopTask liveStopTask = new LiveStopTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(liveStopTask);
    }


    /**
     * 历史数据流请求
     */
    public void historyLivePublish(boolean isAsync, String mDin, boolean warnNotifyTag, long startTime, long endTime, int channelId,
                                   final MyAppServerCallBack<HistoryLivePublishTask.ResJO> callBack) {
        // The device code, time window, alarm flag and channel all go into one body. The times are
        // forwarded without day rounding.
        HistoryLivePublishTask.BodyJO bodyJO = new HistoryLivePublishTask.BodyJO();
        bodyJO.din = mDin;
        bodyJO.startTime = startTime;
        bodyJO.endTime = endTime;
        // The body field is numeric, so the boolean becomes 1 for true and 0 for false.
        bodyJO.warnNotifyTag = warnNotifyTag ? 1 : 0;
        bodyJO.channelId = channelId;
        HistoryLivePublishTask historyLivePublishTask = new HistoryLivePublishTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(historyLivePublishTask);
    }

    /**
     * 停止历史数据流
     */
    public void historyLiveStop(boolean isAsync, int channelId, String din, final MyAppServerCallBack<HistoryLiveStopTask.ResJO> callBack) {
        // The argument order is channelId then din, reversed from liveStop; both still land in the
        // fields of the same names.
        HistoryLiveStopTask.BodyJO bodyJO = new HistoryLiveStopTask.BodyJO();
        bodyJO.channelId = channelId;
        bodyJO.din = din;
        HistoryLiveStopTask historyLiveStopTask = new HistoryLiveStopTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(historyLiveStopTask);
    }

    /**
     * 获取云眼设置
     *
     * @param isAsync
     * @param deviceType
     * @param din
     * @param callBack
     */
    public void yunYanSetting(boolean isAsync, int deviceType, String din, List<String> paramNames, final MyAppServerCallBack<GetEyeSettingTask.ResJO> callBack) {
        // The names of the wanted parameters are sent as a list, together with deviceType and din.
        // The list is assigned unchecked.
        GetEyeSettingTask.BodyJO bodyJO = new GetEyeSettingTask.BodyJO();
        bodyJO.deviceType = deviceType;
        bodyJO.din = din;
        bodyJO.paramNames = paramNames;
        GetEyeSettingTask getEyeSettingTask = new GetEyeSettingTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getEyeSettingTask);
    }

    /**
     * 设置云眼设置
     *
     * @param isAsync
     * @param deviceType
     * @param din
     * @param deviceParameter
     * @param callBack
     */
    public void setYunYanSetting(boolean isAsync, int deviceType, String din, String deviceParameter,
                                 final MyAppServerCallBack<SetEyeSettingTask.ResJO> callBack) {
        // deviceParameter is a single string passed as given; this method does no encoding or
        // validation of it.
        SetEyeSettingTask.BodyJO bodyJO = new SetEyeSettingTask.BodyJO();
        bodyJO.deviceType = deviceType;
        bodyJO.din = din;
        bodyJO.deviceParameter = deviceParameter;
        SetEyeSettingTask setEyeSettingTask = new SetEyeSettingTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(setEyeSettingTask);
    }

    /**
     * 发送TTS
     *
     * @param isAsync
     * @param din
     * @param message
     * @param callBack
     */
    public void sendTTS(boolean isAsync, String din, String message, final MyAppServerCallBack<SendTTSTask.ResJO> callBack) {
        // Sends the message text together with the device code din.
        SendTTSTask.BodyJO bodyJO = new SendTTSTask.BodyJO();
        bodyJO.din = din;
        bodyJO.message = message;
        SendTTSTask sendTTSTask = new SendTTSTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(sendTTSTask);
    }

    /**
     * 增加TTS
     *
     * @param isAsync
     * @param callBack
     */
    public void addTTS(boolean isAsync, String name, final MyAppServerCallBack<TTSAddTask.ResJO> callBack) {
        // The name argument is sent as commandName, alongside the global team id.
        TTSAddTask.BodyJO bodyJO = new TTSAddTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.commandName = name;
        TTSAddTask ttsTask = new TTSAddTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(ttsTask);
    }

    /**
     * 删除TTS
     *
     * @param isAsync
     * @param callBack
     */
    public void delTTS(boolean isAsync, String keyId, final MyAppServerCallBack<TTSDeleteTask.ResJO> callBack) {
        // Deletion is keyed by keyId alone.
        TTSDeleteTask.BodyJO bodyJO = new TTSDeleteTask.BodyJO();
        bodyJO.keyId = keyId;
        TTSDeleteTask ttsDeleteTask = new TTSDeleteTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(ttsDeleteTask);
    }

    /**
     * TTS列表
     *
     * @param isAsync
     * @param callBack
     */
    public void listTTS(boolean isAsync, final MyAppServerCallBack<ArrayList<TTSEntity>> callBack) {
        // A team-scoped list whose result is typed as a TTSEntity list.
        TTSListTask.BodyJO bodyJO = new TTSListTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        TTSListTask ttsListTask = new TTSListTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(ttsListTask);
    }

    /**
     * 获取存储空间
     *
     * @param isAsync
     * @param callBack
     */
    public void getStorageSpace(boolean isAsync, String din, final MyAppServerCallBack<GetStorageSpaceTask.ResJO> callBack) {
        // Sends the global team id together with din.
        GetStorageSpaceTask.BodyJO bodyJO = new GetStorageSpaceTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        bodyJO.din = din;
        GetStorageSpaceTask getStorageSpaceTask = new GetStorageSpaceTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getStorageSpaceTask);
    }

    /**
     * 获取通道数
     *
     * @param isAsync
     * @param callBack
     */
    public void getChannelNum(boolean isAsync, String din, final MyAppServerCallBack<ChannelNumTask.ResJO> callBack) {
        // Only din is sent.
        ChannelNumTask.BodyJO bodyJO = new ChannelNumTask.BodyJO();
        bodyJO.din = din;
        ChannelNumTask channelNumTask = new ChannelNumTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(channelNumTask);
    }

    /**
     * 坐标
     *
     * @param isAsync
     * @param callBack
     */
    public void coordinate(boolean isAsync, final MyAppServerCallBack<CoordinateTask.ResJO> callBack) {
        // Sends only the global team id.
        CoordinateTask.BodyJO bodyJO = new CoordinateTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        CoordinateTask coordinateTask = new CoordinateTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(coordinateTask);
    }

    /**
     * 流量使用情况
     *
     * @param isAsync
     * @param callBack
     */
    public void queryDinFlows(boolean isAsync, String din, final MyAppServerCallBack<ArrayList<QueryDinFlowsTask.ResJO>> callBack) {
        QueryDinFlowsTask.BodyJO bodyJO = new QueryDinFlowsTask.BodyJO();
        // The single din is wrapped in a one-element array because the body field holds a device
        // list. The callback still receives a list of results.
        bodyJO.dinList = new String[]{din};
        QueryDinFlowsTask queryDinFlowsTask = new QueryDinFlowsTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(queryDinFlowsTask);
    }

    /**
     * 获取广告列表
     *
     * @param isAsync
     * @param callBack
     */
    public void getAd(boolean isAsync, int positionId, final MyAppServerCallBack<ArrayList<AdEntity>> callBack) {
        // positionId is the only field sent.
        GetAdTask.BodyJO bodyJO = new GetAdTask.BodyJO();
        bodyJO.positionId = positionId;
        GetAdTask getAdTask = new GetAdTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(getAdTask);
    }

    /**
     * 记录广告操作
     */
    public void recordAd(boolean isAsync, String keyId, int type) {
        // type is sent as optType next to keyId.
        RecordAddTask.BodyJO bodyJO = new RecordAddTask.BodyJO();
        bodyJO.optType = type;
        bodyJO.keyId = keyId;
        // No callback is given to RecordAddTask, so the caller gets no result or error back from
        // this method.
        RecordAddTask recordAddTask = new RecordAddTask(isAsync, bodyJO);
        OkHttpManager.getInstance().execute(recordAddTask);
    }

    /**
     * 检查服务
     *
     * @param isAsync
     * @param callBack
     */
    public void checkService(boolean isAsync, final MyAppServerCallBack<CheckServiceTask.ResJO> callBack) {
        // Sends only the global team id.
        CheckServiceTask.BodyJO bodyJO = new CheckServiceTask.BodyJO();
        bodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        CheckServiceTask checkServiceTask = new CheckServiceTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(checkServiceTask);
    }

    /**
     * 行车日报，time 为日报所属的消息时间
     */
    public void getDayTraceReport(boolean isAsync, long time, MyAppServerCallBack<DayTraceReport> callBack) {
        // Only the time is sent; no team id or car id is added.
        DayTraceReportTask.BodyJO bodyJO = new DayTraceReportTask.BodyJO();
        bodyJO.time = time;
        DayTraceReportTask task = new DayTraceReportTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 删除用车笔记，笔记以行程结束时间 time 标识
     */
    public void delNote(boolean isAsync, long time, MyAppServerCallBack<DelNoteTask.ResJO> callBack) {
        // The note is named by its time value alone.
        DelNoteTask.BodyJO bodyJO = new DelNoteTask.BodyJO();
        bodyJO.time = time;
        DelNoteTask task = new DelNoteTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 新增或修改用车笔记
     */
    public void upNote(boolean isAsync, String noteText, long time, int useFlag, MyAppServerCallBack<UptNoteTask.ResJO> callBack) {
        // One call serves both create and update. noteText, time and useFlag are sent as given,
        // and nothing in this method tells the two cases apart.
        UptNoteTask.BodyJO bodyJO = new UptNoteTask.BodyJO();
        bodyJO.noteText = noteText;
        bodyJO.time = time;
        bodyJO.useFlag = useFlag;
        UptNoteTask task = new UptNoteTask(isAsync, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }
}
