package com.alretia.jidao.iov.app.webserver.result.user;

public class MessageSwitch {
    /**
     * 无扰0
     * 系统1
     * 运维2
     * 点火3
     * 行车4
     * 每日行程5
     * 星能拾取6
     * 碰撞7
     * 活动8
     * 高精9
     */
    //消息类型
    public static final int WU_RAO = 0;        //无扰
    public static final int XI_TONG = 1;       //系统
    public static final int YUN_WEI = 2;       //运维
    public static final int DIAN_HUO = 3;      //点火
    public static final int XING_CHEN = 4;     //行程
    public static final int EVERDAY_XING_CHEN = 5;    //每日行程
    /**
     * No constant for 6 (star pickup in the list above), although the codes otherwise run 0 to 9.
     */
    public static final int PENG_ZHUANG = 7;   //碰撞
    public static final int HUO_DONG = 8;      //活动
    public static final int GAO_JING = 9;

    public int msgType; //消息类型
    public String msgSwitchContent; //消息内容
    public String msgSwitchName; //名字
    public int switchStatic;//开关状态 1:开
    /**
     * Only 1 means on; any other switchStatic is off.
     */
    public boolean isCheck() {
        return switchStatic == 1;
    }

}
