package com.alretia.jidao.iov.app.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Input rules (phone number, password, names), the password hash and device number helpers.
 */
public final class MyRegExUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9.
     */
    private static final Pattern PHONE_NUM = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * At least 8 characters, not only letters and not only digits.
     */
    private static final Pattern PSW = Pattern.compile("^(?![A-Za-z]+$)(?!\\d+$)\\S{8,}$");

    /**
     * How many trailing characters of a device number (din) make its serial number.
     */
    private static final int SN_LENGTH = 8;

    private MyRegExUtils() {
    }

    /**
     * Shows why a number is refused (empty or malformed) and returns false for it.
     */
    public static boolean checkPhoneNum(String phoneNum, Context context) {
        if (MyTextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!PHONE_NUM.matcher(phoneNum).matches()) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkPsw(String psw) {
        return psw != null && PSW.matcher(psw).matches();
    }

    /**
     * 1 to 10 characters.
     */
    public static boolean checkRealName(String realName) {
        return realName != null && realName.length() >= 1 && realName.length() <= 10;
    }

    /**
     * 1 to 30 characters.
     */
    public static boolean checkCompanyName(String companyName) {
        return companyName != null && companyName.length() >= 1 && companyName.length() <= 30;
    }

    /**
     * The SHA-256 of the password as 64 lowercase hex digits; the password is never sent plain.
     */
    public static String shaEncrypt(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device's number (din) from the module's IMEI or ICCID: its digits, "" for none.
     */
    public static String dvcDin(String imei) {
        if (imei == null) {
            return "";
        }
        return imei.replaceAll("\\D", "");
    }

    /**
     * A device's serial number: the last eight characters of its din (the whole din when shorter).
     */
    public static String dvcSn(String din) {
        if (din == null) {
            return "";
        }
        return din.length() <= SN_LENGTH ? din : din.substring(din.length() - SN_LENGTH);
    }
}
