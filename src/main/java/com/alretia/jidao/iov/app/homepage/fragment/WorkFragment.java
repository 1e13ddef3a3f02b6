/*
 * Drives a work dashboard screen: it lays out a row of permission-gated control buttons, shrinks
 * the title text as the page scrolls, and fills a list of work groups fetched from the server. A
 * load runs getWorkTable → refreshUserTeam → authShow, and then the workTable request, whose
 * result replaces the children of mItemData. The isCreate flag blocks getWorkTable and setNum
 * until onViewCreated has bound and sized the views. The showHasTeam flag records that the team
 * header was already drawn, so a non-reload refresh draws it, and fetches the work table, only
 * once per team state.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.team.ControlActivity;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.CountIcon;
import com.alretia.jidao.iov.app.ui.workitem.WorkItemView;
import com.alretia.jidao.iov.app.util.FlavorUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.one.WorkTable;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.FeeRedDotTask;
import com.alretia.jidao.iov.app.webserver.task.HomeMessageRedTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.WebUrlTestActivity;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;

import java.util.ArrayList;

public class WorkFragment extends BaseFragment {

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.main_view)
    View mMainView;

    @BindView(R.id.scrollView)
    OffsetScrollView mScrollView ;

    /**
     * Scroll distance in pixels over which the title shrinks. Scroll events at or past this value
     * skip zoom, so the title keeps its last size.
     */
    float maxY = 500 ;

    @BindView(R.id.dwsp_dot)
    CountIcon dwsp_dot ;

    @BindView(R.id.dbcw_dot)
    TextView dbcw_dot ;

    @BindView(R.id.dwdd_dot)
    TextView dwdd_dot ;

    @BindView(R.id.dwcc_dot)
    TextView dwcc_dot ;

    @BindView(R.id.item_data)
    LinearLayout mItemData;

    @BindView(R.id.team_icon)
    HeaderImgView mTeamIcon ;

    @BindView(R.id.team_name_layout)
    View mTeamNameLayout ;

    @BindView(R.id.team_name)
    TextView mTeamName ;

    @BindView(R.id.private_car_control)
    View carControlPri;

    @BindView(R.id.car_control)
    View carControl;

    @BindView(R.id.yuan_gong_control)
    View ygControl;

    @BindView(R.id.renew_fee)
    View feeControl;

    @BindView(R.id.renew_fee_dot)
    View feeControlDot;

    @BindView(R.id.zeng_zhi)
    View zzControl;

    @BindView(R.id.control)
    View control;

    @BindView(R.id.has_team)
    View hasTeam;

    @BindView(R.id.no_team)
    View noTeam;

    @BindView(R.id.auth_layout)
    View authLayout;

    @BindView(R.id.service_to_open)
    View serviceToOpen ;

    @BindView(R.id.service_info)
    TextView serviceInfo;

    private BlockDialog mBlockDialog;

    /**
     * Set near the end of onViewCreated, after the views are bound and mBlockDialog is still
     * unset. Until then getWorkTable and setNum return at once.
     */
    private boolean isCreate = false ;

    /**
     * Pixel sizes read from the two title views once the layout is inflated. They are the two end
     * points of zoom().
     */
    float textSize ;
    float smallTestSize ;

    @BindView(R.id.small_title)
    TextView small_title ;

    /**
     * True once a non-reload refresh has drawn the team header. Reset when no team is found, so
     * the next team can be drawn again.
     */
    private boolean showHasTeam = false ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the whole content down by the status bar height, so the top views start below it.
        mMainView.setPadding(0, ViewUtils.getStatusBarHeight(mActivity), 0, 0);
        if (FlavorUtils.isYoloKa()) {
            ViewUtils.gone(feeControl);
        }
        int screenWidth = ViewUtils.getWindowWidth(mActivity);
        LinearLayout.LayoutParams yParams = (LinearLayout.LayoutParams) ygControl.getLayoutParams() ;
        LinearLayout.LayoutParams cParams = (LinearLayout.LayoutParams) carControl.getLayoutParams() ;
        LinearLayout.LayoutParams cpParams = (LinearLayout.LayoutParams) carControlPri.getLayoutParams() ;
        LinearLayout.LayoutParams fParams = (LinearLayout.LayoutParams) feeControl.getLayoutParams() ;
        LinearLayout.LayoutParams zzParams = (LinearLayout.LayoutParams) zzControl.getLayoutParams() ;
        if (screenWidth != 0) {
            // Splits the width left after 20dp into five equal slots. For example, a 1080px screen
            // at density 3 gives (1080 - 60) / 5 = 204px each. Integer division drops any
            // remainder.
            int wid = (screenWidth - ViewUtils.dip2px(mActivity, 20)) / 5;
            yParams.width = wid;
            cParams.width = wid;
            cpParams.width = wid;
            fParams.width = wid;
            zzParams.width = wid;
        } else {
            // Fallback when the window width reads 0. Each button gets an equal weight and keeps
            // the width given in the layout.
            yParams.weight = 1 ;
            cParams.weight = 1 ;
            cpParams.weight = 1 ;
            fParams.weight = 1 ;
            zzParams.weight = 1 ;
        }
        ygControl.setLayoutParams(yParams);
        carControl.setLayoutParams(cParams);
        carControlPri.setLayoutParams(cpParams);
        feeControl.setLayoutParams(fParams);
        zzControl.setLayoutParams(zzParams);

        isCreate = true ;

        // Assumes the host is HomeActivity. Any other host would throw ClassCastException here.
        mBlockDialog = ((HomeActivity)mActivity).getBlockDialog() ;

        textSize = title.getTextSize() ;
        smallTestSize = small_title.getTextSize() ;

        mScrollView.setOnScrollListener(new OffsetScrollView.OnScrollListener() {
            @Override
            public void onScrollDown(int y) {
                // Maps scroll offset to a 0..1 fraction. With y = 250 and maxY = 500, per = 0.5;
                // with sizes 60px and 40px the title becomes 50px.
                float py = y ;
                if (py < maxY) {
                    float per = py / maxY ;
                    zoom(per);
                }
            }

            @Override
            public void onScrollUp(int y) {
                float py = y ;
                if (py < maxY) {
                    float per = py / maxY ;
                    zoom(per);
                }
            }
        });

        // First load after creation. Because it is a non-reload call, it draws the team header
        // only if showHasTeam is still false.
        getWorkTable(false);
    }

    /**
     * Linear interpolation between the two sizes: zoom 0 gives the full title size and zoom 1 the
     * small one. The unit is pixels because getTextSize returns pixels; passing sp would scale the
     * value a second time.
     */
    private void zoom(float zoom) {
        float st = textSize - (textSize - smallTestSize) * zoom ;
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, st);
    }

    /**
     * Called from outside the fragment when it becomes visible. It reruns the non-reload load
     * path.
     */
    public void onVisible() {
        getWorkTable(false);
        Log.e("DEV", "WorkFragment");
    }

    /**
     * Returns true only when a team exists and the header was redrawn, either because reload is
     * set or because this is the first draw. It returns false when there is no team or the header
     * is already shown, and getWorkTable then skips the network request. So a repeat non-reload
     * call does not refetch the work table.
     */
    public boolean refreshUserTeam(boolean reload) {
        final Team team = AppHelper.getInstance().getGlobalTeam() ;
        if (team != null) {
            if (reload) {
                ViewUtils.visible(hasTeam) ;
                ViewUtils.gone(noTeam);
                mTeamIcon.setContent(team.teamHeader, team.teamName, 1);
                mTeamName.setText(team.teamName);
                // The listener captures this call's team, so a tap opens that team's info page,
                // with teamId appended to TEAM_INFO.
                mTeamNameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TEAM_INFO + team.teamId, mPageInfo);
                    }
                });
                authShow();
                return true ;
            } else {
                if (!showHasTeam) {
                    showHasTeam = true ;
                    ViewUtils.visible(hasTeam) ;
                    ViewUtils.gone(noTeam);
                    mTeamIcon.setContent(team.teamHeader, team.teamName, 1);
                    mTeamName.setText(team.teamName);
                    mTeamNameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TEAM_INFO + team.teamId, mPageInfo);
                        }
                    });
                    authShow();
                    return true ;
                }
            }
        } else {
            // Clearing the flag makes the next call that finds a team redraw the header.
            showHasTeam = false ;
            ViewUtils.gone(hasTeam);
            ViewUtils.visible(noTeam);
            mTeamName.setText("加入/创建你的团队");
            mTeamNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.user().startJoinOrCreateTeamActivity(mActivity);
                }
            });
        }
        return false ;
    }

    /**
     * Fills the service-expiry line and the manage entry from the login user, then shows each
     * control button only if its AppHelper permission is granted. If the user data is null, the
     * service line and manage entry keep their previous state.
     */
    private void authShow() {
        UserInfoEntity jo = AppHelper.getInstance().getUserData().getLoginUserData() ;
        if (jo != null) {
            // 首页工作台展示服务到期信息
            if (jo.getServiceExpTime() != null && MyTextUtils.isNotEmpty(jo.getServiceName())) {
                serviceInfo.setText(String.format("%s，%s到期", jo.getServiceName(), TimeUtils.getYYYYMMDD(jo.getServiceExpTime())));
                ViewUtils.gone(serviceToOpen);
                ViewUtils.visible(serviceInfo);
            } else {
                ViewUtils.visible(serviceToOpen);
                ViewUtils.gone(serviceInfo);
            }
            control.setVisibility(jo.hasManageEnter() ? View.VISIBLE : View.GONE);
        }
        ygControl.setVisibility(AppHelper.getInstance().ygAuth() ? View.VISIBLE : View.GONE);
        carControl.setVisibility(AppHelper.getInstance().carAuth() ? View.VISIBLE : View.GONE);
        carControlPri.setVisibility(AppHelper.getInstance().carPrivateAuth() ? View.VISIBLE : View.GONE);
        feeControl.setVisibility(AppHelper.getInstance().deviceAuth() ? View.VISIBLE : View.GONE);
        // Checked after the permission line, so this flavor always hides the fee button even when
        // deviceAuth is true. The red-dot request below still runs in that case.
        if (FlavorUtils.isYoloKa()) {
            ViewUtils.gone(feeControl);
        }
        zzControl.setVisibility(AppHelper.getInstance().zengZhiAuth() ? View.VISIBLE : View.GONE);
        // Both branches hide authLayout, so it ends hidden whatever the permissions are.
        if (AppHelper.getInstance().ygAuth()
                || AppHelper.getInstance().carAuth()
                || AppHelper.getInstance().carPrivateAuth()
                || AppHelper.getInstance().deviceAuth()
                || AppHelper.getInstance().zengZhiAuth()) {
            ViewUtils.gone(authLayout);
        } else {
            ViewUtils.gone(authLayout);
        }

        // The red-dot request is only sent when device permission is granted.
        if (AppHelper.getInstance().deviceAuth()) {
            UserWebService.getInstance().feeRedDot(true, new MyAppServerCallBack<FeeRedDotTask.ResJO>() {
                @Override
                public void onSucceed(FeeRedDotTask.ResJO jo) {
                    // The dot shows only when alarmFlag is exactly 1. A null response, any other
                    // flag, an error or a failure hides it.
                    if (jo != null && jo.alarmFlag == 1) {
                        ViewUtils.visible(feeControlDot);
                    } else {
                        ViewUtils.gone(feeControlDot);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ViewUtils.gone(feeControlDot);
                }

                @Override
                public void onFailed(Throwable t) {
                    ViewUtils.gone(feeControlDot);
                }
            });
        }
    }

    /**
     * Runs the guards in order: views ready, then team present and header newly drawn. Only then
     * does it block the screen and request the grouped work items.
     */
    public void getWorkTable(boolean reload) {
        if (!isCreate) return;

        if (!refreshUserTeam(reload)) return ;
        // The dialog is shown only while the fragment is visible, but every callback dismisses it
        // whether or not it was shown.
        if (!isHidden()) {
            mBlockDialog.show();
        }
        UserWebService.getInstance().workTable(true, new MyAppServerCallBack<ArrayList<WorkTable>>() {
            @Override
            public void onSucceed(ArrayList<WorkTable> data) {
                // Clears the old groups first, so repeated loads do not stack duplicates. On error
                // or failure the previous groups stay on screen.
                mItemData.removeAllViews();
                if (data != null && !data.isEmpty()) {
                    for (WorkTable table : data) {
                        // Builds one WorkItemView per group, in server order, from the group's
                        // name and items.
                        WorkItemView view = new WorkItemView(mActivity, table.groupName, table.items);
                        mItemData.addView(view);
                    }
                }
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("DEV", "WorkFragment  onHiddenChanged");
        }
    }

    @OnClick(R.id.service_to_open)
    void service_to_open() {
        ActivityNav.user().startServiceBuyActivity(mActivity, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
    }

    @OnClick(R.id.yuan_gong_control)
    void ygControl() {
        ActivityNav.user().startYgControlActivityForResult(mActivity, null, ActivityRequestCode.REQUEST_CODE_Y_G_CONTROL);
    }

    @OnClick(R.id.car_control)
    void carControl() {
        // Mode 0 here and mode 1 in carControlPri share one request code. The mode argument is the
        // only difference between the two buttons.
        ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL) ;
    }

    @OnClick(R.id.private_car_control)
    void carControlPri() {
        ActivityNav.user().startYgCarControlActivityForResult(mActivity, 1, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL) ;
    }

    @OnClick(R.id.renew_fee)
    void renewFee() {
        ActivityNav.user().startServiceAllActivity(mActivity);
    }

    @OnClick(R.id.zeng_zhi)
    void zeng_zhi(){
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ZENG_ZHI, null);
    }

    @OnClick(R.id.no_team)
    void noTeam() {
        ActivityNav.user().startJoinOrCreateTeamActivity(mActivity);
    }

    @OnClick(R.id.title)
    void h5Test() {
        // Tapping the title opens the web URL test screen in every environment except RELEASE.
        if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
            startActivity(new Intent(mActivity, WebUrlTestActivity.class));
        }
    }

    @OnClick(R.id.dwsp)
    void dwsp() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.D_W_S_P, null);
    }

    @OnClick(R.id.dwcc)
    void dwcc() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.D_W_C_C, null);
    }

    @OnClick(R.id.dwdd)
    void dwdd() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.D_W_D_D, null);
    }

    @OnClick(R.id.dbcw)
    void dbcw() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.D_B_C_W, null);
    }

    @OnClick(R.id.wfqd)
    void wfqd(){
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.W_F_Q_D, null);
    }

    @OnClick(R.id.control)
    void control() {
        ControlActivity.startActivity(mActivity);
    }

    @OnClick(R.id.copy)
    void copy(){
        // Copies the text of the login_yolo_weburl string resource to the clipboard, replacing
        // what was there, and confirms with a toast.
        final String s = getResources().getString(R.string.login_yolo_weburl) ;
        ClipboardManager clipboard = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(s);
        ToastUtils.show(mActivity, "已复制");
    }

    @OnClick(R.id.cswd)
    void cswd() {
    }

    /**
     * Writes the four pending counts into their badges. Calls made before the view is created are
     * dropped, and num must not be null once isCreate is true.
     */
    public void setNum(HomeMessageRedTask.ResJO num) {
        if (!isCreate) return;

        dwsp_dot.setText(num.needApplyNum);
        dbcw_dot.setText(num.needCarHandNum);
        dwdd_dot.setText(num.needDispatchNum);
        dwcc_dot.setText(num.needOutNum);
    }
}
