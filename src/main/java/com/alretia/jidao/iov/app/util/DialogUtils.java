/*
 * Builds and shows the app's alert dialogs. Every builder passes its dialog through the private
 * show, which records it in sDialog and clears that record when the same dialog is dismissed, so
 * dismiss() closes whatever was shown last. Simple notices go through showOneBtn or showTwoBtn.
 * The two pickers go through showList, which runs the caller's listener and then dismisses. The
 * agreement and edit dialogs reach into the built dialog only after it is shown, because its
 * message view and buttons exist only from then on. Results come back to callers through the
 * listener's which argument.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.TextClickableSpan;
import com.alretia.jidao.iov.app.ui.workitem.WorkItemAdapter;
import com.alretia.jidao.iov.app.util.adapter.ChooseCarDictAdapter;
import com.alretia.jidao.iov.app.util.adapter.ListChooseAdapter;
import com.alretia.jidao.iov.app.webserver.result.car.dict.Dict;
import com.alretia.jidao.iov.app.webserver.result.one.WorkItem;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's common dialogs. In a two-button dialog the first label reports BUTTON_POSITIVE and
 * the second BUTTON_NEGATIVE, which is what every caller switches on; the listener dismisses.
 */
public final class DialogUtils {

    /**
     * The note's use flags that showEdit's radio buttons report (TravelDetailActivity's
     * NOTE_USE_OWN and NOTE_USE_OTHER).
     */
    private static final int RADIO_USE_OWN = 1;
    private static final int RADIO_USE_OTHER = 2;

    /**
     * The dialog shown last, closed by dismiss().
     */
    private static Dialog sDialog;

    private DialogUtils() {
    }

    /**
     * A listener that also receives showEdit's text and chosen use flag.
     */
    public interface OnEditDialogClickListener extends DialogInterface.OnClickListener {
        /**
         * contentStr is the trimmed text, and radioId is the checked button's id, 1 or 2. The
         * group starts with one button checked and a tap can't uncheck a radio button, so radioId
         * is never -1.
         */
        void onClick(DialogInterface dialog, int which, String contentStr, int radioId);
    }

