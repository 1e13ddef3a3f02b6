/*
 * Defines the action names a web page can send to the app, plus the url and display fields shared
 * by request payloads that extend this class. Action names are matched as exact strings, so the
 * literal value counts, not the constant's name. Most values are the lowercased constant name, but
 * a few keep capitals, such as "gozoom_createTeam" and "gozoom_joinTeam", and must be sent in that
 * exact case. These names are separate from the gozoom url types handled in GoZoomDataUtils, such
 * as "carStatus".
 */
package com.alretia.jidao.iov.app.webview.data;

/**
 * Used both as a holder for these constants and as a base class; HeaderUpdateData extends it to
 * add navigation bar fields.
 */
public class JSApiType {

	// 拍照
	public static final String GOZOOM_TAKE_PHOTO = "gozoom_take_photo";
	// 扫码
	public static final String GOZOOM_SCAN_CODE = "gozoom_scan_code";
	// 微信支付
	public static final String GOZOOM_WEIXIN_PAY = "gozoom_weixin_pay";
	// 支付宝支付
	public static final String GOZOOM_ALI_PAY = "gozoom_ali_pay";
	// 请求
	public static final String GOZOOM_REQUEST = "gozoom_request";
	// 上传图片
	public static final String GOZOOM_UPLOAD_PIC = "gozoom_upload_pic";
	// 打开webView
	public static final String GOZOOM_OPEN_URL = "gozoom_open_url";
	// 加载url
	public static final String GOZOOM_LOAD_URL = "gozoom_load_url";
    // 打开H5 与 GOZOOM_OPEN_URL重复
    public static final String GOZOOM_OPEN_H5_URL = "gozoom_open_h5_url";
	// 选择车辆类型
	public static final String GOZOOM_SELECT_CAR_TYPE = "gozoom_select_car_type";
	// 开始上传GPS
	public static final String GOZOOM_START_UPLOAD_GPS = "gozoom_start_upload_gps";
	// 结束上传GPS
	public static final String GOZOOM_STOP_UPLOAD_GPS = "gozoom_stop_upload_gps";
	// navVC pop
	public static final String GOZOOM_NAVBACK = "gozoom_navback";
	// 注册
	public static final String GOZOOM_SIGN = "gozoom_sign";
	// 车辆档案
	public static final String GOZOOM_CARFILE = "gozoom_carfile";
	// 跳转到车辆列表
	public static final String GOZOOM_JDCARLIST = "gozoom_jdcarlist";
	// 微信分享
	public static final String GOZOOM_WX_SHARE_TEXT = "gozoom_wx_share_text";
	// 微信分享
	public static final String GOZOOM_WX_SHARE_WEB = "gozoom_wx_share_web";
	// 微信分享
	public static final String GOZOOM_WX_SHARE_IMAGE = "gozoom_wx_share_image";
	// 直接关闭当前页
	public static final String GOZOOM_CLOSE = "gozoom_close";
    // 关闭广告
    public static final String GOZOOM_CLOSE_AD = "gozoom_close_ad";
	// 使用地图打开经纬度（导航）
	public static final String GOZOOM_NAVIGATION = "gozoom_navigation";
	// 打开app授权管理界面
	public static final String GOZOOM_GET_PERMISSION = "gozoom_get_permission";
	// 打开app定位一次服务
	public static final String GOZOOM_LOCATE_ONCE = "gozoom_locate_once";

	// 驾驶证识别
	public static final String GOZOOM_OCR_DRIVER_LICENSE = "gozoom_ocr_driver_license";
	// 身份证识别
	public static final String GOZOOM_OCR_ID_CARD = "gozoom_ocr_id_card";
	// 车牌识别
	public static final String GOZOOM_OCR_CAR_PLATE = "gozoom_ocr_car_plate";
	// 行驶证识别
	public static final String GOZOOM_OCR_VEHICLE_LICENSE = "gozoom_ocr_vehicle_license";

	////// common js call method type /////
	// 二维码返回 打开关车
	public static final String GOZOOM_OPEN_GUANCHE = "gozoom_open_guanche";
	// 二维码返回 设备绑定
	public static final String GOZOOM_TO_BIND = "gozoom_to_bind";

	// 进入客户端定位授权页面
	public static final String GOZOOM_ALERT_LOCATION_PERMISSION = "gozoom_alert_location_permission";

