/*
 * Full-screen unlock dialog that cannot be cancelled. It switches between a biometric view and a
 * password-entry view. The caller chooses the view with showFingerView, showPswView or
 * showFingerErrorInputPswView. The caller reports failed attempts through fingerError and
 * pswError, which count them and notify ProtectClickListener once a third failure arrives. The
 * finger and password buttons only forward clicks to the listener. Confirming a password, by
 * button or keyboard action, goes through loginPsw, which shows a BlockDialog.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.BlockDialog;

public class ProtectDialog extends Dialog {
    private Context mContext;
    private ProtectClickListener mProtectClickListener;
    /**
     * Failure counters owned by this dialog. The caller can read them or reset them through the
     * setters, for example to 0 after a successful unlock.
     */
    private int mFingerErrorTimes = 0;
    private int mPswErrorTimes = 0;
    private BlockDialog mBlockDialog;

    public void setProtectClickListener(ProtectClickListener protectClickListener) {
        mProtectClickListener = protectClickListener;
    }

    public int getFingerErrorTimes() {
        return mFingerErrorTimes;
    }

    public void setFingerErrorTimes(int fingerErrorTimes) {
        mFingerErrorTimes = fingerErrorTimes;
    }

    public int getPswErrorTimes() {
        return mPswErrorTimes;
    }

    public void setPswErrorTimes(int pswErrorTimes) {
        mPswErrorTimes = pswErrorTimes;
    }

    private Handler mHandler = new Handler();
    /**
     * Hides the password error view and clears the typed password. dismiss removes any pending
     * post of it so it cannot run after the dialog closes.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.gone(pswError);
            loginPassword.setText("");
        }
    };

    public ProtectDialog(Context context) {
        this(context, 0);
    }

    /**
     * Callbacks to the owner: finger and psw are button taps; the two error3Times methods fire
     * from fingerError and pswError on the third reported failure.
     */
    public interface ProtectClickListener {
        void finger();
        void psw();
        void pswSuccess();
        void fingerError3Times();
        void pswError3Times();
    }

    private final TextView tip;
    private final View finger;
    private final View psw;
    private final EditText loginPassword;
    private final View pswError;
    private final TextView code;
    private final Button pswSure;

    public ProtectDialog(final Context context, int theme) {
        // A theme of 0, which the one-argument constructor passes, selects the ActionSheetDialog
        // style.
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // 返回键不能取消对话框
        setCancelable(false);
        // 设置屏幕外点击不能取消，仅仅Dialog外屏幕
        setCanceledOnTouchOutside(false);
        mContext = context;
        mBlockDialog = new BlockDialog(context);
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.protect_dialog, null);
        tip = (TextView) mRootView.findViewById(R.id.tip);
        finger = mRootView.findViewById(R.id.finger);
        psw = mRootView.findViewById(R.id.use_password_btn);
        loginPassword = (EditText) mRootView.findViewById(R.id.login_password);
        pswError = mRootView.findViewById(R.id.psw_error);
        code = (TextView) mRootView.findViewById(R.id.use_code_btn);
        pswSure = (Button) mRootView.findViewById(R.id.psw_sure);
        // The confirm button and the keyboard action both pass the trimmed password text into
        // loginPsw.
        pswSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPsw(loginPassword.getText().toString().trim(), context);
            }
        });
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the confirm button enabled only while the field has text.
                pswSure.setEnabled(!MyTextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Reacts to either the IME Done action or an Enter key-down, hides the keyboard,
                // and submits. Returning true consumes the event; anything else is left to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && keyEvent.getKeyCode() ==
                                KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) loginPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(loginPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loginPsw(v.getText().toString().trim(), context);
                    return true;
                }
                return false;
            }
        });
        finger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProtectClickListener != null) {
                    mProtectClickListener.finger();
                }
            }
        });
        psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProtectClickListener != null) {
                    mProtectClickListener.psw();
                }
            }
        });
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setContentView(mRootView);
        // setLayout(-1, -1) is MATCH_PARENT in both directions, so the gray-backed window fills
        // the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        getWindow().setLayout(-1, -1);
    }

    private void loginPsw(final String psw, final Context context) {
        // TODO: 做校验 成功回调 pswSuccess 失败 pswError

        mBlockDialog.show();
    }

    /**
     * Clears any typed password when switching back to biometrics, so a later password view starts
     * empty.
     */
    public void showFingerView() {
        tip.setText("生物识别");
        loginPassword.setText("");
        ViewUtils.visible(finger, psw);
        ViewUtils.gone(loginPassword, code, pswError, pswSure);
    }

    public void showPswView() {
        tip.setText("使用密码解锁");
        ViewUtils.visible(loginPassword, code, pswSure);
        ViewUtils.gone(psw, pswError, finger);
    }

    /**
     * Same field layout as showPswView, but the title reports the biometric failure.
     */
    public void showFingerErrorInputPswView() {
        tip.setText("生物识别错误");
        ViewUtils.gone(psw, finger, pswError);
        ViewUtils.visible(loginPassword, code, pswSure);
    }

    /**
     * The counter goes 0 to 1 to 2 on the first two calls. The third call, at 2, fires
     * fingerError3Times without incrementing. Every later call fires it again until the count is
     * reset through setFingerErrorTimes.
     */
    public void fingerError() {
        if (mFingerErrorTimes == 2) {
            if (mProtectClickListener != null) {
                mProtectClickListener.fingerError3Times();
            }
        } else {
            ++mFingerErrorTimes;
        }
    }

    /**
     * Same three-strike rule as fingerError, applied to the password counter and pswError3Times.
     */
    public void pswError() {
        if (mPswErrorTimes == 2) {
            if (mProtectClickListener != null) {
                mProtectClickListener.pswError3Times();
            }
        } else {
            ++mPswErrorTimes;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mHandler.removeCallbacks(mRunnable);
    }
}
