/*
 * Changes the login password after an SMS code check, in either logged-in mode or
 * forgotten-password mode, chosen by an intent extra. In forgotten mode the phone field is shown,
 * and each edit to it updates mMobileNo and the verification fragment. In logged-in mode the field
 * is hidden and the stored login user's mobile number is used. The password field drops any
 * insertion that contains characters outside printable ASCII, and a checkbox switches it between
 * hidden and visible. Submit needs a non-empty code and password, then calls uptPsw; on success it
 * shows a toast, sets RESULT_OK and finishes.
 */
package com.alretia.jidao.iov.app.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.setting.GetVerifyFragment;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UptPswTask;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePswActivity extends BaseActivity {
    /**
     * Starts empty and stays empty in forgotten mode until the user types a number.
     */
    private String mMobileNo = "";
    private boolean isForgetActivity;//是否是忘记密码修改 即没有登陆时密码修改
    EditText mPhoneEt;
    View mPhoneEtLine;
    GetVerifyFragment mGetVerifyFragment;
    EditText mConfirmPwd;
    Button mSubmitBtn;
    private UserInfoEntity mTempInfo;
    private String mVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_psw_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);
        initView();
    }

    private void initView() {
        isForgetActivity = IntentExtra.isForgetActivity(getIntent());
        setLeftTitle();
        setHeaderTitle(isForgetActivity ? "忘记密码" : getString(R.string.password_modify));
        mSubmitBtn.setText(isForgetActivity ? "完成" : "确认修改");
        mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));
        mPhoneEt.setVisibility(isForgetActivity ? View.VISIBLE : View.GONE);
        mPhoneEtLine.setVisibility(isForgetActivity ? View.VISIBLE : View.GONE);
        mGetVerifyFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
        // Type 2 is set for both modes before the mobile number is supplied.
        mGetVerifyFragment.setReqType(2);

        if (!isForgetActivity) {
            mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();
            // In logged-in mode without a user there is no number to send, so the screen closes.
            if (mTempInfo == null) {
                finish();
                return;
            }
            mMobileNo = mTempInfo.getUserMobile();
            mGetVerifyFragment.setMobileNumber(mMobileNo);
        } else {
            mPhoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Following every edit means that submit sends the number currently in the
                    // field and the fragment requests its code for that same number.
                    mMobileNo = editable.toString();
                    mGetVerifyFragment.setMobileNumber(mMobileNo);
                }
            });
        }
        addEditTextListener(mConfirmPwd);
    }

    // 新输入的内容中含有非可打印ASCII字符时，撤销该次输入
    private void addEditTextListener(final EditText et) {
        if (et == null) return;
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so deletions (count 0) and
                // empty text return without scanning.
                int length = s.length();
                if (count <= 0 || length <= 0) return;
                boolean exist = true;
                // The count characters inserted at start are scanned. For example, start 1 and
                // count 2 checks indexes 1 and 2.
                int traverse = start;
                for (int i = start + count - 1; i >= traverse; i--) {
                    char char1 = s.charAt(i);
                    if (char1 < 32 || char1 > 126) {
                        exist = false;
                    }
                }
                // If any scanned character falls outside 32..126, the inserted characters are
                // removed and the cursor moves to where the insertion began.
                if (exist == false) {
                    // Example: typing "XY" after "a" in "ab" gives "aXYb" with start 1 and count
                    // 2. If Y is out of range, the rebuilt text is "a" + "b" = "ab" and the cursor
                    // goes to 1. setText re-enters this watcher with the whole new text counted as
                    // inserted, and that pass ends once every remaining character is in range.
                    CharSequence cs = new StringBuilder().append(s, 0, traverse).append(s, start + count, length);
                    et.setText(cs);
                    et.setSelection(traverse);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    void confirmVisibleClick(CompoundButton button, boolean isCheck) {
        // Called through the checkbox's checked-change listener; checked shows the password as
        // plain text.
        changeEditTextPasswordVisible(mConfirmPwd, isCheck);
    }

    private void changeEditTextPasswordVisible(EditText editText, boolean isShow) {
        if (editText == null) return;
        // Both branches keep TYPE_CLASS_TEXT and change only the password variation.
        if (isShow) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the switch the cursor is placed at the end, for example at 6 for a 6-character
        // password.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    void onSubmitClick() {
        // The code is taken from the fragment at submit time; an empty code stops before the
        // password is read.
        mVerifyCode = mGetVerifyFragment.getCode();
        if (mVerifyCode.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_confirm_num));
            return;
        }
        // The password is not trimmed and is only checked for emptiness here; its characters have
        // already been limited by the input watcher.
        String psw = mConfirmPwd.getText().toString();
        if (psw.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_new_passw));
            return;
        }
        modificationLoginPaw(psw);
    }


    /**
     * Accepts only non-empty strings whose characters all lie within 33..126. Because of that
     * range it rejects a space (32), which the input watcher allows.
     */
    private boolean checkPassword(String passwordStr) {
        if (passwordStr == null || passwordStr.length() < 1) return false;
        //只允许字母、数字难以及特殊字符
        char[] arr = passwordStr.toCharArray();
        for (char a : arr) {
            if (a < 33 || a > 126) {
                return false;
            }
        }
        return true;
    }

    //正则验证密码格式：至少包括 大写字母，小写字母，数字
    private boolean checkPasswordReg(String passwordStr) {
        Pattern p2 = Pattern.compile("[a-z]+");
        Pattern p3 = Pattern.compile("[A-Z]+");
        Pattern p4 = Pattern.compile("[0-9]+");
        // One Matcher is reused. reset() before each usePattern makes every pattern search from
        // the start of the string, so "abC1" passes while "abc1" fails at the uppercase step.
        Matcher m = p2.matcher(passwordStr);
        if (m.find()) {
            m.reset().usePattern(p3);
            if (m.find()) {
                m.reset().usePattern(p4);
                return m.find();
            }
        }
        return false;
    }

    private void modificationLoginPaw(String psw) {
        mBlockDialog.show();
        // mMobileNo is either the stored user's number or the text last typed into the phone
        // field, depending on the mode.
        UserWebService.getInstance().uptPsw(true, mMobileNo, mVerifyCode, psw, new MyAppServerCallBack<UptPswTask.ResJO>() {
            @Override
            public void onSucceed(UptPswTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                setResult(RESULT_OK);
                finish();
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
}
