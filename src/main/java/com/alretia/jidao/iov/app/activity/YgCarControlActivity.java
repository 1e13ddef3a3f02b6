/*
 * Shows the cars and sub-departments of one department level, drilling down by opening a new
 * instance of itself per level. The breadcrumb path (titleBar) comes from the intent, or on the
 * root page starts from the global team, and its last entry names the current page. Car and
 * department data live in the shared CarControlData, which getCarList fills from CarWebService and
 * which showData slices by pageDptId into the two adapters. Picking an earlier breadcrumb finishes
 * pages one by one through onActivityResult until the page with that id is reached. In
 * TYPE_PRIVATE mode adding and managing are hidden and cars open in a web view.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.CarAdapter;
import com.alretia.jidao.iov.app.activity.adapter.DptListAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.activity.adapter.TitleBar;
import com.alretia.jidao.iov.app.activity.adapter.TitleBarAdapter;
import com.alretia.jidao.iov.app.data.CarControlData;
import com.alretia.jidao.iov.app.event.RefreshCarListEvent;
import com.alretia.jidao.iov.app.event.UptDptTitleBar;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.CarListTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.ArrayList;

public class YgCarControlActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchLayout mSearchLayout;
    @BindView(R.id.title_bar_list)
    RecyclerView mTitleBar;
    @BindView(R.id.dpt_list)
    ListView dptList;
    @BindView(R.id.car_list)
    ListView carList;
    @BindView(R.id.space)
    View space;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    View mDataLayout;

    @BindView(R.id.add_car)
    View addCar;

    private ArrayList<TitleBar> titleBar;

    private ArrayList<DptItem> dptData;

    private DptListAdapter mDptListAdapter;

    private ArrayList<CarInfoEntity> carData;

    private CarAdapter mCarAdapter;

    private CarControlData mCarControlData;

    /**
     * Null on the root page, because only a path taken from the intent sets it; showData then
     * passes null straight to CarControlData.
     */
    private String pageDptId;

    private String pageDptName;

    private TitleBarAdapter mTitleBarAdapter;

    private ViewTipModule mViewTipModule;

    public static final int TYPE_PRIVATE = 1;
    public static final int TYPE_PUBLIC = 0;

    /**
     * Read once from the intent and passed unchanged to child pages, the car request and the car
     * adapter.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_y_g_car_control);

        bindHeaderView();
        ButterKnife.bind(this);

        type = IntentExtra.getType(getIntent());

        mCarControlData = CarControlData.getInstance(mActivity);

        // The manage action and the add button are only offered outside private mode.
        if (type != TYPE_PRIVATE) {
            setRightTitle("管理");
        }

        addCar.setVisibility(type == TYPE_PRIVATE ? View.GONE : View.VISIBLE);

        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String data) {
                // An empty query restores the department view: breadcrumb and department list come
                // back, the spacer only if sub-departments exist, and the car list shows this
                // page's cars again.
                if (data.length() == 0) {
                    ViewUtils.visible(dptList, mTitleBar);
                    if (dptData != null && !dptData.isEmpty()) {
                        ViewUtils.visible(space);
                    }
                    mCarAdapter.setData(carData, false);
                } else {
                    // A non-empty query searches every cached car, not just this department's, and
                    // hides the department list; for example "A1" keeps each car whose licence
                    // contains "A1".
                    ViewUtils.gone(dptList, mTitleBar, space);
                    ArrayList<CarInfoEntity> arrayList = new ArrayList<>();
                    ArrayList<CarInfoEntity> cars = mCarControlData.getCars();
                    if (cars != null && !cars.isEmpty()) {
                        for (CarInfoEntity car : cars) {
                            if (car.getLisence().contains(data)) {
                                arrayList.add(car);
                            }
                        }
                    }
                    mCarAdapter.setData(arrayList, true);
                }
            }
        });

        Team globalTeam = AppHelper.getInstance().getGlobalTeam();
        titleBar = IntentExtra.getTitleBarList(getIntent());
        // A non-empty path from the intent marks a sub-department page, whose last entry is the
        // department shown.
        if (titleBar != null && !titleBar.isEmpty()) {
            pageDptId = titleBar.get(titleBar.size() - 1).id;
            pageDptName = titleBar.get(titleBar.size() - 1).title;
        } else {
            // Root page: the path starts at the global team and stays empty if there is none, so
            // later code must cope with an empty titleBar.
            titleBar = new ArrayList<>();
            if (globalTeam != null) {
                titleBar.add(new TitleBar(globalTeam.teamId, globalTeam.teamName));
            }
        }
        if (!titleBar.isEmpty()) {
            setHeaderTitle(titleBar.get(titleBar.size() - 1).title);
        }

        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                // The retry action reloads without broadcasting, unlike reloads after returning
                // from another page.
                getCarList(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleBar.setLayoutManager(layoutManager);
        mTitleBarAdapter = new TitleBarAdapter(mActivity, titleBar);
        mTitleBarAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                if (data instanceof TitleBar) {
                    TitleBar item = (TitleBar) data;
                    // Tapping the current (last) entry does nothing; any other entry finishes this
                    // page and returns the chosen id, so ancestors can unwind to it.
                    if (!item.id.equals(titleBar.get(titleBar.size() - 1).id)) {
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, item.id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        mTitleBar.setAdapter(mTitleBarAdapter);
        // Keeps the deepest breadcrumb visible when the path is wider than the screen.
        mTitleBar.scrollToPosition(titleBar.size() - 1);

        mDptListAdapter = new DptListAdapter(mActivity, null, "辆");
        dptList.setAdapter(mDptListAdapter);
        dptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes dptData directly, which matches the adapter because showData
                // hands it the same list.
                DptItem dptItem = dptData.get(i);
                // The child gets a copy with the tapped department appended, e.g. [Team, A]
                // becomes [Team, A, B], so this page's own path is left unchanged.
                ArrayList<TitleBar> newTitleBar = new ArrayList<>(titleBar);
                newTitleBar.add(new TitleBar(dptItem.dptId, dptItem.dptName));
                ActivityNav.user().startYgCarControlActivityForResult(mActivity, type, newTitleBar, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
            }
        });

        mCarAdapter = new CarAdapter(mActivity, null, type);
        carList.setAdapter(mCarAdapter);

        carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taken from the adapter rather than carData because during a search the adapter
                // holds the filtered list.
                CarInfoEntity car = (CarInfoEntity) mCarAdapter.getItem(i);
                if (type == TYPE_PRIVATE) {
                    ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SIGN_CAR_VIEW + car.getSignId(), ActivityRequestCode.REQUEST_CODE_Y_G_CAR_INFO);
                } else {
                    ActivityNav.car().startCarInfoActivityForResult(mActivity, car.getCarId(), ActivityRequestCode.REQUEST_CODE_Y_G_CAR_INFO);
                }
            }
        });

        carList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewUtils.hideSoftInput(mActivity);
                // Returning false lets the list still scroll and handle taps after the keyboard is
                // hidden.
                return false;
            }
        });

        // Only the root page fetches on creation; sub-pages reuse what an ancestor already parsed
        // into CarControlData.
        if (MyTextUtils.isEmpty(pageDptId)) {
            getCarList(false);
        } else {
            showData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("LIU", "页面返回" + requestCode);

        // The search text is cleared on every return, whatever the result.
        mSearchLayout.getEditText().setText("");

        // Any return except from a child page of this activity refetches and broadcasts
        // RefreshCarListEvent, so other open pages redraw from the refreshed data.
        if (requestCode != ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL) {
            getCarList(true);
        }

        // A sub-department page asked to jump to another level of the title bar
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL
                && MyTextUtils.isNotEmpty(pageDptId)
                && !pageDptId.equals(IntentExtra.getContent(data))) {
            // The same intent is forwarded so each ancestor repeats the check; with path [Team, A,
            // B, C] and A tapped on C's page, C and B finish and A stays. The root page never
            // finishes here because its pageDptId is empty.
            setResult(RESULT_OK, data);
            finish();
        }

        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_DPT_CONTROL) {
            int opType = IntentExtra.getType(data);
            // Type 3 closes this page; any other type reopens the management screen.
            if (opType == 3) {
                finish();
            } else {
                ArrayList<TitleBar> originTitleBars = new ArrayList<>();
                String currentDptId = IntentExtra.getContent(data);
                // Copies entries up to and including the one matching currentDptId, e.g. [Team, A,
                // B] with id A gives [Team, A]; if none matches, the whole path is copied.
                for (TitleBar tb : titleBar) {
                    originTitleBars.add(tb);
                    if (tb.id.equals(currentDptId)) {
                        break;
                    }
                }

                ActivityNav.user().startDptControlActivity(mActivity, originTitleBars, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
            }
        }
    }

    /**
     * Shows a blocking dialog, fetches all cars for this type, parses them into the shared
     * CarControlData and redraws; isEvent also notifies other pages. Each outcome dismisses the
     * dialog, and a failure only shows a toast and leaves the old data on screen.
     */
    private void getCarList(final boolean isEvent) {
        mBlockDialog.show();
        CarWebService.getInstance().carList(true, type,
                new MyAppServerCallBack<CarListTask.ResJO>() {
                    @Override
                    public void onSucceed(CarListTask.ResJO data) {
                        // A null body skips the redraw and the event but still dismisses the
                        // dialog.
                        if (data != null) {
                            mCarControlData.parseData(data.appCar);
                            showData();
                            if (isEvent) {
                                EventBusManager.global().post(new RefreshCarListEvent());
                            }
                        }
                        mBlockDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Rebuilds both lists for pageDptId from CarControlData without a network call; the lookups
     * must return non-null lists, since isEmpty is called on both.
     */
    private void showData() {
        carData = mCarControlData.getCarData(pageDptId);
        mCarAdapter.setData(carData, false);
        dptData = mCarControlData.getDptData(pageDptId);
        mDptListAdapter.setData(dptData);

        if (dptData.isEmpty()) {
            ViewUtils.gone(space);
        } else {
            ViewUtils.visible(space);
        }

        // The empty state appears only when the page has neither cars nor sub-departments; the
        // message depends on type.
        if (carData.isEmpty() && dptData.isEmpty()) {
            if (type == TYPE_PRIVATE) {
                mViewTipModule.showNoDataState(R.drawable.cur_icon_nocar, "暂无签约车辆");
            } else {
                mViewTipModule.showNoDataState(R.drawable.cur_icon_nocar, "暂无车辆");
            }
        } else {
            mViewTipModule.showSuccessState();
        }
    }

    @OnClick(R.id.add_car)
    void add_car() {
        String dptId = pageDptId;
        // On the root page the id falls back to the last breadcrumb, the global team; with an
        // empty path it stays null.
        if (MyTextUtils.isEmpty(dptId) && !titleBar.isEmpty()) {
            dptId = titleBar.get(titleBar.size() - 1).id;
        }
        ActivityNav.car().startCarAddActivity(mActivity, dptId, ActivityRequestCode.REQUEST_ADD_CAR);
    }

    @OnClick(R.id.header_right_title)
    void control() {
        // Passes the full current path; onActivityResult handles what the management screen
        // returns.
        ActivityNav.user().startDptControlActivity(mActivity, titleBar, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
    }

    /**
     * Redraws from the shared data without refetching, so pages behind the one that fetched show
     * the new cars.
     */
    public void onEventMainThread(RefreshCarListEvent event) {
        if (event != null) {
            Log.e("LIU", "刷新车列表页面" + pageDptId + pageDptName);
            showData();
        }
    }

    /**
     * Renames the department in the breadcrumb; the header title changes only when the renamed
     * department is this page.
     */
    public void onEventMainThread(UptDptTitleBar event) {
        if (event != null) {
            Log.e("LIU", "修改部门名称" + event.getDptId() + "   " + event.getDptName());
            mTitleBarAdapter.uptDptTitleBar(event);
            mTitleBar.scrollToPosition(titleBar.size() - 1);
            if (MyTextUtils.isNotEmpty(pageDptId) && pageDptId.equals(event.getDptId())) {
                pageDptName = event.getDptName();
                setHeaderTitle(pageDptName);
            }
        }
    }
}
