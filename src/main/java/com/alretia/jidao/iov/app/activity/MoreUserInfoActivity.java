/*
 * Shows a user's profile fields and lets the employment fields be edited. onCreate reads a user id
 * and a UserInfoEntity from the launching Intent, then makes the employment rows editable or
 * read-only depending on whether the id is empty. It then builds one shared date picker and fills
 * the rows from the entity. Each edit builds a request entity through UptOrAddUsrTask: a picked
 * hire date, a chosen employee type, or text returned from the edit screen in onActivityResult.
 * updateUserInfo sends that entity and, on success, redraws the rows. Every row keeps its value in
 * its hint text, and the pickers and edit screens read their starting value back from that hint.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

import java.util.Calendar;
import java.util.Date;

/**
 *  个人信息
 */
public class MoreUserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Placeholder hint for an empty job number or remark. gong_hao() and mark() pass an empty
     * string instead of this text to the edit screen.
     */
    private static final String DEFULT_EDIT = "请填写";

    @BindView(R.id.birthday)
    FullListHorizontalButton birthday;
    @BindView(R.id.area)
    FullListHorizontalButton area;  // 籍贯
    @BindView(R.id.gong_hao)
    FullListHorizontalButton gong_hao;  // 工号
    @BindView(R.id.suo_shu_part)
    FullListHorizontalButton suo_shu_part;  // 所属部门
    @BindView(R.id.gu_yuan_type)
    FullListHorizontalButton gu_yuan_type;  // 雇员类型
    @BindView(R.id.ru_zhi_time)
    FullListHorizontalButton ru_zhi_time;  // 入职时间
    @BindView(R.id.mark)
    FullListHorizontalButton mark;  // 备注

    /**
     * One picker serves both birthday and ru_zhi_time. show(view) is given the tapped button, and
     * onTimeSelect reads it back through clickView to tell which row opened the picker.
     */
    private TimePickerView pvTime;
    /**
     * User id from the Intent. When it is empty, the job number, employee type, hire date and
     * remark handlers all return before doing anything.
     */
    private String peopleUserId;
    /**
     * Entity from the Intent that intiView reads through teamXUser. After each successful save it
     * is passed to the user data together with the request, before the rows are redrawn.
     */
    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user_info);
        bindHeaderView();
        ButterKnife.bind(this);

        peopleUserId = IntentExtra.getUserId(getIntent());
        mUserInfoEntity = IntentExtra.getUserInfoEntity(getIntent());

        // Only the department, type and hire-date rows toggle their arrows; the job-number row is
        // disabled but keeps its arrow setting. With no id, the four employment rows are also
        // disabled.
        if (MyTextUtils.isNotEmpty(peopleUserId)) {
            suo_shu_part.setArrowVisibility(View.VISIBLE);
            gu_yuan_type.setArrowVisibility(View.VISIBLE);
            ru_zhi_time.setArrowVisibility(View.VISIBLE);
        } else {
            suo_shu_part.setArrowVisibility(View.GONE);
            gu_yuan_type.setArrowVisibility(View.GONE);
            ru_zhi_time.setArrowVisibility(View.GONE);
            gong_hao.setEnabled(false);
            suo_shu_part.setEnabled(false);
            gu_yuan_type.setEnabled(false);
            ru_zhi_time.setEnabled(false);
        }

        // Both calls use buttons bound by ButterKnife.bind, so they must come after it. pvTime
        // must exist before any click reaches showDateChoose.
        initTimePicker();
        intiView();
    }

    /**
     * Copies teamXUser values into the row hints and does nothing when the entity is null. A null
     * value leaves that row's current hint unchanged, which matters when this runs again after a
     * save. A missing job number or remark shows DEFULT_EDIT only when peopleUserId is empty.
     */
    private void intiView(){
        if (mUserInfoEntity == null) {
            return;
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getJobNumber() != null) {
            gong_hao.setHintText(mUserInfoEntity.teamXUser.getJobNumber());
        }else if (MyTextUtils.isEmpty(peopleUserId)){
            gong_hao.setHintText(DEFULT_EDIT);
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getUserType() != null) {
            // The codes map in the same order as the array in gu_yuan_type(), so code 3 shows
            // "外包", which is item index 2 there. Any other code leaves the hint untouched.
            int type = mUserInfoEntity.teamXUser.getUserType();
            switch (type){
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
                default:
                    break;
            }
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getInTime() != null) {
            // Formatted with the same "yyyy-MM-dd" pattern that onTimeSelect writes and that
            // showDateChoose parses back.
            String date = TimeUtils.getDate(mUserInfoEntity.teamXUser.getInTime(), "yyyy-MM-dd");
            ru_zhi_time.setHintText(date);
        }

        if (mUserInfoEntity.teamXUser != null && mUserInfoEntity.teamXUser.getUserRemark() != null) {
            mark.setHintText(mUserInfoEntity.teamXUser.getUserRemark());
        }else if (MyTextUtils.isEmpty(peopleUserId)){
            mark.setHintText(DEFULT_EDIT);
        }
    }

    private void initTimePicker() {
        birthday.setOnClickListener(this);
        ru_zhi_time.setOnClickListener(this);
        // pvTime is assigned and its dialog is captured in the same expression.
        Dialog mTimePickerDialog = (pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String time = TimeUtils.getDate(date.getTime(), "yyyy-MM-dd");

                // Only a selection opened from ru_zhi_time changes a row. Its millisecond time
                // goes to UptOrAddUsrTask.ruZhi and is saved. The hint is set before the request
                // and is not reset by onError or onFailed.
                if(pvTime.clickView.getId()==R.id.ru_zhi_time) {
                    ru_zhi_time.setHintText(time);
                    UserInfoEntity userInfo = UptOrAddUsrTask.ruZhi(peopleUserId, date.getTime());
                    updateUserInfo(userInfo);
                }
            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f) ///设置两横线之间的间隔倍数
                .setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build()).getDialog();

        // The dialog is reshaped into a full-width sheet anchored to the bottom, with a custom
        // animation and a 0.6 dim behind it.
        if (mTimePickerDialog != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mTimePickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Birthday always opens the picker. The hire date opens it only when peopleUserId is set,
        // matching the disabled state from onCreate.
        switch (v.getId()) {
            case R.id.birthday:{
                showDateChoose(birthday);
                break;
            }
            case R.id.ru_zhi_time:{
                if (MyTextUtils.isEmpty(peopleUserId)) {
                    return;
                }
                showDateChoose(ru_zhi_time);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts the picker at the row's current value. An empty hint or "0" means the current time;
     * anything else is parsed as "yyyy-MM-dd", the pattern the other methods write.
     */
    private void showDateChoose(FullListHorizontalButton view) {
        String txt = view.getHintText();
        Date old = new Date();
        if (MyTextUtils.isEmpty(txt) || "0".equals(txt)) {
            old.setTime(System.currentTimeMillis());
        } else {
            old.setTime(TimeUtils.stringToTime(txt, "yyyy-MM-dd"));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(old);
        pvTime.setDate(calendar);

        // Passing the row here is what lets onTimeSelect identify it through clickView.
        pvTime.show(view);
    }

    @OnClick(R.id.gu_yuan_type)
    void gu_yuan_type() {
        if (MyTextUtils.isEmpty(peopleUserId)) {
            return;
        }
        final String[] s = new String[]{
                "正式员工",
                "实习生",
                "外包",
                "顾问"
        };

        DialogUtils.showChooseDialog(mActivity, "设置雇员类型",
                gu_yuan_type.getHintText() == null ? "" : gu_yuan_type.getHintText(),
                s,
                true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String type = s[position];
                        UserInfoEntity userInfoEntity = UptOrAddUsrTask.userType(peopleUserId, type);
                        updateUserInfo(userInfoEntity);
                    }
                });
    }

    @OnClick(R.id.gong_hao)
    void gong_hao() {
        if (MyTextUtils.isEmpty(peopleUserId)) {
            return;
        }
        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, REQUEST_GONG_HAO,
                DEFULT_EDIT.equals(gong_hao.getHintText()) ? "" : gong_hao.getHintText(),
                false);
    }

    @OnClick(R.id.mark)
    void mark() {
        if (MyTextUtils.isEmpty(peopleUserId)) {
            return;
        }
        ActivityNavUser.getInstance().starCommonItemEditUserActivity(mActivity, REQUEST_MARK,
                DEFULT_EDIT.equals(mark.getHintText()) ? "" : mark.getHintText(),
                false);
    }

    /**
     * The two codes tell apart the results of the same edit screen, which both the job-number row
     * and the remark row launch.
     */
    private static final int REQUEST_GONG_HAO = 2229;
    private static final int REQUEST_MARK = 2230;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GONG_HAO:{
                    String content = IntentExtra.getContent(data);
                    UserInfoEntity gongHaoMark = UptOrAddUsrTask.gongHaoMark(peopleUserId, content, "");
                    updateUserInfo(gongHaoMark);
                    break;
                }
                case REQUEST_MARK:{
                    String content = IntentExtra.getContent(data);
                    UserInfoEntity gongHaoMark = UptOrAddUsrTask.gongHaoMark(peopleUserId, "", content);
                    updateUserInfo(gongHaoMark);
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Shows the blocking dialog before the call, and each of the three callbacks dismisses it.
     * bodyJO is final so onSucceed can hand it to uptUser with mUserInfoEntity before intiView
     * redraws the rows. onError shows the server message; onFailed shows a generic error.
     */
    private void updateUserInfo(final UserInfoEntity bodyJO) {
        mBlockDialog.show();
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO,
                new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
                    @Override
                    public void onSucceed(UptOrAddUsrTask.ResJO data) {
                        mBlockDialog.dismiss();
                        ToastUtils.show(mActivity, getString(R.string.save_success));
                        AppHelper.getInstance().getUserData().uptUser(bodyJO, mUserInfoEntity);
                        intiView();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }
}
