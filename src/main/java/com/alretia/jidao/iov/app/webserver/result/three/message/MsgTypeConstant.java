package com.alretia.jidao.iov.app.webserver.result.three.message;

/**
 * 0:无扰 1:系统  2:运维 3:点火 4:行车  5:每日行程 6:星闻拾取 7:碰撞 8:活动 9:高精
 */
public class MsgTypeConstant {

    //系统
    public static final int XI_TONG = 1;
    /**
     * The codes run 1 to 10 with no gaps; 0, no-disturb in the note above, has no constant.
     */
    public static final int YOLO_YUN_YING = 2;
    //点火
    public static final int CAR_START = 3;
    public static final int TRACE_REPORT = 4;
    //每日行程
    public static final int EVERYDAY_TRACE_TOTAL_REPORT = 5;
    //星能拾取
    public static final int STAR_GET = 6;
    //碰撞
    public static final int CAR_PENG_ZHUANG = 7;
    //活动提示
    public static final int ACTIVITY_TIP = 8;
    //告警
    public static final int GAO_JIN = 9;


    /**
     * 10 is not in the note above the class.
     */
    public static final int SERVICE_NOTIFICATION = 10;
}
