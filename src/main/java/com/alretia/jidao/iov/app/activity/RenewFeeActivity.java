/*
 * Lists renewable service fees and lets the user filter them by service status and select several
 * entries. getFeeList loads the list through CarWebService into mData. mData is the shared source
 * for every filter, the select-all box and getChooseData, and the adapter only ever receives mData
 * or a filtered copy of it. Three check boxes act as exclusive filters for statuses 2, 1 and 0,
 * and clicking the active one clears the filter. Selection lives on each FeeEntity's isCheck, so
 * it survives filter changes; a successful payment result leaves selection mode and reloads.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.FeeListAdapter;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.FeeEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class RenewFeeActivity extends BaseActivity {

    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;

    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;

    @BindView(R.id.list)
    PullToRefreshListView mListView;

    @BindView(R.id.quick_end)
    CheckBox quickEndCB;

    @BindView(R.id.end)
    CheckBox endCB;

    @BindView(R.id.normal)
    CheckBox normalCB;

    @BindView(R.id.to_all)
    View toAll;

    @BindView(R.id.do_all)
    View doAll;

    @BindView(R.id.all)
    CheckBox allCheckBox;
    private FeeListAdapter mFeeListAdapter;

    private ViewTipModule mViewTipModule;

    /**
     * Sent as the status argument of every changeFeeList request.
     */
    private Integer status;

    /**
     * Full, unfiltered result of the last load; null before the first success or after a null
     * response.
     */
    private ArrayList<FeeEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_renew_fee);
        ButterKnife.bind(this);
        bindHeaderView();
        setRightTitle("续费记录", getColor(R.color.black_33));
        initCheckBox();

        // ViewTipModule switches between the loading, data and failure states of the two layouts;
        // its callback reloads through getFee.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getFee();
            }
        });

        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getDataType is -1 when no filter is active (showAllData), or else the active
                // status (screenData), so select-all only touches the entries shown. For example,
                // with filter 1 active, entries of status 0 or 2 keep their isCheck.
                int type = mFeeListAdapter.getDataType();
                if (mData == null) {
                    return;
                }
                for (FeeEntity feeEntity : mData) {
                    if (type == -1) {
                        feeEntity.isCheck = allCheckBox.isChecked();
                    } else {
                        if (feeEntity.serviceStatus == type) {
                            feeEntity.isCheck = allCheckBox.isChecked();
                        }
                    }
                }

                mFeeListAdapter.setAll(allCheckBox.isChecked());
            }
        });
        mFeeListAdapter = new FeeListAdapter(mActivity, new FeeListAdapter.ChooseListener() {
            @Override
            public void choose(boolean isAllChoose, FeeEntity chosenEntity) {
                // The adapter reports whether every shown item is chosen, plus the item that was
                // toggled. That item's isCheck is copied onto each mData entry whose din matches,
                // so getChooseData sees it.
                allCheckBox.setChecked(isAllChoose);
                for (FeeEntity feeEntity : mData) {
                    if (feeEntity.din.equals(chosenEntity.din)) {
                        feeEntity.isCheck = chosenEntity.isCheck;
                    }
                }
            }
        });
        // Pull-to-refresh is turned off, so the list reloads only through getFeeList.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mFeeListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<FeeEntity> data = new ArrayList<>();
                // position - 1 skips the header row that PullToRefreshListView puts in front of
                // the adapter items.
                data.add(mFeeListAdapter.getData().get(position - 1));

            }
        });

        getFeeList();
    }

    private void getFeeList() {
        mViewTipModule.showLodingState();
        CarWebService.getInstance().changeFeeList(true, status, new MyAppServerCallBack<ArrayList<FeeEntity>>() {
            @Override
            public void onSucceed(ArrayList<FeeEntity> feeEntities) {
                mData = feeEntities;
                // A null or empty list shows the same failure state ("1001") as onError, while
                // onFailed uses "1002". mData is still replaced, so filters see the empty result.
                if (feeEntities == null || feeEntities.isEmpty()) {
                    mViewTipModule.showFailState("1001");
                    return;
                }
                mViewTipModule.showSuccessState();
                mFeeListAdapter.setData(feeEntities);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showFailure(mActivity, msg);
                mViewTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable exception) {
                ToastUtils.showError(mActivity);
                mViewTipModule.showFailState("1002");
            }
        });
    }

    private void initCheckBox() {
        // A click arrives after the box has toggled. If the box is now checked, its change
        // listener has already applied the filter; otherwise the active filter was just unchecked
        // and the full list comes back.
        endCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endCB.isChecked()) {
                    return;
                }
                showAllData();
            }
        });
        quickEndCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickEndCB.isChecked()) {
                    return;
                }
                showAllData();
            }
        });
        normalCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalCB.isChecked()) {
                    return;
                }
                showAllData();
            }
        });

        // Checking one filter unchecks the other two, and their listeners ignore unchecking, so
        // only this box's screenData runs. endCB filters status 2, quickEndCB status 1 and
        // normalCB status 0.
        endCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    quickEndCB.setChecked(false);
                    normalCB.setChecked(false);
                    screenData(2);
                }
            }
        });
        quickEndCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endCB.setChecked(false);
                    normalCB.setChecked(false);
                    screenData(1);
                }
            }
        });
        normalCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endCB.setChecked(false);
                    quickEndCB.setChecked(false);
                    screenData(0);
                }
            }
        });
    }

    /**
     * Select-all is on only when mData is non-empty and every entry is checked; for example, 3
     * entries with one unchecked leave it off.
     */
    private void showAllData() {
        mFeeListAdapter.setDataType(-1);
        mFeeListAdapter.setData(mData);
        boolean isAll = false;
        if (mData != null && !mData.isEmpty()) {
            isAll = true;
            for (FeeEntity feeEntity : mData) {
                if (!feeEntity.isCheck) {
                    isAll = false;
                    break;
                }
            }
        }
        allCheckBox.setChecked(isAll);
    }

    /**
     * Builds a new list of entries whose serviceStatus equals type and turns select-all on when
     * all of them are checked. For example, statuses [1,2,1] with checks [true,false,true] and
     * type 1 give two entries, both checked, so the box is on. Type 0 matches none, and the box is
     * forced off.
     */
    private void screenData(int type) {
        ArrayList<FeeEntity> data = new ArrayList<>();
        boolean isAll = false;

        if (mData != null && !mData.isEmpty()) {
            isAll = true;
            for (FeeEntity feeEntity : mData) {
                if (feeEntity.serviceStatus == type) {
                    data.add(feeEntity);
                    if (isAll && !feeEntity.isCheck) {
                        isAll = false;
                    }
                }
            }
        }
        if (data.isEmpty()) {
            isAll = false;
        }
        // The type is stored so that the select-all listener limits itself to this status.
        mFeeListAdapter.setDataType(type);
        mFeeListAdapter.setData(data);
        allCheckBox.setChecked(isAll);
    }

    /**
     * The fail state's retry: loads the list again.
     */
    private void getFee() {
        getFeeList();
    }

    private void onViewRefreshComplete() {
        // Completes only a refresh already in progress, and does nothing if the list is not bound.
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    @OnClick(R.id.to_all)
    void toAll() {
        // Selection mode starts with nothing chosen: every entry in mData is cleared, not only the
        // ones shown, and the do_all controls replace the to_all button.
        allCheckBox.setChecked(false);
        if (mData != null) {
            for (FeeEntity feeEntity : mData) {
                feeEntity.isCheck = false;
            }
        }
        ViewUtils.visible(doAll);
        ViewUtils.gone(toAll);
        mFeeListAdapter.showAll(true);
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // isCheck values stay as they are; the next toAll clears them.
        ViewUtils.gone(doAll);
        ViewUtils.visible(toAll);
        mFeeListAdapter.showAll(false);
    }

    @OnClick(R.id.sure)
    void sure() {
        // getChooseData scans all of mData, so entries chosen under another filter count too; with
        // none chosen, only a toast appears.
        ArrayList<FeeEntity> chooseData = getChooseData();
        if (chooseData.isEmpty()) {
            ToastUtils.show(mActivity, "至少选择一个");
            return;
        }
        for (FeeEntity feeEntity : chooseData) {
            Log.e("fee", feeEntity.lisence + "  " + feeEntity.sn );
        }
    }

    /**
     * Returns a new list holding the entries whose isCheck is set, in mData's order; the list is
     * empty when mData is null.
     */
    public ArrayList<FeeEntity> getChooseData() {
        ArrayList<FeeEntity> chooseData = new ArrayList<>();
        if (mData == null) {
            return chooseData;
        }
        for (FeeEntity feeEntity : mData) {
            if (feeEntity.isCheck) {
                chooseData.add(feeEntity);
            }
        }
        return chooseData;
    }

    @OnClick(R.id.record)
    void record() {
        ActivityNav.user().startRenewFeeRecordActivity(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On a successful payment result, selection mode is left and the list is loaded again.
            if (requestCode == ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS) {
                cancel();
                getFeeList();
            }
        }
    }
}
