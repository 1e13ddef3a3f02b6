package com.alretia.jidao.iov.app.activity.adapter;

/**
 * Alarm type codes compared against WarnEntity.alarmId in WarnAdapter's two switches. Adding a
 * code here has no effect until it is listed there; until then its row falls to the unsupported
 * text. Every value must stay distinct, because duplicate case labels will not compile.
 * YuJingTypeTrackDetail is the only negative code and gets the picture layout with no data bound.
 * The other codes fall in the groups 1 to 2, 259 to 275, 34816 to 34823 and 39314 to 39321.
 */
public class YJ {
    public final static int YuJingTypeCheQidong = 1;//车辆启动预警
    public final static int YuJingTypeCheXihuo = 2;//车辆熄火预警
    public static final int YuJingTypeTrackDetail = -2;// 行程详情预警
    public final static int YuJingTypeDeviceCaixie = 259;
    public final static int YuJingTypeDeviceJieru = 260;
    public final static int YuJingTypeDeviceDianyadi = 261;
    public final static int YuJingTypeEventChaoSu = 263;//超速
    public final static int YuJingTypeEventPilao = 264;//疲劳
    public final static int YuJingTypeDSMPiLao = 34816;//疲劳驾驶预警
    public final static int YuJingTypeDSMFenShen = 34817;//分神预警
    public final static int YuJingTypeDSMCall = 34818;//接打电话预警
    public static final int YuJingTypeDSMChouYan = 34819;
    public static final int YuJingTypeADASQianChePZ = 34820;// 前车碰撞
    public static final int YuJingTypeADASXingRenPZ = 34821;// 行人碰撞
    public static final int YuJingTypeADASCHeDaoPianLi = 34822;// 车道偏离
    public static final int YuJingTypeADASCheJuGuoJin = 34823; //车距过近预警

    public static final int YuJingTypeDeviceGuzhang = 39321;

    public static final int YuJingTypeDeviceTingWeilan = 39314;
    public static final int YuJingTypeDeviceWaichu = 39315;//外出模式
    public static final int YuJingTypeDeviceRuweilan = 39316;
    public static final int YuJingTypeDeviceChuweilan = 39317;

    public static final int YuJingTypeEventJijia = 273;  //急加
    public static final int YuJingTypeEventJijian = 274;  //急减
    public static final int YuJingTypeEventJizhuan = 275;  // 急转
}
