/*
 * Shows a user's profile and lets it be edited, in one of two modes picked by whether the
 * launching intent carries a user id. With no id, it shows the logged-in account: cached login
 * data and teams first, then an editable birthday picker, the team list and the main-team row.
 * With an id, it shows that team member, and the phone and sex rows are read-only. onResume
 * fetches the profile through getUserInfo, and displayUser fills the rows; each edit builds an
 * UptOrAddUsrTask body, which updateUserInfo posts before fetching the profile again. Values
 * chosen in child activities come back through onActivityResult, and every network call shows
 * mBlockDialog and dismisses it in its callbacks.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.InfoTeamAdapter;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.SetMainTeamTask;
import com.alretia.jidao.iov.app.webserver.task.TeamListTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.webserver.task.UserDeleteTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

import java.util.Calendar;
import java.util.Date;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.user_avatar_icon)
    HeaderImgView mUserIcon;

    /**
     * Hidden when viewing another user, because icon() does nothing in that mode.
     */
    @BindView(R.id.user_avatar_icon_arrow)
    View mUserIconArrow;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.phone_num)
    FullListHorizontalButton phone_num;

    @BindView(R.id.nickname)
    FullListHorizontalButton nickname;

    @BindView(R.id.sex)
    FullListHorizontalButton sex;

    @BindView(R.id.birthday)
    FullListHorizontalButton birthday;

    @BindView(R.id.area)
    FullListHorizontalButton area;

    /**
     * Department row; its handler acts only when a user id was passed in.
     */
    @BindView(R.id.suo_shu_part)
    FullListHorizontalButton suo_shu_part;

    @BindView(R.id.driver)
    FullListHorizontalButton driver;

    /**
     * Main-team row; getTeamList shows it only when AppHelper reports a main team.
     */
    @BindView(R.id.main_team)
    FullListHorizontalButton main_team;

    @BindView(R.id.more)
    FullListHorizontalButton more;

    /**
     * Teams of the displayed user; tapping a row opens that team's info.
     */
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.delete)
    View delete;

    /**
     * Shown only when viewing another user; ownInfoView is its counterpart for the own profile.
     */
    @BindView(R.id.yg_info)
    View ygInfoView;

    @BindView(R.id.own_info)
    View ownInfoView;

    @BindView(R.id.tuan_dui_layout)
    View tuan_dui_layout;

    /**
     * Last profile passed to displayUser; null until the first call, and several click handlers
     * return early while it is null.
     */
    private UserInfoEntity mUserInfoEntity;

    /**
     * Empty or null selects own-profile mode; otherwise the id goes into every read, update and
     * delete request.
     */
    private String peopleUserId;
    private InfoTeamAdapter mAdapter;
    /**
     * Built only in own-profile mode, so it stays null when another user is shown; the birthday
     * click listener is set in the same place, so showDateChoose is reached only when this exists.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info);

        setStatusColor(mActivity, false, false, R.color.blue_3642FF);

        bindHeaderView();

        // Binding must follow setContentView and come before list is used below; the bound fields
        // are null until then.
        ButterKnife.bind(this);

        // Starts with no data; it is filled from cached teams here, or later by getTeamList.
        mAdapter = new InfoTeamAdapter(mActivity, null);

        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens team info for the displayed user's id and the team at the tapped position.
                ActivityNav.user().startTeamInfoActivity(mActivity, mUserInfoEntity.getUserId(), mAdapter.getData().get(position));
            }
        });

        peopleUserId = IntentExtra.getUserId(getIntent());

        // The mode switch: a non-empty id means another user's profile, so own-only sections, the
        // avatar arrow and the team layout are hidden.
        if (MyTextUtils.isNotEmpty(peopleUserId)) {

            ViewUtils.visible(ygInfoView);
            ViewUtils.gone(ownInfoView);
            ViewUtils.gone(tuan_dui_layout);
            ViewUtils.gone(mUserIconArrow);
            // The phone and sex rows are disabled here, and their @OnClick handlers also return
            // early in this mode.
            phone_num.setArrowVisibility(View.GONE);
            phone_num.setEnabled(false);
            sex.setArrowVisibility(View.GONE);
            sex.setEnabled(false);
        } else {
            // Sets up the picker and its birthday listener before displayUser fills the birthday
            // text it later reads.
            initTimePicker();

            // Shows cached login data straight away, so the rows are not blank while the onResume
            // fetch is pending.
            displayUser(AppHelper.getInstance().getUserData().getLoginUserData());

            mAdapter.setData(AppHelper.getInstance().getTeams());

            ViewUtils.gone(ygInfoView);
            ViewUtils.visible(ownInfoView);
            phone_num.setArrowVisibility(View.VISIBLE);
            sex.setArrowVisibility(View.VISIBLE);

        }

    }

    /**
     * Only the birthday row is routed here; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.birthday) {
            showDateChoose(birthday);
        }
    }
    /**
     * Opens the picker on the date in the row's hint text, parsed as yyyy-MM-dd, or on today when
     * the text is empty or "0". For example, a hint of "1990-05-12" opens the picker on that day.
     * show(view) records the clicked view, which onTimeSelect reads back through clickView.
     */
    private void showDateChoose(FullListHorizontalButton fullListHorizontalButton) {
        String text = fullListHorizontalButton.getHintText();
        Date date;
        Calendar calendar = Calendar.getInstance();
        if (!MyTextUtils.isEmpty(text) && !"0".equals(text)) {
            date = new Date();
            date.setTime(TimeUtils.stringToTime(text, "yyyy-MM-dd"));
        } else {
            date = new Date();
            date.setTime(System.currentTimeMillis());
        }
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show(fullListHorizontalButton);
    }

    private void initTimePicker() {

        birthday.setOnClickListener(this);
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelect");
                TimeUtils.getDate(date.getTime(), "yyyy-MM-dd");
                // Dispatches on the view that opened the picker; only the birthday row leads to an
                // update.
                int clickId = pvTime.clickView.getId();
                switch (clickId) {
                    case R.id.birthday:
                        // Sends the chosen date as epoch milliseconds together with the displayed
                        // user's id.
                        UserInfoEntity bodyJO = UptOrAddUsrTask.birthday(peopleUserId, date.getTime());
                        updateUserInfo(bodyJO);
                        break;
                }

            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
                // range selection is not used here
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.alretia.jidao.iov.app.util.Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // Stretches the picker container to full width at the bottom and gives the window a slide
        // animation and 60% dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改为底部显示
                dialogWindow.setDimAmount(.6f);
            }

        }
    }

    /**
     * Runs again on every return to the screen, so changes saved by child activities appear; the
     * team list is fetched only for the own profile.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getUserInfo();
        if (MyTextUtils.isEmpty(peopleUserId)) {
            getTeamList();
        }
    }

    /**
     * Refreshes the main-team row and the team list. It dismisses the shared blocking dialog but
     * never shows it, relying on its callers to do so.
     */
    private void getTeamList() {
        UserWebService.getInstance().teamList(true, new MyAppServerCallBack<TeamListTask.ResJO>() {
            @Override
            public void onSucceed(TeamListTask.ResJO data) {
                mBlockDialog.dismiss();

                // The main team is read from AppHelper, not from the response body.
                Team mainTeam = AppHelper.getInstance().getMainTeam();
                // With no main team, the row is cleared and hidden; with one, it is shown only in
                // own-profile mode.
                if (mainTeam != null) {

                    if (MyTextUtils.isEmpty(peopleUserId)) {
                        ViewUtils.visible(main_team);
                        main_team.setHintText(mainTeam.teamName);
                    }
                } else {
                    main_team.setHintText("");
                    ViewUtils.gone(main_team);
                }

                // A null body leaves the current list unchanged.
                if (data != null) {

                    mAdapter.setData(data.teamList);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Fetches the profile for peopleUserId and redraws it on success; a null body keeps what is on
     * screen.
     */
    private void getUserInfo() {

        mBlockDialog.show();
        UserWebService.getInstance().getPeopleInfo(true, peopleUserId, new MyAppServerCallBack<UserInfoEntity>() {
            @Override
            public void onSucceed(UserInfoEntity data) {
                mBlockDialog.dismiss();
                if (data != null) {

                    displayUser(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Stores the entity and copies its fields into the rows. The own profile uses the account
     * nickname, while another user uses the team nickname from teamXUser. A null field leaves its
     * row's previous text in place rather than clearing it.
     */
    private void displayUser(UserInfoEntity data) {

        mUserInfoEntity = data;

        if (MyTextUtils.isEmpty(peopleUserId)) {
            name.setText(mUserInfoEntity.getUserNickName());
            nickname.setHintText(mUserInfoEntity.getUserNickName());
            mUserIcon.setContent(mUserInfoEntity.getHeadImg(), mUserInfoEntity.getUserNickName(), 2);

        } else {

            if (null != mUserInfoEntity.teamXUser) {

                name.setText(mUserInfoEntity.teamXUser.getUserTeamName());
                nickname.setHintText(mUserInfoEntity.teamXUser.getUserTeamName());
            }

            mUserIcon.setContent(mUserInfoEntity.getHeadImg(), mUserInfoEntity.teamXUser == null ? "" : mUserInfoEntity.teamXUser.getUserTeamName(), 2);
        }
        phone_num.setHintText(mUserInfoEntity.getUserMobile());

        if (mUserInfoEntity.getUserSex() != null) {
            // Sex code 1 shows 男; any other non-null value shows 女.
            sex.setHintText(mUserInfoEntity.getUserSex() == 1 ? "男" : "女");
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getDriver() != null) {

            // Driver flag 1 shows 是; any other non-null value shows 否.
            driver.setHintText(mUserInfoEntity.teamXUser.getDriver() == 1 ? "是" : "否");
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getDptName() != null) {

            suo_shu_part.setHintText(mUserInfoEntity.teamXUser.getDptName());
        }

        if (mUserInfoEntity.getBirthday() != null) {

            String date = TimeUtils.getDate(mUserInfoEntity.getBirthday(), "yyyy-MM-dd");
            birthday.setHintText(date);
        }

        if (mUserInfoEntity.getCityCode() != null) {
            // The area shows the city name looked up from the code in AppHelper's city data.
            area.setHintText(AppHelper.getInstance().getCityData().getCityName(mUserInfoEntity.getCityCode()));
        }
    }

    /**
     * The avatar editor opens only for the own profile, once a profile has loaded.
     */
    @OnClick(R.id.user_avatar_icon)
    void icon() {

        if (MyTextUtils.isNotEmpty(peopleUserId)) {
            return;
        }

        if (mUserInfoEntity == null) {
            return;
        }

        ActivityNav.user().startUserIconActivity(mActivity, mUserInfoEntity);
    }

    /**
     * Open in both modes; the new name returns under REQUEST_CODE_USER_NICHNAME and is saved in
     * onActivityResult.
     */
    @OnClick(R.id.nickname)
    void nickname() {

        if (mUserInfoEntity == null) {
            return;
        }

        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_NICHNAME,
                nickname.getHintText(), false);

    }

    /**
     * Own profile only; onActivityResult has no case for this request code, so the new number
     * appears through the refetch in onResume.
     */
    @OnClick(R.id.phone_num)
    void phone_num() {

        if (MyTextUtils.isNotEmpty(peopleUserId)) {
            return;
        }

        if (mUserInfoEntity == null) {
            return;
        }

        ActivityNav.user().startUserPhoneActivityForResult(mActivity, mUserInfoEntity.getUserMobile(), 1, ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM);
    }

    @OnClick(R.id.sex)
    void sex() {

        if (MyTextUtils.isNotEmpty(peopleUserId)) {
            return;
        }

        // The tapped index picks the label, and the label text itself is sent; updateUserInfo then
        // sets the user id.
        final String[] s = {"男", "女"};

        DialogUtils.showChooseDialog(mActivity, "设置性别", sex.getHintText() == null ? "" : sex.getHintText(), s, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UserInfoEntity bodyJO = UptOrAddUsrTask.sex(s[position]);
                updateUserInfo(bodyJO);
            }
        });
    }

    @OnClick(R.id.driver_license)
    void driver_license() {

        // Opens license info for peopleUserId, with 2 passed as the mode argument.
        ActivityNav.user().startCarLicenseInfoActivity(mActivity, peopleUserId, 2);
    }

    @OnClick(R.id.driver)
    void driver() {

        final String[] s = {"是", "否"};

        DialogUtils.showChooseDialog(mActivity, "是否为驾驶员", driver.getHintText() == null ? "" : driver.getHintText(), s, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String choice = s[position];
                // Sends the chosen 是 or 否 label with the displayed user's id.
                UserInfoEntity bodyJO = UptOrAddUsrTask.drive(peopleUserId, choice);
                updateUserInfo(bodyJO);
            }
        });
    }

    /**
     * The chosen city comes back under REQUEST_CODE_SELECT_CITY, and the null check here keeps
     * mUserInfoEntity non-null when that result is handled.
     */
    @OnClick(R.id.area)
    void area() {

        if (mUserInfoEntity == null) {
            return;
        }

        ActivityNavCommon.getInstance().startSelectCityActivity(mActivity,peopleUserId,ActivityRequestCode.REQUEST_CODE_SELECT_CITY);

    }

    /**
     * Department choice applies only to another user; it starts from the current department id, or
     * "" when there is no team relation.
     */
    @OnClick(R.id.suo_shu_part)
    void suo_shu_part() {

        if (MyTextUtils.isEmpty(peopleUserId)) {
            return;
        }

        if (mUserInfoEntity == null) {
            return;
        }

        ActivityNav.user().startDptChooseActivity(mActivity, mUserInfoEntity.teamXUser == null ? "" : mUserInfoEntity.teamXUser.getDptId(),
                ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE);
    }

    /**
     * Sends a partial profile body and, on success, shows a toast and fetches the profile again so
     * the rows show the stored values. It overwrites the body's user id with peopleUserId, so any
     * id a builder set is replaced.
     */
    private void updateUserInfo(final UserInfoEntity bodyJO) {

        mBlockDialog.show();
        bodyJO.setUserId(peopleUserId);
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                getUserInfo();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.main_team)
    void main_team() {
        // Opens the team-list web page, passing this screen's page info.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TEAM_LIST, mPageInfo);
    }

    @OnClick(R.id.more)
    void more() {

        // Passes the current entity, which is null if no profile has loaded yet.
        ActivityNav.user().startMoreUserInfoActivity(mActivity, peopleUserId, mUserInfoEntity);
    }

    /**
     * Deletes the user identified by peopleUserId and closes the screen on success; on failure the
     * screen stays open with an error toast.
     */
    @OnClick(R.id.delete)
    void delete() {

        mBlockDialog.show();

        UserWebService.getInstance().deleteUser(true, peopleUserId, new MyAppServerCallBack<UserDeleteTask.ResJO>() {
            @Override
            public void onSucceed(UserDeleteTask.ResJO data) {
                mBlockDialog.dismiss();

                ToastUtils.show(mActivity, "删除成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME:

                    // The own profile saves the account nickname; another user gets a team
                    // nickname scoped to the global team id.
                    String newNickName = IntentExtra.getContent(data);
                    if (MyTextUtils.isEmpty(peopleUserId)) {
                        UserInfoEntity bodyJO = UptOrAddUsrTask.nickname(newNickName);
                        updateUserInfo(bodyJO);
                    } else {
                        UserInfoEntity bodyJO = UptOrAddUsrTask.teamNickname(AppHelper.getInstance().getGlobalTeamId(), peopleUserId, newNickName);
                        updateUserInfo(bodyJO);
                    }
                    break;

                case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:

                    String cityName = IntentExtra.getCityName(data);
                    int cityCode = IntentExtra.getCityCode(data);

                    // The city is only written to the in-memory entity and redrawn; no update
                    // request is sent from this case.
                    mUserInfoEntity.setCityCode(cityCode);
                    mUserInfoEntity.setCityCodeStr(cityName);

                    displayUser(mUserInfoEntity);
                    break;

                case ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE:

                    String dptId = IntentExtra.getDptId(data);
                    String dptName = IntentExtra.getDptName(data);

                    // Saves the chosen department id and name for the displayed user through the
                    // same update path.
                    UserInfoEntity bodyJO = UptOrAddUsrTask.dpt(peopleUserId, dptId, dptName);
                    updateUserInfo(bodyJO);
                    break;
            }
        }
    }

    /**
     * Handles a Team event by making that team the main team. On success it leaves the blocking
     * dialog open, and getTeamList dismisses it after refreshing the row and list; a null team
     * does nothing.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Team team) {

        if (team != null) {
            mBlockDialog.show();

            UserWebService.getInstance().setMainTeam(true, team.teamId, new MyAppServerCallBack<SetMainTeamTask.ResJO>() {
                @Override
                public void onSucceed(SetMainTeamTask.ResJO data) {
                    getTeamList();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, errorMessage);
                }

                @Override
                public void onFailed(Throwable t) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });

        }
    }
}
