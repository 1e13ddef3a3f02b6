/*
 * Shows a car's trip report by period (day, month, year or cumulative), with a horizontal date
 * strip for the first three periods and a paged list of trips below it. Checking a radio button
 * calls getChart, whose response fills the strip and calls getReport for a date; getReport formats
 * that date, reportServer sends it, and displayInfo fills the summary views and hands the trips to
 * showTraceList. Scrolling or tapping the strip leads to setCenter, which picks the centered date
 * and requests its report, and reaching the strip's left end loads older dates. Pull-to-refresh
 * continues the current report by resending the paging parameter kept in mCurrentReportP.
 * mCurrentType, mCurrentReportP, mChatSearchDate and currentCenterItem are shared across these
 * calls, and the isStart flag decides whether they are reset.
 */
package com.alretia.jidao.iov.app.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DateAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.activity.adapter.OnItemPosClickListener;
import com.alretia.jidao.iov.app.activity.adapter.ReportTraceAdapter;
import com.alretia.jidao.iov.app.car.travel.LinearLayoutManagerNoScroll;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Report;
import com.alretia.jidao.iov.app.webserver.result.one.ReportChart;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraces;
import com.alretia.jidao.iov.app.webserver.task.ReportChartTask;
import com.alretia.jidao.iov.app.webserver.task.ReportTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 车辆历史行程报告
 */
public class TraceReportActivity extends BaseActivity {

    /**
     * Car id read from the launching intent in onCreate; it is sent with every chart and report
     * request and passed on to the trace list and detail screens.
     */
    private String mCarId;
    /**
     * Period currently shown: 1 day, 2 month, 3 year, 4 cumulative, matching the radio cases. Only
     * a request with isStart true changes it, so paging requests keep the period of the last fresh
     * load.
     */
    private int mCurrentType;

    @BindView(R.id.scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;

    //标题
    @BindView(R.id.title)
    TextView title;

    //单车情况统计
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.oil)
    TextView oil;
    @BindView(R.id.distance_2)
    TextView distance2;
    @BindView(R.id.duration_2)
    TextView duration2;
    @BindView(R.id.fee_2)
    TextView fee2;
    @BindView(R.id.speed_2)
    TextView speed2;
    @BindView(R.id.oil_2)
    TextView oil2;

