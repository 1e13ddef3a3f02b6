/*
 * Holds the car, trace, monitoring, fee, video and device endpoint paths as public static strings.
 * initUrl builds each one by joining a BaseUrl service prefix to a route; for example, jd_car_car
 * + "/car/delCar" gives "jd-car-car/car/delCar". EnvUrlManager.initUrl calls initUrl second, after
 * UserWebUrl, and every field reads null until that call. The prefixes are copied into the fields
 * at call time, so a later change to a prefix reaches these fields only when initUrl runs again.
 * None of the values contains a scheme or host, and TRACE_LIST ends up as the one value not built
 * from a BaseUrl prefix.
 */
package com.alretia.jidao.iov.app.webserver.url;

/**
 * Extends BaseUrl so that initUrl can name the inherited protected prefixes, such as jd_car_car
 * and yolo_star_app_trace, directly. Every member is static, and each field's value is whatever
 * the last assignment in initUrl gives it.
 */
public class CarWebUrl extends BaseUrl {

    // 初始化URL
    public static void initUrl() {
        // 年审
        CAR_YEAR_CHECK = carindex + "/car/carYearCheck";
        // 行车日志
        USE_CAR_JOURNAL = trace + "/trace/useCarJournal";
        // 行车日志首页
        MY_CAR = yolo_star_app_trace + "/trace/myCar";
        // 轨迹详情
        DAY_TRACE_REPORT = yolo_star_app_trace + "/trace/dayTraceReport";
        // 轨迹列表
        TRACE_LIST = yolo_star_app_trace + "/trace/traceList";
        // 删除行程
        TRACE_DEL = yolo_star_app_trace + "/trace/traceDel";
        // 新增或编辑行程
        ADD_OR_UPDATE_NOTE = yolo_star_app_trace + "/trace/addOrUpdateNote";
        // 删除行程备注
        DELETE_NOTE = yolo_star_app_trace + "/trace/delNote";
        // 新增分享
        SHARE = yolo_star_app_trace + "/share/addShareInfo";

        // 修改车辆信息
        UPT_CAR = yolo_star_app_car + "/car/uptCar";
        // 200版本，极速添加车辆
        ADD_CAR_200 = yolo_star_app_car + "/car/addCar200";
        // 200版本，替换DIN
        REPLACE_VAILD_DIN = yolo_star_app_car + "/car/replaceVaildDin";
        // 200版本，替换DIN,确认替换
        REPLACE_DIN = yolo_star_app_car + "/car/replaceDin";
        // 200版本，校验DIN
        VALID_DIN = yolo_star_app_car + "/car/vaildDin";
        // 200版本，校验车辆版本
        VALID_CAR = yolo_star_app_car + "/car/validCarVersion";

        // 获取车型参数信息
        CAR_MODEL_PARAMS = carindex + "/car/carModelParams";

        // 添加车辆
        ADD_CAR = baseUrl + "/car/addCar";
        // 校验设备状态
        CARD_CAR_STATUS = baseUrl + "/cars/cardCarStatus";
        // 查询所有车辆位置
        TRACE_LIST = baseUrl + "/position/tracePcList";
        // TRACE_LIST is assigned three times in initUrl, and this last assignment wins, so the
        // yolo_star_app_trace and baseUrl values are discarded. Moving this line above either
        // earlier assignment changes which endpoint TRACE_LIST points to.
        TRACE_LIST = "jd/trackList";
        // 品车
        CAR_LST = baseUrl + "/position/carLst";

        //  车加-获取车组信息
        CAR_DICT_APP = baseUrl + "/fleetCar/carDictApp";
        // 车加-校验车辆
        CAR_VALID = baseUrl + "/fleetCar/vaildCar";
        // 车加-添加车辆
        CAR_ADD = baseUrl + "/fleetCar/carFleetAdd";
        // 车加-选择签约人与熟人
        USER_AND_OPT = baseUrl + "/fleetCar/carDptUserArrs";


        //车列表
        CAR_LIST = jd_car_car + "/car/carListApp";
        //选择运营范围列表
        CAR_RANG_LIST = jd_car_car + "/car/carRangListApp";
        //选择运营范围的单个车
        CAR_RANG_SING_LIST = jd_car_car + "/car/carSignRangListApp";
        //车型详情
        CAR_MODEL_INFO = jd_car_car + "/car/carModelInfo";
        //添加或更新车辆
        ADD_OR_UPT_CAR = jd_car_car + "/car/addOrUpdateCar";
        //绑定入网
        BIND_CAR = jd_car_car + "/car/bindCar";
        //车辆详情
        CAR_INFO = jd_car_car + "/car/carDetail";
        //删除车辆
        DEL_CAR = jd_car_car + "/car/delCar";
        //解绑入网
        UN_BIND = jd_car_car + "/car/unBindCar";

        //车列表
        ALL_CAR = jd_car_car + "/car/list";

        //解绑服务
        UN_BIND_SERVICE = jd_car_car + "/car/unService";

        //首页数据汇总
        HOME_LOCATION = jd_car_car + "/monitor/index";
        // Uses the same jd-car-car service as CAR_INFO but the /monitor/ controller, so the result
        // is "jd-car-car/monitor/carDetail121" rather than "jd-car-car/car/carDetail".
        HOME_SINGLE_CAR = jd_car_car + "/monitor/carDetail121";
        // Resolves to "jd-car-car/monitor/dpts". This path is separate from UserWebUrl.DPT_TREE
        // ("jd-car-user/user/dptTree") and from DPT_CAR_LIST ("jd-car-car/monitor/carTree"), so
        // editing one leaves the others unchanged.
        MAP_DPT_TREE = jd_car_car + "/monitor/dpts";
        // The three alarm routes (todayAlarm, alarmDetail, alarmList) all sit under /monitor/ on
        // jd-car-car. Changing jd_car_car therefore moves all three together, but only once
        // initUrl runs again.
        TODAY_WARN = jd_car_car + "/monitor/todayAlarm";
        // Resolves to "jd-car-car/monitor/alarmDetail". Alarm data also comes back through
        // GPS_LIST, which uses its own route.
        WARN_DETAIL = jd_car_car + "/monitor/alarmDetail";
        WARN_LIST = jd_car_car + "/monitor/alarmList";
        // TRACE_POINT ("jd-car-car/monitor/gpsList") and GPS_LIST
        // ("jd-car-car/monitor/gpsAndAlarmListByDin") are separate GPS routes on the same service.
        // Neither is tied to TRACE_LIST, whose final value is "jd/trackList".
        TRACE_POINT = jd_car_car + "/monitor/gpsList";
        // REPORT_CHART and REPORT each hold their own full route, "/monitor/reportChart" and
        // "/monitor/report", so editing one leaves the other unchanged.
        REPORT_CHART = jd_car_car + "/monitor/reportChart";
        REPORT = jd_car_car + "/monitor/report";
        // Resolves to "jd-car-car/monitor/carDynamic", the last of the nine monitor routes grouped
        // under the home-summary heading.
        CAR_DYNAMIC = jd_car_car + "/monitor/carDynamic";
        // 历史轨迹查询
        GPS_LIST = jd_car_car + "/monitor/gpsAndAlarmListByDin";
        // 车树
        DPT_CAR_LIST = jd_car_car + "/monitor/carTree";

        // 费用列表
        CHANGE_FEE_LIST = jd_sys_opt_server + "/devices/chargeFeeList";
        // 计费记录
        FEE_RECORD_LIST = jd_sys_opt_server + "/devices/chargeHistoryList";

        // 轨迹分享数据
        TRACE_DETAIL = jd_car_dispatch + "/dispatch/traceReport";
        // 轨迹分享截图
        TRACE_PIC = jd_car_car + "/car/traceReportPic";
        // 轨迹视频
        TRACE_VIDEO = jd_car_car + "/car/traceReportForVideo";

        // 开始用车
        PHONE_CAR_START = jd_car_trace + "/trace/startService";
        // 结束用车
        PHONE_CAR_END = jd_car_trace + "/trace/endService";
        // 上传gps
        UP_GPS = jd_car_trace + "/trace/upGps";

        // 我的车
        PHONE_CAR_ENTER = jd_car_user + "/workplateform/carEnter";

        // 获取视频列表
        VIDEO_LST = jd_car_vedio + "/mediaService/getDvcHistoryResourceList";
        // 获取抓拍视频列表
        CAPTURE_VIDEO_LST = jd_car_vedio + "/mediaService/getCaptureResourceList";
        // 多媒体上传
        MULT_MEDIA_UPLOAD = jd_car_vedio + "/mediaExtService/multMediaUpload";
        // 直播
        LIVE_PUBLISH = jd_car_vedio + "/live/publish";
        // 历史回放直播
        HISTORY_LIVE_PUBLISH = jd_car_vedio + "/live/publishHistoryMedia";
        // 停止直播
        LIVE_STOP = jd_car_vedio + "/live/stop";
        // 停止历史回放直播
        HISTORY_LIVE_STOP = jd_car_vedio + "/live/stopPublishHistoryMedia";
        // 删除媒体
        DELETE_MEDIA = jd_car_vedio + "/mediaService/delMedia";

        // 获取眼镜配置
        EYE_SETTING = jd_car_vedio + "/device/getDeviceParams";
        // 设置眼镜
        SET_EYE = jd_car_vedio + "/device/settings";
        // 发送TTS语音，推送
        SEND_TTS = jd_car_vedio + "/device/pushTextMessageByTTS";
        // 获取通道数量
        CHANNEL_NUM = jd_car_vedio + "/device/getDeviceChannelNum";
        // 语音播报-新增
        TTS_ADD = jd_car_car + "/carCommand/add";
        // 语音播报-删除
        TTS_DELETE = jd_car_car + "/carCommand/del";
        // 语音播报-列表
        TTS_LIST = jd_car_car + "/carCommand/lst";


        // 坐标列表
        COORDINATE = jd_car_car + "/coordinate/list";

        // 点支新增记录
        RECORD_ADD = jd_car_car + "/plateform/recordAdds";

        // 点支-广告列表
        GET_AD = jd_car_car + "/plateform/adList";

        // 查询本期流量
        QUERY_DIN_FLOWS = jd_car_extra + "/extra/queryDinFlows";
        // 存储空间查询
        GET_STORAGE_SPACE = jd_car_extra + "/flowCloud/queryCloudInfoNew";
        // 车队锁检查
        CHECK_SERVICE = jd_car_car + "/service/teamLockCheck";
    }


