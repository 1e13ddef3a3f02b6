/*
 * Onboarding page where the user enters a real name and, if none is set yet, a login password. The
 * result is then either a plain profile update, the creation of a team or a request to join one.
 * Intent extras decide the mode: a non-empty tdCode means joining a team, a company name without a
 * code means creating one, and neither means only updating the user. onCreate sets the title and
 * button text for that mode, and commit validates the input and picks the matching request using
 * the same test. On success the user goes to the home screen, except that joining first shows a
 * notice that the request is waiting for review.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.CreateTeamTask;
import com.alretia.jidao.iov.app.webserver.task.JoinTeamTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;

/**
 * 输入真实姓名和登录密码页
 **/
public class SetNameAndPswActivity extends BaseActivity {

    /**
     * These fields are filled in by SetNameAndPswActivity_ViewBinding during ButterKnife.bind.
     */
    TextView mTeamName;
    EditText mRealName;
    EditText mLoginPsw;
    Button commit;
    View pswLayout;
    TextView tip;

    /**
     * These two values are read once in onCreate. onCreate and commit both branch on them, so the
     * button label always matches the request that commit sends.
     */
    private String tdCode;
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name_and_psw);
        ButterKnife.bind(this);
        bindHeaderView();

        tdCode = IntentExtra.getTDCode(getIntent());
        companyName = IntentExtra.getCompanyName(getIntent());

        // If the user already has a password, the password field is hidden and commit skips the
        // password check.
        if (AppHelper.getInstance().getUserData().isUserSettingPsw()) {
            //已有密码
            ViewUtils.gone(pswLayout);
            tip.setText("请完善你的真实姓名");
        }

        // Mode labels: with a company name and no code, the button reads "join"; with neither, it
        // reads "enter" under a complete-your-details title; with a code, the company name is the
        // title and the button reads "submit application".
        if (MyTextUtils.isEmpty(tdCode)) {
            if (MyTextUtils.isNotEmpty(companyName)) {
                mTeamName.setText(companyName);
                commit.setText("加入记道");
            } else {
                mTeamName.setText("完善信息");
                commit.setText("进入记道");
            }
        } else {
            mTeamName.setText(companyName);
            commit.setText("提交申请");
        }
    }

    void confirmVisibleClick(CompoundButton button, boolean checked) {
        changeEditTextPasswordVisible(mLoginPsw, checked);
    }

    private void changeEditTextPasswordVisible(EditText ev, boolean visible) {
        if (ev == null) {
            return;
        }

        // Only the variation flag changes; TYPE_CLASS_TEXT is kept in both branches, so the
        // keyboard stays the same while the text is masked or shown.
        if (visible) {
            ev.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ev.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        CharSequence text = ev.getText();
        // Changing the input type can move the cursor. Placing the selection at text.length() puts
        // the cursor back at the end of what was typed.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    void commit() {

        // Both inputs are trimmed, so surrounding spaces count neither toward validation nor in
        // what is sent.
        String realName = mRealName.getText().toString().trim();
        String psw = mLoginPsw.getText().toString().trim();
        // The toast states the rule for a real name, 1 to 10 characters. An invalid name stops the
        // submit before any request is made.
        if (!MyRegExUtils.checkRealName(realName)) {
            ToastUtils.show(mActivity, "真实姓名1-10个字符");
            return;
        }

        // When a password already exists, psw is passed on unchecked and may be an empty string.
        if (!AppHelper.getInstance().getUserData().isUserSettingPsw() && !MyRegExUtils.checkPsw(psw)) {
            ToastUtils.show(mActivity, "密码至少8个字符，不能全是字母或数字");
            return;
        }

        if (MyTextUtils.isEmpty(tdCode)) {
            if (MyTextUtils.isNotEmpty(companyName)) {
                createTeam(realName, psw);
            } else {
                uptUser(realName, psw);
            }
        } else {
            joinTeam(realName, psw);
        }
    }

    /**
     * Used when there is neither a team code nor a company name. It sends the name and password in
     * one user entity and goes home on success.
     */
    private void uptUser(String realName, String psw) {
        mBlockDialog.show();
        UserInfoEntity userInfoEntity = UptOrAddUsrTask.nicknamePsw(realName, psw);
        UserWebService.getInstance().uptOrAddUsr(true, userInfoEntity, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO responseObj) {
                mBlockDialog.dismiss();
                ActivityNav.home().startHomeActivity(mActivity);
            }

            @Override
            public void onError(int code, String errorLog) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorLog);
            }

            @Override
            public void onFailed(Throwable exception) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * On success, a one-button dialog tells the user the request is waiting for administrator
     * review, and only its button leads home. A server error shows the server's text in a dialog
     * and leaves the user on this page to try again.
     */
    private void joinTeam(String realName, String psw) {
        mBlockDialog.show();
        UserWebService.getInstance().joinTeam(true, psw, tdCode, realName,
                new MyAppServerCallBack<JoinTeamTask.ResJO>() {
                    @Override
                    public void onSucceed(JoinTeamTask.ResJO responseObj) {
                        mBlockDialog.dismiss();
                        DialogUtils.showOneBtn(mActivity, "申请已提交", "正在等待管理员审核。", "进入记道", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ActivityNav.home().startHomeActivity(mActivity);
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String errorLog) {
                        mBlockDialog.dismiss();
                        DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), errorLog, "知道了", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(Throwable exception) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Creates a team named after companyName, with this user's name and password, and goes
     * straight home on success. Server errors are shown in a dismiss-only dialog.
     */
    private void createTeam(String realName, String psw) {
        mBlockDialog.show();
        UserWebService.getInstance().createTeam(true, psw, companyName, realName,
                new MyAppServerCallBack<CreateTeamTask.ResJO>() {
                    @Override
                    public void onSucceed(CreateTeamTask.ResJO responseObj) {
                        mBlockDialog.dismiss();
                        ActivityNav.home().startHomeActivity(mActivity);
                    }

                    @Override
                    public void onError(int code, String errorLog) {
                        mBlockDialog.dismiss();
                        DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), errorLog, "知道了", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(Throwable exception) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

}
