/*
 * Sends every toast through one shared CommonToastView. The helpers differ only in their text and
 * in whether the toast is long.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;

import com.alretia.jidao.iov.app.ui.CommonToastView;

public final class ToastUtils {

    /**
     * Created from the Context passed on the first call and reused afterwards; contexts passed
     * later are not used for construction.
     */
    private static CommonToastView mToastView;

    public static void show(Context ctx, String tip) {
        showToast(ctx, tip, false);
    }

    public static void showSuccess(Context ctx, String tip) {
        showToast(ctx, tip, true);
    }

    public static void showFailure(Context ctx, String txt) {
        showToast(ctx, txt, false);
    }

    /**
     * Shows a fixed network-timeout message as a long toast, whatever the actual failure was.
     */
    public static void showError(Context ctx) {
        showToast(ctx, "网络连接超时，请稍后再试！", true);
    }

    public static void showClientError(Context ctx) {
        showToast(ctx, "发生错误", true);
    }

    public static void showSavePicFail(Context ctx) {
        showToast(ctx, "保存图片失败", true);
    }


    public static void showToast(Context ctx, String tip, boolean isLong) {
        if (mToastView == null) {
            mToastView = new CommonToastView(ctx);
        }
        mToastView.show(tip, isLong);
    }
}
