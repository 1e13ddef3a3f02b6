/*
 * Turns a RecyclerView into a pager by hooking scroll-state changes. When a drag starts it records
 * the current page, and each return to idle runs settle. settle picks the child nearest the
 * horizontal centre, may step to its neighbour, and smooth-scrolls that page to the centre. That
 * scroll ends in another idle, where settle finds the page centred and only then makes it current
 * and notifies the listeners.
 */
package com.alretia.jidao.iov.app.widget.looppager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows one page at a time: after a drag it settles with a page centred,
 * moving to the neighbour page when the drag went past triggerOffset of a page's width, and it
 * tells its listeners when the current page changes. Fling speed is scaled by flingFactor.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(boolean isNext, int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> mListeners = new ArrayList<>();
    private float mTriggerOffset = 0.25f;
    private float mFlingFactor = 0.15f;
    private int mCurrentPosition;
    /**
     * -1 means no drag began the scroll being settled; settle then only centres the nearest page
     * and never steps to a neighbour.
     */
    private int mPositionBeforeDrag = -1;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTriggerOffset(float triggerOffset) {
        mTriggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        mFlingFactor = flingFactor;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With the default factor 0.15, a fling of 8000 px/s becomes 1200 px/s; the cast truncates
        // toward zero.
        return super.fling((int) (velocityX * mFlingFactor), (int) (velocityY * mFlingFactor));
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            mPositionBeforeDrag = mCurrentPosition;
        } else if (state == SCROLL_STATE_IDLE) {
            settle();
        }
    }

    /**
     * Picks the page to settle on and scrolls it to the centre; the page counts as current once
     * it is centred.
     */
    private void settle() {
        View center = findCenterChild();
        if (center == null || getAdapter() == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        int offset = childCenter(center) - getWidth() / 2;
        // Steps only if the nearest page is the one the drag began on and it moved past the
        // trigger: with a 1000 px page and 0.25, offsets beyond 250 px count. A negative offset
        // means the page sits left of centre, so the next page (+1) is chosen. The bound check
        // keeps the first and last pages from stepping outside the adapter.
        if (mPositionBeforeDrag >= 0 && position == mPositionBeforeDrag
                && Math.abs(offset) > center.getWidth() * mTriggerOffset) {
            int target = position + (offset < 0 ? 1 : -1);
            if (target >= 0 && target < getAdapter().getItemCount()) {
                position = target;
            }
        }
        // Cleared before scrolling, so the idle that ends the smooth scroll does not step a second
        // time.
        mPositionBeforeDrag = -1;
        View target = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (target != null) {
            int dx = childCenter(target) - getWidth() / 2;
            if (dx != 0) {
                smoothScrollBy(dx, 0);
                return;
            }
        }
        // Reached when the page is already centred or is not laid out; only here does it become
        // current.
        setCurrentPosition(position);
    }

    private View findCenterChild() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - getWidth() / 2);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private int childCenter(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private void setCurrentPosition(int position) {
        // Negative positions and repeats are ignored, so the starting value 0 is never announced
        // as a change.
        if (position == mCurrentPosition || position < 0) {
            return;
        }
        int old = mCurrentPosition;
        mCurrentPosition = position;
        // Iterates over a copy, so a listener may add listeners while it is being called.
        for (OnPageChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onPageChanged(position > old, old, position);
        }
    }
}
