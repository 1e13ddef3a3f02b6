/*
 * Holds the integer codes that screens pass when they start another screen for a result, so that
 * the caller can match the returned result to the request it made. Each code is a public static
 * final int with a literal value, so it is a compile-time constant. It can serve as a switch case
 * label, and its value is copied into every class that reads it, so a changed value takes effect
 * only after those classes are recompiled. Values run from 1001 to 9001 and are grouped loosely by
 * feature rather than sorted by number.
 */
package com.alretia.jidao.iov.app.sys;

/**
 * @Title ActivityRequestCode.java
 * @Description 独立管理请求码
 */
public class ActivityRequestCode {


    //启动新界面请求码

    public static final int REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM = 2024; //修改驾驶证号

    /**
     * The car add and device edit codes occupy 2008 to 2010. Before adding a code, check it
     * against every value in this class, because the compiler accepts two constants with the same
     * number.
     */
    public static final int REQUEST_ADD_CAR = 2010; //添加车辆
    public static final int REQUEST_EDIT_CAR_BIND_DEVICE = 2008; //编辑车辆绑定、更换设备
    public static final int REQUEST_EDIT_CAR_DELETE_DEVICE = 2009; //删除设备
    public static final int REQUEST_CODE_BIND_CAR_DEVICE_GUIDE = 4900; //绑定设备指导说明页面
    public static final int REQUEST_CODE_REFRESH_CAR = 2100;
    public static final int REQUEST_CODE_UPT_PHONE_NUM = 2116; //修改电话号码

    /**
     * The 1001 to 1012 block covers QR scanning and chooser screens. Result handlers compare
     * against these exact numbers, so a renumbered code works only once each class that branches
     * on it is rebuilt.
     */
    public static final int REQUEST_CODE_CAPTURE_QR_CODE = 1001; //扫描二维码
    public static final int REQUEST_CODE_CAR_TYPE_CHOOSE = 1004; //选择车辆类型
    public static final int REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE = 1008; //选择二维码过滤类型
    public static final int REQUEST_CODE_REQUEST_CODE_FINISH = 1009;
    public static final int REQUEST_CODE_CAR_PLATE_CHOOSE = 1011;
    public static final int REQUEST_CODE_CAR_GAS_CHOOSE = 1012;
    /**
     * The search screens use 2102, 2103 and 2104, and these numbers are interleaved with the
     * licence field codes below, so numeric order does not show which feature a code belongs to.
     */
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 2102; //行驶证搜索
    public static final int REQUEST_CODE_LICENSE_PLATE = 2104; //车牌搜索
    public static final int REQUEST_CODE_TRACE_CHOOSE_TIME = 2213; //轨迹搜索时间选择
    public static final int REQUEST_CODE_DRIVING_LICENSE = 2103; //机动车驾驶证搜索
    /**
     * Codes 2074 to 2090 and 2107 to 2110 each ask a screen to return one field of the owner,
     * driving licence or vehicle licence. This lets one handler route the returned value to the
     * matching field by request code alone.
     */
    public static final int REQUEST_CODE_CAR_LICENSE_CERTIFY = 2074; //获取车辆认证信息
    public static final int REQUEST_CODE_USER_AVATAR = 2076; //获取车主头像认证信息
    public static final int REQUEST_CODE_CAR_OWNER_NAME = 2088; //获取车主姓名
    public static final int REQUEST_CODE_CAR_OWNER_MOBILE = 2089; //获取车主电话
    public static final int REQUEST_CODE_CAR_OWNER_ID = 2090; //获取车主身份证号码
    public static final int REQUEST_CODE_DRIVER_LICENSE_NAME = 2077; //驾驶证  姓名 司机
    public static final int REQUEST_CODE_DRIVER_LICENSE_TYPE = 2078; //驾驶证  准驾车型 司机
    public static final int REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME = 2083; //驾驶证 初次领证时间
    public static final int REQUEST_CODE_DRIVER_LICENSE_EXP_TIME = 2084; //驾驶证 准驾有效期
    public static final int REQUEST_CODE_CAR_LICENSE_BRAND_TYPE = 2079; //车辆常用名称
    public static final int REQUEST_CODE_CAR_LICENSE_USE_TYPE = 2080; //车辆使用性质
    public static final int REQUEST_CODE_CAR_LICENSE_ENGINES_NUM = 2081; //发动机号
    public static final int REQUEST_CODE_CAR_LICENSE_INFO_VIN = 2082; //VIN码
    public static final int REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER = 2107; //档案编号
    public static final int REQUEST_CODE_CAR_LICENSE_REGISTER_TIME = 2108; //注册登记日期
    public static final int REQUEST_CODE_CAR_LICENSE_PUB_TIME = 2109; //发证日期
    public static final int REQUEST_CODE_CAR_LICENSE_CAR_TYPE = 2110; //获取车辆品牌型号


    /**
     * The front and back of the identity card have separate codes so that one result handler can
     * tell which side was captured.
     */
    public static final int REQUEST_CODE_CARD_ID_FRONT = 2114; //獲取身份證信息 正面
    public static final int REQUEST_CODE_CARD_ID_BACK = 2115; //獲取身份證信息 背面
    public static final int REQUEST_CODE_H5_ID_BACK = 2117; //h5身份證   背面

    public static final int REQUEST_CODE_MODIFY_CAR_INFO = 2119;//修改车辆信息
    public static final int REQUEST_CODE_SIGN = 2113; //认证成功

