/*
 * Trip history screen. onCreate sets the range to the seven days up to now and runs searchTravel,
 * which is also the retry callback given to ViewTipModule. searchTravel hides the range panel,
 * shows the loading state and fetches the car list. Only the first car's id goes on to loadTrips,
 * which fetches that car's trips grouped by day, flattens them and keeps the ones that start
 * inside the range. mStartTime and mEndTime are shared state: the time chooser's result replaces
 * them, and the next search filters by them.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.jidao.iov.app.webserver.result.one.TraceDetail;
import com.alretia.jidao.iov.app.webserver.result.one.TraceList;
import com.yanxuwen.MyRecyclerview.MyRecyclerView;

import java.util.ArrayList;

/**
 * The trips of the user's first car, newest first, limited to those that start inside the chosen
 * time range (the last seven days until one is chosen). The header's right title shows or hides
 * the range panel; its time row opens the time chooser and its button runs the query.
 */
public class HistoryTravelActivity extends BaseActivity {

    /**
     * Request code for the time chooser; onActivityResult uses it to recognise the chooser's
     * answer.
     */
    private static final int REQUEST_CHOOSE_TIME = 1001;
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the L suffix keeps the product
     * and later multiples such as 7 * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    RelativeLayout mMainLayout;
    LinearLayout mDataLayout;
    MyRecyclerView mRecyclerView;
    View searchView;
    TextView startTimeTv;
    TextView endTimeTv;
    Button searchBtn;

    private ViewTipModule mViewTipModule;
    /**
     * Created with the activity and empty until the first load, so the recycler can be given it in
     * onCreate.
     */
    private final TripAdapter mAdapter = new TripAdapter();
    /**
     * Range bounds in epoch milliseconds; the filter in loadTrips includes both ends.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_travel);
        ButterKnife.bind(this);
        bindHeaderView();
        setHeaderTitle("历史行程");
        setRightTitle("筛选");

        mEndTime = System.currentTimeMillis();
        // For example, a now of 1,000,000,000,000 gives a start of 1,000,000,000,000 − 604,800,000
        // = 999,395,200,000.
        mStartTime = mEndTime - 7 * DAY;
        // The panel shows the default range even before the user opens it.
        showTimes();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // ViewTipModule gets the main and data layouts, and its getData callback runs the whole
        // search again.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                searchTravel();
            }
        });
        searchTravel();
    }

    private void showTimes() {
        startTimeTv.setText(TimeUtils.getYMDHMS(mStartTime));
        endTimeTv.setText(TimeUtils.getYMDHMS(mEndTime));
    }

    /**
     * Toggles the range panel between visible and gone.
     */
    void search() {
        if (searchView.getVisibility() == View.VISIBLE) {
            ViewUtils.gone(searchView);
        } else {
            ViewUtils.visible(searchView);
        }
    }

    void search_view() {
        // The current range is passed to the chooser as its starting values, and the answer
        // returns under REQUEST_CHOOSE_TIME.
        ActivityNav.car().startChooseTimeActivity(mActivity, mStartTime, mEndTime, REQUEST_CHOOSE_TIME);
    }

    void searchTravel() {
        // The panel is hidden before every search, including the first one.
        ViewUtils.gone(searchView);
        mViewTipModule.showLodingState();
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> cars) {
                // A null or empty car list shows the no-car state and stops here, without any trip
                // request.
                if (cars == null || cars.isEmpty()) {
                    mViewTipModule.showNoDataState(R.drawable.cur_icon_empty, "暂无车辆");
                    return;
                }
                // Only the first car in the list is queried; trips of any other car are never
                // loaded.
                loadTrips(cars.get(0).getCarId());
            }

            @Override
            public void onError(int code, String msg) {
                mViewTipModule.showFailState(ViewTipModule.FAIL_DATA);
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable t) {
                mViewTipModule.showFailState(ViewTipModule.FAIL_NETWORK);
            }
        });
    }

    private void loadTrips(String carId) {
        // Only the car id is set on the query; the time range is applied on this side by the
        // filter below.
        CarTraceDto carTraceDto = new CarTraceDto();
        carTraceDto.setCarId(carId);
        CarWebService.getInstance().getCarTravelList(true, carTraceDto, new MyAppServerCallBack<ArrayList<TraceList>>() {
            @Override
            public void onSucceed(ArrayList<TraceList> data) {
                ArrayList<TraceDetail> trips = new ArrayList<>();
                if (data != null) {
                    for (TraceList day : data) {
                        // A day group with a null list is skipped rather than failing the whole
                        // result.
                        if (day.list == null) {
                            continue;
                        }
                        for (TraceDetail trip : day.list) {
                            // Both ends are inclusive: with a range of 1000 to 2000, trips
                            // starting at 1000 and at 2000 are kept and one starting at 2001 is
                            // dropped. Order follows the server's day groups.
                            if (trip.startTime >= mStartTime && trip.startTime <= mEndTime) {
                                trips.add(trip);
                            }
                        }
                    }
                }
                // The adapter gets the new list before the state is chosen, so an empty result
                // also clears the rows of an earlier search.
                mAdapter.setData(trips);
                if (trips.isEmpty()) {
                    mViewTipModule.showNoDataState(R.drawable.cur_icon_empty, "该时间段暂无行程");
                } else {
                    mViewTipModule.showSuccessState();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mViewTipModule.showFailState(ViewTipModule.FAIL_DATA);
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable t) {
                mViewTipModule.showFailState(ViewTipModule.FAIL_NETWORK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice that carries data replaces the range, and it only updates the
        // shown times; the list changes on the next search.
        if (requestCode == REQUEST_CHOOSE_TIME && resultCode == RESULT_OK && data != null) {
            mStartTime = IntentExtra.getTraceStartTime(data);
            mEndTime = IntentExtra.getTraceEndTime(data);
            showTimes();
        }
    }

    /**
     * One row per trip: its start and end time, distance and duration.
     */
    private class TripAdapter extends RecyclerView.Adapter<TripAdapter.Holder> {
        /**
         * Starts empty, so getItemCount is 0 before the first load finishes.
         */
        private ArrayList<TraceDetail> mTrips = new ArrayList<>();

        void setData(ArrayList<TraceDetail> trips) {
            // The given list is kept as is, and every row is redrawn.
            mTrips = trips;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(mActivity);
            // 15 dp converted with the screen density; at a density of 3 that is 45 px of padding
            // on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(textView);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            TraceDetail trip = mTrips.get(position);
            // The start shows date and time and the end shows only hours and minutes; a null
            // distance or duration shows --.
            holder.textView.setText(String.format("%s - %s\n%s公里  %s分钟",
                    TimeUtils.getYMDHMS(trip.startTime), TimeUtils.getHHMM(trip.endTime),
                    trip.distance == null ? "--" : trip.distance,
                    trip.durationTotal == null ? "--" : trip.durationTotal));
        }

        @Override
        public int getItemCount() {
            return mTrips.size();
        }

        /**
         * Holds the row's single TextView so binding doesn't need to look it up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView textView;

            Holder(TextView textView) {
                super(textView);
                this.textView = textView;
            }
        }
    }
}
