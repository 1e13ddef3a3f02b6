/*
 * Screen for setting a first login password or changing an existing one. The intent supplies the
 * mobile number, verification code, a mode type and a flag that says where to go afterwards. The
 * type only changes the two tip texts. sure validates the trimmed password and sends it with the
 * number and code, and on success either opens the home screen or returns RESULT_OK to the caller.
 */
package com.alretia.jidao.iov.app.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UptPswTask;

public class SetOrUptLoginPswActivity extends BaseActivity {

    /**
     * Values expected in the intent's type extra. Any other value leaves both tips with their
     * layout text.
     */
    public static final int SETTING_LOGIN_PSW = 1;//设置登录密码
    public static final int UPT_PSW = 2;//修改密码

    EditText pswE;
    TextView mTip1;
    TextView mTip2;

    private String mobile;
    private String code;
    private int type;
    private boolean isToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_or_upt_login_psw);
        ButterKnife.bind(this);
        bindHeaderView();
        mobile = IntentExtra.getMobile(getIntent());
        // Missing extras become empty strings, so uptPsw is never passed a null mobile or code.
        if (MyTextUtils.isEmpty(mobile)) {
            mobile = "";
        }
        code = IntentExtra.getVerifyCode(getIntent());
        if (MyTextUtils.isEmpty(code)) {
            code = "";
        }

        type = IntentExtra.getType(getIntent());
        isToHome = IntentExtra.isToHome(getIntent());

        switch (type) {
            case SETTING_LOGIN_PSW:
                mTip1.setText("设置登录密码");
                mTip2.setText("为了你的账户安全，请设置登录密码，至少8个字符，不能全是字母或数字。");
                break;
            case UPT_PSW:
                mTip1.setText("设置新密码");
                mTip2.setText("至少8个字符，不能全是字母或数字");
                break;
        }
    }

    void confirmVisibleClick(CompoundButton button, boolean checked) {
        changeEditTextPasswordVisible(pswE, checked);
    }

    /**
     * Switches between masked and visible password input. The cursor is then moved back to the end
     * of the text, because changing the input type can reset it.
     */
    private void changeEditTextPasswordVisible(EditText ev, boolean visible) {
        if (ev == null) {
            return;
        }

        if (visible) {
            ev.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ev.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        CharSequence text = ev.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * An invalid password shows the rule as a toast and stops before any request or dialog.
     */
    void sure() {
        String psw = pswE.getText().toString().trim();
        if (!MyRegExUtils.checkPsw(psw)) {
            ToastUtils.show(mActivity, "密码至少8个字符，不能全是字母或数字");
            return;
        }

        mBlockDialog.show();
        UserWebService.getInstance().uptPsw(true, mobile, code, psw, new MyAppServerCallBack<UptPswTask.ResJO>() {
            @Override
            public void onSucceed(UptPswTask.ResJO responseObj) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "密码设置成功");
                // isToHome sends the user to the home screen. Otherwise the activity finishes with
                // RESULT_OK so the caller can go on.
                if (isToHome) {
                    ActivityNav.home().startHomeActivity(mActivity);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorLog) {
                mBlockDialog.dismiss();
                // The dialog shows a fixed failure message, not the server's errorLog, and leaves
                // the user on this screen to try again.
                DialogUtils.showOneBtn(mActivity, "密码设置失败", "系统发生错误，密码设置失败！", "确定",
                        false, new DialogInterface.OnClickListener() {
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
