/*
 * Static helpers that return Unix timestamps in whole seconds: the current instant, the start of
 * today in the device's default time zone, and that start minus one day.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * @return -<br/>
     * 返回当前时间戳
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * @return -<br/>
     * 取得今天凌晨0点时间戳
     */
    public static long getTodayBeginTimestamp() {
        Date now = new Date();
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(now);
        long ts =
                now.getTime()
                        - g.get(GregorianCalendar.HOUR_OF_DAY) * 60 * 60 * 1000
                        - g.get(GregorianCalendar.MINUTE) * 60 * 1000
                        - g.get(GregorianCalendar.SECOND) * 1000;
        // The millisecond part stays in ts and is dropped by the division: at 08:15:30.250,
        // subtracting 8 h, 15 min and 30 s leaves midnight plus 250 ms, which /1000 truncates to
        // midnight.
        return new Date(ts).getTime() / 1000;
    }

    /**
     * @return -<br/>
     * 获取昨天的零点时间戳
     */
    public static long getYesterdayBeginTimestamp() {
        return getTodayBeginTimestamp() - 86400;
    }

}
