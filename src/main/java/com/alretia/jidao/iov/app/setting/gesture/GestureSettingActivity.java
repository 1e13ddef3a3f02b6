/*
 * Settings screen for the gesture password, with a show-pattern checkbox and an edit entry.
 * ButterKnife.bind must follow setContentView so the binding can find is_show and
 * edit_gesture_psw. Editing first opens GestureVerifyActivity in TYPE_VERIFY_TO_EDIT mode, whose
 * success path opens GestureEditActivity.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;

public class GestureSettingActivity extends BaseActivity {

    @BindView(R.id.is_show)
    CheckBox mIsShowGestrue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        ButterKnife.bind(this);

        bindHeaderView();
        setLeftTitle();
    }

    /**
     * Called by the binding's checked-change listener with the checkbox's new state.
     */
    @OnCheckedChanged(R.id.is_show)
    void isShow(CompoundButton button, boolean isShow) {

    }

    @OnClick(R.id.edit_gesture_psw)
    void editGesture() {
        ActivityNav.user().startGestureVerifyActivity(mActivity, GestureVerifyActivity.TYPE_VERIFY_TO_EDIT, mPageInfo);
    }
}
