/*
 * Static helpers that turn epoch-millisecond timestamps and second counts into display strings,
 * parse date strings back into timestamps, and find day and month boundaries, all in the device's
 * default time zone and locale. Most formatting goes through getDate, which builds a new
 * SimpleDateFormat on each call. Labels such as today or yesterday come from getBeforeOrAfterDays,
 * which compares local midnights. Month bounds chain getYear/getMonth into
 * getSupportBeginDayOfMonth or getSupportEndDayOfMonth, then getDayStartTime or getDayEndTime.
 * Units vary by method (milliseconds, seconds), and the only shared state is three static
 * SimpleDateFormat fields.
 */
package com.alretia.jidao.iov.app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    /**
     * Maps Calendar's Sunday-first numbering (Sunday=1 … Saturday=7) to Monday-first 1..7, so
     * Sunday becomes 7. Clearing the time fields does not change DAY_OF_WEEK; the result depends
     * only on the local calendar date.
     */
    public static int getWeek(long timeStamp) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(timeStamp));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int w = c.get(Calendar.DAY_OF_WEEK);
        switch (w) {
            case Calendar.SUNDAY:
                w = 7;
                break;
            case Calendar.MONDAY:
                w = 1;
                break;
            case Calendar.TUESDAY:
                w = 2;
                break;
            case Calendar.WEDNESDAY:
                w = 3;
                break;
            case Calendar.THURSDAY:
                w = 4;
                break;
            case Calendar.FRIDAY:
                w = 5;
                break;
            case Calendar.SATURDAY:
                w = 6;
                break;
        }
        return w;
    }

    /**
     * 判断时间日期 在当前周是周几  返回-1则表示不是这一周
     */
    public static int getDayOfCurrentWeek(long dayTimeStamp) {
        // Both calendars are cut to local midnight so that the after/before checks compare whole
        // days, not times of day.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(dayTimeStamp));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);



        // Any day after today gives -1, even a later day of the current week.
        if(c.after(nowCalendar)){// 晚与当前
            return -1;
        }

        int w2 = nowCalendar.get(Calendar.DAY_OF_WEEK);
        switch (w2) { // 周日-周一
            case Calendar.SUNDAY:
                w2 = 7;
                break;
            case Calendar.MONDAY:
                w2 = 1;
                break;
            case Calendar.TUESDAY:
                w2 = 2;
                break;
            case Calendar.WEDNESDAY:
                w2 = 3;
                break;
            case Calendar.THURSDAY:
                w2 = 4;
                break;
            case Calendar.FRIDAY:
                w2 = 5;
                break;
            case Calendar.SATURDAY:
                w2 = 6;
                break;
        }
        // before becomes the Monday of this week: on a Sunday w2 is 7, so 1 - 7 = -6 days are
        // added; on a Monday w2 is 1, the offset would be 0 and the add is skipped.
        Calendar before = (Calendar) nowCalendar.clone();
        if (w2 > 1) { // 周日有特别
            before.add(Calendar.DATE, 1 - w2);
        }
        // Days before this week's Monday give -1; whatever passes both checks lies from Monday
        // through today, and its Monday-first weekday is returned.
        if(c.before(before)){
            return -1;
        }

        int w1 = c.get(Calendar.DAY_OF_WEEK);
        switch (w1) {
            case Calendar.SUNDAY:
                w1 = 7;
                break;
            case Calendar.MONDAY:
                w1 = 1;
                break;
            case Calendar.TUESDAY:
                w1 = 2;
                break;
            case Calendar.WEDNESDAY:
                w1 = 3;
                break;
            case Calendar.THURSDAY:
                w1 = 4;
                break;
            case Calendar.FRIDAY:
                w1 = 5;
                break;
            case Calendar.SATURDAY:
                w1 = 6;
                break;
        }
        return w1;
    }


    /**
     * Twelve Chinese numerals; index i holds the numeral for i + 1, as read by getYearCharacters.
     */
    public static final String NUMBER_CHARTER[] = new String[]{
            "一","二","三","四","五","六","七","八","九","十","十一","十二"
    };

    /**
     * Inserts a '-' after the 4th and the 6th character, so eight digits "12345678" become
     * "1234-56-78", and then parses that as yyyy-MM-dd. A null str throws before any parsing.
     */
    public static long str2Time(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (i == 3)
                sb.append("-");
            else if (i == 5) {
                sb.append("-");
            }
        }
        return stringToTime(sb.toString());
    }

    /**
     * On a parse failure the stack trace is printed and the current time is returned, so a bad
     * string cannot be told apart from "now".
     */
    public static long stringToTime(String e) {
        try {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(s.parse(e));
            return c.getTimeInMillis();
        } catch (ParseException e1) {
            e1.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * c is created before parse runs, so if parsing fails c still holds the current time and that
     * is returned. An invalid pattern throws IllegalArgumentException from the constructor, which
     * is not caught.
     */
    public static long stringToTime(String e, String pattern) {
        Calendar c = null;
        try {
            SimpleDateFormat s = new SimpleDateFormat(pattern);
            c = Calendar.getInstance();
            c.setTime(s.parse(e));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    /**
     * Compares the absolute difference against 60 with no unit conversion, so both arguments must
     * be in the same unit, and 60 means one minute only when they are seconds.
     */
    public static boolean isLessOneMinutes(long timeBefore, long timeNow) {
        return Math.abs(timeNow - timeBefore) < 60;
    }

    /**
     * timeStamp must be in seconds: the current millisecond clock is divided by 1000 before the
     * subtraction, and the gap must exceed 3600.
     */
    public static boolean isOverOneHour(long timeStamp) {
        return (System.currentTimeMillis() / 1000 - timeStamp) > 60 * 60;
    }

    /**
     * Compares the local yyyy-MM-dd strings of now and timeNow, so any two times on the same local
     * calendar day match.
     */
    public static boolean isToday(long timeNow) {
        String s = getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        return s.equals(getYYYYMMDD(timeNow));
    }

    /**
     * True when timeNow falls in the current year and month, compared as yyyy-MM strings.
     */
    public static boolean isTodayMonth(long timeNow) {
        String s = getDate(System.currentTimeMillis(), "yyyy-MM");
        return s.equals(getYYYYMM(timeNow));
    }

    public static boolean isTodayYear(long timeNow) {
        String s = getDate(System.currentTimeMillis(), "yyyy");
        return s.equals(getYYYY(timeNow));
    }

    /**
     * The pattern yyyy-M-d has no zero padding, so the built string y-m-d matches only when m is
     * 1-based and both m and d are passed as plain ints.
     */
    public static boolean isToday(int y, int m, int d) {
        String s = getDate(System.currentTimeMillis(), "yyyy-M-d");
        return s.equals(y + "-" + m + "-" + d);
    }

    /**
     * SimpleDateFormat pattern strings: MM is month, mm is minute, HH is the 24-hour clock.
     */
    public static final String FORMAT_HH = "HH";
    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_MM = "mm";
    public static final String FORMAT_SS = "ss";
    public static final String FORMAT_MM_DD = "MM/dd";
    public static final String FORMAT_M_D = "M/d";
    public static final String FORMAT_MM_DD_CHINESE_HH_MM = "MM月dd日 HH:mm";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_ = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM_LONG_STRING = "MM/dd HH:mm";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_ALL = "yyyy年MM月dd日";
    public static final String FORMAT_YYYY_MM_DD_ALL_ = "yyyy年M月d日";
    public static final String FORMAT_YYYY_MM_DD_ALL_HH_MM = "yyyy年M月d日 HH:mm";
    public static final String FORMAT_YYYY_MM_DD_CHINESE = "MM月dd日";
    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_M_D = "yyyy-M-d";
    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_YYYY_MM_DD_SPRIT = "yyyy/MM/dd";
    public static final String FORMAT_YYYY_M_D_HH_MM = "yyyy/M/d HH:mm";
    public static final String FORMAT_YYYY_MM_SPRIT = "yyyy/MM";


    public static String getYYYYMMDD(long timeNow) {
        return getDate(timeNow, "yyyy-MM-dd");
    }

    public static String getYMDHMS(long timeNow) {
        // The pattern has two spaces between the date and the time.
        return getDate(timeNow, "yyyy/MM/dd  HH:mm:ss");
    }

    public static String getHHMM(long timeNow) {
        return getDate(timeNow, "HH:mm");
    }

    public static String getHHMMSS(long timeNow) {
        return getDate(timeNow, "HH:mm:ss");
    }

    public static String getYYYY(long timeStamp) {
        return getDate(timeStamp, "yyyy");
    }

    public static String getMD(long timeStamp) {
        return getDate(timeStamp, "MM/dd");
    }

    public static String getMDCN(long timeStamp) {
        return getDate(timeStamp, "MM月dd日");
    }

    public static String getMMdd(long timeStamp) {
        return getDate(timeStamp, "MM-dd");
    }

    public static String getHM(long timeStamp) {
        return getDate(timeStamp, "HH:mm");
    }

    public static String getYYYYMM(long timeStamp) {
        return getDate(timeStamp, "yyyy-MM");
    }

    public static String getYYYYMMCN(long timeStamp) {
        return getDate(timeStamp, "yyyy年MM月");
    }

    public static String getYYYYMMDDCNHM(long timeStamp) {
        return getDate(timeStamp, "yyyy年MM月dd日 HH:mm");
    }

    public static String getYYYYMMDDCN(long timeStamp) {
        return getDate(timeStamp, "yyyy年MM月dd日");
    }

    public static String getYYYYCN(long timeStamp) {
        return getDate(timeStamp, "yyyy年");
    }

    public static String getYCN(long timeStamp) {
        return getDate(timeStamp, "yy年");
    }

    public static String getMCN(long timeStamp) {
        return getDate(timeStamp, "M月");
    }

    /**
     * timeStamp is a count of seconds, not an epoch time; negative input gives null. Any leftover
     * seconds round the minute up: 3661 gives hour 1 and leftover 61, so minute 1 becomes 2.
     */
    public static TimeData getTime(long timeStamp) {
        if (timeStamp < 0) return null;
        TimeData timeData = new TimeData();
        timeData.setHour((int) (timeStamp / 3600));
        timeStamp %= 3600;
        timeData.setMinute((int) (timeStamp / 60));
        if (timeStamp % 60 > 0) {
            timeData.setMinute(timeData.getMinute() + 1);
        }
        return timeData;
    }

    /**
     * Uses the default locale and time zone; a new formatter is built per call.
     */
    public static String getDate(long timeStamp, String format) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static int getDateHH(long timeStamp) {
        // The two-digit text is parsed back to an int, so the result runs 0..23.
        return Integer.valueOf(getDate(timeStamp, "HH"));
    }

    public static int getDatemm(long timeStamp) {
        return Integer.valueOf(getDate(timeStamp, "mm"));
    }

    public static int getDateSS(long timeStamp) {
        return Integer.valueOf(getDate(timeStamp, "ss"));
    }

    public static String getDate_(long timeStamp) {
        // Strips the separators from both parts to give yyyyMMdd_HHmmss.
        return getYYYYMMDD(timeStamp).replace("-", "") + "_" + getHHMMSS(timeStamp).replace(":", "");
    }

    /**
     * getWeek always returns 1..7, so one of the cases always matches; only the weekday name is
     * returned, never a date.
     */
    public static String getWeekOrDate(long timeStamp) {
        String weekOrDate = null;
        switch (getWeek(timeStamp)) {
            case 1:
                weekOrDate = "星期一";
                break;
            case 2:
                weekOrDate = "星期二";
                break;
            case 3:
                weekOrDate = "星期三";
                break;
            case 4:
                weekOrDate = "星期四";
                break;
            case 5:
                weekOrDate = "星期五";
                break;
            case 6:
                weekOrDate = "星期六";
                break;
            case 7:
                weekOrDate = "星期天";
                break;
        }

        return weekOrDate;
    }

    public static Date StringToDate(String dateStr, String formatStr) {
        // Blank input gives null, and so does a string that fails to parse.
        if (MyTextUtils.isBlank(dateStr)) {
            return null;
        }
        DateFormat formatter = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Parses str with the first pattern and formats it with the second; empty input gives "", and
     * a parse failure gives null.
     */
    public static String stringToString(String str, String yuanSimpleDateFormat, String weiSimpleDateFormat) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(yuanSimpleDateFormat);
        SimpleDateFormat format2 = new SimpleDateFormat(weiSimpleDateFormat);
        String time = null;
        try {
            Date date = format.parse(str);
            time = format2.format(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return time;
    }


    /**
     * mss is a count of seconds; negative input gives "". Hours are not capped: 3725 gives hours
     * 1, minutes 2, seconds 5, shown as "01:02:05", and 36000 gives "10:00:00".
     */
    public static String formatTimeToStr(int mss) {
        if (mss < 0) {
            return "";
        }
        String formatTime = "";
        int hours = mss / (60 * 60);
        int minutes = (mss - hours * (60 * 60)) / 60;
        int seconds = mss - hours * (60 * 60) - minutes * 60;
        if (hours >= 0 && hours <= 9) {
            formatTime += "0" + hours;
        } else {
            formatTime += "" + hours;
        }

        if (minutes >= 0 && minutes <= 9) {
            formatTime += ":0" + minutes;
        } else {
            formatTime += ":" + minutes;
        }

        if (seconds >= 0 && seconds <= 9) {
            formatTime += ":0" + seconds;
        } else {
            formatTime += ":" + seconds;
        }

        return formatTime;
    }

    /**
     * time is in seconds; zero or less gives "00:00:00". Below an hour the hour part is fixed at
     * "00": 59 gives "00:00:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // 3725 seconds is 62 minutes, so hour = 1, minute = 2, second = 3725 - 3600 - 120
                // = 5, giving "01:02:05". Anything from 100 hours up returns "99:59:59".
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Zero-pads 0..9 to two digits; negative values and values from 10 up are returned as they
     * are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * duration is in seconds, and the leftover seconds are not shown. 3725 gives "01小时02分"; 125
     * gives "00小时", which is cleared, so the result is "02分".
     */
    public static String getDuration(int duration) {
        int h = duration / 3600;
        int remain = duration % 3600;
        int m = remain / 60;
        int s = remain % 60;
        StringBuffer sb = new StringBuffer();
        sb.append(addZeroPrefix(h));
        sb.append("小时");
        if ("00小时".equals(sb.toString())) {
            sb.setLength(0);
        }
        sb.append(addZeroPrefix(m));
        sb.append("分");
        return sb.toString();
    }


    /**
     * @param ms 毫秒
     */
    public static int getDays(long ms) {
        // ms is in milliseconds. Zero gives 0, and any other value below one day, negative ones
        // included, gives 1; larger values round up, so 90,000,000 ms is about 1.04 days and gives
        // 2.
        int days = 0;
        if (ms == 0) {
            return days;
        }
        if (ms < 24 * 60 * 60 * 1000) {//小于1天时算1天
            days = 1;
        } else {

            double dDay = (ms * 1.0d) / (24 * 60 * 60 * 1000);
            days = (int) Math.ceil(dDay);
        }

        return days;
    }

    /**
     * Pads only by the num < 10 test, so 7 gives "07" and 12 gives "12".
     */
    public static String addZeroPrefix(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    public static long addYear(long time, int year) {
        // Calendar.add clamps the day of month, so adding a year from February 29 lands on
        // February 28.
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(time);
        c.add(Calendar.YEAR, year);
        return c.getTimeInMillis();
    }

    public static long addDay(long time, int day) {
        // The 24L makes the product long, so a large day count does not overflow int. A day is a
        // fixed 24 hours here, unlike addMonth and addYear, which step the calendar.
        return time + day * 24L * 60 * 60 * 1000;
    }

    public static long addMonth(long time, int month) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(time);
        c.add(Calendar.MONTH, month);
        return c.getTimeInMillis();
    }

    /**
     * 此方法用于判断给定的两个时间在同一天
     *
     * @param day1Milliseconds 第1个给定的毫秒数
     * @param day2Milliseconds 第2个给定的毫秒数
     * @return 两个给定的时间是否在同一天
     */
    public static boolean isSameDay(long day1Milliseconds, long day2Milliseconds) {
        // Equal instants match at once; otherwise year, month and day of month are compared in the
        // default time zone.
        if (day1Milliseconds == day2Milliseconds) {
            return true;
        }
        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(day1Milliseconds);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(day2Milliseconds);
            if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * displayTime is in milliseconds. A time in an earlier year is shown as yyyy-MM-dd before the
     * day interval is checked, so "yesterday" across a new year still gets the full date.
     */
    public static String getDisplayTime(long displayTime) {
        if (displayTime < 1) {
            return "";
        }
        int interval = getBeforeOrAfterDays(displayTime);
        if (isBeforeYears(displayTime)) {
            return getYYYYMMDD(displayTime);
        }
        // Today gets "今日 " with a space before HH:mm:ss, yesterday "昨日" with none; other days join
        // MM-dd and HH:mm:ss with no separator.
        if (interval == 0) {
            return "今日 " + TimeUtils.getHHMMSS(displayTime);
        }
        if (interval == 1) {
            return "昨日" + TimeUtils.getHHMMSS(displayTime);
        }

        return TimeUtils.getMMdd(displayTime) + TimeUtils.getHHMMSS(displayTime);
    }

    /**
     * Shared formatters; SimpleDateFormat keeps mutable state while formatting, so each instance
     * must be used by one thread at a time.
     */
    public static final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat slashDateFormater = new SimpleDateFormat("yyyy/MM/dd");

    public static String getDisplayTimeStr(long displayTime) {
        if (displayTime < 1) {
            return "";
        }
        int interval = getBeforeOrAfterDays(displayTime);

        // getBeforeOrAfterDays is positive for past days, so -1 is tomorrow; other days, past or
        // future, get yyyy-MM-dd.
        if (interval == 0) {
            return "今天";
        } else if (interval == -1) {
            return "明天";
        }
        return dateFormater.format(displayTime);
    }

    /**
     * The caller's formatter handles every day other than today and yesterday, including future
     * days.
     */
    public static String getTrackListDisplayTime(long displayTime, SimpleDateFormat simpleDateFormat) {
        if (displayTime < 1) {
            return "";
        }
        int interval = getBeforeOrAfterDays(displayTime);
        if (interval == 0) {
            return "今天";
        } else if (interval == 1) {
            return "昨天";
        }
        return simpleDateFormat.format(displayTime);
    }

    // 与当前时间相差几天
    public static int getBeforeOrAfterDays(long displayTime) {
        // Both calendars are cut to local midnight, and the day count is (today's midnight - that
        // day's midnight) / one day: 0 for today, 1 for yesterday, -1 for tomorrow. The division
        // truncates, so a gap that is not a whole number of days is cut toward zero.
        Calendar dc = Calendar.getInstance();
        dc.setTimeInMillis(displayTime);

        dc.set(Calendar.HOUR_OF_DAY, 0);
        dc.set(Calendar.MINUTE, 0);
        dc.set(Calendar.SECOND, 0);
        dc.set(Calendar.MILLISECOND, 0);

        Calendar nc = Calendar.getInstance();

        nc.set(Calendar.HOUR_OF_DAY, 0);
        nc.set(Calendar.MINUTE, 0);
        nc.set(Calendar.SECOND, 0);
        nc.set(Calendar.MILLISECOND, 0);

        long nt = nc.getTimeInMillis();
        long dt = dc.getTimeInMillis();

        return (int) ((nt - dt) / (24 * 60 * 60 * 1000));
    }

    /**
     * Within the current year this gives displayTime's month minus the current month (three months
     * earlier gives -3). Across years it gives the year difference instead, so any month of last
     * year gives -1.
     */
    public static int getBeforeorAfterMonth(long displayTime) {
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(displayTime);
        Calendar nc = Calendar.getInstance();
        int dm = 0;
        int nm = 0;
        if (d.get(Calendar.YEAR) - nc.get(Calendar.YEAR) == 0) {
            dm = d.get(Calendar.MONTH);
            nm = nc.get(Calendar.MONTH);
        } else {
            dm = d.get(Calendar.YEAR);
            nm = nc.get(Calendar.YEAR);
        }
        return dm - nm;
    }

    // 是否是前一年
    public static boolean isBeforeYears(long displayTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(displayTime);
        Calendar nc = Calendar.getInstance();
        // True only when displayTime falls in an earlier calendar year than now.
        int interval = nc.get(Calendar.YEAR) - c.get(Calendar.YEAR);
        return interval > 0;
    }

    /**
     * duration is in seconds; leftover seconds are dropped. 3720 gives "1小时 2分钟", 120 gives " 2分钟"
     * with a leading space, and anything under 60 gives "".
     */
    public static String getDurationHHMM(int duration) {
        int hour = duration / 3600;
        int remain = duration % 3600;
        int minute = remain / 60;
        int millisecond = remain % 60;
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(" " + minute + "分钟");
        }
        return sb.toString();
    }

    public static String getYearCharacters(int year) {//接受年
        int month;
        // Clamps the input to 1..12 before indexing NUMBER_CHARTER, so 0 gives "一" and 15 gives
        // "十二".
        if(year<1){
            month=1;
        }else{
            month=year > 12?12:year;
        }
        String characters = NUMBER_CHARTER[month-1];
        if (MyTextUtils.isBlank(characters)) characters = "";
        return characters;
    }

    /**
     * Rebuilt on every updateStopShareTime call, so it holds the pattern chosen by the last call.
     */
    private static SimpleDateFormat DATA_FORMAT_TIME_STOP_SHARE;

    /**
     * leftTime is in seconds. The hour count reached from the current clock picks the label: below
     * 24 means later today, 24..47 means "明天", 48 and above shows the month and day.
     */
    public static String updateStopShareTime(int leftTime) {
        String dataString = null;
        // 时+多少小时 小时+多少分钟（移动分钟）
        int additionHour = leftTime / (60 * 60); // 时
        // Minutes are taken modulo 60 because the whole hours were already counted in
        // additionHour.
        int additionMinu = ((leftTime / 60) % 60); // 分
        int newItmeHour = TimeUtils.getDateHH(System.currentTimeMillis()) + additionHour; //移动时间
        int newItmeMinu = TimeUtils.getDatemm(System.currentTimeMillis()) + additionMinu;
        // Minute overflow carries into the hour: at 22:40 with leftTime 5400, the hour is 22 + 1 =
        // 23 and the minutes are 40 + 30 = 70, so the total is 23 + 1 = 24 and the "明天" pattern is
        // chosen. The current seconds are ignored in this count.
        int totleTime = newItmeHour + (newItmeMinu / 60);

        if (totleTime < 24) {
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("HH:mm  停止", Locale.getDefault());
        } else if (totleTime >= 48) {
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("MM月dd日 HH:mm  停止", Locale.getDefault());
        } else {
            DATA_FORMAT_TIME_STOP_SHARE = new SimpleDateFormat("明天 HH:mm  停止", Locale.getDefault());
        }
        // The label is picked from the hour count above, but the time shown comes from the current
        // instant plus leftTime seconds.
        dataString = DATA_FORMAT_TIME_STOP_SHARE.format(new Date(new Date().getTime() + leftTime * 1000L));
        return dataString;
    }

    /**
     * time is in seconds, and minutes are not wrapped into hours: 3725 gives "62:05".
     */
    public static String getMusicPlayTime(long time) {
        long second = time % 60;
        long minute = time / 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    /**
     * Reverses getMusicPlayTime, so "62:05" gives 62 * 60 + 5 = 3725. The minutes are added before
     * the seconds part is read, so a bad seconds part or a missing colon leaves only the minutes,
     * and a bad minutes part gives 0.
     */
    public static long getMusicTime(String musicTime) {
        if (TextUtils.isEmpty(musicTime)) return 0;
        String[] split = musicTime.split(":");
        long result = 0;
        try {
            result += Long.valueOf(split[0]) * 60;
            result += Long.valueOf(split[1]);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * secondsValue is in seconds, and anything below 1 gives "". Under a minute shows "1分钟". Up to
     * 5400 s (1.5 h) the minutes are rounded up: 61 gives 2, 120 gives exactly 2.
     */
    public static String getNaviDisplayTime(double secondsValue) {
        if (secondsValue < 1) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("0.0");
        String afterConvertedValue;
        if (secondsValue <= 0) {
            afterConvertedValue = "0分钟";
        } else if (secondsValue < 60) {
            afterConvertedValue = "1" + "分钟";
        } else if (secondsValue <= 60 * 60 * 1.5) {
            int intValue;
            if (secondsValue % 60 > 0) {
                intValue = (int) (secondsValue / 60.0) + 1;
            } else {
                afterConvertedValue = new DecimalFormat("0").format(secondsValue / 60.0);
                return afterConvertedValue + "分钟";
            }
            afterConvertedValue = String.valueOf(intValue);
            return afterConvertedValue + "分钟";
        } else if (secondsValue <= 60 * 60 * 1.5 * 60) {
            afterConvertedValue = df.format((secondsValue / 60) / 60.0) + "小时";
        } else if (secondsValue <= 365 * 24 * 60 * 60) {
            afterConvertedValue = df.format(((secondsValue / 60) / 60) / 24.0) + "天";
        } else {
            afterConvertedValue = 365 + "天";
        }
        return afterConvertedValue;
    }

    /**
     * second is a count of seconds; below 1 gives "". 90061 is 1 day with 3661 left, giving
     * "1天1小时1分钟"; an exact day count gives only "N天", and a leftover under a minute still prints
     * "0小时0分钟".
     */
    public static String getDurationTime(int second) {
        if (second < 1) {
            return "";
        }
        String ret;
        if (second >= 24 * 60 * 60) {
            int dayCount = second / (24 * 60 * 60);
            int remainder = second % (24 * 60 * 60);
            int dayH = remainder / 3600;
            int dayM = remainder % 3600 / 60;
            if (remainder == 0) {
                ret = String.format("%d天", dayCount);
            } else {
                ret = String.format("%1$d天%2$d小时%3$d分钟", dayCount, dayH, dayM);
            }
        } else if (second >= 3600) {
            int hours = second / 3600;
            int remainder = second % 3600;
            int minutes = remainder / 60;
            // Leftover seconds alone do not show minutes: 3630 gives "1小时", while 3661 gives
            // "1小时1分钟".
            if (remainder == 0 || minutes == 0) {
                ret = String.format("%d小时", hours);
            } else {
                ret = String.format("%1$d小时%2$d分钟", hours, minutes);
            }
        } else {
            int minutes = second / 60;
            // Anything under 60 seconds is shown as "1分钟"; otherwise the minutes are truncated, so
            // 119 gives "1分钟".
            if (minutes == 0) {
                ret = String.format("%d分钟", minutes + 1);
            } else {
                ret = String.format("%d分钟", minutes);
            }
        }
        return ret;
    }

    /**
     * time is an epoch time in milliseconds. formatTime gives "" when less than a minute has
     * passed, or when time is in the future, and that is shown as "1分钟".
     */
    public static String getDateInterval(long time) {
        String dur = formatTime(System.currentTimeMillis() - time);
        if (MyTextUtils.isEmpty(dur)) {
            dur = "1分钟";
        }
        return dur;
    }

    /**
     * ms is split into days, hours and minutes, and zero parts are left out: 90,061,000 gives
     * "1天1小时1分钟", while exactly 3,600,000 gives "1小时".
     */
    private static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分钟");
        }
        return sb.toString();
    }

    /**
     * 该方法的返回值为昨天的0点0分0秒0毫秒
     */
    public static long yesStartTime() {
        return currentStartTime() - 24 * 60 * 60 * 1000;
    }

    public static long yesEndTime() {
        // Subtracts a fixed 24 hours from today's 23:59:59, so the seconds field stays at 59 and
        // the milliseconds at 0.
        return currentEndTime() - 24 * 60 * 60 * 1000;
    }

    /**
     * 该方法的返回值为当前日期的0点0分0秒0毫秒
     */
    public static long currentStartTime() {
        return getDayStartTime(System.currentTimeMillis());
    }

    /**
     * Formats the day as yyyy-MM-dd, appends midnight and parses it back in the default time zone,
     * so the result is that local day's start with 0 milliseconds. The parse input always comes
     * from the matching pattern.
     */
    public static long getDayStartTime(long now) {
        String s = TimeUtils.getYYYYMMDD(now) + " 00:00:00";
        //注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 该方法的返回值为当前日期的23点59分59秒0毫秒
     */
    public static long currentEndTime() {
        return getDayEndTime(System.currentTimeMillis());
    }

    /**
     * Same round trip as getDayStartTime, but with 23:59:59, so the last 999 ms of the day are not
     * covered.
     */
    public static long getDayEndTime(long now) {
        String s = TimeUtils.getYYYYMMDD(now) + " 23:59:59";
        //注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    public static long monthBegin(Date d) {
        // The Date from getSupportBeginDayOfMonth keeps the current milliseconds, and passing it
        // through getDayStartTime resets it to exact midnight.
        return getDayStartTime(getSupportBeginDayOfMonth(getYear(d), getMonth(d)).getTime());
    }

    public static long lastMonthBegin(Date date) {
        int year = TimeUtils.getYear(date);
        int month = TimeUtils.getMonth(date);
        int preMonth = 0;
        int preYear = 0;
        // getMonth is 1-based, so month 1 steps back to month 12 of the previous year.
        if (month == 1) {
            preYear = year - 1;
            preMonth = 12;
        } else {
            preYear = year;
            preMonth = month - 1;
        }
        return getDayStartTime(getSupportBeginDayOfMonth(preYear, preMonth).getTime());
    }

    public static long lastMonthEnd(Date date) {
        int year = TimeUtils.getYear(date);
        int month = TimeUtils.getMonth(date);
        int preMonth = 0;
        int preYear = 0;
        if (month == 1) {
            preYear = year - 1;
            preMonth = 12;
        } else {
            preYear = year;
            preMonth = month - 1;
        }
        return getDayEndTime(getSupportEndDayOfMonth(preYear, preMonth).getTime());
    }

    public static long nextMonthBegin(Date date) {
        int year = TimeUtils.getYear(date);
        int month = TimeUtils.getMonth(date);
        int nexMon = 0;
        int nexYear = 0;
        // Month 12 rolls over to month 1 of the next year.
        if (month == 12) {
            nexYear = year + 1;
            nexMon = 1;
        } else {
            nexYear = year;
            nexMon = month + 1;
        }
        return getDayStartTime(getSupportBeginDayOfMonth(nexYear, nexMon).getTime());
    }


    public static long nextMonthEnd(Date date) {
        int year = TimeUtils.getYear(date);
        int month = TimeUtils.getMonth(date);
        int nexMon = 0;
        int nexYear = 0;
        if (month == 12) {
            nexYear = year + 1;
            nexMon = 1;
        } else {
            nexYear = year;
            nexMon = month + 1;
        }
        return getDayEndTime(getSupportEndDayOfMonth(nexYear, nexMon).getTime());
    }

    public static long monthEnd(Date d) {
        return getDayEndTime(getSupportEndDayOfMonth(getYear(d), getMonth(d)).getTime());
    }

    /**
     * month is 1-based. Set as a 0-based Calendar month, it lands on the 1st of the following
     * month; stepping back one day reaches the last day of the requested month, and setting the
     * day to 1 then gives its first day. Milliseconds are left as they are in the current time.
     */
    public static Date getSupportBeginDayOfMonth(final int year, final int month) {
        Calendar cal = Calendar.getInstance();
        // 年
        cal.set(Calendar.YEAR, year);
        // 月，Calendar的月份从0开始，传入从1开始的月份即得到其下个月
        cal.set(Calendar.MONTH, month);
        // 日，设为一号
        cal.set(Calendar.DATE, 1);
        // 时，设为0时
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // 分，设为0分
        cal.set(Calendar.MINUTE, 0);
        // 秒，设为0秒
        cal.set(Calendar.SECOND, 0);
        // 退一天，得到所传月份的最后一天
        cal.add(Calendar.DATE, -1);
        // The returned Date is discarded; the call only makes the calendar compute its time from
        // the fields set so far.
        cal.getTime();
        // 设为所传月份的1号
        cal.set(Calendar.DATE, 1);
        return (cal.getTime());
    }

    /**
     * Same month trick as getSupportBeginDayOfMonth: the 1st of the next month at 23:59:59, minus
     * one day, is the last day of the requested month at 23:59:59. That Date is captured before
     * the day is reset.
     */
    public static Date getSupportEndDayOfMonth(final int year, final int month) {
        Calendar cal = Calendar.getInstance();
        // 年
        cal.set(Calendar.YEAR, year);
        // 月，Calendar的月份从0开始，传入从1开始的月份即得到其下个月
        cal.set(Calendar.MONTH, month);
        // 日，设为一号
        cal.set(Calendar.DATE, 1);
        // 时，设为当天23时
        cal.set(Calendar.HOUR_OF_DAY, 23);
        // 分，设为59分
        cal.set(Calendar.MINUTE, 59);
        // 秒，设为59秒
        cal.set(Calendar.SECOND, 59);
        // 退一天，得到所传月份的最后一天
        cal.add(Calendar.DATE, -1);
        // 所传月份最后一天的时间
        Date lastDate = cal.getTime();
        // 设为所传月份的1号
        cal.set(Calendar.DATE, 1);
        cal.getTime();
        return lastDate;
    }


    public static int getYear(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.YEAR);
    }

    public static int getMonth(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar months are 0-based, so 1 is added to give 1..12.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Expects "yyyy-MM-dd" text: the three parts split on '-' give year, month and day, and a
     * string with fewer parts throws.
     */
    public static int getYear(String d) {
        String[] ss = d.split("-");
        return Integer.parseInt(ss[0]);
    }


    public static int getMonth(String d) {
        String[] ss = d.split("-");
        return Integer.parseInt(ss[1]);
    }

    public static int getDay(String d) {
        String[] ss = d.split("-");
        return Integer.parseInt(ss[2]);
    }


    /**
     * 格式化 时间戳为yyyyMMdd整型
     */
    public static int formatYYYYMMDD(long timemills) {
        Date date = new Date();
        date.setTime(timemills);
        // Packs year, month and day into one int as Y * 10000 + M * 100 + D, so month 7 day 5 adds
        // 705.
        return getYear(date) * 10000 + getMonth(date) * 100 + getDay(date);
    }

    /**
     * 格式化 时间戳为yyyyMM整型
     */
    public static int formatYYYYMM(long timemills) {
        Date date = new Date();
        date.setTime(timemills);
        // Uses the same packing as formatYYYYMMDD without the day, so month 7 adds 700 and the
        // last two digits are always 00.
        return getYear(date) * 10000 + getMonth(date) * 100;
    }

    /**
     * 格式化 时间戳为显示到消息列表中的时间字符串
     * 注意：displayTime是毫秒数
     */
    public static String getMessageTime(long displayTime) {
        if (displayTime < 1) {
            return "";
        }
        int interval = getBeforeOrAfterDays(displayTime);
        SimpleDateFormat hourMinuteFormat = null;
        SimpleDateFormat format = null;
        Date timeDate = new Date(displayTime);
        hourMinuteFormat = new SimpleDateFormat("HH:mm");
        format = new SimpleDateFormat("yyyy/MM/dd");

        // Today shows HH:mm, yesterday "昨天", and every other day, past or future, yyyy/MM/dd.
        if (interval == 0) {   // 今天
            return hourMinuteFormat.format(timeDate);
        }
        if (interval == 1) { // 昨天
            return "昨天";
        }
        return format.format(displayTime);
    }

    public static String getWarnTime(long displayTime) {
        if (displayTime < 1) {
            return "";
        }
        int interval = getBeforeOrAfterDays(displayTime);
        SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        if (interval == 0) {   // 今天
            // Only today gets the short "今天HH:mm" form; yesterday and all other days get the full
            // yyyy/MM/dd HH:mm.
            return "今天" + hourMinuteFormat.format(displayTime);
        }

        if (interval == 1) { // 昨天
            return yearFormat.format(displayTime);
        }
        return yearFormat.format(displayTime);
    }

    //将秒数转为 类似01h2m3s 的字符串
    public static String getDurationMH(int second) {
        // second is a count of seconds. 3725 gives "01h2m5s"; with no hours the "00h" is cleared,
        // so 125 gives "2m5s". Zero parts are left out, so 3600 gives "01h" and 60 gives "1m",
        // while 0 gives "0s" because the seconds are written whenever nothing else was.
        int h = second / 3600;
        int remain = second % 3600;
        int m = remain / 60;
        int s = remain % 60;
        StringBuffer sb = new StringBuffer();
        sb.append(addZeroPrefix(h));
        sb.append("h");
        if ("00h".equals(sb.toString())) {
            sb.setLength(0);
        }
        if (m > 0) {
            sb.append(m);
            sb.append("m");
        }

        if (sb.length() == 0 || s > 0) {
            sb.append(s);
            sb.append("s");
        }

        return sb.toString();
    }


    /**
     * 将毫秒转换为 mm:ss，满一小时时为 HH:mm:ss
     *
     * @param timeMs
     */
    public static String durationForTime(long timeMs) {
        // timeMs is in milliseconds. The Formatter writes into mFormatBuilder, which is cleared
        // before formatting; 125,000 gives "02:05" and 3,725,000 gives "01:02:05".
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder);
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours == 0) {
            mFormatBuilder.setLength(0);
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();

    }

}
