/*
 * Shows the logged-in user's profile, a car-count hint, a member-points hint and a seven-bar
 * weekly mileage chart. It also turns taps on its rows into navigation to other screens. onResume
 * re-reads the user and refreshes the hints each time the fragment comes to the front. The points
 * come from the hosting activity, so the fragment must be attached to a MainActivity. Non-release
 * builds also reveal a box that opens any typed address in the app web view.
 */
package com.alretia.jidao.iov.app.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.WeekReport;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.WeekMileageView;

import java.util.ArrayList;

public class MyMenuFragment extends BaseFragment{

    /**
     * Bound views are package-private so the binding class in this package can assign them; they
     * are null before binding and after unbind.
     */
    ImageView mUserAvatarIcon;
    TextView mUserNickName;
    TextView mUserPhoneTv;
    FullListHorizontalButton mYoloMember;

    FullListHorizontalButton mMyCars;

    WeekMileageView mMondayMile;
    WeekMileageView mTuesdayMile;
    WeekMileageView mWednesdayMile;
    WeekMileageView mThursdayMile;
    WeekMileageView mFridayMile;
    WeekMileageView mSaturdayMile;
    WeekMileageView mSundayMile;

    private UserInfoEntity mUserInfo;
    /**
     * Drives the car hint: null and empty both show the inline add prompt, otherwise the count is
     * formatted into user_cars_total.
     */
    private ArrayList<CarInfoEntity> mCarLst;

    EditText mH5Daa;
    Button mStartH5;

    Button mShareBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_my_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only non-release environments show the address box, its start button and the share
        // button.
        if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
            ViewUtils.visible(mH5Daa, mStartH5, mShareBtn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    private void loadData() {
        // Reading on every resume picks up profile changes made on other screens.
        mUserInfo = getAppHelper().getUserData().getLoginUserData();
        updateUserView();

        if (mCarLst == null || mCarLst.isEmpty()) {
            mMyCars.setHintText(Html.fromHtml("<font color=#00a0e9>" + "立即添加" + "<font/>"));
        } else {
            mMyCars.setHintText(getResources().getString(R.string.user_cars_total, mCarLst.size()));
        }

        // The cast throws ClassCastException if the fragment sits in any other activity.
        int memberPoint = ((MainActivity) getActivity()).getMemberPoint();
        // The coloured font tag wraps only the number, so just the figure is tinted.
        mYoloMember.setHintText(Html.fromHtml("<font color=#00a0e9>" + memberPoint + "</font> 积分"));
    }

    private void updateUserView() {
        ImageLoaderHelper.displayAvatar(mUserInfo.getHeadImg(), mUserAvatarIcon);

        // A null nickname becomes empty, and an empty one falls through to the formatted mobile
        // number below.
        mUserNickName.setText(mUserInfo.getUserNickName() == null ? "" : mUserInfo.getUserNickName());
        if (mUserNickName.getText().toString().isEmpty()) {
            mUserNickName.setText(MyTextUtils.formatMobileNo(mUserInfo.getUserMobile()));
        }

        mUserPhoneTv.setText(MyTextUtils.formatMobileNo(mUserInfo.getUserMobile()));
    }

    /**
     * Scales seven bars against the longest day and expects at least seven reports in
     * Monday-to-Sunday order; the first loop finds that maximum.
     */
    private void setMileage(ArrayList<WeekReport> weekLst) {
        double totalMoreMax = 0;
        for (int i = 0; i < weekLst.size(); i++) {
            double totalDistance = weekLst.get(i).getTotalDistance();
            if (totalDistance > totalMoreMax) {
                totalMoreMax = totalDistance;
            }
        }
        // An empty list or an all-zero week leaves the maximum at 0, so placeholders are shown and
        // the division below never divides by zero.
        if (totalMoreMax == 0) {
            showDefaultWeekReport();
            return;
        }

        //按最长的一天占 130 像素，算每公里所占的像素长度
        double baseLengthperUnit = MyTextUtils.div(130.0, totalMoreMax, 2);

        // The int cast truncates, so 5.00 × 12.9 km = 64.5 becomes 64 pixels; the unscaled
        // distance goes in as the second argument.
        mMondayMile.notify((int)(baseLengthperUnit * weekLst.get(0).getTotalDistance()), weekLst.get(0).getTotalDistance());
        mTuesdayMile.notify((int)(baseLengthperUnit * weekLst.get(1).getTotalDistance()), weekLst.get(1).getTotalDistance());
        mWednesdayMile.notify((int)(baseLengthperUnit * weekLst.get(2).getTotalDistance()), weekLst.get(2).getTotalDistance());
        mThursdayMile.notify((int)(baseLengthperUnit * weekLst.get(3).getTotalDistance()), weekLst.get(3).getTotalDistance());
        mFridayMile.notify((int)(baseLengthperUnit * weekLst.get(4).getTotalDistance()), weekLst.get(4).getTotalDistance());
        mSaturdayMile.notify((int)(baseLengthperUnit * weekLst.get(5).getTotalDistance()), weekLst.get(5).getTotalDistance());
        mSundayMile.notify((int)(baseLengthperUnit * weekLst.get(6).getTotalDistance()), weekLst.get(6).getTotalDistance());
    }

    /**
     * Used when no day has any distance.
     */
    private void showDefaultWeekReport() {
        mMondayMile.showDefault();
        mTuesdayMile.showDefault();
        mWednesdayMile.showDefault();
        mThursdayMile.showDefault();
        mFridayMile.showDefault();
        mSaturdayMile.showDefault();
        mSundayMile.showDefault();
    }

    /**
     * The handlers below are invoked by the binding class's click listeners; mActivity and
     * mPageInfo are inherited from BaseFragment.
     */
    void userInfo() {
        ActivityNav.user().startMyUserInfo(mActivity, mPageInfo);
    }

    void yoloMember() {
    }

    void setMainCar() {
        ActivityNav.car().startMyCarLstActivity(mActivity, "", mPageInfo);
    }

    void feedBack() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.RETURN_QUESTION, mPageInfo);
    }

    void settingClick() {
        ActivityNav.user().startSetting(mActivity, mPageInfo);
    }

    void about() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ABOUT, mPageInfo);
    }

    public void loadStartPage() {
    }

    /**
     * Input is trimmed; if MyTextUtils.isEmpty rejects it, a toast is shown and no page opens.
     */
    void startH5() {
        String url = mH5Daa.getText().toString().trim();
        if (MyTextUtils.isEmpty(url)) {
            ToastUtils.show(mActivity, "输入不正确");
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, url, mPageInfo);
    }

    void share() {
    }
}
