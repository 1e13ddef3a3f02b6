/*
 * Screen with a single action, which opens a CarValidActionDialog and passes it the view status
 * from the launching intent and the page info.
 */
package com.alretia.jidao.iov.app.car;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ui.CarValidActionDialog;

public class AddCarValidActivity extends BaseActivity {

    private int mViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_valid);
        bindHeaderView();
        ButterKnife.bind(this);
        setLeftTitle();
        // Read during onCreate, so the status is already set by the time the bound click can call
        // addCar.
        mViewStatus = IntentExtra.getViewStatus(getIntent());
    }

    void addCar() {
        new CarValidActionDialog(mActivity, mViewStatus, getPageInfo()).show();
    }
}
