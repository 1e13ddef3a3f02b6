/*
 * Lets a user enter a real name and, if no password has been set yet, a login password. Both are
 * then sent in one of three server calls. The intent extras choose the call: a non-empty tdCode
 * joins a team, an empty tdCode with a non-empty companyName creates a team, and otherwise the
 * user's nickname and password are updated. onCreate uses the same branching to set the title and
 * button label, and commit uses it to pick the call, so a change to one must be made in the other
 * too. After a successful call, the user goes to the home screen or, depending on isToHome, the
 * activity returns RESULT_OK.
 */
package com.alretia.jidao.iov.app.setting;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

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
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.CreateTeamTask;
import com.alretia.jidao.iov.app.webserver.task.JoinTeamTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;

public class SetNameAndPswActivity extends BaseActivity {

    @BindView(R.id.team_name)
    TextView mTeamName;

    @BindView(R.id.real_name)
    EditText mRealName;

    @BindView(R.id.login_password)
    EditText mLoginPsw;

    @BindView(R.id.commit)
    Button commit;

    @BindView(R.id.psw_layout)
    View pswLayout;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Read from the intent only in the create-team case, then passed to createTeam.
     */
    private Team mTeam;
    private String tdCode;
    private String shareDptId;
    private String companyName;
    private boolean isToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name_and_psw);
        ButterKnife.bind(this);
        bindHeaderView();

        tdCode = IntentExtra.getTDCode(getIntent());
        shareDptId = IntentExtra.getDptId(getIntent());
        companyName = IntentExtra.getCompanyName(getIntent());
        isToHome = IntentExtra.isToHome(getIntent());

        // When a password already exists, the password section is hidden and the hint asks only
        // for the real name. commit() then skips the password check.
        if (AppHelper.getInstance().getUserData().isUserSettingPsw()) {
            ViewUtils.gone(pswLayout);
            tip.setText("请完善你的真实姓名");
        }
        // Fills in the current nickname so a user who already has one can submit it unchanged.
        String userNickName = AppHelper.getInstance().getUserData().getLoginUserData().getUserNickName();
        if (MyTextUtils.isNotEmpty(userNickName)) {
            mRealName.setText(userNickName);
        }
        // An empty tdCode with a non-empty companyName shows the create-team label. If both are
        // empty, the screen asks the user to complete their profile. A non-empty tdCode shows
        // companyName as the title and a submit-application button.
        if (MyTextUtils.isEmpty(tdCode)) {
            if (MyTextUtils.isNotEmpty(companyName)) {
                mTeam = IntentExtra.getTeamInfo(getIntent());
                mTeamName.setText(companyName);
                commit.setText(R.string.create_team);
            } else {
                mTeamName.setText("完善信息");
                commit.setText(R.string.in_app);
            }
        } else {
            mTeamName.setText(companyName);
            commit.setText("提交申请");
        }
    }

    @OnCheckedChanged(R.id.update_password_confirm_visible)
    void confirmVisibleClick(CompoundButton buttonView, boolean isChecked) {
        changeEditTextPasswordVisible(mLoginPsw, isChecked);
    }

    /**
     * Returns at once on a null field, for example after the views have been unbound.
     */
    private void changeEditTextPasswordVisible(EditText editText, boolean isShow) {
        if (editText == null) {
            return;
        }
        if (isShow) {
            // The visible variant is set together with TYPE_CLASS_TEXT. The hidden variant below
            // combines both flags so the text is masked.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is placed back after the last
        // character.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spText = (Spannable) text;
            Selection.setSelection(spText, text.length());
        }
    }

    @OnClick(R.id.commit)
    void commit() {
        // The name is trimmed, so input made only of spaces reaches the check as empty.
        String realName = mRealName.getText().toString().trim();
        String lPsw = mLoginPsw.getText().toString().trim();
        // MyRegExUtils decides whether the name is valid. The toast only tells the user the rule.
        if (!MyRegExUtils.checkRealName(realName)) {
            ToastUtils.show(mActivity, "真实姓名1-10个字符");
            return;
        }
        // The password is checked only when none is set yet. In the other case lPsw is still sent,
        // as whatever the hidden field holds.
        if (!AppHelper.getInstance().getUserData().isUserSettingPsw()) {
            if (!MyRegExUtils.checkPsw(lPsw)) {
                ToastUtils.show(mActivity, "密码至少8个字符，不能全是字母或数字");
                return;
            }
        }

        // This branching must match onCreate, so the call made fits the label the user saw.
        if (MyTextUtils.isEmpty(tdCode)) {
            if (MyTextUtils.isNotEmpty(companyName)) {
                createTeam(realName, lPsw);
            } else {
                uptUser(realName, lPsw);
            }
        } else {
            joinTeam(realName, lPsw);
        }
    }

    private void uptUser(String realName, String lPsw) {
        mBlockDialog.show();
        // UptOrAddUsrTask builds the request entity that carries the nickname and password.
        UserInfoEntity userInfoEntity = UptOrAddUsrTask.nicknamePsw(realName, lPsw);
        UserWebService.getInstance().uptOrAddUsr(true, userInfoEntity, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                mBlockDialog.dismiss();
                if (isToHome) {
                    // 回到首页
                    ActivityNav.home().startHomeActivity(mActivity);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void joinTeam(String realName, String lPsw) {
        mBlockDialog.show();
        UserWebService.getInstance().joinTeam(true, lPsw, tdCode, shareDptId, realName, new MyAppServerCallBack<JoinTeamTask.ResJO>() {
            @Override
            public void onSucceed(JoinTeamTask.ResJO data) {
                mBlockDialog.dismiss();
                // A join request has to be approved, so the next screen opens only after the user
                // confirms the dialog. The button says enter app when going home, and confirm
                // otherwise.
                DialogUtils.showOneBtn(mActivity, "申请已提交", "正在等待管理员审核。", isToHome ? getString(R.string.in_app) : "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        if (isToHome) {
                            // 回到首页
                            ActivityNav.home().startHomeActivity(mActivity);
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                mBlockDialog.dismiss();
                // Server errors for joining are shown in a dialog the user must dismiss, not in a
                // toast. The user stays on this screen so they can retry.
                DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), message, "知道了", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void createTeam(String realName, String lPsw) {
        mBlockDialog.show();
        // Sends the team data read from the intent in onCreate together with the password and
        // name.
        UserWebService.getInstance().createTeam(true, lPsw, realName, mTeam, new MyAppServerCallBack<CreateTeamTask.ResJO>() {
            @Override
            public void onSucceed(CreateTeamTask.ResJO data) {
                mBlockDialog.dismiss();
                if (isToHome) {
                    // 回到首页
                    ActivityNav.home().startHomeActivity(mActivity);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                mBlockDialog.dismiss();
                // As with joining, a creation error is shown in a dialog and the user stays here
                // to retry.
                DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), message, "知道了", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