    // 车辆年审
    public static String CAR_YEAR_CHECK;

    // 使用简单日志查询
    public static String USE_CAR_JOURNAL;
    // 我的车
    public static String MY_CAR;
    // 轨迹(天)详情
    public static String DAY_TRACE_REPORT;
    // 行车轨迹列表
    public static String TRACE_LIST;
    // 删除轨迹列表
    public static String TRACE_DEL;
    // 新增或编辑行程备注
    public static String ADD_OR_UPDATE_NOTE;
    // 删除行程备注
    public static String DELETE_NOTE;
    // 新增分享
    public static String SHARE;

    // 修改车辆信息
    public static String UPT_CAR;
    // 200版本，极速添加车辆
    public static String ADD_CAR_200;
    // 200版本，替换DIN
    public static String REPLACE_VAILD_DIN;
    // 200版本，替换DIN,确认替换
    public static String REPLACE_DIN;
    // 200版本，允许填入的DIN
    public static String VALID_DIN;
    // 200版本，允许车辆加入车队
    public static String VALID_CAR;

    // 获取车型参数信息
    public static String CAR_MODEL_PARAMS;


    // 添加车辆
    public static String ADD_CAR;
    // 校验设备状态
    public static String CARD_CAR_STATUS;
    // 品车
    public static String CAR_LST;

