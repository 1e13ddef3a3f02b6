/*
 * Shows one team, passed in the intent, together with a member's profile inside that team, and
 * lets the user make it the main team or change the team nickname. onCreate draws the team header
 * through teamInfo. Each onResume reloads the member's record, and intiView fills the detail rows
 * from it. setMainTeam and the nickname editor both write to the server and then redraw from local
 * state. The nickname editor returns through onActivityResult into updateUserInfo.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.SetMainTeamTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class TeamInfoActivity extends BaseActivity {

    /**
     * Read from the intent and required. If it is absent, the screen closes before teamInfo runs.
     */
    private Team mTeam;
    /**
     * Null until the first successful reload. intiView and the nickname result handler both check
     * it before use.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * Id of the member whose profile is shown. It is sent with the team id on every reload.
     */
    private String peopleUserId;

    @BindView(R.id.team_icon)
    HeaderImgView teamIcon;
    @BindView(R.id.team_name)
    TextView name;
    @BindView(R.id.main_manager)
    TextView mainManager;
    @BindView(R.id.main)
    TextView main;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.set_main)
    TextView setMain;
    @BindView(R.id.nickname)
    FullListHorizontalButton nickname;
    @BindView(R.id.suo_shu_part)
    FullListHorizontalButton suo_shu_part;
    @BindView(R.id.driver)
    FullListHorizontalButton driver;
    @BindView(R.id.gong_hao)
    FullListHorizontalButton gong_hao;
    @BindView(R.id.gu_yuan_type)
    FullListHorizontalButton gu_yuan_type;
    @BindView(R.id.ru_zhi_time)
    FullListHorizontalButton ru_zhi_time;
    @BindView(R.id.mark)
    FullListHorizontalButton mark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        bindHeaderView();
        ButterKnife.bind(this);
        peopleUserId = IntentExtra.getUserId(getIntent());
        mTeam = IntentExtra.getTeamInfo(getIntent());
        // Returning here keeps teamInfo from reading a null team.
        if (mTeam == null) {
            onBackBtnClick();
            return;
        }
        teamInfo();
    }

    private void teamInfo() {
        teamIcon.setContent(mTeam.teamHeader, mTeam.teamName, 1);
        name.setText(mTeam.teamName);
        mainManager.setText(String.format("主管员: %s", mTeam.managerName));
        // The main label and the set-main button with its divider are shown as alternatives.
        // teamInfo runs again after setMainTeam so the button swaps for the label.
        if (mTeam.isMainTeam()) {
            ViewUtils.visible(main);
            ViewUtils.gone(setMain, line);
        } else {
            ViewUtils.visible(setMain, line);
            ViewUtils.gone(main);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the profile on first display and after returning from
        // the nickname editor.
        getUserInfo();
    }

    private void getUserInfo(){
        mBlockDialog.show();
        UserWebService.getInstance().getPeopleInfoWithTeam(true, peopleUserId, mTeam.teamId, new MyAppServerCallBack<UserInfoEntity>() {
            @Override
            public void onSucceed(UserInfoEntity data) {
                mBlockDialog.dismiss();
                if(data != null){
                    mUserInfoEntity = data;
                    intiView();
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void intiView() {
        if(mUserInfoEntity == null){
            return;
        }
        // Each row checks teamXUser on its own. Nickname, department, driver and employee type
        // keep their previous hint when the value is null. Job number, join date and remark fall
        // back to 无.
        if(mUserInfoEntity.teamXUser != null) {
            nickname.setHintText(mUserInfoEntity.teamXUser.getUserTeamName());
        }
        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getDptName() != null) {
            suo_shu_part.setHintText(mUserInfoEntity.teamXUser.getDptName());
        }
        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getDriver() != null) {
            // A driver value of 1 shows 是, and any other non-null value shows 否.
            driver.setHintText(mUserInfoEntity.teamXUser.getDriver() == 1 ? "是" : "否");
        }

        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getJobNumber() != null) {
            gong_hao.setHintText(mUserInfoEntity.teamXUser.getJobNumber());
        }else{
            gong_hao.setHintText("无");
        }

        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getUserType() != null) {
            int userType = mUserInfoEntity.teamXUser.getUserType();
            // Types 1 to 4 map to fixed labels. Any other number leaves the row's hint unchanged.
            switch (userType){
                case 1:
                    gu_yuan_type.setHintText("正式员工");
                    break;
                case 2:
                    gu_yuan_type.setHintText("实习生");
                    break;
                case 3:
                    gu_yuan_type.setHintText("外包");
                    break;
                case 4:
                    gu_yuan_type.setHintText("顾问");
                    break;
            }
        }

        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getInTime() != null) {
            // The join time is formatted by TimeUtils.getDate as yyyy-MM-dd.
            String timeStr = TimeUtils.getDate(mUserInfoEntity.teamXUser.getInTime(),"yyyy-MM-dd");
            ru_zhi_time.setHintText(timeStr);
        }else{
            ru_zhi_time.setHintText("无");
        }

        if(mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getUserRemark() != null) {
             mark.setHintText(mUserInfoEntity.teamXUser.getUserRemark());
        }else{
            mark.setHintText("无");
        }

    }

    /**
     * Saves a change built by UptOrAddUsrTask. Only after the server accepts it is the cached user
     * data updated and the rows redrawn.
     */
    private void updateUserInfo(final UserInfoEntity bodyJO) {
        mBlockDialog.show();
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                // uptUser receives both the request body and the loaded entity. intiView then
                // redraws from mUserInfoEntity without a new fetch.
                AppHelper.getInstance().getUserData().uptUser(bodyJO, mUserInfoEntity);
                intiView();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    @OnClick(R.id.set_main)
    void setMainTeam() {
        mBlockDialog.show();
        UserWebService.getInstance().setMainTeam(true, mTeam.teamId, new MyAppServerCallBack<SetMainTeamTask.ResJO>() {
            @Override
            public void onSucceed(SetMainTeamTask.ResJO data) {
                mBlockDialog.dismiss();
                // The team is marked locally as current instead of being fetched again, and
                // teamInfo redraws the header from that change.
                mTeam.currentTeam = 1;
                teamInfo();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.nickname)
    void nickname() {
        // REQUEST_CODE_USER_NICHNAME must match onActivityResult. The current nickname is passed
        // as the starting text.
        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_NICHNAME,
                nickname.getHintText(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before onResume, so the reload in onResume is sent together with this update.
        // The handler uses mUserInfoEntity, so it is skipped when that has not loaded.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_USER_NICHNAME && mUserInfoEntity != null) {
            String content = IntentExtra.getContent(data);
            // The update body is built from the team id, the loaded member's user id and the text
            // returned by the editor.
            updateUserInfo(UptOrAddUsrTask.teamNickname(mTeam.teamId, mUserInfoEntity.getUserId(), content));
        }
    }
}
