/*
 * A page that hosts child pages, keeps at most one of them current, and forwards activation, menu,
 * activity-result and swipe-permission calls to it. Children are appended with addPagerView and
 * served to a ViewPager through the inner adapter, which adds and removes the child views
 * themselves. Switching the current child deactivates the previous one before activating the new
 * one. The parent also acts as the CarViewPager slide listener, letting the current child decide
 * whether a touch may page.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class IPagerViewParent extends IPagerView implements CarViewPager.OnSlideEnableListener {

    private static final String TAG = "IPagerViewParent";
    private final List<IPagerView> mListViews = new ArrayList<>();
    private final MyPagerAdapter mPagerAdapter = new MyPagerAdapter();

    private IPagerView mCurrentPagerView;

    public IPagerViewParent(Context context) {
        super(context);
    }

    public IPagerViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerViewParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addPagerView(IPagerView v) {
        mListViews.add(v);
    }

    /**
     * Throws IndexOutOfBoundsException if pos is outside the added children.
     */
    public IPagerView setCurPagerView(int pos) {
        final IPagerView v = mListViews.get(pos);
        setCurPagerView(v);
        return v;
    }

    public IPagerView getCurPagerView() {
        return mCurrentPagerView;
    }

    public void setCurPagerView(IPagerView v) {
        // Selecting the view that is already current does nothing, so its hooks are not fired
        // again.
        if (mCurrentPagerView == v) {
            return;
        }

        if (mCurrentPagerView != null) {
            mCurrentPagerView.setActivate(false);
        }

        if (v != null) {
            v.setActivate(true);
        }

        mCurrentPagerView = v;
    }

    /**
     * Returns the first child that is an instance of clz, including subclasses, or null if none
     * matches.
     */
    public IPagerView findIPageView(Class clz) {
        for (int i = 0; i < mListViews.size(); i++) {
            if (clz.isInstance(mListViews.get(i))) {
                return mListViews.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        for (IPagerView view : mListViews) {
            view.onActivityCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroy() {

        // Clearing the current child first gives it a deactivate call before every child gets
        // onActivityDestroy.
        setCurPagerView(null);

        for (IPagerView view : mListViews) {
            view.onActivityDestroy();
        }
    }

    @Override
    public void onDeactivate() {
        // The current child is deactivated but remembered, so a later onActivate turns the same
        // child back on.
        if (mCurrentPagerView != null) {
            mCurrentPagerView.setActivate(false);
        }
    }

    @Override
    public void onActivate() {
        if (mCurrentPagerView != null) {
            mCurrentPagerView.setActivate(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(MenuInflater mi, Menu menu) {
        Log.i(TAG, "onCreateOptionsMenu");
        // Reports false when no child is current; otherwise returns the child's own answer.
        return mCurrentPagerView != null && mCurrentPagerView.onCreateOptionsMenu(mi, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mCurrentPagerView != null && mCurrentPagerView.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentPagerView != null) {
            mCurrentPagerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public PagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public boolean allowSlideScreen(MotionEvent event) {
        // With no current child, sliding is allowed.
        return null == mCurrentPagerView || mCurrentPagerView.isSlideEnable(event);
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The child view itself is added and returned as the page key, which is why
            // isViewFromObject can compare by identity.
            container.addView(mListViews.get(position));
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
