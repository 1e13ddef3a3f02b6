/*
 * Verifies the existing gesture before an action chosen by the open type in the launching intent:
 * plain verify, turn off, or edit. On create it shows the code-invalid layout and hides the
 * pattern layout, so the user continues through the forget and verify-code buttons, which open a
 * VerificationCodeDialog. GestureVerifyCallBack reaches into this activity's mGestureContentView,
 * success and showCodeLoseEffect, which is why these are package-visible. getIntentData must run
 * before any handler that reads type.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.VerificationCodeDialog;
import com.alretia.jidao.iov.app.widget.gesture.GestureContentView;
import com.alretia.jidao.iov.app.widget.gesture.LockIndicator;

public class GestureVerifyActivity extends BaseActivity {

    @BindView(R.id.ges_code_lose_effect_layout)
    RelativeLayout mLoseEffectLayout;
    @BindView(R.id.verify_layout)
    RelativeLayout mVerifyLayout;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @BindView(R.id.text_forget_gesture)
    TextView mBottomText;

    /**
     * Holds one of the three TYPE_ constants below; any other value falls into forget's empty
     * default branch.
     */
    private int type;

    public static final int TYPE_JUST_VERIFY = 0;   // 只验证
    public static final int TYPE_VERIFY_TO_CLOSE = 1;   // 验证并关闭
    public static final int TYPE_VERIFY_TO_EDIT = 2;   // 验证并修改手势

    private final static int ALL_ERROR_TIMES = 5;
    private String mCarId;

    /**
     * Package-visible so GestureVerifyCallBack can clear its drawing.
     */
    GestureContentView mGestureContentView;
    private FrameLayout mGestureContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        ButterKnife.bind(this);
        bindHeaderView();

        setRightIcon(R.drawable.level3_close);

        getIntentData();
        setUpViews();
    }

    private void getIntentData() {
        type = IntentExtra.getOpenType(getIntent());
        mCarId = IntentExtra.getCarId(getIntent());
    }

    private void setUpViews() {
        showCodeLoseEffect();
    }

    /**
     * Sets the title to 解锁 and leaves only the lose-effect layout visible.
     */
    final void showCodeLoseEffect() {
        setHeaderTitle("解锁");

        ViewUtils.visible(mLoseEffectLayout);
        ViewUtils.gone(mVerifyLayout);
    }

    /**
     * Only the edit type opens another screen; the callback finishes this activity afterwards.
     */
    final void success() {
        if (type == TYPE_VERIFY_TO_EDIT) {
            ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
        }
    }

    @OnClick(R.id.text_forget_gesture)
    void forget() {
        // Close and edit both open a verification-code dialog, with mode argument 1 and 0
        // respectively; plain verify goes to the settings screen instead.
        switch (type) {
            case TYPE_JUST_VERIFY: {
                ActivityNav.user().startGestureSettingActivity(mActivity, mPageInfo);
            } break;

            case TYPE_VERIFY_TO_CLOSE: {
                VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(mActivity, 1, mPageInfo);
                verificationCodeDialog.show();
            } break;

            case TYPE_VERIFY_TO_EDIT: {
                VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(mActivity, 0, mPageInfo);
                verificationCodeDialog.show();
            } break;

            default: {

            }
        }
    }

    @OnClick(R.id.verify_code_btn)
    void verify() {
        // Passes the same argument 1 as the close case in forget, whatever the open type.
        VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(mActivity, 1, mPageInfo);
        verificationCodeDialog.show();
    }

    @OnClick(R.id.header_right_icon)
    void close() {
        // The header close icon behaves like the back button.
        onBackBtnClick();
    }
}
