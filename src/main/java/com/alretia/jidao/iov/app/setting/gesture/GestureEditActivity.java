/*
 * Lets the user create an unlock pattern by drawing it twice on a GestureContentView placed in the
 * gesture container. Each drawn code arrives in onGestureCodeInput. Codes shorter than four
 * characters are rejected; the first accepted code is stored and shown on the LockIndicator, and a
 * matching second code finishes the screen with a success toast. mIsFirstInput and mPassword carry
 * the first pattern from one callback call to the next. setUpViews must run after setContentView,
 * because it looks up the views it hands to the widget.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.widget.gesture.GestureContentView;
import com.alretia.jidao.iov.app.widget.gesture.GestureDrawline;
import com.alretia.jidao.iov.app.widget.gesture.LockIndicator;

/**
 * Details: 创建手势密码
 */
public class GestureEditActivity extends BaseActivity {
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView mTextTip;
    private LockIndicator mLockIndicator;

    /**
     * Becomes false after the first accepted code, so every later code is compared with mPassword
     * instead of replacing it.
     */
    private boolean mIsFirstInput = true;
    /**
     * Holds the first accepted code, and stays empty until one arrives.
     */
    private String mPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);

        bindHeaderView();
        setLeftTitle();
        setUpViews();
    }

    private void setUpViews() {
        mLockIndicator = findViewById(R.id.lock_indicator);
        mTextTip = findViewById(R.id.text_tip);
        mGestureContainer = findViewById(R.id.gesture_container);

        // The false flag and empty string go to the widget's constructor; their meaning lives in
        // GestureContentView.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // A rejected drawing returns before mIsFirstInput changes, so a short first
                // drawing does not count as the first attempt.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText("最少链接4个点, 请重新输入");
                    mTextTip.setTextColor(getResources().getColor(R.color.orange_f8be03));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                if (mIsFirstInput) {
                    mPassword = inputCode;
                    updateCodeList(inputCode, true);
                    mGestureContentView.clearDrawlineState(0L);
                    mTextTip.setText("请再次绘制解锁图案");
                    mTextTip.setTextColor(getResources().getColor(R.color.blue_a2cdf2));
                } else {
                    // On a mismatch mPassword is kept, so the user redraws only the confirmation,
                    // not the first pattern.
                    if (inputCode.equals(mPassword)) {
                        ToastUtils.show(mActivity, "设置成功");
                        mGestureContentView.clearDrawlineState(0L);
                        finish();
                    } else {
                        mTextTip.setText("与上一次绘制不一致，请重新绘制");
                        mTextTip.setTextColor(getResources().getColor(R.color.orange_f8be03));
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        // 保留绘制状态片刻后再清除
                        mGestureContentView.clearDrawlineState(800L);
                    }
                }

                // Reached for both accepted branches but not for rejected input, because of the
                // early return above; after a mismatch it is already false.
                mIsFirstInput = false;
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail(String error) {

            }
        });
        mGestureContentView.setParentView(mGestureContainer);
        // An empty path with isRight true starts the indicator with nothing highlighted.
        updateCodeList("", true);
    }

    private void updateCodeList(String input, boolean isRight) {
        mLockIndicator.setPath(input, isRight);
    }

    private boolean isInputPassValidate(String inputPassword) {
        // Example: "123" has length 3 and is rejected, while "1234" passes; null and empty strings
        // are caught by TextUtils.isEmpty.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }
}
