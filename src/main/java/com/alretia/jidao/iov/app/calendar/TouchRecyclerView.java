/*
 * Watches each gesture in dispatchTouchEvent without consuming it. The down position is stored,
 * and at release the vertical travel is compared with the system touch slop and with whether the
 * list could still scroll that way. A pull is reported to the listener only when the list is
 * already at that end; scrolling itself is left to RecyclerView.
 */
package com.alretia.jidao.iov.app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports a pull past its ends: down() for a pull down at the top, up() for a
 * push up at the bottom.
 */
public class TouchRecyclerView extends RecyclerView {

    public interface TouchListener {
        void up();

        void down();
    }

    private TouchListener mTouchListener;
    private float mStartY;
    private final int mTouchSlop;

    public TouchRecyclerView(Context context) {
        this(context, null);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mStartY;
                if (mTouchListener != null) {
                    // Example with a slop of 16 px: down at y=100 and up at y=150 give dy 50, and
                    // if the list cannot scroll further toward its top, down() fires.
                    if (dy > mTouchSlop && !canScrollVertically(-1)) {
                        mTouchListener.down();
                    } else if (dy < -mTouchSlop && !canScrollVertically(1)) {
                        mTouchListener.up();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
