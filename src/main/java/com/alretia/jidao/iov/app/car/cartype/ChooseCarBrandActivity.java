/*
 * Shows a letter-grouped list of car brands fetched from CarWebService, lets the user pick one,
 * and passes the model chosen on the next screen back to its own caller. onCreate reads the intent
 * extras, wires the alphabet bar and a ViewTipModule whose retry callback re-runs getBrandData,
 * then starts loading. getBrandData stores the server groups in mModelLetters, and
 * setBrandListAdapter flattens them into mCarTypeInfos, with a type-101 header row before each
 * group's brands. Tapping a brand row opens the type screen with REQUEST_CODE_CAR_TYPE_CHOOSE, and
 * onActivityResult hands its five extras to result, which finishes this screen with RESULT_OK.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCar;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;

/**
 * 选择品牌
 */

public class ChooseCarBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to recognise the result of the screen opened from
     * onItemClick.
     */
    public static final int REQUEST_CODE_CAR_TYPE_CHOOSE = 0x65;
    private CarInfoEntity carInfo;
    private boolean isNeedSync;
    /**
     * Raw server groups, each with a category label and its brand list; replaced as a whole on
     * every successful load.
     */
    private ArrayList<CarModelEntity> mModelLetters = new ArrayList<>();
    /**
     * Flattened rows shown by the list. The same list object is handed to the adapter, so a
     * ListView position indexes it directly in onItemClick.
     */
    private ArrayList<CarTypeEntity> mCarTypeInfos = new ArrayList<>();
    private ChooseCarBrandAdapter mBrandAdapter;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.no_match)
    View mNoMatchView;
    @BindView(R.id.match_progress)
    View mMatchLoadingView;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.data_list)
    ListView mBrandsList;
    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.quick_alphabetic_tv)
    TextView mQuickTv;
    @BindView(R.id.load_anim)
    ImageView mProgress;
    private AnimationDrawable mAnimDrawable;
    private String mLicensePlateStr;
    private ViewTipModule mTipModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();

        mBlockDialog = new BlockDialog(mActivity);

        // The loading animation is the ImageView's background; it is started only when present and
        // not already running.
        mAnimDrawable = (AnimationDrawable) mProgress.getBackground();
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }

        getData();
        // Links the bar to the list and its popup letter view; the bar's letter-to-row index is
        // supplied later by the adapter once data arrives.
        mAlphabeticBar.setWidget(mBrandsList, mQuickTv);
        ViewUtils.visible(mAlphabeticBar);

        // Created before the first getBrandData call because that method immediately uses
        // mTipModule to show the loading state.
        mTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout,
                new ViewTipModule.Callback() {

                    @Override
                    public void getData() {
                        getBrandData();
                    }
                });
        getBrandData();
    }

    private void getData() {
        Intent intent = getIntent();
        isNeedSync = IntentExtra.getIsNeedSync(intent);
        carInfo = IntentExtra.getCarInfoEntity(intent);
        isMusic = IntentExtra.getIsMusic(intent);
        mLicensePlateStr = IntentExtra.getCarPlate(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarTypeEntity carTypeBean = mCarTypeInfos.get(position);
        // 首字母标题行不可点击
        if (carTypeBean.getType() == 101) {
            return;
        }
        // Forwards the brand code and icon together with the sync flag and car info read from this
        // screen's intent.
        ActivityNavCar.getInstance().startCarTypeActivity(mActivity, carTypeBean.getCode(), carTypeBean.getIcon(), REQUEST_CODE_CAR_TYPE_CHOOSE, isNeedSync, carInfo, getPageInfo());
    }

    /**
     * 获取品牌数据
     */
    void getBrandData() {
        mTipModule.showLodingState();
        CarWebService.getInstance().getCarBrandList(true, new MyAppServerCallBack<ArrayList<CarModelEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarModelEntity> data) {
                // A null or empty response still overwrites mModelLetters, but it leaves the
                // current list adapter untouched and switches to the no-data state.
                mModelLetters = data;
                if (data != null && data.size() > 0) {
                    setBrandListAdapter();
                    mTipModule.showSuccessState();
                } else {
                    mTipModule.showNoDataState();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Server errors and transport failures pass different codes to the fail state,
                // which offers a retry through the callback set in onCreate.
                mTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable t) {
                mTipModule.showFailState("1002");
            }
        });
    }

    private void setBrandListAdapter() {
        if (mModelLetters.isEmpty()) return;

        ArrayList<CarTypeEntity> carModelBeans = new ArrayList<>();
        for (CarModelEntity modelB : mModelLetters) {
            ArrayList<CarTypeEntity> brandBs = modelB.getLst();
            // Groups with no brands or a blank category label are dropped entirely, so no header
            // appears without rows beneath it. Example: [{cat A, lst [Audi, Acura]}, {cat B, lst
            // []}] becomes [header A, Audi, Acura].
            if (brandBs.isEmpty() || !MyTextUtils.isNotEmpty(modelB.getCat()))
                continue;
            carModelBeans.add(new CarTypeEntity(101, modelB.getCat()));
            carModelBeans.addAll(brandBs);
        }

        // Clearing and refilling keeps the same list instance that onItemClick reads from.
        mCarTypeInfos.clear();
        mCarTypeInfos.addAll(carModelBeans);
        // A new adapter is built on each load so that it recomputes the letter-to-row index for
        // the alphabet bar.
        mBrandAdapter = new ChooseCarBrandAdapter(mActivity, mCarTypeInfos, mAlphabeticBar);
        mBrandsList.setAdapter(mBrandAdapter);
        mBrandsList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice from the type screen is forwarded; a cancelled one leaves this
        // screen open.
        if (requestCode == REQUEST_CODE_CAR_TYPE_CHOOSE && resultCode == RESULT_OK) {
            String modelId = IntentExtra.getModelId(data);
            String brandName = IntentExtra.getBrandName(data);
            String modelName = IntentExtra.getModelName(data);
            int gasNum = IntentExtra.getGasNum(data);
            String logoPath = IntentExtra.getImagePath(data);
            result(modelId, brandName, modelName, gasNum, logoPath);
        }
    }

    /**
     * Repackages the chosen model under the same extra keys it was received with, then closes this
     * screen and returns the selection to whoever started it.
     */
    private void result(String modelId, String brandName, String modelName, int gasNum, String logoPath) {
        Intent intent = new Intent();
        IntentExtra.setModelId(intent, modelId);
        IntentExtra.setBrandName(intent, brandName);
        IntentExtra.setModelName(intent, modelName);
        IntentExtra.setGasNum(intent, gasNum);
        IntentExtra.setImagePath(intent, logoPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
