package com.alretia.jidao.iov.app.webserver.result.one;

public class PhoneCarEnter {
    public int show ;
    public PhoneCarInfo info;
    public static class PhoneCarInfo {
        public String plateNo;//	String	否		车牌号
        public String carId;//	String	否		车辆id
        public long stTime;//	String	否		开始计时时间戳
        /**
         * Declared as long, although the note lists Int.
         */
        public long state;//	Int	否		状态 0计时中 1未绑定 2计时结束
    }
    /**
     * Only 1 shows the entry; 0 and every other value hide it.
     */
    public boolean isShow() {
        return show == 1;
    }
}