    public static final int REQUEST_CODE_TRAVEL_ACTIVITY = 2118;  //圖片上传
    /**
     * 启动 Activity 时返回 REQUEST_CODE_...
     */
    public static final int REQUEST_CAPTURE_IMAGE = 2207;
    public static final int REQUEST_SELECT_IMAGE = 2208;
    public static final int REQUEST_CROP_IMAGE = 2209;
    public static final int REQUEST_MAP_CHOOSE_LOCATION = 2210;
    public static final int REQUEST_LOCATION_SEARCH = 2211;
    public static final int REQUEST_CAR_SEARCH = 2212;
    /**
     * The value 2069 lies outside the 2210 to 2212 location and search block above it, so
     * location-related results arrive under more than one number range.
     */
    public static final int REQUEST_CODE_INPUT_LOC = 2069; //输入位置信息
    /**
     * 添加油卡时的请求码
     */
    public static final int REQUEST_CODE_SELECT_CITY = 2057;
    public static final int REQUEST_CODE_DPT_CONTROL = 2233;//部门管控
    public static final int REQUEST_CODE_ADD_OR_SET_DPT= 2232;//分配修改部门
    public static final int REQUEST_CODE_ZHILING_CREATE = 2231;//指令新增
    public static final int REQUEST_CODE_EDIT_CAR_LICENSE = 2058; //编辑车牌色
    public static final int REQUEST_CODE_USER_NICHNAME = 2030; //修改昵称
    public static final int REQUEST_CODE_USER_NICHNAME_INPUT = 2221; //修改昵称
    public static final int REQUEST_CODE_USER_MOBILE = 2031; //修改手机号码
    public static final int REQUEST_CODE_USER_MOBILE_INPUT = 2222; //修改手机号码
    public static final int REQUEST_CODE_USER_MOOD = 2033; //修改签名
    public static final int REQUEST_CODE_USER_SEX = 2075; //修改性别
    public static final int REQUEST_CODE_USER_BIRTHDAY = 2111; //修改生日
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 2031; //拍照
    /**
     * At 9001 this is the largest value in the class, well apart from the 2000s block.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 9001; //选择图片
    public static final int REQUEST_CODE_SETTING_PSW = 2200; //设置取车密码页面
    public static final int REQUEST_CODE_VERIFY_CODE_RESULT = 2201; //获取服务密码结果
    public static final int REQUEST_CODE_CHOOSE_DATE = 2202; //选择时间
    public static final int REQUEST_CODE_PROTECT_CODE_IN_TO = 2203; //进入扫码取车页面
    public static final int REQUEST_CODE_UP_MOBILE_SUCCESS = 2204;
    public static final int REQUEST_CODE_DEL_TRACE = 2101; //删除轨迹
    // 添加车辆添加行驶证识别页目的地

    public static final int REQUEST_CODE_ADD_CAR_LICENSE = 2205;
    public static final int REQUEST_CODE_ADD_DRIVE_LICENSE = 2238;
    public static final int REQUEST_CODE_UPT_SUCCESS = 2112;
    public static final int REQUEST_CODE_HISTORY_TRACE = 2206; //历史轨迹
    // 实名认证-车辆认证
    public static final int REQUEST_CODE_CAR_OWNER = 2050;
    // 实名认证-驾驶证认证
    public static final int REQUEST_CODE_DRIVER_ID = 2054;
    public static final int REQUEST_CODE_WEB_FINISH_MESSAGE = 2087; //赠送假日服务成功消息
    public static final int REQUEST_CODE_VALID_CAR = 2086; //验证车辆列表信息
    public static final int REQUEST_CODE_CAR_TOTAL_MILE = 2085; //验证车辆总里程是否一致
    public static final int REQUEST_CODE_USER_DRIVER = 2215; //修订和新增用户驾驶证驾驶证号
    public static final int REQUEST_CODE_IDENTITY_EDIT = 2105; //修订人碑身份信息
    public static final int REQUEST_CODE_UPLOAD_REC_IMG = 2106;
    public static final int REQUEST_CODE_TEAM_NAME = 2239;

    /**
     * From here to the end the codes fill the 2214 to 2242 range in no fixed order. Apart from
     * 4900 and 9001, the highest value in the class is 2242.
     */
    public static final int REQUEST_CODE_PAY_SUCCESS = 2224;
    public static final int REQUEST_CODE_TO_SQUARE_BUG = 2223;
    public static final int REQUEST_CODE_CHOOSE_SERVICE = 2225;
    public static final int REQUEST_CODE_EDIT_ADDRESS = 2226;
    public static final int REQUEST_CODE_USER_AREA = 2216;
    public static final int REQUEST_CODE_Y_G_CONTROL = 2217;
    public static final int REQUEST_CODE_Y_G_CAR_CONTROL = 2218;
    public static final int REQUEST_CODE_Y_G_CAR_INFO = 2219;
    public static final int REQUEST_CODE_EYE_EDIT_DURATION_TIME = 2227;
    public static final int REQUEST_CODE_EYE_EDIT_PSW = 2228;
    public static final int REQUEST_CODE_USER_GONG_HAO = 2229;
    public static final int REQUEST_CODE_USER_MARK = 2230;
    public static final int REQUEST_CODE_MY_TEAM = 2234;
    public static final int REQUEST_CODE_JOIN_TEAM = 2235;
    public static final int REQUEST_CODE_CREATE_TEAM = 2236;
    public static final int REQUEST_CODE_TEAM_PSW = 2237;
    public static final int REQUEST_CODE_CHOOSE_TRADE = 2240;
    public static final int REQUEST_CODE_CHANGE_IMG = 2241;
    public static final int REQUEST_CODE_CHANGE_USER = 2242;
    public static final int REQUEST_CODE_CHANGE_ORG = 2214;//切换当前列表
    /**
     * This last constant, 2220, falls inside the 2214 to 2242 range rather than after it, so a new
     * code cannot be picked just by adding one to the final line.
     */
    public static final int REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE = 2220;

}
