/*
 * Shows a car's model parameters in an expandable list for the car whose id comes in the intent.
 * When no car entity is held yet, the car is fetched first; the loader then calls itself again to
 * request the parameters by car id and model id. ViewTipModule switches the screen between the
 * loading, failed, empty and loaded states, and its getData callback retries the same load. After
 * a new model is chosen the entity is cleared, so the next load fetches the car again.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelParams;
import com.alretia.jidao.iov.app.widget.CircularImage;

import java.util.ArrayList;

public class MyCarTypeActivity extends BaseActivity{
    /**
     * Null until getCarInfo succeeds, and null again after a model change; while it is null,
     * getCarModelParamsData fetches the car before the parameters.
     */
    private CarInfoEntity mCarInfoEntity;
    private CarModelParamsAdapter mAdapter;
    private String mCarId;
    // 视图模块
    private ViewTipModule mViewTipModule;

    RelativeLayout mMainLayout;
    TextView mCarTypeName;
    CircularImage mCarAvatar;
    TextView mCarPlate;
    ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);
        setLeftTitle();
        mCarId = IntentExtra.getCarId(getIntent());
        mAdapter = new CarModelParamsAdapter(mActivity);
        mExpandableListView.setAdapter(mAdapter);
        // A transparent selector, so rows show no press highlight.
        mExpandableListView.setSelector(new ColorDrawable(0));
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks only redraw the adapter.
                mAdapter.notifyDataSetChanged();
            }
        });
        initView();
        // Must exist before the first getCarModelParamsData call, which starts by showing its
        // loading state.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mExpandableListView, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getCarModelParamsData();
            }
        });
        getCarModelParamsData();
    }

    private void initView(){
        // The avatar, plate and model name are shown only when a car entity is present.
        if (mCarInfoEntity != null) {
            ImageLoaderHelper.cancelDisplayTask(mCarAvatar);
            ImageLoaderHelper.displayCarAvatar(mCarInfoEntity.getPicPath(), mCarAvatar);
            mCarPlate.setText(mCarInfoEntity.getLisence());
            mCarTypeName.setText(mCarInfoEntity.getCarTypeName());
        }
    }

    private void getCarModelParamsData() {
        mViewTipModule.showLodingState();
        if (mCarInfoEntity == null) {
            // The intent carries the car's id alone: the car, and so its model, is read first.
            CarWebService.getInstance().getCarInfo(true, mCarId, new MyAppServerCallBack<CarInfoEntity>() {
                @Override
                public void onSucceed(CarInfoEntity data) {
                    mCarInfoEntity = data;
                    initView();
                    // Second pass: the entity is now set, so this call requests the parameters.
                    getCarModelParamsData();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // onError and onFailed pass different codes to the fail state, so a
                    // server-reported error can be told apart from a transport failure.
                    mViewTipModule.showFailState("1001");
                }

                @Override
                public void onFailed(Throwable ex) {
                    mViewTipModule.showFailState("1002");
                }
            });
            return;
        }
        CarWebService.getInstance().getCarModelParams(true,
                mCarInfoEntity.getCarId(), String.valueOf(mCarInfoEntity.getModelId()), new MyAppServerCallBack<ArrayList<CarModelParams>>() {

                    @Override
                    public void onSucceed(ArrayList<CarModelParams> carModelParams) {
                        if (carModelParams == null || carModelParams.isEmpty()) {
                            mViewTipModule.showNoDataState();
                            return;
                        }
                        mViewTipModule.showSuccessState();
                        mAdapter.setData(carModelParams);
                        // Reached only with at least one group, and opens the first one.
                        mExpandableListView.expandGroup(0);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mViewTipModule.showFailState("1001");
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        mViewTipModule.showFailState("1002");
                    }
                });
    }



    void carType() {
        // Passes the car id, so the chosen model applies to this car; the result comes back under
        // REQUEST_CODE_CAR_TYPE_CHOOSE.
        ActivityNav.car().startCarBrandActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_TYPE_CHOOSE, true, mCarId, getPageInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CAR_TYPE_CHOOSE:
                    initView();
                    // Clearing the entity makes the next load fetch the car again, which picks up
                    // the newly chosen model id.
                    mCarInfoEntity = null;
                    getCarModelParamsData();
                    break;
            }
        }
    }
}
