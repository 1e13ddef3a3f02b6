/*
 * Shows a verified car's plate text, owner name and a pass/fail check icon taken from a
 * RealCarEntity passed in the intent. The update button opens a validation dialog for this car id.
 * When an UpdateRealCar event arrives with an entity, a refresh screen starts for result. If that
 * screen returns RESULT_OK with a new entity, the entity replaces mRealCar and the views are
 * redrawn.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.UpdateRealCar;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ui.CarValidActionDialog;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;

public class CarDetailInfoActivity extends BaseActivity {

    TextView mCarPlateText;
    TextView mOwnerText;
    ImageView mCheckImg;

    private RealCarEntity mRealCar;

    /**
     * Stays "" until getIntentData reads the car id from the intent.
     */
    private String mCarId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_info);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();
        // Must run before initView, which reads mRealCar.
        getIntentData();
        initView();
    }

    private void initView() {
        // Only a valid value of exactly 1 shows the success icon; any other value, or no entity,
        // shows the other icon.
        if (mRealCar != null && mRealCar.getValid() == 1) {
            mCheckImg.setImageResource(R.drawable.aiche_check_suc);
        } else {
            mCheckImg.setImageResource(R.drawable.aiche_check_mis);
        }
        mCarPlateText.setText(mRealCar.getLisenceDes());
        mOwnerText.setText(MyTextUtils.chineseName(mRealCar.getVehicleOwner()));
    }


    private void getIntentData() {
        Intent intent = getIntent();
        mCarId = IntentExtra.getCarId(intent);
        mRealCar = IntentExtra.getRealCarEntity(intent);
    }

    void updateCarInfo() {
        // Mode value 3 is the same value later passed to the refresh screen in onEventMainThread.
        CarValidActionDialog dialog = new CarValidActionDialog(CarDetailInfoActivity.this, 3, mPageInfo);
        dialog.setCarId(mCarId);
        dialog.show();
    }

    /**
     * Handles UpdateRealCar events; an event without an entity is ignored, and otherwise the
     * refresh screen is started for the REQUEST_CODE_REFRESH_CAR result.
     */
    public void onEventMainThread(UpdateRealCar event) {
        if (event != null && event.getRealCarEntity() != null) {
            ActivityNav.car().startRefreshCarForResult(mActivity, 3, mCarId, event.getRealCarEntity(), ActivityRequestCode.REQUEST_CODE_REFRESH_CAR, mPageInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the refresh request is used. A null entity in the returned data
        // keeps the current one and skips the redraw.
        if (Activity.RESULT_OK == resultCode && ActivityRequestCode.REQUEST_CODE_REFRESH_CAR == requestCode) {
            RealCarEntity realCarEntity = IntentExtra.getRealCarEntity(data);
            if (realCarEntity != null) {
                mRealCar = realCarEntity;
                initView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
