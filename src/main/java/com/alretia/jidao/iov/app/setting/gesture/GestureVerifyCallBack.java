/*
 * Reacts to the pattern widget's check results on behalf of a GestureVerifyActivity: success
 * closes it with RESULT_OK, and failure switches it to the code-invalid layout.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.app.Activity;

import com.alretia.jidao.iov.app.widget.gesture.GestureDrawline;

class GestureVerifyCallBack implements GestureDrawline.GestureCallBack {
    final GestureVerifyActivity verifyActivity;

    /**
     * 初始化
     */
    GestureVerifyCallBack(GestureVerifyActivity gestureVerifyActivity) {
        verifyActivity = gestureVerifyActivity;
    }

    @Override
    public void onGestureCodeInput(String inputCode) {

    }

    @Override
    public void checkedSuccess() {
        // Order matters: clear the drawing, let success start the edit screen if needed, set
        // RESULT_OK for the caller, then finish.
        verifyActivity.mGestureContentView.clearDrawlineState(0L);
        verifyActivity.success();
        verifyActivity.setResult(Activity.RESULT_OK);
        verifyActivity.finish();

    }

    @Override
    public void checkedFail(String errorCode) {
        // 显示手势失效界面, 可通过验证码验证
        verifyActivity.showCodeLoseEffect();
    }
}
