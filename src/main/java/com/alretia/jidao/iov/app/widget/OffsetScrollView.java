package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical offset on every scroll, telling downward scrolls (the
 * content moving up, the offset growing) from upward ones.
 */
public class OffsetScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollDown(int y);

        void onScrollUp(int y);
    }

    private OnScrollListener mOnScrollListener;

    public OffsetScrollView(Context context) {
        this(context, null);
    }

    public OffsetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener == null) {
            return;
        }
        if (t > oldt) {
            mOnScrollListener.onScrollDown(t);
        } else if (t < oldt) {
            mOnScrollListener.onScrollUp(t);
        }
    }
}
