/*
 * Passes every scroll change to an optional listener and tracks a pull-down gesture while the view
 * sits at the very top. The first move at scrollY 0 records a start Y. Later moves with a positive
 * distance post that distance on the global event bus and consume the event. On release or cancel
 * the start is cleared, and if a pull happened, a restore event is posted once.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.alretia.jidao.iov.app.event.DropDownEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

/**
 * A ScrollView that reports its scrolling to a listener and, when pulled down from the top, posts
 * the pull distance as a DropDownEvent (and a DropDownEvent asking to restore the image on
 * release), so the header can zoom with the pull.
 */
public class DropZoomScrollView extends ScrollView {

    public interface OnScollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScollChangedListener mOnScollChangedListener;
    /**
     * A negative value means no pull start has been recorded yet.
     */
    private float mStartY = -1;
    /**
     * Set once a pull event has been posted, so release posts the restore event only after a real
     * pull.
     */
    private boolean mPulling;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mOnScollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mOnScollChangedListener != null) {
            mOnScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Away from the top the start is reset, so a later pull measures from where the
                // finger is when the top is reached again.
                if (getScrollY() != 0) {
                    mStartY = -1;
                    break;
                }
                if (mStartY < 0) {
                    mStartY = ev.getY();
                }
                // For example, start 200 and now 260 posts a distance of 60; moving back to 180
                // gives -20, which falls through to normal scrolling.
                float distance = ev.getY() - mStartY;
                if (distance > 0) {
                    mPulling = true;
                    EventBusManager.global().post(new DropDownEvent(distance));
                    // Consuming the move keeps ScrollView from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = -1;
                if (mPulling) {
                    mPulling = false;
                    EventBusManager.global().post(new DropDownEvent(true));
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