    //  车加-获取车组信息
    public static String CAR_DICT_APP;
    // 车加-校验车辆
    public static String CAR_VALID;
    // 车加-添加车辆
    public static String CAR_ADD;
    // 车加-选择签约人与熟人
    public static String USER_AND_OPT;


    //车列表
    public static String CAR_LIST;
    //选择运营范围列表
    public static String CAR_RANG_LIST;
    //选择运营范围的单个车
    public static String CAR_RANG_SING_LIST;
    //车型详情
    public static String CAR_MODEL_INFO;
    //添加或更新车辆
    public static String ADD_OR_UPT_CAR;
    //绑定入网
    public static String BIND_CAR;
    //车辆详情
    public static String CAR_INFO;
    //删除车辆
    public static String DEL_CAR;
    //解绑入网
    public static String UN_BIND;

    //车列表
    public static String ALL_CAR;

    //解绑服务
    public static String UN_BIND_SERVICE;

    //首页数据
    public static String HOME_LOCATION;
    /**
     * All nine fields from HOME_SINGLE_CAR through CAR_DYNAMIC are assigned in initUrl from
     * jd_car_car plus a /monitor/ route, and each reads null before that call.
     */
    public static String HOME_SINGLE_CAR;
    public static String MAP_DPT_TREE;
    public static String TODAY_WARN;
    public static String WARN_DETAIL;
    public static String WARN_LIST;
    public static String TRACE_POINT;
    public static String REPORT_CHART;
    public static String REPORT;
    public static String CAR_DYNAMIC;

