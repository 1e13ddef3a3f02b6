/*
 * Turns a server error code and message into user-facing feedback. Each known code shows a dialog
 * built by DialogUtils, with a title and button set by its group and the server's message as the
 * body. Any other code falls back to a failure toast. The returned flag tells the caller whether a
 * dialog handled the error. The caller's listener is used only for code 655.
 */
package com.alretia.jidao.iov.app.webserver;

import android.content.Context;
import android.content.DialogInterface;

import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

/**
 * 错误码
 */
public class ErrorCode {

    /**
     * The public constants are meant for callers to compare against. The private ones are used
     * only inside errorDialog.
     */
    public static final int ERROR_CODE_639 = 639;
    public static final int ERROR_CODE_638 = 638;

    private static final int ERROR_CODE_637 = 637;
    private static final int ERROR_CODE_636 = 636;

    public static final int ERROR_CODE_631 = 631;
    public static final int ERROR_CODE_655 = 655;
    private static final int ERROR_CODE_659 = 659;
    private static final int ERROR_CODE_665 = 665;
    private static final int ERROR_CODE_666 = 666;
    private static final int ERROR_CODE_667 = 667;
    private static final int ERROR_CODE_668 = 668;

    /**
     * 网络访问错误对话框
     *
     * @param context
     * @param errorCode    错误码
     * @param errorMessage 错误码内容
     */
    public static boolean errorDialog(Context context, int errorCode, String errorMessage) {
        // With no listener, code 655 still shows its two buttons, but the negative click only
        // dismisses the dialog.
        return errorDialog(context, errorCode, errorMessage, null);
    }

    /**
     * 网络访问错误对话框
     *
     * @param context
     * @param errorCode       错误码
     * @param errorMessage    错误码内容
     * @param onClickListener 对话框点击事件
     */
    public static boolean errorDialog(Context context,
                                      int errorCode, String errorMessage,
                                      final DialogInterface.OnClickListener onClickListener) {
        // Starts as false and is set to true only in the cases that show a dialog.
        boolean isDealWith = false;
        switch (errorCode) {
            // These five codes share one dialog, titled "操作失败", whose single button just closes
            // it.
            case ERROR_CODE_659:
            case ERROR_CODE_665:
            case ERROR_CODE_666:
            case ERROR_CODE_667:
            case ERROR_CODE_668:
                isDealWith = true;
                DialogUtils.showOneBtn(context, "操作失败", errorMessage,
                        "确定", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;

            // These codes share a device-add failure dialog, titled "设备添加失败", whose single button,
            // "重新输入", only closes it.
            case ERROR_CODE_636:
            case ERROR_CODE_637:
                isDealWith = true;
                DialogUtils.showOneBtn(
                        context,
                        "设备添加失败",
                        errorMessage,
                        "重新输入",
                        true,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int withId) {
                                dialog.dismiss();

                            }
                        });
                break;
            // These codes share a notice dialog, titled "温馨提示", whose single button just closes
            // it.
            case ERROR_CODE_638:
            case ERROR_CODE_639:
                isDealWith = true;
                DialogUtils.showOneBtn(context, "温馨提示",
                        errorMessage, "确定", true,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case ERROR_CODE_655:
                isDealWith = true;
                // This is the only case with two buttons. The switch decides what each click does.
                DialogUtils.showTwoBtn(context, "温馨提示",
                        errorMessage, "取消", "继续",
                        true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // A negative click dismisses the dialog first and then
                                    // forwards the same dialog and button id to the caller's
                                    // listener, if there is one.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        if (onClickListener != null) {
                                            onClickListener.onClick(dialog, which);
                                        }
                                        break;
                                    // A positive click only dismisses the dialog and does not
                                    // notify the caller.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                break;
            default:
                // Any unlisted code, for example 500, shows a toast with the message and returns
                // false, so the caller knows that no dialog was shown.
                isDealWith = false;
                ToastUtils.showFailure(context, errorMessage);
                break;
        }
        return isDealWith;
    }
}
