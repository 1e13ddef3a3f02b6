package com.alretia.jidao.iov.app.util;

import android.content.Context;

import com.alretia.jidao.R;

import java.util.regex.Pattern;

/**
 * Checks of the add-car form. Each check shows its message and answers false when the value is
 * not acceptable.
 */
public final class MyCarRegExUtils {

    /**
     * The plate after its province character: a letter, then five (fuel) or six (new energy)
     * letters or digits.
     */
    private static final Pattern PLATE = Pattern.compile("^[A-Za-z][A-Za-z0-9]{5,6}$");

    private static final Pattern MILE = Pattern.compile("^\\d+(\\.\\d)?$");

    private MyCarRegExUtils() {
    }

    public static boolean checkCarLicense(Context context, String plate) {
        if (MyTextUtils.isEmpty(plate)) {
            ToastUtils.show(context, context.getString(R.string.plate_unable_empty));
            return false;
        }
        if (!PLATE.matcher(plate).matches()) {
            ToastUtils.show(context, "车牌号格式不正确");
            return false;
        }
        return true;
    }

    public static boolean checkCarType(Context context, String type) {
        if (MyTextUtils.isBlank(type)) {
            ToastUtils.show(context, "请选择车型");
            return false;
        }
        return true;
    }

    public static boolean checkCarMile(Context context, String mile) {
        if (MyTextUtils.isEmpty(mile)) {
            ToastUtils.show(context, "请输入仪表盘里程");
            return false;
        }
        if (!MILE.matcher(mile).matches()) {
            ToastUtils.show(context, "里程格式不正确");
            return false;
        }
        return true;
    }
}