    /**
     * Closes the dialog shown last, if it is still open.
     */
    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // The record is cleared even when the dialog was already gone, so a later call does
        // nothing.
        sDialog = null;
    }

    private static Dialog show(AlertDialog dialog) {
        // sDialog is cleared only if it still points at this dialog, so closing an older dialog
        // doesn't forget a newer one. This replaces any dismiss listener set earlier, and a caller
        // that sets its own afterwards replaces this one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                if (sDialog == dismissed) {
                    sDialog = null;
                }
            }
        });
        dialog.show();
        sDialog = dialog;
        return dialog;
    }

    /**
     * The one button reports BUTTON_POSITIVE. With cancelable false, back and outside taps leave
     * the dialog open, so the button is the only way out.
     */
    public static Dialog showOneBtn(Context context, String title, String message, String btnText,
                                    boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, listener)
                .create();
        // Outside touches follow the same flag as cancelling with back.
        dialog.setCanceledOnTouchOutside(cancelable);
        return show(dialog);
    }

    public static Dialog showTwoBtn(Context context, String title, String message, String btnText,
                                    String btnText2, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, listener)
                .setNegativeButton(btnText2, listener)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return show(dialog);
    }

    /**
     * As above, with the second button's text in the given colour (a colour value).
     */
    public static Dialog showTwoBtn(Context context, String title, String message, String btnText,
                                    String btnText2, int btnText2Color, boolean cancelable,
                                    DialogInterface.OnClickListener listener) {
        // The button exists only once the dialog is shown, which showTwoBtn has already done, so
        // getButton can return it here.
        Dialog dialog = showTwoBtn(context, title, message, btnText, btnText2, cancelable, listener);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(btnText2Color);
        return dialog;
    }

    /**
     * The user agreement and privacy policy, shown before the first start. BUTTON_NEGATIVE is
     * "agree", BUTTON_POSITIVE "disagree"; the dialog can only be left through them.
     */
    public static Dialog showAgreeDialog(final Activity activity, DialogInterface.OnClickListener listener) {
        String userMent = "《服务协议》";
        String yinSiMent = "《隐私政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        // Each start and end is read from the builder's length around an append, so each span
        // covers exactly one bracketed title however long the text around it is.
        int userStart = builder.length();
        builder.append(userMent);
        int userEnd = builder.length();
        builder.append("和");
        int yinSiStart = builder.length();
        builder.append(yinSiMent);
        int yinSiEnd = builder.length();
        builder.append("。我们会按照其中的约定收集、使用您的信息，用于定位车辆、记录行程和推送消息。"
                + "点击“同意”即表示您已阅读并同意全部条款。");

        // Each clickable span is paired with a ForegroundColorSpan over the same range below.
        // Without it, the title would still be clickable but drawn like the rest of the text.
        builder.setSpan(new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(activity, WebViewUrl.USER_MENT, null);
            }
        }, userStart, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(activity, WebViewUrl.YIN_SI_MENT, null);
            }
        }, yinSiStart, yinSiEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3642FF")), userStart, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3642FF")), yinSiStart, yinSiEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(builder)
                .setCancelable(false)
                .setPositiveButton("不同意", listener)
                .setNegativeButton("同意", listener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown first because its message TextView is created on show; before that,
        // findViewById returns null.
        show(dialog);
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            // Without a link movement method, the TextView doesn't pass taps to the
            // ClickableSpans, so the titles would not respond.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return dialog;
    }

    /**
     * A new version: BUTTON_POSITIVE downloads it through the proxy and is handed on once the
     * download ends, BUTTON_NEGATIVE puts it off. A forced update has no "later" button and can't
     * be cancelled.
     */
    public static Dialog showUpdateDialog(Context context, final UpdateEntity updateEntity, final IUpdateProxy updateProxy,
                                          final DialogInterface.OnClickListener listener) {
        boolean force = updateEntity.isForce();
        // When isNotEmpty rejects the version name, the title is written without it.
        String versionName = updateEntity.getVersionName();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(MyTextUtils.isNotEmpty(versionName) ? "发现新版本 V" + versionName : "发现新版本")
                .setMessage(updateEntity.getUpdateContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The package downloads first; the entity then tells whether it arrived.
                        updateProxy.startDownload(updateEntity, new IUpdateHttpService.DownloadCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                            }

                            // The listener is called from the download callback, after the tap has
                            // already closed the dialog, because builder buttons dismiss the
                            // dialog once their listener returns.
                            @Override
                            public void onSuccess(File file) {
                                listener.onClick(dialog, which);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // An error takes the same path as success, with the same dialog
                                // and which, so the listener can't tell the two apart from its
                                // arguments.
                                listener.onClick(dialog, which);
                            }
                        });
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", listener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        return show(dialog);
    }

    /**
     * A list to pick one entry from; the current choice is checked. Picking closes the dialog.
     */
    public static Dialog showChooseDialog(Activity activity, String title, String currentChoose, final String[] data,
                                          boolean cancelable, final AdapterView.OnItemClickListener listener) {
        final ListChooseAdapter adapter = new ListChooseAdapter(activity, data, currentChoose);
        return showList(activity, title, adapter, cancelable, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is moved to the tapped entry before the caller's listener runs, and
                // showList dismisses after both.
                adapter.notifyData(data[position]);
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    public static Dialog showCarDictDialog(Activity activity, String title, String currentChoose, final ArrayList<Dict> data,
                                           boolean cancelable, final AdapterView.OnItemClickListener listener) {
        final ChooseCarDictAdapter adapter = new ChooseCarDictAdapter(activity, data, currentChoose);
        return showList(activity, title, adapter, cancelable, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's dicName is handed to the adapter, then the caller's listener
                // runs, and showList dismisses last.
                adapter.notifyData(data.get(position).dicName);
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * Shared by both pickers; the ListView is the dialog's whole content.
     */
    private static Dialog showList(Activity activity, String title, android.widget.ListAdapter adapter,
                                   boolean cancelable, final AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(listView)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        // The item listener is set after create so that it can dismiss the dialog, because taps on
        // a ListView in a custom view don't close the dialog the way builder buttons do.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        return show(dialog);
    }

    /**
     * Asks to switch location on for the app; "去设置" opens the app's system settings.
     */
    public static Dialog showLocationPermissionDialog(final Activity activity) {
        return showTwoBtn(activity, "温馨提示", "定位权限未开启，请在系统设置中允许本应用使用定位权限。", "取消", "去设置", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // BUTTON_NEGATIVE is the second label here, the settings button.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The app's package, given as a package: URI, tells the
                            // details-settings screen which app to show.
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Where to share: BUTTON_POSITIVE WeChat friends, BUTTON_NEGATIVE WeChat moments.
     */
    public static Dialog showShareDialog(Context context, DialogInterface.OnClickListener listener) {
        return showTwoBtn(context, "分享到", null, "微信好友", "朋友圈", true, listener);
    }

    /**
     * The order's amount and how to pay it; the listener's which is the pay type: 1 Alipay,
     * 2 WeChat, 3 UnionPay.
     */
    public static Dialog showOrder(Activity activity, BlockDialog blockDialog, String totalFee,
                                   final DialogInterface.OnClickListener listener) {
        // A showing block dialog is closed first so it doesn't stay over the payment choice.
        if (blockDialog != null && blockDialog.isShowing()) {
            blockDialog.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("订单金额：¥" + (totalFee == null ? "0" : totalFee))
                .setItems(new String[]{"支付宝支付", "微信支付", "银联支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List positions start at 0, so which + 1 gives the pay type: tapping the
                        // second entry gives which 1 and the listener receives 2. Tapping a plain
                        // list item also closes the dialog.
                        listener.onClick(dialog, which + 1);
                    }
                })
                .setCancelable(true)
                .create();
        return show(dialog);
    }

    /**
     * A one-button notice whose button only closes it.
     */
    public static Dialog showNewVersionTipDialog(Activity activity) {
        return showOneBtn(activity, "温馨提示", "当前版本暂不支持该设备，请升级到最新版本后再试。", "知道了", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The device's data flow is used up; "去充值" opens the flow page for the device (din).
     */
    public static Dialog showFlowEndDialog(final Activity activity, final String din) {
        return showTwoBtn(activity, "温馨提示", "设备流量已用完，充值后才能查看和上传视频。", "取消", "去充值", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // din is appended as it is to the flow page address, with no encoding.
                            ActivityNav.common().startCommonWebView(activity, WebViewUrl.FLOW_SEARCH + din, null);
                        }
                    }
                });
    }

    public static Dialog showClockDialog(Activity activity, String time, String title, boolean cancelable,
                                         DialogInterface.OnClickListener listener) {
        // The time is placed after the fixed label text exactly as given; no formatting happens
        // here.
        return showOneBtn(activity, title, "打卡时间：" + time, "知道了", cancelable, listener);
    }

    /**
     * Which moment asks for the protection code: BUTTON_NEGATIVE on entering the app,
     * BUTTON_POSITIVE on a restart of the app.
     */
    public static Dialog showProtectDialog(Activity activity, DialogInterface.OnClickListener listener) {
        return showTwoBtn(activity, "验证时机", "请选择何时需要验证保护密码", "应用重启时", "进入应用时", true, listener);
    }

    /**
     * Where the picture comes from: BUTTON_POSITIVE the camera, BUTTON_NEGATIVE the album.
     */
    public static Dialog showPicDialog(Activity activity, DialogInterface.OnClickListener listener) {
        return showTwoBtn(activity, "设置头像", null, "拍照", "从相册选择", true, listener);
    }

    /**
     * The name and icon of a work item that has nothing to open yet.
     */
    public static Dialog showWorkNoteDialog(Context context, String name, String icon) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Sizes are given in dp and turned into pixels with ViewUtils.dip2px: 20dp of padding and
        // a 48dp square icon.
        int padding = ViewUtils.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(context);
        int size = ViewUtils.dip2px(context, 48);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
        ImageLoaderHelper.displayIcon(icon, imageView);
        TextView textView = new TextView(context);
        textView.setText("该功能即将开放，敬请期待");
        layout.addView(textView);

        // setCancelable isn't called, so the builder's default leaves back able to close the
        // dialog as well.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(name)
                .setView(layout)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return show(dialog);
    }

    /**
     * A work item's sub items as a grid; tapping one opens it and closes this dialog.
     */
    public static Dialog showWorkSecondNoteDialog(Context context, String title, String desc, ArrayList<WorkItem> subItemList) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        if (MyTextUtils.isNotEmpty(desc)) {
            TextView textView = new TextView(context);
            textView.setText(desc);
            layout.addView(textView);
        }
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        // A null list becomes an empty one, giving an empty four-column grid.
        gridView.setAdapter(new WorkItemAdapter(context, subItemList == null ? new ArrayList<WorkItem>() : subItemList));
        layout.addView(gridView);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setCancelable(true)
                .create();
        // No buttons are added; cancelable lets back close the dialog.
        return show(dialog);
    }

    /**
     * A text to edit with two use-flag choices (1 own use, 2 another's use). The first button
     * reports BUTTON_POSITIVE through onClick(dialog, which); the second reports BUTTON_NEGATIVE
     * with the text and flag, and leaves closing the dialog to the listener.
     */
    public static Dialog showEdit(Activity activity, String title, String secondTitle, String hint, String content,
                                  int radioId, int maxLength, String btnText, String btnText2, boolean cancelable,
                                  final OnEditDialogClickListener listener) {
        // The views are stacked top to bottom: the optional second title, the text field, then the
        // two radio buttons.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dip2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        if (MyTextUtils.isNotEmpty(secondTitle)) {
            TextView secondTitleView = new TextView(activity);
            secondTitleView.setText(secondTitle);
            layout.addView(secondTitleView);
        }
        final EditText editText = new EditText(activity);
        editText.setHint(hint);
        // A limit of 0 or less adds no length filter. Filters are set before setText, so content
        // longer than maxLength is cut when it is placed.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setText(content);
        layout.addView(editText);

        final RadioGroup radioGroup = new RadioGroup(activity);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton ownButton = new RadioButton(activity);
        // Ids 1 and 2 double as the use flags, so getCheckedRadioButtonId returns the flag
        // directly.
        ownButton.setId(RADIO_USE_OWN);
        ownButton.setText("本人用车");
        RadioButton otherButton = new RadioButton(activity);
        otherButton.setId(RADIO_USE_OTHER);
        otherButton.setText("他人用车");
        radioGroup.addView(ownButton);
        radioGroup.addView(otherButton);
        // Any value other than 2 selects own use; radioId 0 or 5 checks the own button.
        radioGroup.check(radioId == RADIO_USE_OTHER ? RADIO_USE_OTHER : RADIO_USE_OWN);
        layout.addView(radioGroup);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, listener)
                .setNegativeButton(btnText2, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        // The dialog is shown before the negative button is fetched, since getButton returns null
        // until then.
        show(dialog);
        // Replacing the button's click listener bypasses the dialog's automatic dismiss, so this
        // button leaves the dialog open until the listener closes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an entry of only spaces arrives as an empty string.
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE,
                        editText.getText().toString().trim(), radioGroup.getCheckedRadioButtonId());
            }
        });
        return dialog;
    }
}