    /**
     * Set in initUrl to the history-track route "jd-car-car/monitor/gpsAndAlarmListByDin", and
     * null before that.
     */
    public static String GPS_LIST;
    /**
     * Set in initUrl to "jd-car-car/monitor/carTree", a different route from MAP_DPT_TREE's
     * "/monitor/dpts" on the same service.
     */
    public static String DPT_CAR_LIST;

    // 费用列表
    public static String CHANGE_FEE_LIST;
    // 计费记录
    public static String FEE_RECORD_LIST;

    // 轨迹分享数据
    public static String TRACE_DETAIL;
    // 轨迹分享截图
    public static String TRACE_PIC;
    // 轨迹视频
    public static String TRACE_VIDEO;


    // 开始用车
    public static String PHONE_CAR_START;
    // 结束用车
    public static String PHONE_CAR_END;
    // 上传gps
    public static String UP_GPS;

    // 我的车
    public static String PHONE_CAR_ENTER;

    // 获取视频列表
    public static String VIDEO_LST;
    // 获取抓拍视频列表
    public static String CAPTURE_VIDEO_LST;
    // 多媒体上传
    public static String MULT_MEDIA_UPLOAD;
    // 直播
    public static String LIVE_PUBLISH;
    // 历史直播
    public static String HISTORY_LIVE_PUBLISH;
    // 停止直播
    public static String LIVE_STOP;
    // 停止历史直播
    public static String HISTORY_LIVE_STOP;
    // 删除媒体
    public static String DELETE_MEDIA;

    // 获取眼镜配置
    public static String EYE_SETTING;
    // 设置眼镜
    public static String SET_EYE;
    // 发送TTS语音，推送
    public static String SEND_TTS;
    // 获取通道数量
    public static String CHANNEL_NUM;
    // 语音播报-新增
    public static String TTS_ADD;
    // 语音播报-删除
    public static String TTS_DELETE;
    // 语音播报-列表
    public static String TTS_LIST;

    // 坐标列表
    public static String COORDINATE;

    // 点支新增记录
    public static String RECORD_ADD;
    // 点支-广告列表
    public static String GET_AD;

    // 查询本期流量
    public static String QUERY_DIN_FLOWS;
    // 存储空间查询
    public static String GET_STORAGE_SPACE;
    // 车队锁检查
    public static String CHECK_SERVICE;

}
