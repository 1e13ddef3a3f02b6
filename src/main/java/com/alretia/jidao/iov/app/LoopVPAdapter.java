package com.alretia.jidao.iov.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A pager adapter that loops: with more than one item the pages are a copy of the last item, the
 * items, then a copy of the first; settling on a copy jumps to the item it copies. The constructor
 * sets itself on the pager and shows the first item.
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected ArrayList<T> mList;
    private final ViewPager mViewPager;

    public LoopVPAdapter(Context context, ArrayList<T> list, ViewPager viewPager) {
        mContext = context;
        mList = list == null ? new ArrayList<T>() : list;
        mViewPager = viewPager;
        mViewPager.setAdapter(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || !isLoop()) {
                    return;
                }
                int current = mViewPager.getCurrentItem();
                if (current == 0) {
                    mViewPager.setCurrentItem(mList.size(), false);
                } else if (current == getCount() - 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });
        if (isLoop()) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * The view of one item.
     */
    protected abstract View getItemView(T data);

    private boolean isLoop() {
        return mList.size() > 1;
    }

    @Override
    public int getCount() {
        return isLoop() ? mList.size() + 2 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = isLoop() ? (position - 1 + mList.size()) % mList.size() : position;
        View view = getItemView(mList.get(index));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
