/*
 * Centered dialog that offers turning gesture protection on or off and opening its settings. Its
 * content holds a checkbox and a settings entry. Each starts a gesture screen through ActivityNav,
 * using the context the base class stored before calling getContent.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;

public class CarDataProtectDialog extends BaseCenterDialog {
    private View mGestureSetting;
    private CheckBox mOpenGesture;

    public CarDataProtectDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_data_protect_dialog, null);
        mOpenGesture = view.findViewById(R.id.open_gesture_btn);
        mGestureSetting = view.findViewById(R.id.gesture_setting);
        initView();
        mOpenGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so checked means the
                // user just turned it on and goes to the edit screen; unchecking goes to the
                // verify screen.
                if (mOpenGesture.isChecked()) {
                    ActivityNav.user().startGestureEditActivity(mContext, null);
                } else {
                    ActivityNav.user().startGestureVerifyActivity(mContext, 1, null);
                }
            }
        });

        mGestureSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startGestureSettingActivity(mContext, null);
            }
        });
        return view;
    }


    public void initView() {

    }
}
