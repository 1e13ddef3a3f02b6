/*
 * Shows a tips screen whose images and layouts depend on a DrivingLicenseType read from the
 * launching intent. init runs after ButterKnife binding, because it changes the bound views.
 */
package com.alretia.jidao.iov.app.car;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class CarInfoTipsActivity extends BaseActivity {

    /**
     * Selects which tips content init shows.
     */
    public enum DrivingLicenseType {
        SET_CAR_EVENT,
        EDIT_CAR_INFO,
        ADD_CAR_SETTING,
        DRIVER_LICENCE_HINT,
        ;
    }

    @BindView(R.id.driving_licence_img)
    ImageView mDrivingImg;
    @BindView(R.id.edit_car_next_info_layout)
    LinearLayout mLayout;
    @BindView(R.id.linear_content)
    LinearLayout mContent;
    @BindView(R.id.set_car_event_info_img)
    ImageView mSetCarEventImg;
    @BindView(R.id.edit_car_info_img)
    ImageView mEditCarImg;
    private DrivingLicenseType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_tips);
        bindHeaderView();
        ButterKnife.bind(this);
        mType = IntentExtra.getDrivingLicenseType(getIntent());
        init();
    }

    /**
     * ADD_CAR_SETTING, or no type at all, leaves the layout as inflated. EDIT_CAR_INFO only swaps
     * the image resource, while the other two types change visibility.
     */
    private void init() {
        setLeftTitle();
        if (mType == DrivingLicenseType.SET_CAR_EVENT) {
            ViewUtils.gone(mEditCarImg);
            ViewUtils.visible(mSetCarEventImg);
            ViewUtils.gone(mLayout);
        } else if (mType == DrivingLicenseType.EDIT_CAR_INFO) {
            mEditCarImg.setImageResource(R.drawable.car_info_tips_one_new);
        } else if (mType == DrivingLicenseType.DRIVER_LICENCE_HINT) {
            ViewUtils.gone(mContent);
            ViewUtils.visible(mDrivingImg);
        }
    }
}
