/*
 * Collects what is needed to invite someone into the current team: a name, a mobile number and
 * whether they drive. Name and mobile are edited in a separate screen launched for a result and
 * copied back in onActivityResult. The driver choice comes from an in-place dialog. Each value is
 * shown as its button's hint text and stored in mInfo or its nested mTeamXUser. add validates
 * through checkForm and then sends mInfo to the invite web service, closing the screen on success.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.TeamXUser;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.InviteTeamTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class PhoneInviteActivity extends BaseActivity {

    @BindView(R.id.nickname)
    FullListHorizontalButton nickname;
    @BindView(R.id.phone_num)
    FullListHorizontalButton phoneNum;
    @BindView(R.id.driver)
    FullListHorizontalButton driver;

    /**
     * mInfo is the request body sent by add; onCreate attaches mTeamXUser to it as teamXUser, so
     * writes through either reference reach the same object.
     */
    private UserInfoEntity mInfo = new UserInfoEntity();
    private TeamXUser mTeamXUser = new TeamXUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_invite);
        bindHeaderView();
        ButterKnife.bind(this);

        // dptId comes from the launching intent and the team id from the global app helper; both
        // are set here, before add can send mInfo.
        String dptId = IntentExtra.getDptId(getIntent());

        mInfo.setTeamId(AppHelper.getInstance().getGlobalTeamId());
        mInfo.teamXUser = mTeamXUser;
        mTeamXUser.setDptId(dptId);
    }

    @OnClick(R.id.nickname)
    void nickname() {
        // REQUEST_CODE_USER_NICHNAME_INPUT must match the nickname case in onActivityResult. The
        // current hint text is passed as the starting value.
        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_NICHNAME_INPUT, nickname.getHintText(), false);
    }

    @OnClick(R.id.phone_num)
    void phone_num() {
        // REQUEST_CODE_USER_MOBILE_INPUT must match the phone case in onActivityResult.
        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_MOBILE_INPUT, phoneNum.getHintText(), false);
    }

    @OnClick(R.id.driver)
    void driver() {
        // The chosen label itself is stored as the driver value, so the form holds the text "是" or
        // "否" (yes or no), not a boolean.
        final String[] s = new String[]{"是", "否"};
        // A null hint is replaced with an empty string before it is passed as the dialog's current
        // selection.
        DialogUtils.showChooseDialog(mActivity, "是否为驾驶员", driver.getHintText() == null ? "" : driver.getHintText(), s, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String choice = s[position];
                driver.setHintText(choice);
                mTeamXUser.setDriver(choice);
            }
        });
    }

    @OnClick(R.id.add)
    void add() {
        if (checkForm()) {
            // The blocking dialog shown here is dismissed in each of the three callback branches:
            // success, server error and failure.
            mBlockDialog.show();
            UserWebService.getInstance().inviteTeam(true, mInfo, new MyAppServerCallBack<InviteTeamTask.ResJO>() {
                @Override
                public void onSucceed(InviteTeamTask.ResJO data) {
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, "邀请成功");
                    // Only success closes the screen; on error or failure the entered values stay
                    // so the user can send again.
                    finish();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, errorMsg);
                }

                @Override
                public void onFailed(Throwable cause) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        }
    }

    // 检查表单 保存前准备
    private boolean checkForm() {
        // Checks mobile, then name, then driver choice, and stops at the first missing value with
        // one toast. Example: with a name and driver choice but no mobile, it returns false and
        // prompts for the phone number.
        if (MyTextUtils.isEmpty(mInfo.getUserMobile())) {
            ToastUtils.show(mActivity, "请输入手机号");
            return false;
        }

        if (MyTextUtils.isEmpty(mInfo.teamXUser.getUserTeamName())) {
            ToastUtils.show(mActivity, "请输入姓名");
            return false;
        }

        // Driver is tested for null rather than empty because on this screen it is set only from
        // the two dialog labels.
        if (mInfo.teamXUser.getDriver() == null) {
            ToastUtils.show(mActivity, "请选择是否为驾驶员");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the edit screen, leave the
        // current values untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME_INPUT:
                    String content = IntentExtra.getContent(data);
                    nickname.setHintText(content);
                    // The nickname becomes the team user name, which checkForm requires.
                    mInfo.teamXUser.setUserTeamName(content);
                    break;

                case ActivityRequestCode.REQUEST_CODE_USER_MOBILE_INPUT:
                    String mobile = IntentExtra.getContent(data);
                    phoneNum.setHintText(mobile);
                    // The mobile is stored on mInfo itself, not on teamXUser.
                    mInfo.setUserMobile(mobile);
                    break;

            }
        }
    }
}
