/*
 * Lets the user choose a new login password for a mobile number and verification code passed in by
 * the launching Intent. Both password fields feed one watcher, which shows a mismatch hint and
 * enables the submit button only when both entries match and have an allowed length. A click sends
 * mobile, code and password to the user web service behind a blocking dialog. Success opens a
 * confirmation screen with request code 2200; when that screen returns RESULT_OK, this one passes
 * RESULT_OK back and closes.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class SettingPswActivity extends BaseActivity {


    TextView mTip;
    Button mUpdatePsw;

    EditText mPsw;
    EditText mPswAgain;
    TextView mNoMatchTip;

    /**
     * Set to "" when missing, so the server call never gets null from these fields.
     */
    private String moblie;
    private String code;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw);
        bindHeaderView();
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity);


        moblie = IntentExtra.getMobile(getIntent());
        if (MyTextUtils.isEmpty(moblie)) {
            moblie = "";
        }

        code = IntentExtra.getVerifyCode(getIntent());
        if (MyTextUtils.isEmpty(code)) {
            code = "";
        }

        // Type values other than 1 or 2 keep the layout's default title and texts, and on a server
        // error they show no dialog.
        type = IntentExtra.getType(getIntent());

        switch (type) {
            case 1: //忘记密码
                setHeaderTitle("忘记密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
            case 2: //设置密码
                setHeaderTitle("设置密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
        }


        // Both fields share one watcher, so editing either one rechecks the match hint and the
        // button state.
        mPsw.addTextChangedListener(mTextWatcher);
        mPswAgain.addTextChangedListener(mTextWatcher);

    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The hint also shows while either field is empty, because isEquals returns false
            // then.
            mNoMatchTip.setVisibility(isEquals() ? View.GONE : View.VISIBLE);

            // s is whichever field changed, but once both trimmed texts are equal its length is
            // the other's too, so checking it alone is enough; "abc12" in both gives length 5 and
            // keeps the button disabled, "abc123" enables it.
            if (isEquals() && checkPsw(s.toString().trim())) {
                mUpdatePsw.setEnabled(true);
            } else {
                mUpdatePsw.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Compares trimmed text, so "pass123 " and "pass123" count as equal; an empty entry in either
     * field gives false.
     */
    private boolean isEquals() {
        String psw = mPsw.getText().toString().trim();
        String pswAgain = mPswAgain.getText().toString().trim();
        return MyTextUtils.isNotEmpty(psw)
                && MyTextUtils.isNotEmpty(pswAgain)
                && psw.equals(pswAgain);
    }

    /**
     * Bounds are inclusive: 6 and 32 characters pass, 5 and 33 fail.
     */
    private boolean checkPsw(String psw) {
        return psw.length() >= 6
                && psw.length() <= 32;
    }

    /**
     * Reached only through the enabled button, so the second field holds the same trimmed text as
     * the first.
     */
    void update_psw() {
        modificationLoginPaw(mPswAgain.getText().toString().trim());

    }


    private void modificationLoginPaw(String psw) {
        // Each of the three callback paths dismisses this dialog, so every outcome releases the
        // screen.
        mBlockDialog.show();
        UserWebService.getInstance().uptPsw(true, moblie, code, psw, new MyAppServerCallBack<UptPswTask.ResJO>() {
            @Override
            public void onSucceed(UptPswTask.ResJO resJO) {
                mBlockDialog.dismiss();
                // The type goes along so the success screen shows matching texts; 2200 is the
                // request code checked in onActivityResult.
                ActivityNav.home().startSettingPswSuccessActivity(mActivity, type, 2200);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                switch (type) {
                    case 1: //忘记密码
                        DialogUtils.showOneBtn(mActivity, "密码重置失败", "系统发生错误，密码重置失败！", "确定", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case 2: //设置密码
                        DialogUtils.showOneBtn(mActivity, "密码设置失败", "系统发生错误，密码设置失败！", "确定", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A transport failure gets a generic error toast instead of a dialog.
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request-2200 screen closes this one; any other result leaves the
        // user here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2200) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
