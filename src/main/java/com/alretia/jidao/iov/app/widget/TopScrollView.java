/*
 * A ScrollView that shows stickyView once the scroll offset reaches the top of anchorView, and
 * hides it otherwise. The check runs in computeScroll(). setView() must be called before the first
 * scroll computation, because both views are used there without a null check.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TopScrollView extends ScrollView {

    View stickyView,anchorView;

    public TopScrollView(Context context) {
        super(context);
        init();
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }

    private void init() {

    }

    public void setView(View stickyView,View anchorView){
        this.stickyView = stickyView;
        this.anchorView = anchorView;
    }

    @Override
    public void computeScroll() {
        // With an anchor top of 500, scrollY 500 shows the sticky view and scrollY 499 hides it.
        if (getScrollY()>=anchorView.getTop()) {
            stickyView.setVisibility(View.VISIBLE);
        }else {
            stickyView.setVisibility(View.GONE);
        }
        super.computeScroll();
    }
}
