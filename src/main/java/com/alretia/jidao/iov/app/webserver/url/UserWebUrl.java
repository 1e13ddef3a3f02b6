/*
 * Builds the login, account, message, wallet, team, payment, dispatch and licence endpoint paths,
 * each as a BaseUrl service prefix joined to a route. For example, jd_car_login + "/login/logout"
 * gives "jd-car-login/login/logout". EnvUrlManager.initUrl calls initUrl first, before CarWebUrl,
 * WebViewUrl and FileUrl, and every field is null until then. The prefix values are copied when
 * initUrl runs, so a prefix changed afterwards has no effect on these fields until initUrl is
 * called again. Within initUrl, a later assignment to a field replaces any earlier one, so
 * statement order decides several final values.
 */
package com.alretia.jidao.iov.app.webserver.url;

/**
 * Extends BaseUrl so the protected prefixes, such as jd_car_user and yolo_star_app_msg, can be
 * named directly; every member is static. Some routes appear under more than one service. For
 * example, "/message/setHarassSwitch" backs HARASS_SWITCH on zoom-fleet-auth and SET_MSG_SWITCH on
 * jd-car-msg, and "/user/authcode" backs GET_AUTH_CODE on jd-car-user. The field name, not the
 * route, therefore picks the server a request goes to.
 */
public class UserWebUrl extends BaseUrl {


    /**
     * Unlike every other field here, INDEX takes no service prefix and starts with a slash, so its
     * value is "/index" rather than the "service/route" form the rest use. A caller that joins it
     * to a base must allow for that leading slash.
     */
    public static String INDEX;

