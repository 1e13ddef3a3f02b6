package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Server error codes that come with an action the user can take at once: a dialog shows the
 * server's message with a cancel button and the action's button. The app's callbacks get the
 * reply's HTTP status as the code (com.cc680.http's CallWrapper), so each is a three-digit status
 * in the server's 6xx business range, apart from ErrorCode's.
 */
public final class ErrorCodeUtils {

    /**
     * The mobile number has no account yet: offers registration.
     */
    public static final int ERROR_CODE_MOBILE_NOT_REGISTERED = 603;

    /**
     * The department still holds members or cars: offers to delete it with them.
     */
    public static final int ERROR_CODE_DPT_NOT_EMPTY = 613;

    /**
     * The dispatch can't go back to the state asked for: offers to archive it.
     */
    public static final int ERROR_CODE_DISPATCH_TO_ARCHIVE = 614;

    private ErrorCodeUtils() {
    }

    /**
     * What the action button of a handled error does.
     */
    public interface FunctionButtonClickListener {
        void click();
    }

    /**
     * Shows the dialog for a code that has an action and returns true; returns false for any
     * other code and leaves showing the message to the caller.
     */
    public static boolean errorCode(Activity activity, int code, String message, final FunctionButtonClickListener listener) {
        String functionText;
        switch (code) {
            case ERROR_CODE_MOBILE_NOT_REGISTERED:
                functionText = "去注册";
                break;
            case ERROR_CODE_DPT_NOT_EMPTY:
                functionText = "全部删除";
                break;
            case ERROR_CODE_DISPATCH_TO_ARCHIVE:
                functionText = "归档";
                break;
            default:
                return false;
        }
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        DialogUtils.showTwoBtn(activity, "温馨提示", message, "取消", functionText, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE && listener != null) {
                            listener.click();
                        }
                    }
                });
        return true;
    }
}
