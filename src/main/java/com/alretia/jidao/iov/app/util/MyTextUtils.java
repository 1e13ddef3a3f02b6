package com.alretia.jidao.iov.app.util;

import android.content.Context;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: empty and blank checks, phone number display, sizes and asset text.
 */
public final class MyTextUtils {

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private MyTextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when every given text is non-empty.
     */
    public static boolean isAllNotEmpty(CharSequence... texts) {
        if (texts == null) {
            return false;
        }
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * An 11-digit mobile number in groups 3-4-4, e.g. "138 1234 5678". Other input comes back
     * unchanged, null as "".
     */
    public static String formatMobileNo(String mobileNo) {
        if (mobileNo == null) {
            return "";
        }
        String number = mobileNo.trim();
        if (number.length() != 11) {
            return number;
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
    }

    /**
     * The middle four digits hidden, e.g. "138****5678". A number shorter than 11 digits comes
     * back unchanged.
     */
    public static String getHideMobileNo(String mobileNo) {
        if (mobileNo == null || mobileNo.length() < 11) {
            return mobileNo;
        }
        return mobileNo.substring(0, 3) + "****" + mobileNo.substring(7);
    }

    /**
     * A person's name with all but the first character hidden, e.g. "张三" as "张*".
     */
    public static String chineseName(String name) {
        if (isBlank(name)) {
            return "";
        }
        String trimmed = name.trim();
        StringBuilder builder = new StringBuilder(trimmed.substring(0, 1));
        for (int i = 1; i < trimmed.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    /**
     * True when the text is not empty and every character is a Chinese (CJK) character.
     */
    public static boolean isChinese(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                return false;
            }
        }
        return true;
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A byte count in the largest fitting unit, e.g. 1536 as "1.50K" and 3221225472 as "3.00G".
     */
    public static String getSize(long size) {
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return String.format(Locale.getDefault(), "%.2fK", (double) size / KB);
        } else if (size < GB) {
            return String.format(Locale.getDefault(), "%.2fM", (double) size / MB);
        }
        return String.format(Locale.getDefault(), "%.2fG", (double) size / GB);
    }

    /**
     * A storage size in G: a total as whole G rounded half up (e.g. "32G"), a used amount with
     * two decimals (e.g. "1.25G").
     */
    public static String getSizeStorage(long size, boolean isTotal) {
        if (isTotal) {
            return new BigDecimal(size).divide(new BigDecimal(GB), 0, RoundingMode.HALF_UP).toPlainString() + "G";
        }
        return String.format(Locale.getDefault(), "%.2fG", (double) size / GB);
    }

    /**
     * The text of an asset file, "" when it can't be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * The points as "lat,lon;lat,lon", for the log.
     */
    public static String gpsString(List<GpsLatLng> gpsList) {
        if (gpsList == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (GpsLatLng gps : gpsList) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(gps.latitude).append(',').append(gps.longitude);
        }
        return builder.toString();
    }
}
