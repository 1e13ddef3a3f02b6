/*
 * Lists the car series of one brand as an expandable list and returns the model the user picks to
 * the calling screen. Series groups from CarWebService are flattened into mCarSerLst with type-101
 * header rows, and each row is one group of the ExpandableListView. Clicking a series row fetches
 * its models with getTypeInfoData, hands them to the adapter and expands that row, while the
 * expand listener collapses every other group. onCarModelChose first saves the new model id to the
 * server when the caller asked for syncing, or otherwise returns straight away. onResult finishes
 * with the same extras that ChooseCarBrandActivity reads back.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.jidao.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;

import java.util.ArrayList;

/**
 * 选择型号
 */

public class ChooseCarTypeActivity extends BaseActivity {
    private static final String TAG = ChooseCarTypeActivity.class.getCanonicalName();

    /**
     * Flattened group rows; the adapter and the group-click listener both index this list by group
     * position.
     */
    private ArrayList<CarTypeEntity> mCarSerLst = new ArrayList<>();
    private ChooseCarTypeAdapter mAdapter;
    /**
     * Group position whose models were requested last; it stays -1 until the first series click.
     */
    private int mClickPosition = -1;
    private CarTypeEntity mClickBean;
    private String mBrand;
    /**
     * Brand logo path from the intent, returned unchanged in onResult as the image path.
     */
    private String mBrandPath;
    private CarInfoEntity carInfo;
    private boolean isNeedSync;
    private ViewTipModule mTipModule;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.data_list)
    ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_type);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();

        // The blocking dialog shows a syncing message while onCarModelChose saves the chosen
        // model.
        mBlockDialog = new BlockDialog(mActivity, getString(R.string.sync_ing));
        mTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout,
                new ViewTipModule.Callback() {

                    @Override
                    public void getData() {
                        getTypeData();
                    }
                });
        // Must run before getTypeData because the series request uses mBrand read from the intent.
        getIntentData();
        getTypeData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mBrand = IntentExtra.getCarBrand(intent);
        mBrandPath = IntentExtra.getImagePath(intent);
        isNeedSync = IntentExtra.getIsNeedSync(intent);
        carInfo = IntentExtra.getCarInfoEntity(intent);
        isMusic = IntentExtra.getIsMusic(intent);
    }

    /**
     * 获取车系
     */
    private void getTypeData() {
        // Failures here switch the whole page to the tip module's fail state, and its retry calls
        // this method again.
        CarWebService.getInstance().getCarSeriesList(true, mBrand, new MyAppServerCallBack<ArrayList<CarModelEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarModelEntity> data) {
                if (data != null && !data.isEmpty()) {
                    mTipModule.showSuccessState();
                    setSerListAdapter(data);
                } else {
                    mTipModule.showNoDataState();
                }
            }

            @Override
            public void onError(int code, String message) {
                mTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable t) {
                mTipModule.showFailState("1002");
            }
        });
    }

    private void setSerListAdapter(ArrayList<CarModelEntity> carModelBeans) {
        // Removes the default expand arrow from every group row, headers included.
        mExpandableListView.setGroupIndicator(null);
        ArrayList<CarTypeEntity> brandBList = new ArrayList<>();
        for (CarModelEntity coarModel : carModelBeans) {
            ArrayList<CarTypeEntity> brandBs = coarModel.getLst();
            // Series groups with no entries are dropped; a blank category label is not filtered
            // here, unlike on the brand screen.
            if (brandBs.isEmpty()) continue;
            brandBList.add(new CarTypeEntity(101, coarModel.getCat()));
            brandBList.addAll(brandBs);
        }

        mCarSerLst.clear();
        mCarSerLst.addAll(brandBList);
        // On a retry the existing adapter is reused and given the refreshed rows through
        // setGroupList.
        if (mAdapter == null) {
            mAdapter = new ChooseCarTypeAdapter(mActivity, mCarSerLst);
        } else {
            mAdapter.setGroupList(mCarSerLst);
        }

        mExpandableListView.setAdapter(mAdapter);
        // Listeners are set again on each load. The expand listener collapses every other group,
        // so at most one series is open at a time.
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                //注意：注释此段代码，可以实现全部展开
                for (int i = 0, count = mAdapter.getGroupCount(); i < count; i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        mExpandableListView.collapseGroup(i);
                    }
                }
            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int clickPosition, long id) {
                // clickPosition is a group index, which equals the row index in mCarSerLst because
                // each row is one group.
                mClickBean = mCarSerLst.get(clickPosition);
                // 标题行不处理
                if (mClickBean.getType() != 101) {
                    //二级分组是否展开
                    boolean isChildExp = expandableListView.isGroupExpanded(clickPosition);
                    if (isChildExp) {//之前展开
                        expandableListView.collapseGroup(clickPosition);
                    } else {
                        mClickPosition = clickPosition;
                        getTypeInfoData(mClickBean.getCode());
                    }
                }
                // Consuming the click stops the default toggle, so a series expands only after its
                // models arrive in setModelListAdapter.
                return true;//返回true，单击事件由此处处理
            }
        });
    }

    /**
     * 获取车型
     */
    private void getTypeInfoData(String mCode) {
        CarWebService.getInstance().getCarTypeInfoLst(true, mCode, new MyAppServerCallBack<ArrayList<CarModelEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarModelEntity> data) {
                if (data != null && data.size() > 0) {
                    // Only the first returned category's list is used as the models of the clicked
                    // series.
                    setModelListAdapter(data.get(0).getLst());
                    mTipModule.showSuccessState();
                } else {
                    // With no models the series stays collapsed and only a toast is shown.
                    ToastUtils.show(mActivity, "暂无车型数据");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Request errors are toasted instead of switching the tip module, so the series
                // list stays visible and usable.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void setModelListAdapter(ArrayList<CarTypeEntity> data) {
        // Child data is replaced only for a recorded click position and a non-empty list;
        // otherwise the adapter keeps its previous children.
        if (-1 != mClickPosition) {
            if (data != null && !data.isEmpty()) {
                mAdapter.setChildData(data);
            }
        }

        //展开
        mAdapter.notifyDataSetChanged();
        // Expanding triggers the expand listener, which collapses any other open series before the
        // list scrolls to this one.
        mExpandableListView.expandGroup(mClickPosition, true);
        mExpandableListView.smoothScrollToPosition(mClickPosition);
    }

    /**
     * When isNeedSync is set, it builds an entity from carInfo and the model id with
     * AddOrUptCarTask.modelId and saves it first. The screen returns only after the save succeeds;
     * on failure the dialog is dismissed and the screen stays open.
     */
    public void onCarModelChose(final String modelId, final String brandName, final String modelName, final int gasNum) {
        if (isNeedSync) {
            //修改车型和品牌
            mBlockDialog.show();
            CarInfoEntity entity = AddOrUptCarTask.modelId(carInfo, modelId);
            CarWebService.getInstance().addOrUptCar(true, entity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
                @Override
                public void onSucceed(AddOrUptCarTask.ResJO data) {
                    onResult(modelId, brandName, modelName, gasNum);
                }

                @Override
                public void onError(int code, String message) {
                    mBlockDialog.dismiss();
                    DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip),
                            "品牌型号修改失败，请重试。", "确定", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

                @Override
                public void onFailed(Throwable t) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            // Without syncing, the choice is returned at once with no server call.
            onResult(modelId, brandName, modelName, gasNum);
        }
    }

    /**
     * Uses the same extra keys that ChooseCarBrandActivity.onActivityResult reads, and adds the
     * brand logo path taken from this screen's intent.
     */
    private void onResult(String modelId, String brandName, String modelName, int gasNum) {
        Intent intent = new Intent();
        IntentExtra.setModelId(intent, modelId);
        IntentExtra.setBrandName(intent, brandName);
        IntentExtra.setModelName(intent, modelName);
        IntentExtra.setGasNum(intent, gasNum);
        IntentExtra.setImagePath(intent, mBrandPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
