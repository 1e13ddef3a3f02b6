/*
 * Shows a car owner's name, phone and ID number as three rows, and lets each row be edited on a
 * separate screen. onCreate binds the views, reads a CarInfoEntity from the launching intent and
 * fills the name row from it. Tapping a row calls name, phone or id through
 * CarOwnerInfoActivity_ViewBinding, which opens the common item edit screen with that row's
 * request code and its current text. onActivityResult writes the returned text back into the
 * matching row.
 */
package com.alretia.jidao.iov.app.car;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarOwnerInfoActivity extends BaseActivity {
    /**
     * Package-private rather than private because the binding class assigns these fields directly.
     */
    FullListHorizontalButton mCarOwnerName;
    FullListHorizontalButton mCarOwnerPhone;
    FullListHorizontalButton mCarOwnerId;
    private CarInfoEntity mCarInfo;

    public CarOwnerInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_owner_info);
        // Must come after setContentView, because binding looks the rows up in the window's decor
        // view.
        ButterKnife.bind(this);

        bindHeaderView();

        setLeftTitle();

        // initView accepts a null here and then leaves the name row unchanged.
        mCarInfo = IntentExtra.getCarInfoEntity(getIntent());

        initView();
    }

    private void initView() {
        if (mCarInfo != null) {
            mCarOwnerName.setHintText(mCarInfo.getCarOwner(), R.color.black_33);
        }
    }

    void name() {
        // Passes the row's current hint text as the starting value; the request code tells
        // onActivityResult which row to update when the edit screen returns.
        ActivityNav.car().starCommonItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_OWNER_NAME, mCarInfo, mCarOwnerName.getHintText(), false, mPageInfo);
    }

    void phone() {
        ActivityNav.car().starCommonItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_OWNER_MOBILE, mCarInfo, mCarOwnerPhone.getHintText(), false, mPageInfo);
    }

    void id() {
        ActivityNav.car().starCommonItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_OWNER_ID, mCarInfo, mCarOwnerId.getHintText(), false, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or an unknown request code leaves every row as it was.
        if (resultCode == RESULT_OK) {
            String content;
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_NAME:
                    // The edited text is shown in black_33, the same color initView uses for the
                    // loaded owner name.
                    content = IntentExtra.getContent(data);
                    mCarOwnerName.setHintText(content, R.color.black_33);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_MOBILE:
                    content = IntentExtra.getContent(data);
                    mCarOwnerPhone.setHintText(content, R.color.black_33);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_ID:
                    content = IntentExtra.getContent(data);
                    mCarOwnerId.setHintText(content, R.color.black_33);
                    break;
            }
        }
    }
}
