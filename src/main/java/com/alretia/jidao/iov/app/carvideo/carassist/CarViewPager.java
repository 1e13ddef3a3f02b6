/*
 * A ViewPager whose paging can be vetoed for each touch event. When a listener is set and its
 * allowSlideScreen returns false, both interception and touch handling report the event as
 * unconsumed, so the pager neither takes the gesture from its children nor scrolls. With no
 * listener it behaves as a plain ViewPager.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可由监听控制是否允许滑动的ViewPager
 */
public class CarViewPager extends ViewPager {

    /**
     * 监听是否允许滑动
     */
    private OnSlideEnableListener mSlideEnableListener;

    public CarViewPager(Context context) {
        super(context);
    }

    public CarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnableListener(OnSlideEnableListener listener) {
        mSlideEnableListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSlideEnableListener != null && !mSlideEnableListener.allowSlideScreen(event)) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the event to the child views instead of intercepting it.
        if (mSlideEnableListener != null && !mSlideEnableListener.allowSlideScreen(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnSlideEnableListener {

        /**
         * 是否允许滚动
         */
        boolean allowSlideScreen(MotionEvent event);
    }
}
