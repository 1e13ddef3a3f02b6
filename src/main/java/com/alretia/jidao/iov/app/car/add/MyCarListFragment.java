/*
 * Hosts a horizontal RecyclerViewPager that pages through the user's cars, one page per
 * CarInfoEntity. The fragment owns the list the adapter reads and replaces its contents in place.
 * It forwards page changes, item clicks and drop animation events between its host and the
 * adapter. The adapter is created in onViewCreated, so setCarList, setOnCarItemClickListener and
 * setAnimEvent need the view to have been created first.
 */
package com.alretia.jidao.iov.app.car.add;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.event.DropDownEvent;
import com.alretia.jidao.iov.app.event.DropUpEvent;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;

public class MyCarListFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView.
     */
    RecyclerViewPager mViewPager;

    private MyCarListAdapter mAdapter;
    /**
     * Shared with the adapter by reference; clear and addAll keep it the same object, so the
     * adapter always reads the current cars.
     */
    private ArrayList<CarInfoEntity> mCarList = new ArrayList<CarInfoEntity>();
    private RecyclerViewPager.OnPageChangedListener mPageChangedListener;
    private CarListHolder.OnCarItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.my_car_list_fragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new MyCarListAdapter(mActivity, mCarList);
        LinearLayoutManager layout = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mViewPager.setTriggerOffset(0.5f);
        mViewPager.setFlingFactor(0.25f);
        mViewPager.setLayoutManager(layout);
        mViewPager.setAdapter(mAdapter);
        // This listener is attached once and reads mPageChangedListener on every change, so the
        // host can set or replace its listener at any time; while it is null, changes are not
        // forwarded.
        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(boolean isNext, int oldPosition, int newPosition) {
                if (mPageChangedListener != null) {
                    mPageChangedListener.onPageChanged(isNext, oldPosition, newPosition);
                }
            }
        });

        mViewPager.scrollToPosition(0);
    }

    public void setCarList(ArrayList<CarInfoEntity> carList) {
        // Null or empty input leaves the cars already shown; this method never empties the list.
        if(carList == null || carList.isEmpty()) {
            return;
        }
        mCarList.clear();
        mCarList.addAll(carList);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCarItemClickListener(CarListHolder.OnCarItemClickListener l) {
        mAdapter.setListener(l);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPageChangedListener(RecyclerViewPager.OnPageChangedListener l) {
        mPageChangedListener = l;
    }

    public int getCurrentPoi() {
        return mViewPager.getCurrentPosition();
    }

    public void scrollToFirst() {
        mViewPager.scrollToPosition(0);
    }

    /**
     * Compares carId against every car and scrolls to each match. carId must not be null because
     * equals is called on it. With no match, the position stays as it was.
     */
    public void scrollTo(String carId) {
        for(int i=0; i<mCarList.size(); i++) {
            CarInfoEntity info = mCarList.get(i);
            if(carId.equals(info.getCarId())) {
                mViewPager.scrollToPosition(i);
            }
        }
    }

    public void setAnimEvent(DropDownEvent event) {
        mAdapter.setAnimEvent(event);
    }

    /**
     * Animates a value from 0 to 1 over 3 × zoom milliseconds, where zoom is dip2px of 10. Each
     * frame sets equal left and right padding to dip2px(zoom × value). For example, if dip2px of
     * 10 gives 20, the run lasts 60 ms.
     */
    public void replyImage() {
        float zoom = ViewUtils.dip2px(mActivity, 10);
        ValueAnimator temp = ObjectAnimator.ofFloat(0f, 1f);
        temp.setDuration((long) (3 * zoom));
        temp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mViewPager.setPadding(ViewUtils.dip2px(mActivity, zoom * value), 0,
                        ViewUtils.dip2px(mActivity, zoom * value), 0);
            }
        });
        temp.start();
    }

    /**
     * Padding shrinks from dip2px(10) as zoom grows and is clamped at zero; if dip2px(10) is 30, a
     * zoom of 12 gives 18 on each side, and a zoom of 40 gives 0.
     */
    private void setZoom(float zoom) {
        float min = ViewUtils.dip2px(mActivity, 10) - zoom;
        if(min < 0) {
            mViewPager.setPadding(0, 0, 0, 0);
        } else {
            mViewPager.setPadding((int) (ViewUtils.dip2px(mActivity, 10) - zoom), 0,
                    (int) (ViewUtils.dip2px(mActivity, 10) - zoom), 0);
        }
    }

    /**
     * Passes the event through to the adapter, which keeps only the most recent up or down event.
     */
    public void setAnimEvent(DropUpEvent event) {
        mAdapter.setAnimEvent(event);
    }
}
