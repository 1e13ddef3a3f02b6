/*
 * Shows the signed-in user's profile summary and routes taps to the profile, settings, team,
 * support, private-car and driver-licence screens. refresh first fills the header and team count
 * from cached AppHelper data. It then asks UserWebService for the user's own info and, on success,
 * overwrites the counts and switches the licence icon and car panel. refresh runs when the view is
 * created, when the fragment is shown after being hidden, and whenever onVisible is called.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {
    @BindView(R.id.main_view)
    public View mMainView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.user_icon)
    HeaderImgView userIcon;

    @BindView(R.id.driver_img)
    ImageView driverImg;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.company_name)
    TextView companyName;

    @BindView(R.id.total_team)
    TextView totalTeam;

    @BindView(R.id.total_travel)
    TextView totalTravel;

    @BindView(R.id.total_task)
    TextView totalTask;

    /**
     * After a successful refresh only one of no_car_pri and has_car_pri is visible. Both of them
     * open the same sign list when tapped.
     */
    @BindView(R.id.no_car_pri)
    View no_car_pri;

    @BindView(R.id.has_car_pri)
    View has_car_pri;

    @BindView(R.id.pri_car_num)
    TextView pri_car_num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before any other method here touches a @BindView field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes main_view sits in a RelativeLayout. The top margin pushes the content
        // below the status bar, using the height that ViewUtils reports for the host activity.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMainView.getLayoutParams();
        layoutParams.topMargin = ViewUtils.getStatusBarHeight(mActivity);

        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHiddenChanged fires on show and hide transitions, so the data is reloaded each time
        // the fragment becomes visible again, but not when it is hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        UserInfoEntity user = AppHelper.getInstance().getUserData().getLoginUserData();
        userIcon.setContent(user.getHeadImg(), user.getUserNickName(), 2);
        userName.setText(user.getUserNickName());

        Team mainTeam = AppHelper.getInstance().getMainTeam();
        if (mainTeam != null) {
            companyName.setText(String.format("主团队：%s", mainTeam.teamName));
        } else {
            companyName.setText("主团队：--");
        }

        ArrayList<Team> teams = AppHelper.getInstance().getTeams();

        // A null team list counts as zero. This cached count is only a first value, and the
        // server's teamNum replaces it on success.
        if (teams == null) {
            totalTeam.setText("共0个");
        } else {
            totalTeam.setText(String.format("共%d个", teams.size()));
        }

        UserWebService.getInstance().getOwnInfo(true, new MyAppServerCallBack<UserInfoEntity>() {
            @Override
            public void onSucceed(UserInfoEntity infoEntity) {
                // Errors and failures are ignored. After them the screen keeps the cached values
                // set above, and trips and tasks keep whatever text they already had.
                if (infoEntity != null) {
                    totalTeam.setText(String.format("共%d个", infoEntity.teamNum));
                    totalTravel.setText(String.format("共%d段", infoEntity.traceNum));
                    totalTask.setText(String.format("共%d个", infoEntity.taskNum));

                    // 驾驶证认证
                    if (AppHelper.getInstance().getUserData().hasDriverLicense()) {
                        driverImg.setImageResource(R.drawable.my_icon_yirenzhen);
                    } else {
                        driverImg.setImageResource(R.drawable.my_icon_weirenzhen);
                    }

                    // 我的车
                    if (infoEntity.carSignStatus == 0) {
                        ViewUtils.visible(no_car_pri);
                        ViewUtils.gone(has_car_pri);
                    } else {
                        // Html.fromHtml renders the count in orange inside the sentence. For
                        // carSignTeamNum 3 the markup is 共 <font color=#FF9900>3</font> 辆车已加入企业.
                        pri_car_num.setText(Html.fromHtml("共 <font color=#FF9900>" + infoEntity.carSignTeamNum + "</font> 辆车已加入企业"));
                        ViewUtils.gone(no_car_pri);
                        ViewUtils.visible(has_car_pri);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    @OnClick(R.id.user)
    void user() {
        ActivityNav.user().startUserInfoActivity(mActivity);
    }

    @OnClick(R.id.setting)
    void setting() {
        ActivityNav.user().startSetting(mActivity, null);
    }

    @OnClick(R.id.my_team)
    void my_team() {
        OpenHttpUrlData urlData = new OpenHttpUrlData(WebViewUrl.TEAM_LIST, 3);
        // The screen is opened for a result under REQUEST_CODE_MY_TEAM, so the outcome comes back
        // to mActivity with that code.
        ActivityNav.common().startCommonWebViewForResult(mActivity, urlData, null, ActivityRequestCode.REQUEST_CODE_MY_TEAM);
    }

    @OnClick(R.id.customer_service)
    void customer_service() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.MY_KE_HU, mPageInfo);
    }

    @OnClick({R.id.no_car_pri, R.id.has_car_pri})
    void car_pri() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SIGN_LIST, mPageInfo);
    }

    @OnClick(R.id.driver_img)
    void driver_img() {
        // Users with a licence on record see its details. Everyone else goes to the car recognize
        // screen for their own user id, with add_type.
        if (AppHelper.getInstance().getUserData().hasDriverLicense()) {
            ActivityNav.user().startCarLicenseInfoActivity(mActivity, null, 1);
        } else {
            ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 0, AppHelper.getInstance().getUserId(), 1, "add_type", null);
        }
    }

    /**
     * Public entry that lets a container force the same refresh that showing the fragment
     * triggers.
     */
    public void onVisible() {
        refresh();
    }
}
