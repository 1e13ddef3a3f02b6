/*
 * Builds the absolute addresses of the in-app web pages by joining host prefixes inherited from
 * BaseUrl with fixed page paths, and keeps them in public static fields for other code to read.
 * Every field starts null and is only filled when initUrl runs, so initUrl must run after the
 * inherited hosts are set and before any field is read. The values are computed once: changing a
 * host later does not change the fields until initUrl is called again.
 */
package com.alretia.jidao.iov.app.webserver.url;

public class WebViewUrl extends BaseUrl {

    /**
     * Each of these fields is assigned in initUrl. Reading one before that call gives null, and a
     * caller that concatenates it would get the literal text null as a prefix. The fields are
     * neither final nor private, so any class can overwrite them.
     */
    public static String FLOW_SEARCH  = null;
    public static String BUY_SERVICE = null;
    public static String CHARGE_SERVICE = null;
    public static String DPT_CHOOSE = null;
    public static String USER_CHOOSE = null;
    public static String AUTH_LIST  = null;
    public static String SIGN_LIST  = null;
    public static String SIGN_CAR_VIEW  = null;
    public static String WEI_ZHANG_DETAIL  = null;
    public static String BUY_TYPE  = null;
    public static String YEAR_CHECK  = null;
    public static String SERVICE_END  = null;
    public static String NO_TASK  = null;
    public static String NO_NIAN_JIAN  = null;
    public static String NO_GOU_BAO  = null;
    public static String NO_BAO_YANG  = null;
    public static String HEALTH  = null;
    public static String TEAM_LIST  = null;
    public static String TEAM_INFO  = null;
    public static String MY_POINT  = null;
    public static String MESSAGE_CENTER  = null;
    public static String AGREE_MENT  = null;
    public static String RETURN_QUESTION  = null;
    public static String SMART_SERVER  = null;
    public static String CAR_JOURNAL  = null;
    public static String STAR_DES  = null;
    public static String STONE  = null;
    public static String ENERGY  = null;
    public static String HAMMER  = null;
    public static String IDENTITY  = null;
    public static String FORGET_PSW  = null;
    public static String LOGIN_PSW  = null;
    public static String SECURITY_SET  = null;
    public static String CAR_EVERT_HISTORY  = null;
    public static String CALENDAR  = null;
    public static String NUO_CHE  = null;
    public static String BUY_PRODUCTS  = null;
    public static String SHARE_FRIEND  = null;
    public static String STAR_MARKET  = null;
    public static String INSTRUCTION  = null;
    public static String DRIVING_LICENSE = null;
    public static String ABOUT = null;
    public static String OIL_ENTER = null;
    public static String ZENG_ZHI = null;
    public static String YI_BIAO = null;
    public static String TELL_KE_HU = null;
    public static String MY_KE_HU = null;
    public static String CODE_INVITE = null;
    public static String BUY_DEVICE = null;
    public static String RIGHTS = null;
    public static String FEEDBACK = null;
    public static String CAR_LICENSE = null;
    public static String STAR_INDEX = null;
    public static String CONTRACTS = null;
    public static String BILL = null;
    public static String ADDRESS = null;
    public static String MOVE_CAR = null;
    public static String ORDER_LIST = null;
    public static String DAO_QIANG_XIAN = null;
    public static String INFO_PERFECTION = null;// 信息完善
    public static String TASK = null;
    public static String JIAN_GUAN = null;
    public static String KEEP = null;
    public static String INSURANCE = null;
    public static String USE_YI_BIAO = null;
    public static String SERVICE = null;//享服务
    public static String TO_KNOW = null;// 需知
    public static String JD_DEVICE_SERVICE = null; // 设备使用注意事项
    public static String ER_WEI_MA_USE = null; //我的二维码使用说明
    public static String DAI_BAN = null;//代办
    public static String CHE_WU = null;//车务
    public static String WHERE_TEAM_CODE = null; //车队码去哪里获得
    public static String WHAT_PHONE_CAR = null; //支持什么品牌主机
    public static String D_B_C_W = null;//待办车务
    public static String D_W_S_P = null;//待我审批
    public static String D_W_C_C = null;//待我处理
    public static String D_W_D_D = null;
    public static String W_F_Q_D = null;//我发起的
    public static String USER_MENT = null;
    public static String YIN_SI_MENT = null;
    public static String STRATEGY = null;//出行攻略
    public static String DRIVER_REPORT = null;//驾驶报告
    public static String DRIVER_NUM = null;//带驾次数
    public static String CAR_MESSAGE_SETTING = null;//车辆消息设置
    public static String DOWNLOAD_URL = null;

