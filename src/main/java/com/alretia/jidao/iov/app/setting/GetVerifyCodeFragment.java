/*
 * Lets the user ask the server, through UserWebService.getIdentifyingCode, to issue a verification
 * code for a phone number, and then hides the request button behind a 60-second countdown. The
 * host calls setReqType, and then calls setMobileNumber only after onCreateView has bound the
 * views, because it writes to mPhoneNum. When the user taps the button, setGetVerifyCodeBtn checks
 * the number and the network, shows a blocking dialog and sends the request. A successful result
 * starts verifyCodeGetCountdown. The host later reads the outcome back through getCode and
 * getPhone.
 */
package com.alretia.jidao.iov.app.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;

public class GetVerifyCodeFragment extends BaseFragment {

    /**
     * Number sent to the server. It is set by setMobileNumber, or, in type 4, overwritten from the
     * input field on every button click.
     */
    private String mMobileNum;
    /**
     * Passed unchanged to getIdentifyingCode and compared with 4 to choose where the number comes
     * from. It stays 0 until setReqType is called.
     */
    private int mReqType;

    public void setReqType(int reqType) {
        mReqType = reqType;
    }

    /**
     * Returns the raw field text without trimming, so surrounding spaces reach the caller.
     */
    public String getCode() {
        return mVerifyCode.getText().toString();
    }

    public String getPhone() {
        // request type 4: the user types the phone number in
        if(4 == mReqType) {
            return mPhoneNum.getText().toString().trim();
        }
        // In other types this is the full number given to setMobileNumber, not the masked text
        // shown in the field.
        return mMobileNum;
    }

    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.edit_clear_btn)
    ImageButton mCleanBtn;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    /**
     * Holds the latest countdown so that onDetach can cancel it. It is null until a request first
     * succeeds.
     */
    CountDownTimer vcCountTimer;

    private BlockDialog mBlockDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_verify_code_fragment, container, false);
        ButterKnife.bind(this, view);
        // Uses mActivity, so that field must already be set when the view is created.
        mBlockDialog = new BlockDialog(mActivity);

        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the trimmed text is non-empty. For example, "
                // " hides it and " 1" shows it.
                if(MyTextUtils.isEmpty(s.toString().trim())) {
                    ViewUtils.gone(mCleanBtn);
                } else {
                    ViewUtils.visible(mCleanBtn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Must run after onCreateView, since it touches mPhoneNum. The field is made non-focusable so
     * the displayed number cannot be edited. If num is null, the field keeps its previous text but
     * is still locked.
     */
    public void setMobileNumber(String num) {
        mMobileNum = num;

        if (num != null) {
            mPhoneNum.setText(MyTextUtils.getHideMobileNo(num));
        }
        mPhoneNum.setFocusable(false);
        // This has to come after setText, because setText fires the text watcher, which shows the
        // clear button again for any non-empty masked text.
        ViewUtils.gone(mCleanBtn);
    }

    @OnClick(R.id.edit_clear_btn)
    void onCleanClick() {
        // Setting empty text fires the watcher, which also hides the clear button.
        mPhoneNum.setText("");
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        if(4 == mReqType) {
            // The field is read at click time, so whatever the user has typed by now is what gets
            // sent.
            mMobileNum = mPhoneNum.getText().toString().trim();
        }
        // If checkPhoneNum rejects the number, no request is made from here.
        if (MyRegExUtils.checkPhoneNum(mMobileNum, mActivity)) {
            // When offline, only an error toast appears: no dialog opens and no request is sent.
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }
            // The dialog blocks the screen until one of the three callbacks below dismisses it.
            mBlockDialog.show();
            UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, mReqType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO resJO) {
                    mBlockDialog.dismiss();
                    // Only success starts the countdown. On error or failure the button stays
                    // visible, so the user can retry at once.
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
        }
    }

    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        ViewUtils.visible(mTimeLayout);
        // Runs for 60 seconds and ticks every second. onTick truncates whole seconds, so 59 400 ms
        // left shows "59s".
        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int countDown = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(countDown) + "s");
            }

            @Override
            public void onFinish() {
                // When the timer ends, the button comes back and the countdown area is hidden,
                // allowing a new request.
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeLayout);
            }
        };
        vcCountTimer.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stopping the timer here keeps ticks from updating views after the fragment leaves its
        // activity.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }

}
