/*
 * Lets a listener decide, on each intercept call, whether the pager should hold back from taking
 * left or right drags so that a child view can handle them. On ACTION_DOWN it records the touch
 * position and the active pointer. On ACTION_MOVE it compares that pointer's x with the last
 * stored x and returns false for a blocked direction; otherwise it defers to ViewPager's own
 * intercept logic. Pointer bookkeeping hands tracking to another finger when the tracked one
 * lifts.
 */
package com.alretia.jidao.iov.app.picturegallery.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Description l 图片浏览器左右拖动事件冲突处理
 */
public final class PictureViewPager extends ViewPager {

	public enum InterceptType {
		NONE, // 不处理
		LEFT, // 向左滑动事件拦截
		RIGHT, // 向右滑动事件拦截
		InterceptType,
		BOTH // 左右滑动事件都拦截
	}
	private static final int INVALID_POINTER = -1;
    /**
     * Pointer whose x decides the drag direction; INVALID_POINTER after UP or CANCEL, which makes
     * ACTION_MOVE skip the direction check.
     */
    private int mActivePointerId;
    /**
     * Last x of the active pointer in view coordinates; on moves it is updated only when this
     * class returns false or a pointer changes.
     */
    private float mLastMotionX;
	public interface OnInterceptTouchListener {
		InterceptType onTouchIntercept(float rawX, float rawY);
	}

	private OnInterceptTouchListener mListener;
	/**
	 * Raw screen position of the last ACTION_DOWN, passed to the listener on every intercept call.
	 */
	private float mActivatedX;
	private float mActivatedY;

	public PictureViewPager(Context context) {
		super(context);
	}

	public PictureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		InterceptType interceptType = InterceptType.NONE;
		if (mListener != null) {
			// The listener runs before the switch, so on ACTION_DOWN it still sees the previous
			// gesture's coordinates.
			interceptType = mListener.onTouchIntercept(mActivatedX, mActivatedY);
		}


		// A null result from the listener matches no constant and behaves like NONE.
		boolean isCheckLeft = interceptType == InterceptType.BOTH || interceptType == InterceptType.LEFT;
		boolean isCheckRight = interceptType == InterceptType.BOTH || interceptType == InterceptType.RIGHT;
		final int action = event.getAction();
		switch (action & MotionEventCompat.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE: {
			if (isCheckLeft || isCheckRight) {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                	break;
                }
                
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                // With both directions blocked, every move is refused whichever way it goes.
                if (isCheckLeft && isCheckRight) {
                		mLastMotionX = x;
    					return false;
                }
                
                // LEFT refuses moves whose x grew: with last x 100, a move to 120 returns false
                // and stores 120, while a move to 90 falls through to ViewPager and leaves 100
                // stored.
                if (isCheckLeft && x > mLastMotionX) {
                		mLastMotionX = x;
    					return false;
    				}
    				if (isCheckRight && x < mLastMotionX) {
                		mLastMotionX = x;
    					return false;
    				}
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {
            mLastMotionX = event.getX();
            mActivatedX = event.getRawX();
            mActivatedY = event.getRawY();
            mActivePointerId = MotionEventCompat.getPointerId(event, 0);
			break;
		}

        case MotionEventCompat.ACTION_POINTER_UP:{
            final int pointerIndex = MotionEventCompat.getActionIndex(event);
            final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
            if (pointerId == mActivePointerId) {
                // When the tracked finger lifts, tracking moves to index 1 if it was at index 0,
                // otherwise to index 0.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                mLastMotionX = MotionEventCompat.getX(event, newPointerIndex);
                mActivePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
            }
        	break;
        }
        case MotionEvent.ACTION_UP:
        	mActivePointerId = INVALID_POINTER;
        	break;
        case MotionEvent.ACTION_CANCEL:
        	mActivePointerId = INVALID_POINTER;
        	break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
