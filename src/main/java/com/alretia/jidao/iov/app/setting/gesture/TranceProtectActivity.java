/*
 * Protection settings screen. The open_gesture_btn checkbox turns the gesture on or off, and the
 * gesture_setting row opens GestureSettingActivity. A click reads the checkbox state after the
 * toggle: checked starts GestureEditActivity to create a pattern, and unchecked starts
 * GestureVerifyActivity in TYPE_VERIFY_TO_CLOSE mode. initView shows the setting row and divider
 * only while the checkbox is checked.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class TranceProtectActivity extends BaseActivity {

    @BindView(R.id.gesture_setting)
    FullListHorizontalButton mGestureSetting;
    @BindView(R.id.open_gesture_btn)
    CheckBox mOpenGesture;
    @BindView(R.id.short_line)
    View mShortLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trance_protect);
        ButterKnife.bind(this);

        bindHeaderView();
        setLeftTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Example: isOpen false unchecks the box and sets both the row and the short line to GONE,
     * which collapses their space.
     */
    private void initView(boolean isOpen) {
        mOpenGesture.setChecked(isOpen);
        mGestureSetting.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mShortLine.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.open_gesture_btn)
    void openBtn() {
        // A CheckBox toggles before its click listener runs, so isChecked returns the new state.
        if (mOpenGesture.isChecked()) {
            ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
        } else {
            ActivityNav.user().startGestureVerifyActivity(mActivity, GestureVerifyActivity.TYPE_VERIFY_TO_CLOSE, mPageInfo);
        }
    }

    @OnClick(R.id.gesture_setting)
    void gestureSetting() {
        ActivityNav.user().startGestureSettingActivity(mActivity, mPageInfo);
    }


}
