/*
 * Shows the logged-in user's profile (avatar, nickname, sex, area, mood) and sends each row tap to
 * an editing screen, applying the result when that screen returns RESULT_OK. The current values
 * live in the TextViews' hints. initView fills them from the login user data, the set* methods
 * read them back to seed the editor, and onActivityResult writes the edited value into the hint
 * and, for most fields, into mMyUserInfo. ButterKnife.bind wires views and row clicks through
 * MyUserInfoActivity_ViewBinding, so it must run after setContentView and before any view field is
 * used.
 */
package com.alretia.jidao.iov.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.CircularImage;

/**
 * 个人资料
 */
public class MyUserInfoActivity extends BaseActivity {

    /**
     * Filled by MyUserInfoActivity_ViewBinding; these fields are null until ButterKnife.bind runs
     * in onCreate and again after unbind.
     */
    RelativeLayout mMainLayout;
    ScrollView mDataLayout;
    /**
     * 用户头像
     */
    CircularImage mUserAvatar;
    /**
     * 用户名字
     */
    TextView mUserName;
    /**
     * 用户性别
     */
    TextView mUserSex;
    /**
     * 用户地区
     */
    TextView mUserArea;
    /**
     * 用户心情
     */
    TextView mUserMoodTv;
    TextView mHeaderLeftTitle;

    /**
     * 我的用户信息
     */
    private UserInfoEntity mMyUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info);
        // Must follow setContentView because the binding looks the views up in the decor view. It
        // must also come before the listener below, which would otherwise hit a null
        // mHeaderLeftTitle.
        ButterKnife.bind(this);
        setLeftTitle();
        bindHeaderView();
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Loaded before initView, which dereferences it for every row.
        mMyUserInfo = getAppHelper().getUserData().getLoginUserData();
        initView();
    }

    private void initView() {
        ImageLoaderHelper.displayAvatar(mMyUserInfo.getHeadImg(), mUserAvatar);
        // Values go into the hint rather than the text. setName, setSex and setMood read the hint
        // back as the current value, so both sides must stay on hints.
        mUserName.setHint(mMyUserInfo.getUserNickName());
        mUserSex.setHint(mMyUserInfo.getUserSex());
        String cityName = AppHelper.getInstance().getCityData().getCityName(mMyUserInfo.getCityCode());
        mUserArea.setHint(cityName);
    }

    /**
     * REQUEST_CODE_USER_AVATAR must match the case in onActivityResult that applies the new avatar.
     */
    void setAvatar() {
        // The avatar screen receives a one-element path array holding the current avatar, opened
        // at index 0.
        UserAvatarActivity.PhotosData data = new UserAvatarActivity.PhotosData();
        data.currentItemIndex = 0;
        String avatar = mMyUserInfo.getHeadImg();
        data.filePath = new String[]{avatar};
        ActivityNav.user().startChangeAvatarActivity(mActivity, data, ActivityRequestCode.REQUEST_CODE_USER_AVATAR, ((BaseActivity) mActivity).getPageInfo());
    }

    void setName () {
        // A null hint is passed as an empty string so the editor always gets a non-null starting
        // value.
        ActivityNav.user().starCommonUserItemEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_USER_NICHNAME, mUserName.getHint() == null ? "" : mUserName.getHint().toString(),
                true, mPageInfo);
    }

    void setSex () {
        ActivityNav.user().starCommonStringListEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_SEX,
                new String[]{"男", "女"}, mUserSex.getHint() == null ? "" : mUserSex.getHint().toString(),
                true, mPageInfo);
    }

    void setArea () {
    }

    void setMood () {
        ActivityNav.user().startUpdateMood(mActivity,
                mUserMoodTv.getHint() == null ? "" : mUserMoodTv.getHint().toString(),
                true, mPageInfo, ActivityRequestCode.REQUEST_CODE_USER_MOOD);
    }

    void license () {
        ActivityNav.user().startDriverLicenseActivity(mActivity, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed editor results leave both the views and mMyUserInfo unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Mood is stored only in the view hint; unlike the other cases it is not written to
            // mMyUserInfo.
            case ActivityRequestCode.REQUEST_CODE_USER_MOOD:
                String moodName = IntentExtra.getContent(data);
                mUserMoodTv.setHint(moodName);
                refreshData();
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME:
                String nickName = IntentExtra.getContent(data);
                mUserName.setHint (nickName);
                mMyUserInfo.setUserNickName(nickName);
                refreshData();
                break;
            case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:
                String cityName = IntentExtra.getCityName(data);
                int cityCode = IntentExtra.getCityCode(data);
                mUserArea.setHint(cityName);
                mMyUserInfo.setCityCode(cityCode);
                refreshData();
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_AVATAR:
                String content = IntentExtra.getContent(data);
                ImageLoaderHelper.displayAvatar(content, mUserAvatar);
                mMyUserInfo.setHeadImg(content);
                refreshData();
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_SEX:
                String sex = IntentExtra.getContent(data);
                // Sex is the only value checked here: an empty result keeps the previous sex
                // instead of clearing it.
                if (!TextUtils.isEmpty(sex)) {
                    mUserSex.setHint(sex);
                    mMyUserInfo.setUserSex(sex);
                    refreshData();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through back(), so the caller gets RESULT_OK whether the page was
        // left by the key or by the header title. The event is still passed to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back () {
        setResult(Activity.RESULT_OK);
        onBackBtnClick();
    }

    private void refreshData() {

    }
}