    /**
     * Reads the inherited h5Host at call time. If the host has changed since initUrl last ran,
     * this value can differ from the prefix already stored in the URL fields.
     */
    public static String getH5Host() {
        return h5Host;
    }

    /**
     * Builds each URL by plain string concatenation, so a host must already carry any separator
     * the paths expect, because none of the paths start with a slash. If h5Host is still null
     * here, Java concatenation stores addresses that begin with the text null rather than
     * throwing.
     */
    public static void initUrl() {
        INFO_PERFECTION = h5Host + "module/finishmsg.html";
        MY_POINT = h5Host + "module/myintergral.html";
        MESSAGE_CENTER = h5Host + "message/index.html";
        STRATEGY = h5Host + "module/raiders.html";
        DRIVER_REPORT = h5Host + "module/driverLog.html";
        DRIVER_NUM = h5Host + "module/bringExperience.html";
        CAR_MESSAGE_SETTING = h5Host + "module/setting.html";
        AGREE_MENT = h5Host + "identity/agreeMent.html";
        RETURN_QUESTION = h5Host + "module/feedbackList.html";
        SMART_SERVER = h5Host + "module/smartServer.html";
        STONE = h5Host + "star/stone.html";
        STAR_DES = h5Host + "star/stardes.html";
        HAMMER = h5Host + "star/hammer.html";
        ENERGY = h5Host + "star/energy.html";
        CAR_JOURNAL = h5Host + "carjournal/index.html";
        DRIVING_LICENSE = h5Host + "drivinglicense/index.html";
        IDENTITY = h5Host + "identity/identity.html";
        WEI_ZHANG_DETAIL = h5Host + "identity/weizhang.html";
        FORGET_PSW = h5Host + "identity/forgetPassword.html";
        LOGIN_PSW = h5Host + "identity/loginPassword.html";
        SECURITY_SET = h5Host + "securitySet/securitySetIndex.html";
        CAR_EVERT_HISTORY = h5Host + "carEvert/carEvert.html";
        CALENDAR = h5Host + "calendar/index.html";
        // These four pages use saleH5Host rather than h5Host. For example, NUO_CHE and MOVE_CAR
        // share the same page path but resolve against different hosts, so they are separate
        // addresses.
        NUO_CHE = saleH5Host + "movecar/index.html";
        SHARE_FRIEND = saleH5Host + "appshare/immigrationPlan.html";
        BUY_PRODUCTS = saleH5Host + "star/dvcPayOrder.html";
        STAR_MARKET = saleH5Host + "star/index.html";
        // These query values are fixed strings, so every caller of the field opens the same
        // document.
        INSTRUCTION = h5Host + "instruction/index.html?fileId=20202008";
        USE_YI_BIAO = h5Host + "instruction/index.html?fileId=20202002";
        BUY_DEVICE = h5Host + "instruction/index.html?fileId=20202001";
        RIGHTS = h5Host + "rights/index.html";
        FEEDBACK = h5Host + "feedback/index.html";
        CAR_LICENSE = h5Host + "car/carLicense.html";
        STAR_INDEX = h5Host + "star/starIndex.html";
        CONTRACTS = h5Host + "contracts/list.html";
        BILL = h5Host + "bill/bill.html";
        ADDRESS = h5Host + "service/address.html";
        MOVE_CAR = h5Host + "movecar/index.html";
        ORDER_LIST = h5Host + "service/orderList.html";
        DAO_QIANG_XIAN = h5Host + "rights/insurance.html";
        TELL_KE_HU = h5Host + "app/feedback/phone.html";
        MY_KE_HU = h5Host + "app/feedback/index.html";
        CODE_INVITE = h5Host + "app/qrCode/index.html";
        JIAN_GUAN= h5Host + "app/monitor/index.html";
        // Addresses that end in an empty query value, such as handleId=, dispatchId=, id=, time=,
        // signId=, din= or from=, are prefixes. Callers are expected to append the value
        // themselves, for example KEEP plus an id. Used as they stand, they send an empty
        // parameter.
        KEEP = h5Host + "app/keep/index.html?handleId=";
        INSURANCE = h5Host + "app/insurance/index.html?handleId=";
        YEAR_CHECK = h5Host + "app/yearcheck/index.html?handleId=";
        TASK= h5Host + "flow/msg/dispatchCarAppView.html?dispatchId=";
        ABOUT = h5Host + "app/about/index.html";
        USER_MENT = h5Host + "admin/service.html";
        YIN_SI_MENT = h5Host + "admin/privacy.html";
        SERVICE = h5Host + "flow/home/index.html";
        TO_KNOW = h5Host + "app/fileView/view.html?fileId=8";
        JD_DEVICE_SERVICE = h5Host + "app/fileView/view.html?fileId=7";
        ER_WEI_MA_USE = h5Host + "app/fileView/view.html?fileId=5";
        DAI_BAN = h5Host + "flow/msg/needDealList.html?msgType=5";
        CHE_WU = h5Host + "flow/msg/needDealList.html?msgType=6";
        WHERE_TEAM_CODE = h5Host + "app/fileView/view.html?fileId=3";
        WHAT_PHONE_CAR = h5Host + "app/fileView/view.html?fileId=6";
        OIL_ENTER = h5Host + "app/oilpos/index.html";
        ZENG_ZHI = h5Host + "app/extraservice/service.html";
        YI_BIAO = h5Host + "app/monitor/mileage.html?id=";
        TEAM_INFO = h5Host + "my-teams/detail?id=";
        TEAM_LIST = h5Host + "my-teams";
        HEALTH= h5Host + "app/monitor/health.html?id=";
        NO_NIAN_JIAN= h5Host + "app/monitor/inspect.html?id=";
        NO_GOU_BAO= h5Host + "app/monitor/insure.html?id=";
        NO_BAO_YANG= h5Host + "app/monitor/maintain.html?id=";
        SERVICE_END= h5Host + "app/monitor/expire.html?time=";
        NO_TASK= h5Host + "app/monitor/task.html";
        BUY_TYPE = h5Host + "app/flow/introduce.html";
        FLOW_SEARCH = h5Host + "app/flow/search.html?din=";

        // These paths have no file extension, unlike most of the pages above, and are used exactly
        // as written after the host.
        BUY_SERVICE = h5Host + "service";
        CHARGE_SERVICE = h5Host + "service-order?from=";
        DPT_CHOOSE = h5Host + "dpt";
        USER_CHOOSE = h5Host + "select-user?limit=1";
        AUTH_LIST = h5Host + "auth-list";
        SIGN_LIST = h5Host + "flow/sign/signList.html";
        SIGN_CAR_VIEW = h5Host + "flow/sign/carView.html?signId=";

        D_W_S_P = h5Host + "flow/process/mylist.html";
        D_W_C_C = h5Host + "flow/home/outCarList.html";
        D_W_D_D = h5Host + "flow/dispatch/dispatchInfo.html";
        D_B_C_W = h5Host + "app/handle/list.html";
        W_F_Q_D = h5Host + "flow/process/list.html?listType=myApply";

        // This value is absolute and does not use either host, so changing the hosts does not
        // affect it.
        DOWNLOAD_URL = "http://download.example";
    }
}
