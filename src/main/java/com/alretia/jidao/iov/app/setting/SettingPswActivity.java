/*
 * Lets the user enter a new password twice and submits it together with the mobile number and
 * verification code taken from the launching Intent. One text watcher is attached to both fields
 * and re-checks them on every edit. It shows the mismatch tip, and enables the submit button only
 * when the trimmed entries match and are 6 to 32 characters long. After a successful request it
 * opens the success screen with request code 2200. When that screen returns RESULT_OK, this
 * activity returns RESULT_OK to its own caller and finishes, so both screens close together.
 */
package com.alretia.jidao.iov.app.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UptPswTask;

/**
 * 设置密码
 * <p>
 * type 1：忘记密码
 * type 2：设置密码
 */

public class SettingPswActivity extends BaseActivity {
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.update_psw)
    Button mUpdatePsw;
    @BindView(R.id.psw)
    EditText mPsw;
    @BindView(R.id.psw_again)
    EditText mPswAgain;
    @BindView(R.id.no_match)
    TextView mNoMatchTip;

    /**
     * Verification code from the Intent, set to an empty string when absent so the request is
     * never given null.
     */
    private String code;

    private String moblie;
    /**
     * Flow kind from the Intent. The values 1 and 2 choose the texts and the error dialog; any
     * other value keeps the layout's default texts and shows no dialog on a server error.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw);
        bindHeaderView();
        ButterKnife.bind(this);
        // Created here, before any request can start, because modificationLoginPaw shows it and
        // every callback dismisses it.
        mBlockDialog = new BlockDialog(mActivity);
        // Assigns and tests in one expression, so a null or empty mobile number becomes "".
        if (MyTextUtils.isEmpty(moblie = IntentExtra.getMobile(getIntent()))) {
            moblie = "";
        }
        if (MyTextUtils.isEmpty(code = IntentExtra.getVerifyCode(getIntent()))) {
            code = "";
        }
        type = IntentExtra.getType(getIntent());
        switch (type) {
            case 1:
                setHeaderTitle("忘记密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
            case 2:
                setHeaderTitle("设置密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
        }

        // Because the same watcher is attached to both fields, editing either one re-runs the
        // match and length checks. The watcher field is already set here because field
        // initialisers run when the object is constructed, before onCreate.
        mPsw.addTextChangedListener(mTextWatcher);
        mPswAgain.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mNoMatchTip.setVisibility(isEquals() ? View.GONE : View.VISIBLE);
            // Checking only the length of s is enough, because isEquals already requires both
            // fields to hold the same trimmed text. For example, "abc12" in both fields fails at 5
            // characters, while "abc123" in both passes.
            boolean valid = isEquals() && checkPsw(s.toString().trim());
            mUpdatePsw.setEnabled(valid);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean isEquals() {
        String psw = mPsw.getText().toString().trim();
        String pswAgain = mPswAgain.getText().toString().trim();
        // Empty fields count as not matching, so while both fields are blank the mismatch tip is
        // visible and the button is disabled.
        return MyTextUtils.isNotEmpty(psw) && MyTextUtils.isNotEmpty(pswAgain) && psw.equals(pswAgain);
    }

    private boolean checkPsw(String psw) {
        // Both bounds are inclusive: lengths 6 and 32 pass, while 5 and 33 fail.
        return psw.length() >= 6 && psw.length() <= 32;
    }

    @OnClick(R.id.update_psw)
    void update_psw() {
        //修改登录密码
        String psw = mPswAgain.getText().toString().trim();
        // Reads the confirmation field, which equals the first field whenever the watcher left the
        // button enabled.
        modificationLoginPaw(psw);
    }

    private void modificationLoginPaw(final String password) {
        // Shown for the whole request; each of the three callbacks dismisses it before doing
        // anything else.
        mBlockDialog.show();
        UserWebService.getInstance().uptPsw(true, moblie, code, password, new MyAppServerCallBack<UptPswTask.ResJO>() {
            @Override
            public void onSucceed(UptPswTask.ResJO data) {
                mBlockDialog.dismiss();
                // Passes type on so the success screen shows matching labels. 2200 is the request
                // code that onActivityResult waits for.
                ActivityNav.home().startSettingPswSuccessActivity(mActivity, type, 2200);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // Chooses the failure dialog text by flow type. Its single button only closes the
                // dialog, so the entered passwords stay in place for another try.
                switch (type) {
                    case 1:
                        DialogUtils.showOneBtn(mActivity, "密码重置失败", "系统发生错误，密码重置失败！", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        DialogUtils.showOneBtn(mActivity, "密码设置失败", "系统发生错误，密码设置失败！", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 2200 closes this screen as well; the success screen
        // sends that reply on either back action.
        if (resultCode == Activity.RESULT_OK && requestCode == 2200) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
