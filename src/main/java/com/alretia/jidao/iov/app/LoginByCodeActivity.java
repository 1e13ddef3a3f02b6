/*
 * Login by SMS code. The verify-code button checks the number's format and asks the server to
 * validate it; on success it opens a code-entry screen for a result. When that screen returns
 * RESULT_OK with a code, login() sends the number and code to the server. It then routes to home
 * if the account has a password, or to the set-password screen otherwise. A blocking dialog covers
 * each request and is dismissed in every callback. The static argument() helper builds the
 * clickable agreement text.
 */
package com.alretia.jidao.iov.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.TextClickableSpan;
import com.alretia.jidao.iov.app.util.ErrorCodeUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;
import com.alretia.jidao.iov.app.webserver.task.ValidMobileRegTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class LoginByCodeActivity extends BaseActivity {
    @BindView(R.id.service_argument)
    TextView mServiceArgument;
    @BindView(R.id.change_env)
    TextView envTxv;

    @BindView(R.id.login_account_edit)
    EditText mAccountEdit;
    // 验证码edittext
    @BindView(R.id.login_code)
    EditText mCodeEdit;
    // 获取验证码
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);
        ButterKnife.bind(this);

        bindHeaderView();
        argument();
        // The number typed on the password login, which hands it over.
        mAccountEdit.setText(IntentExtra.getContent(getIntent()));

        // Asks for location permissions only while the stored permission flag is unset.
        if (!isCheckPermission()) {
            checkPermissions(locationPermissions);
            // 打开app权限获取标识
            SharedPreferencesUtils.checkPermission(mActivity);
        }
    }

    private void argument() {
        argument(this, mServiceArgument, "登录即代表已阅读并同意服务协议和隐私政策");
    }

    /**
     * Shows the sentence in the view with its service agreement (服务协议) and privacy policy
     * (隐私政策) phrases coloured and opening their pages. The login and register screens share it.
     */
    static void argument(final BaseActivity activity, TextView view, String sentence) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(sentence);
        // Each span opens the matching web page, passing the calling activity's page info, when
        // its words are tapped.
        TextClickableSpan userMentSpan = new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(activity, WebViewUrl.USER_MENT, activity.getPageInfo());
            }
        };

        TextClickableSpan yinSiMentSpan = new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(activity, WebViewUrl.YIN_SI_MENT, activity.getPageInfo());
            }
        };

        // Each phrase is four characters, so a span runs from its index to the index plus 4. In
        // the login sentence, 服务协议 starts at 11 (span 11 to 15) and 隐私政策 at 16 (span 16 to 20).
        // Both phrases must be present, because indexOf would return -1 and setSpan rejects a
        // negative start.
        int userMent = sentence.indexOf("服务协议");
        int yinSiMent = sentence.indexOf("隐私政策");
        spannableStringBuilder.setSpan(userMentSpan, userMent, userMent + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(yinSiMentSpan, yinSiMent, yinSiMent + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colour spans cover the same ranges so the tappable words stand out.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3642FF")), userMent, userMent + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3642FF")), yinSiMent, yinSiMent + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the clickable spans receive taps. The transparent
        // highlight hides the selection tint left on a tapped link.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableStringBuilder);
        view.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    private boolean isCheckPermission() {
        return SharedPreferencesUtils.isCheckPermission(mActivity);
    }

    @OnClick(R.id.change_env)
    public void changeEnvClick() {
        ActivityNav.user().startEnvConfig(mActivity, null);
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        // Trimmed before the format check; an invalid number stops here, before any dialog or
        // request.
        final String mobile = mAccountEdit.getText().toString().trim();

        if (!MyRegExUtils.checkPhoneNum(mobile, mActivity)) {
            return;
        }

        mBlockDialog.show();
        // 验证手机号是否注册过
        UserWebService.getInstance().validMobile(true, mobile, new MyAppServerCallBack<ValidMobileRegTask.ResJO>() {
            @Override
            public void onSucceed(ValidMobileRegTask.ResJO data) {
                mBlockDialog.dismiss();

                ActivityNav.home().startEditVerifyCodeActivityForCode(mActivity, mobile, 1, ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();

                // The server message is toasted only when errorCode returns false. The listener
                // passed in opens the register screen when its button is clicked.
                if (!ErrorCodeUtils.errorCode(mActivity, code, message, new ErrorCodeUtils.FunctionButtonClickListener() {
                    @Override
                    public void click() {
                        ActivityNav.user().startRegister(mActivity);
                    }
                })) {
                    ToastUtils.showFailure(mActivity, message);
                }

            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();

                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.has_question)
    void hasQuestion() {
        ActivityNav.home().startHasQuestionActivity(mActivity);
    }

    /**
     * Called only from onActivityResult, using the number still in the account field. Routing
     * depends on data.userInfo.hasPwd(); a null result or null userInfo leaves the user on this
     * screen with the dialog closed.
     */
    private void login(String mobile, String code) {
        mBlockDialog.setText("登陆中");
        mBlockDialog.show();
        UserWebService.getInstance().loginByCode(true, mobile, code, new MyAppServerCallBack<LoginResult>() {
            @Override
            public void onSucceed(LoginResult data) {
                mBlockDialog.dismiss();

                if (data != null && data.userInfo != null) {
                    if (data.userInfo.hasPwd()) {
                        ActivityNav.home().startHomeActivity(mActivity);
                    } else {
                        // The set-password screen gets the number re-read and trimmed from the
                        // field rather than the mobile argument.
                        ActivityNav.user().startSetLoginPswActivity(mActivity, mAccountEdit.getText().toString().trim());
                    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, and any other request code, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT:
                    String code = IntentExtra.getVerifyCode(data);
                    // 去登录
                    login(mAccountEdit.getText().toString().trim(), code);
                    break;
            }
        }
    }
}