    // 根据环境变量转换URL
    public static void initUrl() {
        // Three fields are assigned twice, and the baseUrl block further down wins because it
        // comes later. LOGIN_BY_PASSWORD goes from "zoom-app-login/sys/login" to
        // "zoom-fleet-auth/sys/loginOrReg". AUTH_CODE ends as "zoom-fleet-auth/sys/user/authcode",
        // and UPT_MOBILE ends as "zoom-fleet-auth/sys/user/uptMobile". Moving that block above the
        // yolo_star_app_user block would leave all three on yolo-star-app-user instead.
        // LOGIN_BY_CODE and the final LOGIN_BY_PASSWORD share the "/sys/loginOrReg" route but
        // differ in service.
        INDEX = "/index";
        // 账号密码登陆
        LOGIN_BY_PASSWORD = login + "/sys/login";
        // 验证码登录或注册
        LOGIN_BY_CODE = login + "/sys/loginOrReg";
        // 注册
        REGISTER = user + "/user/usrReg";

        // 消息未读接口
        MESSAGE_UNREAD = msg + "/message/messageUnread";
        // isTrip获取
        TRIP_STATE = yolo_trip + "/trip/state";
        // 上传行程json
        UP_TRIP_JSON = yolo_trip + "/trip/upTripJson";

        // 消息列表
        MESSAGE_INDEX = yolo_star_app_msg + "/message/messageIndexApp";
        // 全部消息
        MESSAGE_LIST = yolo_star_app_msg + "/message/messageList";
        // 消息推送开关
        QUERY_MESSAGE_SWITCH = yolo_star_app_msg + "/message/queryMessageSwitch";
        // 设置消息推送开关
        SET_MESSAGE_SWITCH = yolo_star_app_msg + "/message/setMessageSwitch";
        // 消息详情
        MESSAGE_VIEW = yolo_star_app_msg + "/message/messageView";

        // 更新手机号
        UPT_MOBILE = yolo_star_app_user + "/user/uptMobile";
        // 接口获取验证码
        AUTH_CODE = yolo_star_app_user + "/user/authcode";

        // 我的钱包
        CASH_DETAIL = yolo_star_app_user + "/wallet/userCashDetal";
        // 提现
        USER_CASH = yolo_star_app_user + "/wallet/userCash";
        // 提现
        CASH_OUT = yolo_star_app_user + "/wallet/withdrawCash";
        // 支付宝账户绑定
        CASH_BIND_UP = yolo_star_app_user + "/wallet/updateUserBind";
        // 获取支付宝信息
        ALI_AUTH_JSON = yolo_star_app_user + "/pay/getTransferStr";
        // 分享新增查看
        VIEW_SHARE_APP = yolo_star_app_user + "/share/viewShareApp";

        // 账号密码登陆
        LOGIN_BY_PASSWORD = baseUrl + "/sys/loginOrReg";
        // 获取验证码
        AUTH_CODE = baseUrl + "/sys/user/authcode";
        // 法人等更新手机号
        UPT_MOBILE = baseUrl + "/sys/user/uptMobile";
        // 消息免扰模式
        HARASS_SWITCH = baseUrl + "/message/setHarassSwitch";

        // 手机号登陆
        USER_LOGIN = jd_car_login + "/login/loginOrReg";
        // 校验手机号
        VALID_MOBILE = jd_car_login + "/login/vaildPhone";
        // 登出
        LOGOUT = jd_car_login + "/login/logout";
        // PC扫码登陆设置
        PC_LOGIN = jd_car_login + "/login/qrCodeLog";
        // 日志添加
        ADD_LOGIN_LOG = jd_car_login + "/loginLog/addLoginLog";

        // 我的工作台
        WORK_TABLE = jd_car_user + "/workplateform/tables";
        // 管控工作台
        WORK_TABLE_CONTROL = jd_car_user + "/manager/tables";
        // 更新推送
        RENEW_PUSH = jd_car_user + "/user/renewPush";
        // 添加或更新地址
        UPT_OR_ADD_ADDRESS = jd_car_user + "/address/addOrUpdateAddress";
        // 获取绑定地址
        GET_ADDRESS = jd_car_user + "/address/getAddress";

        // 工作台费用红点与提示文字
        WORK_FEE_RED_DOT = jd_sys_opt_server + "/devices/chargeFeeAlarm";
        // 获取京东支付签名
        REQ_PAY = jd_sys_opt_server + "/jdPay/reqPay";
        // 车队服务列表
        SERVICE_LIST = jd_sys_opt_server + "/teamservice/teamServiceList";
        // 获取升级服务列表
        SERVICE_UP_LIST = jd_sys_opt_server + "/teamservice/queryMaybeUpService";
        // 获取可购买列表
        SERVICE_BUY_LIST = jd_sys_opt_server + "/service/serviceList";
        // 查看升级服务详情
        SERVICE_INFO = jd_sys_opt_server + "/teamservice/queryByServiceId";
        // 校验京东支付原始协议
        VALIDATE_PAY = jd_sys_opt_server + "/jdPay/validatePay";

        // 注销帐号
        DEL_ACCOUNT = jd_car_user + "/user/logoff";
        // 验证码发送
        GET_AUTH_CODE = jd_car_user + "/user/authcode";
        // 验证码校验
        VALID_CODE = jd_car_user + "/user/vaildCode";
        // 更新密码
        UPT_PWD = jd_car_user + "/user/updatePassword";
        // 添加或更新用户姓名,头像等信息
        UPT_OR_ADD = jd_car_user + "/user/addOrUptUser";
        // 查看用户信息
        USR_INFO = jd_car_user + "/user/userView";
        // 检测软件更新信息
        CHECK_VERSION = jd_car_user + "/user/checkAppUpdate";
        // 获取车队列表
        TEAM_LIST = jd_car_user + "/user/userTeamList";

        // 车队信息
        TEAM_INFO = jd_car_user + "/team/teamInfo";
        // 更新车队信息
        UPT_TEAM_INFO = jd_car_user + "/team/updateTeamInfo";
        // 设置主车队
        SET_MAIN_TEAM = jd_car_user + "/user/updateCurrentTeam";
        // 部门列表
        DPT_LIST = jd_car_user + "/user/dptRangList";
        // 业务人员列表
        Y_G_LIST = jd_car_user + "/user/userRangList";
        // 部门列表树
        DPT_TREE = jd_car_user + "/user/dptTree";
        // 删除用户
        USER_DELETE = jd_car_user + "/user/userDel";
        // 隐私设置查询
        YIN_SI_INFO = jd_car_user + "/user/privacySettingInfo";
        // 隐私设置
        YIN_SI_SETTING = jd_car_user + "/user/privacySetting";
        // 添加更新部门信息
        ADD_OR_UPT_DPT = jd_car_user + "/team/addOrUptDpt";
        // 删除部门
        DPT_DELETE = jd_car_user + "/team/delDpt";
        // 加入车队
        JOIN_TEAM = jd_car_user + "/team/joinTeam";
        // 新建车队
        CREATE_TEAM = jd_car_user + "/team/createTeam";
        // 创建邀请码
        INVITE_TEAM = jd_car_user + "/team/inviteTeam";
        // 车队邀请码
        TEAM_CODE_VIEW = jd_car_user + "/team/teamCodeView";
        // 分享车队
        TEAM_SHARE_VIEW = jd_car_user + "/team/teamShareView";
        // 地区初始化
        QUERY_TRADE = jd_car_user + "/team/queryDistrict";
        // 部门详情
        DPT_VIEW = jd_car_user + "/team/dptView";
        // 删除车队
        DEL_TEAM = jd_car_user + "/team/delTeam";
        // 修改管理员
        UPT_MANAGER = jd_car_user + "/team/uptManger";

        // 首页消息
        HOME_MESSAGE = jd_car_msg + "/message/msgIndex";
        // 红点
        HOME_MESSAGE_RED = jd_car_msg + "/message/msgHomeIndex";
        // 获取免扰模式
        GET_MSG_SWITCH = jd_car_msg + "/message/getHarassSwitch";
        // 设置免扰模式
        SET_MSG_SWITCH = jd_car_msg + "/message/setHarassSwitch";
        // 清空消息
        CLEAR_MSG = jd_car_msg + "/message/clearMsg";

        // 工作台看板
        DRIVER_BOARD = jd_car_dispatch + "/dispatch/driverKanban";
        // 待命司机详情
        DRIVER_INFO = jd_car_dispatch + "/dispatch/driverView";
        // 点评回显
        COMMENT_DRIVER_INFO = jd_car_dispatch + "/dispatch/driverMsgView";
        // 点评
        COMMENT = jd_car_dispatch + "/dispatch/carUserEvaluate";
        // 修改调度
        MODIFY_DISPATCH = jd_car_dispatch + "/dispatch/modDispatch";
        // 查询历史调度
        DRIVER_HISTORY = jd_car_dispatch + "/dispatch/historyDispatchLst";

        // 费用详情
        FEE_DETAIL = jd_sys_opt_server + "/devices/querySvcDetailList";
        // 获取支付宝支付信息
        GET_PARTNER = jd_sys_opt_server + "/service/getPartnerId";
        // 应用中心
        APP_USE = jd_car_user + "/app/use";
        // 驾驶证文件上传
        DRIVER_LICENSE = jd_car_user + "/drivingLicense/add";
        // 驾驶证文件更新
        DRIVER_LICENSE_UPT = jd_car_user + "/drivingLicense/update";
        // 驾驶证文件删除
        DRIVER_LICENSE_DEL = jd_car_user + "/drivingLicense/delete";
        // 驾驶证文件共享
        DRIVER_LICENSE_OPEN = jd_car_user + "/drivingLicense/share";
        // 驾驶证检测
        DRIVER_LICENSE_REC = jd_car_user + "/drivingLicense/detect";
        // 行驶证检测
        VEHICLE_LICENSE_REC = jd_car_user + "/vehicleLicense/detect";
    }

