/*
 * A centered dialog that verifies the user by SMS code. getContent() inflates the layout, reads
 * the logged-in user's mobile number and shows it formatted, then routes a completed code entry to
 * sure() and the button to verifyCode(). verifyCode() asks the server to send a code and, on
 * success, starts a 60-second countdown that hides the button until it runs out. sure() sends the
 * mobile number and entered code for checking behind a blocking dialog. getContent() must run
 * before the other methods, because it sets mMobileNum and the view fields they use.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.jidao.iov.app.webserver.task.ValidCodeTask;
import com.alretia.jidao.iov.app.widget.VerificationCodeView;

public class VerificationCodeDialog extends BaseCenterDialog {

    /**
     * The activity used for toasts and navigation, and the one whose result is set and which is
     * finished after a passed check.
     */
    private final Activity mActivity;

    VerificationCodeView mVerificationCodeView;
    TextView mUserMobile;
    private String mMobileNum;
    Button mGetVerifyCodeBtn;
    TextView mTimeTv;

    public static final int TYPE_FORGET_PSW = 0;
    public static final int TYPE_PSW_ERROR = 1;

    /**
     * Only TYPE_FORGET_PSW adds the step that opens the gesture editor. Any other value, such as
     * TYPE_PSW_ERROR, just sets the result and finishes.
     */
    private int mType;
    private final PageInfo mPageInfo;
    /**
     * Shown for the whole validation request. Each of the three callbacks in sure() dismisses it.
     */
    private final BlockDialog mBlockDialog;

    /**
     * The last code handed to sure(). onComplete compares against it to skip repeats, and onFailed
     * resets it to null.
     */
    private String mContent;

    public VerificationCodeDialog(Activity activity, int type, PageInfo pageInfo) {
        super(activity);
        mActivity = activity;
        mType = type;
        mPageInfo = pageInfo;
        mBlockDialog = new BlockDialog(activity);
    }


    @Override
    public View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.verification_code_dialog, null);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.verificationcodeview);
        mUserMobile = (TextView) view.findViewById(R.id.uer_mobile);
        mGetVerifyCodeBtn = (Button) view.findViewById(R.id.get_verify_code_btn);
        mTimeTv = (TextView) view.findViewById(R.id.time_tv);

        // Read once, when the content is built. verifyCode() and sure() both send this stored
        // value.
        mMobileNum = AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile();
        mUserMobile.setText(MyTextUtils.formatMobileNo(mMobileNum));

        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChanged(String content) {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onComplete(String content) {

                // Logs only the length of the code, not its digits.
                Log.e("====ver==onComplete===", "length=" + content.length());
                // A repeated completion with the same code is ignored, so sure() runs once per
                // distinct code unless the check fails to reach the server. mContent starts null,
                // so the first completion always passes.
                if (content.equals(mContent)) return;
                mContent = content;
                sure();
            }
        });

        mGetVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        return view;
    }


    /**
     * 点击获取验证码
     */
    private void verifyCode() {
        // When offline, an error toast is shown, no request is made and the countdown does not
        // start.
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }
        // The countdown starts only in onSucceed. On a server error or a transport failure, the
        // button stays visible so the user can try again.
        UserWebService.getInstance().getIdentifyingCode(true, mMobileNum
                , -1, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                    @Override
                    public void onSucceed(GetIdentifyingCodeTask.ResJO responseJO) {
                        verifyCodeGetCountdown();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showFailure(mActivity, message);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showError(mActivity);
                    }
                });


    }

    private CountDownTimer vcCountTimer;

    /**
     * 获取验证码倒计时
     */
    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        ViewUtils.visible(mTimeTv);

        // Cancels any earlier timer, so that two timers never write to mTimeTv at once.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms. onTick truncates to whole seconds, so 59500
        // ms left shows as "59s".
        vcCountTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(time) + "s");
            }

            @Override
            public void onFinish() {
                // Brings back the button so the user can request another code.
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeTv);
            }
        };
        vcCountTimer.start();
    }

    /**
     * Checks the entered code for the mobile it was requested for. A passed check counts as the
     * gesture check passed: the forgotten-gesture mode goes on to drawing a new gesture, and the
     * screen that opened the dialog closes with RESULT_OK, as after a matching gesture.
     */
    private void sure(){
        mBlockDialog.show();
        UserWebService.getInstance().validCode(true, mMobileNum, mContent, -1, true, new MyAppServerCallBack<ValidCodeTask.ResJO>() {
            @Override
            public void onSucceed(ValidCodeTask.ResJO data) {
                mBlockDialog.dismiss();
                // Closes this dialog before leaving the screen. The overridden dismiss() also
                // stops the countdown.
                dismiss();
                if (mType == TYPE_FORGET_PSW) {
                    ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
                }
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
                // The server rejected the code, so the entered digits are cleared for another
                // attempt.
                mVerificationCodeView.clear();
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                // Clearing the stored code lets onComplete accept the same code again once the
                // connection works.
                mContent = null;
                ToastUtils.showError(mActivity);
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is null if no code was ever requested. Cancelling it keeps onTick from
        // updating views after the dialog is gone.
        if (vcCountTimer!=null){
            vcCountTimer.cancel();
        }
    }
}
