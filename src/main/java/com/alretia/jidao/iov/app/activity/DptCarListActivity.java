/*
 * Lists the cars of the selected departments and lets the user pick one, returning its car id and
 * plate to the caller. The department filter and two count strings come from the launching intent.
 * getDptCar() loads department data through CarWebService, CarControlData parses it, and the
 * resulting rows in mData feed the RecyclerView adapter. A search overlay filters the car rows of
 * mData by plate into a second adapter. The department chooser is started for a result, which
 * replaces the filter, reloads the counts and cars, and posts a ChooseDptCarEvent.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DptCarAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.activity.adapter.SearchDptCarAdapter;
import com.alretia.jidao.iov.app.data.CarControlData;
import com.alretia.jidao.iov.app.event.ChooseDptCarEvent;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.MapDpt;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.ArrayList;

public class DptCarListActivity extends BaseActivity {
    @BindView(R.id.choose_txt)
    TextView chooseTxt;
    @BindView(R.id.guan_lian_car_num)
    TextView glCarNum;
    @BindView(R.id.driving_car_num)
    TextView drivingCarNum;

    /**
     * Never null after onCreate. When it is empty, the label shows the unfiltered text and the
     * empty list is still sent to the server.
     */
    private ArrayList<String> currentDptId;

    @BindView(R.id.data_list)
    RecyclerView mDptCarList;
    @BindView(R.id.search_view)
    View mSearchView;
    @BindView(R.id.search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.result)
    ListView mListView;
    @BindView(R.id.no_result)
    TextView noResultTxt;

    /**
     * Rows the RecyclerView renders and the pool that search filters; it may hold non-car objects,
     * which search skips by the instanceof check.
     */
    ArrayList<Object> mData = new ArrayList<>();

    private SearchDptCarAdapter mAdapter;
    private DptCarAdapter mDptCarAdapter;
    private CarControlData mCarControlData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpt_car_list);
        bindHeaderView();
        ButterKnife.bind(this);
        // The counts are shown as passed in until a filter change reloads them through
        // getCarNums().
        glCarNum.setText(getIntent().getStringExtra("gl"));
        drivingCarNum.setText(getIntent().getStringExtra("driving"));
        currentDptId = IntentExtra.getDptIdList(getIntent());
        if (currentDptId == null) {
            currentDptId = new ArrayList<>();
        }
        if (currentDptId.isEmpty()) {
            chooseTxt.setText("部门筛选");
        } else {
            chooseTxt.setText("已筛选");
        }
        mCarControlData = CarControlData.getInstance(mActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDptCarList.setLayoutManager(layoutManager);
        mDptCarList.setNestedScrollingEnabled(false);
        mDptCarAdapter = new DptCarAdapter(mActivity, mData);
        mDptCarList.setAdapter(mDptCarAdapter);

        mDptCarAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // The cast requires DptCarAdapter to report only CarInfoEntity rows through this
                // listener.
                CarInfoEntity carInfoEntity = (CarInfoEntity) o;
                chooseCar(carInfoEntity);
            }
        });
        // 搜索
        search();
        // search() runs first so that mAdapter exists before any query callback can use it.
        getDptCar();
    }

    private void getDptCar() {
        mBlockDialog.show();
        CarWebService.getInstance().getDptCar(true, currentDptId, new MyAppServerCallBack<MapDpt>() {
            @Override
            public void onSucceed(MapDpt data) {
                mBlockDialog.dismiss();
                // Three cases feed the parser: a non-empty list is wrapped in an AppCar as its
                // dpts; otherwise dptTree is used if present; otherwise null is parsed.
                if (data.list == null || data.list.isEmpty()) {
                    if(data.dptTree != null) {
                        mCarControlData.parseData(data.dptTree);
                    } else {
                        mCarControlData.parseData(null);
                    }
                } else {
                    AppCar appCar = new AppCar();
                    appCar.dpts = data.list;
                    mCarControlData.parseData(appCar);
                }
                // The rows are cleared before refilling, so a reload after a filter change
                // replaces the rows instead of appending to them.
                mData.clear();
                mData.addAll(mCarControlData.getDptCar(null));
                mDptCarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void search() {
        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String query) {
                // An empty query yields an empty result and no message, which clears the result
                // list.
                ArrayList<CarInfoEntity> searchResult = new ArrayList<>();
                if(MyTextUtils.isNotEmpty(query)) {
                    for (Object o : mData) {
                        if(o instanceof CarInfoEntity) {
                            CarInfoEntity carInfoEntity = (CarInfoEntity) o;
                            String lisence = carInfoEntity.getLisence();
                            // Case-sensitive substring match on the plate; for example query "B12"
                            // matches plate "AB123".
                            if (lisence.contains(query)) {
                                searchResult.add(carInfoEntity);
                            }
                        }
                    }
                    if (searchResult.isEmpty()) {
                        noResultTxt.setText("找不到与“" + query + "”相关的车辆");
                        ViewUtils.visible(noResultTxt);
                    } else {
                        ViewUtils.gone(noResultTxt);
                    }
                } else {
                    ViewUtils.gone(noResultTxt);
                }
                // The adapter always receives the new list, even an empty one.
                mAdapter.setData(searchResult);
            }
        });
        mAdapter = new SearchDptCarAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter's current data directly, so it matches
                // the last search result.
                CarInfoEntity carInfoEntity = mAdapter.getData().get(position);
                chooseCar(carInfoEntity);
            }
        });
    }

    private void chooseCar(CarInfoEntity carInfoEntity) {
        // Cars whose acc is 3 are refused with a toast, and no result is returned.
        if(carInfoEntity.acc == 3) {
            ToastUtils.show(mActivity,"智能终端未上线");
            return;
        }
        // The keyboard may be open from the search overlay, so it is hidden before the screen
        // finishes.
        ViewUtils.hideSoftInput(mActivity);
        Intent intent = new Intent();
        IntentExtra.setCarId(intent, carInfoEntity.getCarId());
        IntentExtra.setCarPlate(intent, carInfoEntity.getLisence());
        // The caller receives the car id and plate through IntentExtra keys.
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish() so that the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.choose_dpt)
    void choose_dpt() {
        // REQUEST_CODE_CHANGE_ORG must match onActivityResult. The current filter is passed in so
        // the chooser can start from it.
        ActivityNav.car().startDptChooseWebActivityForResult(mActivity, currentDptId, ActivityRequestCode.REQUEST_CODE_CHANGE_ORG);
    }

    @OnClick(R.id.search_car)
    void search_car() {
        ViewUtils.visible(mSearchView);
        // requestFocus() has no effect on a view that is not focusable, so focusability is enabled
        // first.
        mSearchLayout.getEditText().setFocusable(true);
        mSearchLayout.getEditText().setFocusableInTouchMode(true);
        mSearchLayout.getEditText().requestFocus();
        ViewUtils.openSoftInput(mActivity, mSearchLayout.getEditText());
    }

    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.hideSoftInput(mActivity);
        // Only the overlay is hidden; the last search result stays in mAdapter.
        ViewUtils.gone(mSearchView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for this request code are handled; a null id list from the chooser is
        // treated as empty.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_CHANGE_ORG) {
            ArrayList<String> dptIdList = IntentExtra.getDptIdList(data);
            if (dptIdList == null) {
                dptIdList = new ArrayList<>();
            }
            if (dptIdList.isEmpty()) {
                chooseTxt.setText("部门筛选");
            } else {
                chooseTxt.setText("已筛选");
            }
            currentDptId = dptIdList;
            Log.e("dev-dpt-选中dpt", currentDptId.toString());
            // The count and car requests run independently; only getDptCar() shows the blocking
            // dialog.
            getCarNums(currentDptId);
            getDptCar();
            // The event carries the new id list and two empty strings.
            EventBusManager.global().post(new ChooseDptCarEvent(currentDptId, "", ""));
        }
    }

    /**
     * Empty or missing count strings are shown as "--". A null response leaves both texts
     * unchanged, and errors only show a toast.
     */
    public void getCarNums(ArrayList<String> dptIdList) {
        CarWebService.getInstance().getCarLocation(true, dptIdList, new MyAppServerCallBack<CarLocationEntity>() {
            @Override
            public void onSucceed(CarLocationEntity carLocationEntity) {
                if (carLocationEntity != null) {
                    if (MyTextUtils.isEmpty(carLocationEntity.bindCarNums)) {
                        glCarNum.setText("--");
                    } else {
                        glCarNum.setText(carLocationEntity.bindCarNums);
                    }
                    if (MyTextUtils.isEmpty(carLocationEntity.drivingCarNums)) {
                        drivingCarNum.setText( "--");
                    } else {
                        drivingCarNum.setText(carLocationEntity.drivingCarNums);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showError(mActivity);
            }
        });
    }
}