    // 账号密码登陆
    public static String LOGIN_BY_PASSWORD;
    // 验证码登录
    public static String LOGIN_BY_CODE;
    // 注册
    public static String REGISTER;

    // 消息未读
    public static String MESSAGE_UNREAD;
    // 查询是否在行程
    public static String TRIP_STATE;
    // 上传行程数据
    public static String UP_TRIP_JSON;

    // 消息列表
    public static String MESSAGE_INDEX;
    // 全部消息
    public static String MESSAGE_LIST;
    // 消息推送开关
    public static String QUERY_MESSAGE_SWITCH;
    // 设置消息推送开关
    public static String SET_MESSAGE_SWITCH;
    // 消息查看
    public static String MESSAGE_VIEW;

    // 更新手机号
    public static String UPT_MOBILE;
    // 验证码
    public static String AUTH_CODE;

    // 我的钱包
    public static String CASH_DETAIL;
    // 提现
    public static String USER_CASH;
    // 提现
    public static String CASH_OUT;
    // 支付宝账户绑定
    public static String CASH_BIND_UP;
    // 支付宝信息拉起
    public static String ALI_AUTH_JSON;
    // 分享查看
    public static String VIEW_SHARE_APP;

    // 免扰模式
    public static String HARASS_SWITCH;

    // 登录或注册
    public static String USER_LOGIN;
    // 校验手机号
    public static String VALID_MOBILE;
    // 登出
    public static String LOGOUT;
    // PC扫码登陆
    public static String PC_LOGIN;
    // 日志添加
    public static String ADD_LOGIN_LOG;

