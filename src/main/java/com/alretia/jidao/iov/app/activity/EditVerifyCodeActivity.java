/*
 * Sends a verification code to a phone number passed in the intent, takes the code the user types,
 * checks it with the server and returns a result to the calling screen. onCreate reads the number,
 * code type and isOnce flag from the intent and asks for the first code at once. A successful send
 * starts a 60-second countdown that hides the resend button; when it ends, the resend button and
 * the voice code option appear. When the code view reports a complete entry, verify sends it. The
 * blocking dialog covers each network call, and every callback dismisses it.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.jidao.iov.app.webserver.task.ValidCodeTask;
import com.alretia.jidao.iov.app.widget.VerificationCodeView;

public class EditVerifyCodeActivity extends BaseActivity {

    @BindView(R.id.phone_tip)
    TextView mPhoneTip;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    private String mMobileNum;
    /**
     * Holds the last complete code entered; verify sends it and, when isOnce is false, also
     * returns it to the caller.
     */
    private String mContent;
    /**
     * Chooses the prompt text and is sent with every send, voice and validate request; 7 switches
     * to the account cancellation wording and confirmation dialog.
     */
    private int mCodeType;
    /**
     * When true the caller gets only RESULT_OK; when false it also gets the entered code back. The
     * default of true is overwritten from the intent in onCreate.
     */
    private boolean isOnce = true;

    private CountDownTimer vcCountTimer;

    @BindView(R.id.voice_code_layout)
    View mVoiceView;

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_verify_code);
        bindHeaderView();
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity, "正在进行验证");
        mMobileNum = IntentExtra.getContent(getIntent());
        mCodeType = IntentExtra.getType(getIntent());
        isOnce = IntentExtra.getIsOnce(getIntent());
        requestCode = IntentExtra.getRequestCode(getIntent());

        // Type 7 formats the number with MyTextUtils.formatMobileNo before showing it; other types
        // show the raw number.
        if (7 == mCodeType) {
            mPhoneTip.setText(String.format("您正在注销账号，请先完成身份验证。验证码已发送至 + 86 %s ，有效期10分钟。", MyTextUtils.formatMobileNo(mMobileNum)));
        } else {
            mPhoneTip.setText(String.format("请输入发送至+86 %s的4位验证码，有效期十分钟", mMobileNum));
        }
        // The first code is sent as soon as the screen opens, without a tap.
        verifyCode();
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChanged(String content) {

            }

            @Override
            public void onComplete(String content) {
                Log.e("====ver==onComplete===", "onComplete");
                mContent = content;
                verify();
            }

            @Override
            public void onDelete() {

            }
        });
    }

    private void verifyCode() {
        // With no network the send is skipped after an error toast, and no views change.
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }
        mBlockDialog.setText("发送中");
        mBlockDialog.show();
        UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, mCodeType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {

            @Override
            public void onSucceed(GetIdentifyingCodeTask.ResJO data) {
                mBlockDialog.dismiss();
                verifyCodeGetCountdown();
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                // After a failed send the countdown never starts, so the resend button is shown
                // right away.
                getCodeVisible();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
                getCodeVisible();
            }
        });
    }

    private void getCodeVisible() {
        ViewUtils.visible(mGetCode);
        ViewUtils.gone(mTimeTv);
    }

    @OnClick(R.id.get_code)
    void get_code() {
        verifyCode();
    }

    /**
     * 验证码倒计时
     */
    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetCode);
        ViewUtils.visible(mTimeTv);
        // 60,000 ms in total with one tick per 1,000 ms.
        vcCountTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 59,400 ms left the label shows 59 seconds.
                int count = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(Html.fromHtml("<font color=#3642FF>" + String.valueOf(count) + "秒</font>后重新获取验证码"));
            }

            @Override
            public void onFinish() {
                // The voice code option is made visible here, together with the resend button,
                // once the countdown runs out.
                getCodeVisible();
                ViewUtils.visible(mVoiceView);
            }
        }.start();
    }

    // 校验
    private void verify() {
        mBlockDialog.setText("正在进行验证");
        mBlockDialog.show();
        UserWebService.getInstance().validCode(true, mMobileNum, mContent, mCodeType, isOnce, new MyAppServerCallBack<ValidCodeTask.ResJO>() {

            @Override
            public void onSucceed(final ValidCodeTask.ResJO data) {
                mBlockDialog.dismiss();
                // Type 7 shows a two-button confirmation dialog instead of finishing at once.
                if (mCodeType == 7) {
                    DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "当前操作不可撤销，请确认是否注销账号?", "取消", "现在注销", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    Intent intent2 = new Intent();
                                    if (data != null) {
                                        IntentExtra.setVerifyCode(intent2, data.code);
                                    }
                                    setResult(RESULT_OK, intent2);
                                    finish();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    finish();
                                    break;
                            }
                        }
                    });
                } else {
                    // isOnce decides whether the entered code goes back to the caller in the
                    // result intent.
                    if (isOnce) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        IntentExtra.setVerifyCode(intent, mContent);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                // A network failure leaves the entered digits in place.
                ToastUtils.showError(mActivity);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // A rejected code clears the code view so a new one can be typed; the toast shows
                // the server message.
                ToastUtils.show(mActivity, message);
                mVerificationCodeView.clear();
            }
        });
    }

    // 语音验证码
    @OnClick(R.id.voice_code)
    public void voiceCode() {
        // The voice request runs only when MyRegExUtils.checkPhoneNum accepts the number, then
        // follows the same network check and dialog steps as verifyCode; success shows a "please
        // answer the call" toast and does not start the countdown.
        if (MyRegExUtils.checkPhoneNum(mMobileNum, mActivity)) {
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }
            mBlockDialog.setText("发送中");
            mBlockDialog.show();
            UserWebService.getInstance().getVoiceIdentifyingCode(true, mMobileNum, mCodeType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {

                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO data) {
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, "申请提交成功，请注意接听");
                }

                @Override
                public void onFailed(Throwable t) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }

                @Override
                public void onError(int code, String message) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is gone;
        // vcCountTimer is still null if no code was ever sent successfully.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }
}