	// to polaza
	public static final String GOZOOM_HOMETOPLAZA = "gozoom_hometoplaza";

	// h5 添加车辆, 获得车牌号
	public static final String GOZOOM_ADD_CAR_LICENSE = "gozoom_add_car_license";
	// h5 添加驾驶证
	public static final String GOZOOM_ADD_DRIVE_LICENSE = "gozoom_add_drive_license";
	// h5 一些传值的时候采用
	public static final String GOZOOM_PASS_VALUE = "gozoom_pass_value";

	// 分享
	public static final String GOZOOM_SHARE = "gozoom_share";


	public static final String GOZOOM_JDBUY = "gozoom_jdbuy";
	// 通讯录联系人
	public static final String GOZOOM_CONTACT = "gozoom_contact";
	public static final String GOZOOM_COPY = "gozoom_copy";
	
	public static final String GOZOOM_SAVETOALBUM = "gozoom_savetoalbum";

	public static final String GOZOOM_UNIONPAY = "gozoom_unionpay";
	// 预警列表
	public static final String GOZOOM_YUJING_LIST = "gozoom_yujing_list";
	// 预警详情
	public static final String GOZOOM_YUJING_DETAIL = "gozoom_yujing_detail";
	// 唤起微信
	public static final String GOZOOM_WAKE_WEIXIN = "gozoom_wake_weixin";
	// js 跳转
	public static final String GOZOOM_JUMP_TO = "gozoom_jump_to";

	public static final String GOZOOM_RIGHTSCHANGED = "gozoom_rightschanged";

	/**
	 * These two values differ only in the app/h5 segment, so a handler that compares loosely would
	 * mix them up.
	 */
	public static final String GOZOOM_APP_GET_CHOOSE_DATA = "gozoom_app_get_choose_data";
	public static final String GOZOOM_H5_GET_CHOOSE_DATA = "gozoom_h5_get_choose_data";
	public static final String GOZOOM_REFRESH_FOR = "gozoom_refresh_for";
	// 个人信息
	public static final String GOZOOM_PERSONINFO = "gozoom_personinfo";
	// 地点
	public static final String GOZOOM_POI = "gozoom_poi";
	public static final String GOZOOM_OPEN_INVITE = "gozoom_open_invite";
	// 官方消息
	public static final String GOZOOM_OPEN_MESSAGE = "gozoom_open_message";

	// 扫一扫
	public static final String GOZOOM_OPEN_SCAN = "gozoom_open_scan";

    // team 管理
    public static final String GOZOOM_OPEN_TEAM_MANAGE = "gozoom_open_team_manage";

	public static final String GOZOOM_KICKOUT = "gozoom_kickout";
	// 续费
	public static final String GOZOOM_OPEN_XUFEI = "gozoom_open_xufei";
	// 获得续费keyId
	public static final String GOZOOM_GOT_XUFEI_KEYID = "gozoom_got_xufei_keyid";
	// 首页创建车队
	public static final String GOZOOM_CREATETEAM = "gozoom_createTeam";
	// 管车广场 解散车队
	public static final String GOZOOM_TEAMDISMISS = "gozoom_teamdismiss";

	// 看板详情
	public static final String GOZOOM_KANBAN_DETAIL = "gozoom_kanban_detail";

	// 看板历史详情
	public static final String GOZOOM_KANBAN_HISTORY_DETAIL = "gozoom_kanban_history_detail";

    /**
     * This value begins with the whole value of GOZOOM_KANBAN_HISTORY_DETAIL, so a prefix match on
     * that name would also catch this one; matching must be exact.
     */
    public static final String GOZOOM_KANBAN_HISTORY_DETAIL_PINJIA = "gozoom_kanban_history_detail_pinjia";

	// 加入车队
	public static final String GOZOOM_JOINTEAM = "gozoom_joinTeam";

	// 切换车队
    public static final String GOZOOM_SWITCH_TEAM = "gozoom_switch_team";

    // js jump native
    public static final String GOZOOM_JUMP_TO_NATIVE = "gozoom_jump_to_native";

	// 跳转至服务列表
	public static final String GOZOOM_TO_SERVICE_LIST = "gozoom_to_service_list";


	/**
	 * Unlike the static constants above, these are per-object fields that every subclass payload
	 * carries.
	 */
	public String url;
	// 是否在前端显示title
	public int display;
}
