/*
 * Formats and parses dates for display. Unix timestamps in seconds are scaled to milliseconds and
 * rendered through SimpleDateFormat patterns, and activity ranges and publish times pick a pattern
 * by elapsed span: under a day, under a year, or longer. Birthdays and start times become elapsed
 * years (and months) by subtracting calendar fields from now and borrowing. Parse failures print a
 * stack trace and yield 0 or an empty string instead of throwing. Every method builds its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.alretia.jidao.iov.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.text.StrBuilder;

public class MyDateUtils {
    public static final String USER_DATE_FORMAT_STRING = "yyyy-MM-dd";
    public static final String CAR_DATE_FORMAT_STRING = "yyyy-MM-dd";

    private static final long TIMESTAMP_ONE_DAY = 24 * 3600 * 1000;//一天毫秒数
    /**
     * 365L forces long arithmetic, because 31,536,000,000 overflows int; the one-day value,
     * 86,400,000, still fits in int.
     */
    private static final long TIMESTAMP_ONE_YEAR = 365L * 24 * 3600 * 1000;//一年毫秒数

    /**
     * 得到活动时间段文字显示
     *
     * @param st 活动开始时间Unix时间戳 单位是秒
     * @param et 活动结束时间Unix时间戳 单位是秒
     * @return String
     */
    public static String toActivityTime(long st, long et) {
        // Inputs are in seconds, but Date and SimpleDateFormat need milliseconds.
        st = st * 1000;
        et = et * 1000;
        long interval = et - st;
        // A negative interval (end before start) matches no branch and falls through to the empty
        // string.
        if (interval >= 0 && interval < TIMESTAMP_ONE_DAY) {//不足一天 06-19 周四 10:00-10:25
            // The E pattern yields a weekday name in the default locale; under a Chinese locale
            // "星期四" becomes "周四", giving e.g. "06-19 周四 10:00-10:25".
            return timestampToDate(st, "MM-dd E HH:mm").replace("星期", "周") + "-" +
                    timestampToDate(et, "HH:mm");
        } else if (interval >= TIMESTAMP_ONE_DAY && interval < TIMESTAMP_ONE_YEAR) {//不足一年 06-19 10:00 ~ 06-20 10:11
            return timestampToDate(st, "MM-dd HH:mm") + " ~ " +
                    timestampToDate(et, "MM-dd HH:mm");
        } else if (interval >= TIMESTAMP_ONE_YEAR) {
            return timestampToDate(st, "yyyy-MM-dd HH:mm") + " ~ " +
                    timestampToDate(et, "yyyy-MM-dd HH:mm");
        }

        return "";
    }

    /**
     * 得到活动发布时间文字显示
     *
     * @param time 活动发布时间Unix时间戳 单位是秒
     * @return String
     */
    public static String toActivityIssueTime(long time) {
        time = time * 1000;
        // The elapsed time is measured from now, so a publish time in the future gives a negative
        // interval and returns "".
        long interval = System.currentTimeMillis() - time;

        // "今天" is chosen by elapsed time under 24 hours, not by calendar day, so a post made 20
        // hours ago on the previous date still reads as today.
        if (interval >= 0 && interval < TIMESTAMP_ONE_DAY) {//不足一天，显示为 今天 17:00
            return "今天 " + timestampToDate(time, "HH:mm");
        } else if (interval >= TIMESTAMP_ONE_DAY && interval < TIMESTAMP_ONE_YEAR) {//不足一年，显示为 07-12 17:00
            return timestampToDate(time, "MM-dd HH:mm");
        } else if (interval >= TIMESTAMP_ONE_YEAR) {
            return timestampToDate(time, "yyyy-MM-dd HH:mm");
        }

        return "";
    }

    /**
     * Zero-pads month and day to two digits and takes month as given (1-based), e.g. (2020, 3, 5)
     * gives "2020-03-05".
     */
    public static String userDataFormat(int year, int month, int day) {

        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");

        if (month < 10) {
            sb.append(0).append(month);
        } else {
            sb.append(month);
        }

        sb.append("-");

        if (day < 10) {
            sb.append(0).append(day);
        } else {
            sb.append(day);
        }

        return sb.toString();
    }

    public static int getCurrentAgeByBirthday(String birthday) {
        int age = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(USER_DATE_FORMAT_STRING);
            Date date_birth = dateFormat.parse(birthday);
            // Delegates with the millisecond instant of local midnight on the parsed date; an
            // unparseable string leaves the age at 0.
            age = getCurrentAgeByBirthday(date_birth.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return age;
    }

    /**
     * 根据生日android时间戳获取当前年龄
     *
     * @param birthday android时间戳
     */
    public static int getCurrentAgeByBirthday(long birthday) {
        int age = 0;

        Calendar born = new GregorianCalendar();

        born.setTime(new Date(birthday));

        Calendar now = Calendar.getInstance();
        // Raw field differences, corrected below by borrowing when the current day or month is
        // earlier than the birth one.
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH);
        int monthOfYear = now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);

        // The current month is not yet complete, so borrow one month and add the length of the
        // previous month to the day difference.
        if (dayOfMonth < 0) {
            monthOfYear -= 1;
            now.add(Calendar.MONTH, -1);
            dayOfMonth += now.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // The birthday has not yet come this year, so one year is subtracted; e.g. born
        // 2000-08-15, today 2024-08-10: day −5 makes month −1, so age is 24−1=23.
        if (monthOfYear < 0) {
            monthOfYear += 12;
            monthOfYear %= 12;
            age--;
        }

        // A birthday in the future would give a negative age, so it is clamped to 0.
        if (age < 0) {
            age = 0;
        }

        return age;
    }

    /**
     * 根据开始时间 输出车龄 输出格式为：x年x月
     *
     * @param startTime
     */
    public static String getCurrentAgeByStartTime(long startTime) {
        Calendar start = new GregorianCalendar();
        start.setTime(new Date(startTime));

        Calendar now = Calendar.getInstance();
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH);
        int monthOfYear = now.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // Same borrow scheme as the birthday age, but the leftover months are kept for output.
        int year = now.get(Calendar.YEAR) - start.get(Calendar.YEAR);

        if (dayOfMonth < 0) {
            monthOfYear -= 1;
            now.add(Calendar.MONTH, -1);
            dayOfMonth += now.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        if (monthOfYear < 0) {
            monthOfYear += 12;
            monthOfYear %= 12;
            year--;
        }

        if (year < 0) {
            year = 0;
        }

        StrBuilder stringBuilder = new StrBuilder();

        // Zero parts are omitted; e.g. 2 years 0 months gives "车龄2年", and 1 year 3 months gives
        // "车龄1年3月".
        if (year > 0) {
            stringBuilder.append(year).append("年");
        }

        if (monthOfYear > 0) {
            stringBuilder.append(monthOfYear).append("月");
        }

        // Under one full month, both parts are skipped and the result is "" rather than a bare
        // "车龄".
        return stringBuilder.isEmpty() ? "" : "车龄" + stringBuilder.toString();
    }

    public static String carDateFormat(int year, int month, int day) {

        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");

        if (month < 10) {
            sb.append(0).append(month);
        } else {
            sb.append(month);
        }

        sb.append("-");

        if (day < 10) {
            sb.append(0).append(day);
        } else {
            sb.append(day);
        }

        return sb.toString();
    }

    public static Integer getUserTime(String timeStr) {
        // null, empty, or the literal text "null" return 0 without attempting a parse.
        if (timeStr == null || "".equals(timeStr) || "null".equals(timeStr)) {
            return 0;
        }
        return getTime(timeStr, USER_DATE_FORMAT_STRING);
    }

    public static Integer getCarTime(String timeStr) {
        if (timeStr == null || "".equals(timeStr) || "null".equals(timeStr)) {
            return 0;
        }
        return getTime(timeStr, CAR_DATE_FORMAT_STRING);
    }

    /**
     * 根据给定时间字符串以及时间格式得到Unix时间戳（秒）
     *
     * @param timeStr
     * @param formatStr
     */
    public static Integer getTime(String timeStr, String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        int timestamp = 0;
        try {
            Date date_birth = dateFormat.parse(timeStr);
            // Milliseconds are divided down to seconds and narrowed to int; a parse failure leaves
            // 0.
            timestamp = (int) (date_birth.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String getUserDateFormatString(String timeStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(USER_DATE_FORMAT_STRING);
        String str = "";
        try {
            Date date_birth = dateFormat.parse(timeStr);
            // Parsing then formatting normalizes the text; the default lenient parser turns
            // "2020-1-5" into "2020-01-05" and "2020-13-01" into "2021-01-01".
            str = dateFormat.format(date_birth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getCarDateFormatString(String timeStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CAR_DATE_FORMAT_STRING);
        String str = "";
        try {
            Date date_birth = dateFormat.parse(timeStr);
            str = dateFormat.format(date_birth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String timestampToUserDateString(Long timestamp) {
        // Seconds to milliseconds before formatting.
        return timestampToDate(timestamp * 1000, USER_DATE_FORMAT_STRING);
    }

    public static String timestampToCarDateString(long timestamp) {
        return timestampToDate(timestamp * 1000, CAR_DATE_FORMAT_STRING);
    }

    /**
     * 毫秒时间戳转成相应的日期格式
     *
     * @param timestamp  毫秒时间戳
     * @param formatType 日期格式类型
     * @return string
     */
    public static String timestampToDate(long timestamp, String formatType) {
        // The default locale decides month and weekday names for patterns such as E.
        SimpleDateFormat format = new SimpleDateFormat(formatType, Locale.getDefault());
        Date date = new Date(timestamp);
        String result = "";

        try {
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 毫秒换算成天数
     *
     * @param timestamp
     */
    private static int convertTime2Day(long timestamp) {
        // 1天86400秒
        return (int) (timestamp / 1000 / 60 / 60 / 24);
    }

    /**
     * 得到系统当前时间yyyy-MM-dd
     *
     * @return System Time
     */
    public static String getCurrentDateFormatString() {

        // Formatted in the device's default time zone, so the date can differ from the UTC date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String result = "";

        try {
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
