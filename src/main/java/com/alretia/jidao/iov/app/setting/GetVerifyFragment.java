/*
 * Requests a verification code for a phone number that the host supplies, so there is no number
 * input on this screen. After a successful request it shows a 60-second countdown in place of the
 * button. The host calls setReqType and setMobileNumber, and the button's click handler then sends
 * the request through UserWebService. A blocking dialog covers the wait, and getCode and getPhone
 * return the results.
 */
package com.alretia.jidao.iov.app.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;

public class GetVerifyFragment extends BaseFragment {

    /**
     * Never read from any view. Only setMobileNumber changes it.
     */
    private String mMobileNum;
    private int mReqType;

    public void setReqType(int reqType) {
        mReqType = reqType;
    }

    public String getCode() {
        return mVerifyCode.getText().toString();
    }

    /**
     * Returns exactly what was passed to setMobileNumber, which can include null.
     */
    public String getPhone() {
        return mMobileNum;
    }

    @BindView(R.id.verify_code_edit)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    CountDownTimer vcCountTimer;

    private BlockDialog mBlockDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_verify_fragment, container, false);
        ButterKnife.bind(this, view);
        mBlockDialog = new BlockDialog(mActivity);
        return view;
    }

    /**
     * Touches no view, so unlike the fragment with the input field, this may be called before
     * onCreateView.
     */
    public void setMobileNumber(String num) {
        mMobileNum = num;
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        // Only emptiness is checked here, with no format validation before the request is sent.
        if(!MyTextUtils.isEmpty(mMobileNum)) {
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }
            mBlockDialog.show();
            // On success the countdown starts. On error or failure the button stays visible, so
            // the user can retry.
            UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, mReqType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO resJO) {
                    mBlockDialog.dismiss();
                    verifyCodeGetCountdown();
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, errMsg);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            // With no number, a fixed toast is shown and nothing is sent.
            ToastUtils.show(mActivity, "请输入手机号");
        }
    }

    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        // The time text itself replaces the button, because this layout has no separate time
        // container.
        ViewUtils.visible(mTimeTv);
        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates to whole seconds, so 30 700 ms remaining shows "30s".
                int countDown = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(countDown) + "s");
            }

            @Override
            public void onFinish() {
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeTv);
            }
        };
        vcCountTimer.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The timer is null if no request ever succeeded.
        if(vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }

}