    // 我的工作台
    public static String WORK_TABLE;
    // 管控工作台
    public static String WORK_TABLE_CONTROL;
    // 推送流水号
    public static String RENEW_PUSH;
    // 添加或更新地址
    public static String UPT_OR_ADD_ADDRESS;
    // 获取地址
    public static String GET_ADDRESS;

    // 费用项提醒
    public static String WORK_FEE_RED_DOT;
    // 京东支付签名
    public static String REQ_PAY;
    // 车队服务列表
    public static String SERVICE_LIST;
    // 获取该车队可用升级服务列表
    public static String SERVICE_UP_LIST;
    // 获取该车队可购买服务
    public static String SERVICE_BUY_LIST;
    // 服务号查看详情
    public static String SERVICE_INFO;
    // 京东支付回调校验
    public static String VALIDATE_PAY;

    // 注销账户
    public static String DEL_ACCOUNT;
    // 验证码
    public static String GET_AUTH_CODE;
    // 验证码校验
    public static String VALID_CODE;
    // 更新密码
    public static String UPT_PWD;
    // 升级或添加个人信息
    public static String UPT_OR_ADD;
    // 获取个人信息
    public static String USR_INFO;
    // 软件更新检查
    public static String CHECK_VERSION;
    // 获取车队列表
    public static String TEAM_LIST;

    // 获取车队信息
    public static String TEAM_INFO;
    // 更新车队名称
    public static String UPT_TEAM_INFO;
    // 设置主车队
    public static String SET_MAIN_TEAM;
    // 部门列表
    public static String DPT_LIST;
    // 员工列表
    public static String Y_G_LIST;
    // 部门树
    public static String DPT_TREE;
    // 用户删除
    public static String USER_DELETE;
    // 隐私查看
    public static String YIN_SI_INFO;
    // 隐私设置
    public static String YIN_SI_SETTING;
    // 添加或者编辑部门
    public static String ADD_OR_UPT_DPT;
    // 加入车队
    public static String JOIN_TEAM;
    // 新建车队
    public static String CREATE_TEAM;
    // 创建邀请码
    public static String INVITE_TEAM;
    // 邀请码查看
    public static String TEAM_CODE_VIEW;
    // 分享车队
    public static String TEAM_SHARE_VIEW;
    // 地区初始化
    public static String QUERY_TRADE;
    // 部门下的车
    public static String DPT_VIEW;
    // 删除车队
    public static String DEL_TEAM;
    // 修改管理员
    public static String UPT_MANAGER;
    // 删除部门
    public static String DPT_DELETE;


    // 消息列表
    public static String HOME_MESSAGE;
    // 红点
    public static String HOME_MESSAGE_RED;
    // 获取免扰模式
    public static String GET_MSG_SWITCH;
    // 设置免扰模式
    public static String SET_MSG_SWITCH;
    // 设置一键清空
    public static String CLEAR_MSG;

    // 工作台看板
    public static String DRIVER_BOARD;
    // 待命司机详情
    public static String DRIVER_INFO;
    // 点评回显
    public static String COMMENT_DRIVER_INFO;
    // 点评
    public static String COMMENT;
    // 修改调度
    public static String MODIFY_DISPATCH;
    // 查询历史调度
    public static String DRIVER_HISTORY;

    // 获取费用项详情
    public static String FEE_DETAIL;
    // 获取支付宝支付信息
    public static String GET_PARTNER;
    // 应用中心
    public static String APP_USE;


    // 驾驶员证管理-记录新增
    public static String DRIVER_LICENSE;
    // 驾驶员证管理-记录修改
    public static String DRIVER_LICENSE_UPT;
    // 驾驶员证管理-记录删除
    public static String DRIVER_LICENSE_DEL;
    // 驾驶员证管理-记录共享
    public static String DRIVER_LICENSE_OPEN;
    // 驾驶证证检测
    public static String DRIVER_LICENSE_REC;
    // 车辆证检测
    public static String VEHICLE_LICENSE_REC;

}
