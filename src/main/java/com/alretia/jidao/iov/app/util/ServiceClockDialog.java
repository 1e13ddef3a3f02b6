/*
 * Shows a full-screen dialog that blocks the app when the team's service is unpaid, when there is
 * no service, or when the user has no team. The constructor inflates the layout and wires three
 * click handlers. The main button's handler routes by mType, which show(int) sets. The change-team
 * link opens the team-joining screen. The logout link either goes straight to the login screen or
 * first logs out on the server. Callers must use show(int), not plain show(), so that mType and
 * the views are filled in; any type without a case dismisses the dialog instead.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UserLogoutTask;

public class ServiceClockDialog extends Dialog {

    /**
     * Values for show(int). TYPE_NORMAL has no case of its own, so it reaches the default branch
     * and dismisses the dialog.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NO_MONEY = 1;
    public static final int TYPE_NO_SERVICE = 2;
    public static final int TYPE_NO_TEAM = 3;

    private final TextView titleTv;
    private final ImageView imgIv;
    private final TextView contentTv;
    private final Button btnBt;
    private final TextView changeTeamTv;
    /**
     * Written by show(int) and read later by the main button's listener. It starts at 0
     * (TYPE_NORMAL), so a click before any show(int) does nothing.
     */
    private int mType;

    public ServiceClockDialog(Context context) {
        this(context, 0);
    }

    public ServiceClockDialog(final Context context, int theme) {
        // A theme of 0 means "use R.style.ActionSheetDialog", which is why the one-argument
        // constructor passes 0.
        super(context, theme == 0 ? R.style.ActionSheetDialog: theme);
        // Android requires requestWindowFeature before content is added, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // With both cancel paths disabled, the back key and outside touches do nothing, so the
        // user can only leave through one of the three actions.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.service_clock_dialog, null);

        titleTv = (TextView) contentView.findViewById(R.id.title);
        imgIv = (ImageView) contentView.findViewById(R.id.img);
        contentTv = (TextView) contentView.findViewById(R.id.content);
        btnBt = (Button) contentView.findViewById(R.id.btn);
        changeTeamTv = (TextView) contentView.findViewById(R.id.change_team);

        btnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No-money and no-service both open the full service list. TYPE_NORMAL or any
                // other value falls through without navigating.
                switch (mType) {
                    case TYPE_NO_MONEY:
                        ActivityNav.user().startServiceAllActivity(getContext());
                        break;
                    case TYPE_NO_SERVICE:
                        ActivityNav.user().startServiceAllActivity(getContext());
                        break;
                    case TYPE_NO_TEAM:
                        ActivityNav.user().startJoinOrCreateTeamActivity(getContext());
                        break;
                }
            }
        });

        changeTeamTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number and team list are read from AppHelper when the link is
                // clicked, not when the dialog is built, so they reflect the current login.
                ActivityNav.user().startJoinYouTeamActivity(getContext(),
                        AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile(),
                        AppHelper.getInstance().getTeams());
            }
        });

        View outLogin = contentView.findViewById(R.id.out_login);

        outLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no logged-in user stored locally, the server call is skipped. Otherwise the
                // server logout must succeed before local login data is cleared.
                if (!AppHelper.getInstance().existLoginUser()) {
                    logout();
                } else {
                    UserWebService.getInstance().logout(true,new MyAppServerCallBack<UserLogoutTask.ResJO>() {
                        @Override
                        public void onSucceed(UserLogoutTask.ResJO data) {
                            logoutOnCallback();
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            // On a server error or network failure only a toast is shown, and the
                            // dialog stays open for another attempt.
                            ToastUtils.showFailure(context, errMsg);
                        }

                        @Override
                        public void onFailed(Throwable ex) {
                            ToastUtils.showError(context);
                        }
                    });
                }
            }
        });

        setContentView(contentView);

        // Set after setContentView so the window covers the whole screen, which fits with the
        // dialog not being cancellable.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void logoutOnCallback() {
        // If clearing local login data fails, this throws instead of navigating, so the login
        // screen is never opened with stale data still present.
        if (!AppHelper.getInstance().logout()) {
            throw new RuntimeException("清除本地登录信息失败");
        }
        logout();
    }

    private void logout() {
        // Shared end step for both logout paths: it opens the login screen through ActivityNav.
        ActivityNav.user().startLoginClearTask(getContext());
    }

    public void show(int type) {
        // Stored first so that a later button click routes to the screen matching what this call
        // displays.
        mType = type;
        switch (mType) {
            case TYPE_NO_MONEY:
                titleTv.setText("服务已欠费");
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                contentTv.setText("当前团队下的智能服务已欠费，所有功能将在续费后重新开启。");
                ViewUtils.visible(contentTv);

                btnBt.setText("立即续费");
                // 仅在激活设备后显示
                btnBt.setVisibility(AppHelper.getInstance().deviceAuth() ? View.VISIBLE : View.GONE);

                // Runs after the deviceAuth check, so for this flavor the button is hidden even on
                // an activated device.
                if (FlavorUtils.isYoloKa()) {
                    ViewUtils.gone(btnBt);
                }

                // The change-team link shows in the no-money and no-service cases but is hidden
                // for TYPE_NO_TEAM, where there is no team to change.
                ViewUtils.visible(changeTeamTv);

                imgIv.setImageResource(R.drawable.popup_img_qianfei);
                // Calls Dialog.show() on the superclass after the views are filled; show(int) is
                // an overload, so there is no recursion.
                super.show();
                break;
            case TYPE_NO_SERVICE:
                titleTv.setText("感谢您使用记道，\n您可以立即购买智能服务并开始使用。");
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ViewUtils.gone(contentTv);

                btnBt.setText("购买智能服务");
                // 仅在激活设备后显示
                btnBt.setVisibility(AppHelper.getInstance().deviceAuth() ? View.VISIBLE : View.GONE);

                if (FlavorUtils.isYoloKa()) {
                    ViewUtils.gone(btnBt);
                }

                ViewUtils.visible(changeTeamTv);

                imgIv.setImageResource(R.drawable.popup_img_wufuwu);
                super.show();
                break;
            case TYPE_NO_TEAM:
                titleTv.setText("感谢您使用记道");
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ViewUtils.gone(contentTv);

                btnBt.setText("加入/创建团队");
                // Unlike the other two cases, the join/create button is always visible, with no
                // deviceAuth or flavor check.
                ViewUtils.visible(btnBt);

                ViewUtils.gone(changeTeamTv);

                imgIv.setImageResource(R.drawable.image_jiaruhuochuangjian);
                super.show();
                break;
            default:
                // Any other type hides the dialog, so show(TYPE_NORMAL) dismisses one that is
                // already showing.
                super.dismiss();
                break;
        }
    }
}