    //分类
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.day)
    RadioButton day;

    //累计统计
    @BindView(R.id.total_max_distance)
    TextView tDistance;
    @BindView(R.id.total_max_duration)
    TextView tDuration;
    @BindView(R.id.total_max_fee)
    TextView tFee;
    @BindView(R.id.total_max_speed)
    TextView tSpeed;
    @BindView(R.id.total_max_oil)
    TextView tOil;

    //行程列表
    @BindView(R.id.trace_list_data)
    RecyclerView mTraceList;

    //日期列表
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.total_max_layout)
    View total_max_layout;
    @BindView(R.id.column_layout)
    View column_layout;
    @BindView(R.id.no_record)
    View no_record;
    @BindView(R.id.trace_total_layout)
    View trace_total_layout;
    @BindView(R.id.trace_total_num)
    TextView traceTotalNum;

    //日期列表适配器
    private DateAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearSnapHelper linearSnapHelper;

    //趋势图参数
    private String mChatSearchDate;

    private LinkedHashMap<Long, ReportTraceDtos> mapData = new LinkedHashMap<>();

    /**
     * Chart item whose report was last requested, or null in cumulative mode. Pull-to-refresh
     * reuses it to fetch the next page for the same date, and the total-layout click formats its
     * time.
     */
    private ReportChart currentCenterItem;

    //行程列表适配器
    private ReportTraceAdapter mTraceListAdapter;

    /**
     * Paging parameter returned in the last Report and sent back with the next request so the
     * server can continue from there. It is reset to null on each fresh load so that the first
     * page is requested.
     */
    private ReportTask.BodyJO.Param mCurrentReportP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_report);
        bindHeaderView();
        // Binding runs after setContentView and bindHeaderView so that the annotated views already
        // exist in the inflated layout.
        ButterKnife.bind(this);

        setStatusColor(mActivity, false, false, R.color.blue_0E1B38);
        setHeaderTitle("行程报告", getColor(R.color.white));
        setRightIcon(R.drawable.baogao_icon_rili);
        mCarId = IntentExtra.getCarId(getIntent());

        // Both lists and their adapters are set up before the radio listener is registered and day
        // is checked, because the listener's first run calls into mAdapter and mTraceListAdapter.
        intiRecycler();

        traceList();

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passes isStart false, so the type argument 0 is ignored and mCurrentType and
                // mCurrentReportP are kept; the response is appended to the trace list as the next
                // page.
                getReport(false, 0, currentCenterItem);
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch scrolls to the top and disables pulling. getReport turns
                // pull-from-end back on for month, year and cumulative once a fresh report is
                // requested.
                switch (checkedId) {
                    case R.id.day: {//日
                        ViewUtils.visible(column_layout, mTraceList);
                        ViewUtils.gone(total_max_layout, trace_total_layout);
                        getChart(true, 1);
                        toTop();
                        mPullToRefreshScrollView.onRefreshComplete();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    break;
                    case R.id.month: {//月
                        ViewUtils.visible(column_layout, mTraceList);
                        ViewUtils.gone(total_max_layout, trace_total_layout);
                        getChart(true, 2);
                        toTop();
                        mPullToRefreshScrollView.onRefreshComplete();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    break;
                    case R.id.year: {//年
                        ViewUtils.visible(column_layout, mTraceList);
                        // Unlike day and month, year also hides the no-record view up front;
                        // displayInfo shows it again if the first page comes back empty.
                        ViewUtils.gone(total_max_layout, trace_total_layout, no_record);
                        getChart(true, 3);
                        toTop();
                        mPullToRefreshScrollView.onRefreshComplete();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    break;
                    case R.id.total: {//累计

                        ViewUtils.visible(total_max_layout, mTraceList);
                        ViewUtils.gone(column_layout, trace_total_layout, no_record);
                        toTop();

                        mPullToRefreshScrollView.onRefreshComplete();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

                        mapData.clear();
                        // Cumulative has no date chart, so the report is requested directly with a
                        // null chart item, which getReport routes to its type-4 branch.
                        getReport(true, 4, null);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Checking day fires the listener above, which loads the daily chart and then the report
        // for the first date in it.
        day.setChecked(true);
    }

    private void toTop() {
        // Scrolls the ScrollView wrapped by the pull-to-refresh view, so a newly chosen period
        // starts at the top.
        mPullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
    }

    private void traceList() {
        // Vertical list of individual trips. Tapping an item that is a ReportTraceDtos opens its
        // detail screen together with the car id.
        LinearLayoutManager layoutManager = new LinearLayoutManagerNoScroll(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mTraceList.setLayoutManager(layoutManager);
        mTraceListAdapter = new ReportTraceAdapter(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                if (object instanceof ReportTraceDtos) {
                    ReportTraceDtos item = (ReportTraceDtos) object;
                    ActivityNav.car().startTraceDetailActivity(mActivity, mCarId, item);
                }
            }
        });
        mTraceList.setAdapter(mTraceListAdapter);
    }


    /**
     * 获取行程报告
     */
    private void getReport(final boolean isStart, int type, ReportChart chartItem) {
        // Stored before anything else so that later pull-to-refresh calls and the total-layout
        // click use the date of this request.
        currentCenterItem = chartItem;
        // A fresh load sets the period and clears the paging parameter, while a continuation keeps
        // both, so the type argument only matters when isStart is true.
        if (isStart) {
            mCurrentType = type;
            mCurrentReportP = null;
        }

        mBlockDialog.show();

        if (chartItem != null) {
            String sendTime;
            long time = chartItem.times;
            // The date sent is the item's time formatted to the precision of the period: a day
            // view sends "yyyy-MM-dd", a month view "yyyy-MM" and a year view "yyyy".
            switch (mCurrentType) {
                case 1://日
                    sendTime = TimeUtils.getDate(time, "yyyy-MM-dd");
                break;
                case 2://月
                    sendTime = TimeUtils.getDate(time, "yyyy-MM");
                    // On a fresh month or year load the old trips are cleared and paging is
                    // enabled. Day loads skip this step; when trips arrive, displayInfo replaces
                    // the list through setData.
                    if (isStart) {
                        mTraceListAdapter.clearData();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    break;
                case 3://年
                    sendTime = TimeUtils.getDate(time, "yyyy");
                    if (isStart) {
                        mTraceListAdapter.clearData();
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    break;
                default:
                    sendTime = "";
                    break;
            }
            reportServer(isStart, sendTime);
        } else if (mCurrentType == 4){
            reportServer(isStart, null);
            if (isStart) {
                mTraceListAdapter.clearData();
                mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }

    private void reportServer(final boolean isStart, String sendTime) {
        // Sends the period, car, formatted date and current paging parameter. Each of the three
        // callbacks dismisses the blocking dialog and ends the pull-to-refresh animation, so every
        // outcome ends the loading state.
        CarWebService.getInstance().report(
                true,
                mCurrentType,
                mCarId,
                sendTime,
                mCurrentReportP,
                new MyAppServerCallBack<Report>() {
                    @Override
                    public void onSucceed(Report data) {
                        mBlockDialog.dismiss();
                        mPullToRefreshScrollView.onRefreshComplete();

                        mBlockDialog.dismiss();
                        // Saves the server's paging parameter for the next pull. A null response
                        // leaves it null, and displayInfo then returns without touching the views.
                        mCurrentReportP = data != null ? data.param : null;
                        // mCurrentType is read when the response arrives, so it reflects the
                        // period at that moment rather than at the time of the request.
                        displayInfo(isStart, mCurrentType, data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        mPullToRefreshScrollView.onRefreshComplete();
                        // The error code is not used; only the message is shown.
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        mPullToRefreshScrollView.onRefreshComplete();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Fills the header figures and the trip list for one period. In day mode an empty trip list
     * always shows the no-record view. In the other modes an empty page only does so while the
     * adapter is still empty, so an empty later page keeps the trips already shown.
     */
    private void displayInfo(boolean isStart, int currentType, Report data) {
        if (data == null) {
            return;
        }
        switch (currentType) {
            case 1://日
                title.setText("今日行驶");
                detail(data);
                if (data.traces != null && !data.traces.isEmpty()) {
                    ViewUtils.gone(no_record);
                    ViewUtils.visible(mTraceList);
                    showTraceList(isStart, data.traces);
                } else {
                    ViewUtils.visible(no_record);
                    ViewUtils.gone(mTraceList);
                }

                break;
            case 2://月
                title.setText("本月行驶");
                detail(data);
                if (data.traces != null && !data.traces.isEmpty()) {
                    ViewUtils.gone(no_record);
                    ViewUtils.visible(mTraceList);
                    showTraceList(isStart, data.traces);
                } else if (mTraceListAdapter.getItemCount() == 0) {
                    ViewUtils.visible(no_record);
                    ViewUtils.gone(mTraceList);
                    // Paging is turned off when the first page has no trips, since there is
                    // nothing to continue.
                    mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                break;
            case 3://年
                title.setText("本年行驶");
                detail(data);
                // Year and cumulative also show the total number of trips; with totalTraceNums 12
                // the text reads "共12段行程".
                traceTotalNum.setText("共" + data.totalTraceNums + "段行程");
                if (data.traces != null && !data.traces.isEmpty()) {
                    ViewUtils.gone(no_record);
                    ViewUtils.visible(mTraceList);
                    showTraceList(isStart, data.traces);
                } else if (mTraceListAdapter.getItemCount() == 0) {
                    ViewUtils.visible(no_record);
                    ViewUtils.gone(mTraceList);
                    mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                break;
            case 4://累计
                title.setText("累计行驶");
                detail(data);
                // Cumulative totals come from the nested totalDay object. They are skipped when it
                // is missing, which leaves the earlier values in those views.
                if (data.totalDay != null) {
                    tDistance.setText(data.totalDay.totalDistance);
                    tDuration.setText(data.totalDay.totalDuration + "分钟");
                    tFee.setText(data.totalDay.totalFee + "元");
                    tSpeed.setText(data.totalDay.averageSpeed + "公里/小时");
                    tOil.setText(data.totalDay.totalOil + "升/百公里");
                }
                traceTotalNum.setText("共" + data.totalTraceNums + "段行程");
                if (data.traces != null && !data.traces.isEmpty()) {
                    ViewUtils.gone(no_record);
                    ViewUtils.visible(mTraceList);
                    showTraceList(isStart, data.traces);
                } else if (mTraceListAdapter.getItemCount() == 0) {
                    ViewUtils.visible(no_record);
                    ViewUtils.gone(mTraceList);
                    mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Flattens the per-day groups into one list, copying each group's day, week, trip count and
     * distance onto each of its trips so the adapter can label the rows. For example, groups of 2
     * and 3 trips give 5 entries, each carrying its own day's totals. A group with a null
     * traceDtos adds nothing.
     */
    private void showTraceList(boolean isStart, ArrayList<ReportTraces> traces) {
        ArrayList<ReportTraceDtos> list = new ArrayList<>();
        for (ReportTraces reportTraces : traces) {
            ArrayList<ReportTraceDtos> traceDtos = reportTraces.traceDtos;
            if (traceDtos != null) {
                for (int i = 0; i < traceDtos.size(); i++) {
                    ReportTraceDtos dtos = traceDtos.get(i);
                    dtos.day = reportTraces.day;
                    dtos.week = reportTraces.week;
                    dtos.totalNum = reportTraces.totalDaySize;
                    dtos.totalMile = reportTraces.totalDayDistance;
                    list.add(dtos);
                }
            }
        }
        // A fresh load replaces the list; a continuation appends the page after the trips already
        // shown.
        if (isStart) {
            mTraceListAdapter.setData(list);
        } else {
            mTraceListAdapter.addData(list);
        }
    }

    /**
     * Writes the same summary into two sets of views. Units are appended as text, while distance
     * is set as received.
     */
    private void detail(Report data) {
        distance.setText(data.totalDistance);
        duration.setText(data.totalDuration + "分钟");
        fee.setText(data.totalFee + "元");
        speed.setText(data.averageSpeed + "公里/小时");
        oil.setText(data.totalOil + "升/百公里");

        distance2.setText(data.totalDistance);
        duration2.setText(data.totalDuration + "分钟");
        fee2.setText(data.totalFee + "元");
        speed2.setText(data.averageSpeed + "公里/小时");
        oil2.setText(data.totalOil + "升/百公里");
    }

    /**
     * Loads the date chart. A fresh load (isStart true) sets the period, clears the search date
     * and fills the date strip. A continuation (isStart false, type ignored) sends the current
     * mChatSearchDate and adds the returned dates to the strip.
     */
    private void getChart(final boolean isStart, final int type) {
        if (isStart) {
            mCurrentType = type;
            mChatSearchDate = null;
        }
        CarWebService.getInstance().chart(true, mCurrentType, mCarId, mChatSearchDate, new MyAppServerCallBack<ReportChartTask.ResJO>() {
            @Override
            public void onSucceed(ReportChartTask.ResJO data) {
                mBlockDialog.dismiss();
                if (data == null || data.list == null || data.list.isEmpty()) {
                    return;
                }
                // The next search date is derived from the time of the last item in the response.
                // For day that time is passed to addDay with 0; for month and year it is moved by
                // -1 through addMonth or addYear. The result is then formatted to the period's
                // precision.
                long time = data.list.get(data.list.size() - 1).times;
                switch (mCurrentType) {
                    case 1://日
                        mChatSearchDate = TimeUtils.getDate(TimeUtils.addDay(time, 0), "yyyy-MM-dd");
                        break;
                    case 2://月
                        mChatSearchDate = TimeUtils.getDate(TimeUtils.addMonth(time, -1), "yyyy-MM");
                        break;
                    case 3://年
                        mChatSearchDate = TimeUtils.getDate(TimeUtils.addYear(time, -1), "yyyy");
                        break;
                    default:
                        break;
                }
                if (isStart) {
                    mAdapter.setDataList(data.list, type);
                    // Passes the list size plus 2, so scrollToBottom sets the center index to the
                    // list size and scrolls to position size + 1; for 7 dates that is center 7 and
                    // position 8.
                    scrollToBottom(data.list.size() + 2);
                    // The report for the first date in the response is requested right away as a
                    // fresh load.
                    getReport(true, mCurrentType, data.list.get(0));
                } else {
                    Log.e("union", "放入新数据" + data.list.size() + "个");
                    mAdapter.addData(data.list);
                    // Scrolls right by one item width per added date, for example 10 dates at 120
                    // px each is 1200 px, then recomputes the center.
                    int mov = mAdapter.getPlaceholder_width() * data.list.size();
                    Log.e("union", "移动距离" + mov);
                    mRecyclerView.scrollBy(mov, 0);
                    setCenter();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Chart errors only close the dialog; no message is shown and the strip keeps its
                // previous dates.
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
            }
        });
    }

    /**
     * 初始化日期列表
     */
    private void intiRecycler() {
        // Horizontal date strip; the LinearSnapHelper snaps an item into place after a fling.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter = new DateAdapter(mActivity, new OnItemPosClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // A tap scrolls the strip by whole item widths until the tapped position becomes
                // the center. With center 5, tapping 3 gives max_i 2 and scrollBy(-2 × width);
                // tapping 8 scrolls 3 widths to the right.
                int current_center = mAdapter.getCenter_index();
                int max_i = current_center - pos;
                if (max_i > 0) {
                    int mov = mAdapter.getPlaceholder_width() * max_i;
                    Log.e("union", "移动距离 负" + mov);
                    mRecyclerView.scrollBy(-mov, 0);
                } else {
                    int mov = mAdapter.getPlaceholder_width() * (pos - current_center);
                    Log.e("union", "移动距离 正" + mov);
                    mRecyclerView.scrollBy(mov, 0);
                }
                setCenter();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputing only when scrolling stops avoids a report request for each
                // intermediate scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setCenter();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Works out which date sits under the screen center from the first visible item, sets it as
     * the adapter's center and requests that date's report as a fresh load. When the first visible
     * position is 0, it also requests older dates.
     */
    private void setCenter() {
        mAdapter.getMeaSureItemCount();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int firstItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            firstItemPosition = linearManager.findFirstVisibleItemPosition();

            View view = linearManager.findViewByPosition(firstItemPosition);
            int width = view.getWidth();
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int right = rect.right;

            // Half the window width, minus the visible right edge of the first item and half an
            // item width, divided by the item width, counts the items between that item and the
            // center. For example, with window 1080, right 100 and width 200: (540-100-100)/200 =
            // 1 by integer division, plus first position 3 plus 1 gives center 5.
            int center_index = (ViewUtils.getWindowWidth(mActivity) / 2 - right - mAdapter.getPlaceholder_width() / 2) / mAdapter.getPlaceholder_width() + firstItemPosition + 1;
            mAdapter.setCenter_index(center_index);
            Log.e("union", "firstItemPosition = " + firstItemPosition + " width" + width + "  right=" + right);
            Log.e("union", "当前居中项" + mAdapter.getCenter_index());

            // Every settle or tap therefore resets paging and reloads the report for the centered
            // date.
            getReport(true, mCurrentType, mAdapter.getCenterItem());

            // 滑到最左端时加载更早的日期
            if (firstItemPosition == 0) {
                // getChart with isStart false loads more dates using mChatSearchDate; its success
                // path scrolls the strip and calls setCenter again.
                getChart(false, 0);
            }
        }
    }

    private void scrollToBottom(int size) {
        // The center index is set directly because the scroll does not update it; scrollToPosition
        // only brings position size - 1 into view.
        mAdapter.setCenter_index(size - 2);
        mRecyclerView.scrollToPosition(size - 1);
    }

    /**
     * Opens the full trip list for the current period. For day, month and year the centered date
     * is formatted to that period's precision; for cumulative no date is sent.
     */
    @OnClick(R.id.trace_total_layout)
    void trace_total_layout() {
        if (currentCenterItem != null) {
            String sendTime;
            long time = currentCenterItem.times;
            switch (mCurrentType) {
                case 1://日
                    sendTime = TimeUtils.getDate(time, "yyyy-MM-dd");
                    break;
                case 2://月
                    sendTime = TimeUtils.getDate(time, "yyyy-MM");
                    break;
                case 3://年
                    sendTime = TimeUtils.getDate(time, "yyyy");
                    break;
                default:
                    sendTime = "";
                    break;
            }
            ActivityNav.car().starTraceListActivity(mActivity, mCarId, mCurrentType, sendTime);
        }
        if (mCurrentType == 4) {
            ActivityNav.car().starTraceListActivity(mActivity, mCarId, mCurrentType, null);
        }
    }

    @OnClick(R.id.right_icon)
    void search() {
        // The right header icon opens the trip list with type 5 and no date, apart from the four
        // period types.
        ActivityNav.car().starTraceListActivity(mActivity, mCarId, 5, null);
    }

}
