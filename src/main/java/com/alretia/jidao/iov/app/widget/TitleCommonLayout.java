/*
 * Arranges exactly three children as a title bar: child 0 on the left, child 1 in the centre and
 * child 2 on the right. onMeasure first lets LinearLayout measure this view. It then re-measures
 * the two side children from their own layout params, and the centre child within the width left
 * between them. onLayout pins the sides to the edges and centres the middle child. If that child
 * would overlap a side, it is pushed against that side instead. With fewer than three children,
 * getChildAt returns null and both passes fail.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Title三栏布局，子View依次为左、中、右
 */
public class TitleCommonLayout extends LinearLayout {
    /**
     * Reassigned on every measure pass. onLayout reads the children again into its own local
     * variables.
     */
    private View viewLeft;
    private View viewCenter;
    private View viewRight;

    public TitleCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The offsets are fixed at zero, so children are placed against this view's own edges.
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingTop = 0;
        // Children are laid out in this view's local coordinates, so only its width matters, not
        // its position.
        int layoutWidth = r - l;

        int viewLeftWidth = 0;
        int viewRightWidth = 0;

        View viewLeft = getChildAt(0);
        // A gone left child counts as zero width, which lets the centre child centre against the
        // whole width.
        if (viewLeft.getVisibility() != View.GONE) {
            viewLeftWidth = viewLeft.getMeasuredWidth();
            viewLeft.layout(paddingLeft, paddingTop, paddingLeft + viewLeftWidth, viewLeft.getMeasuredHeight() + paddingTop);

        }

        // The right child is aligned to the right edge: with a width of 400 and a right child of
        // 80, it spans 320 to 400.
        View viewRight = getChildAt(2);
        if (viewRight.getVisibility() != View.GONE) {
            viewRightWidth = viewRight.getMeasuredWidth();
            viewRight.layout(layoutWidth - viewRightWidth - paddingRight, paddingTop, layoutWidth - paddingRight,
                    viewRight.getMeasuredHeight() + paddingTop);
        }

        View viewCenter = getChildAt(1);
        if (viewCenter.getVisibility() != View.GONE) {
            int viewCenterWidth = viewCenter.getMeasuredWidth();
            int viewCenterHeight = viewCenter.getMeasuredHeight();

            LayoutParams centerParams = (LayoutParams) viewCenter.getLayoutParams();

            // Plain centring: with a width of 400 and a centre child of 100, the child spans 150
            // to 250.
            int viewCenterLeft = layoutWidth / 2 - viewCenterWidth / 2;
            int viewCenterRight = viewCenterLeft + viewCenterWidth;
            int viewCenterTop = centerParams.topMargin;
            int viewCenterBottom = Math.min(viewCenterTop + viewCenterHeight, b);

            // This catches a centred title that would overlap the left child. With a width of 400,
            // a left child of 180 and a title of 100: 200 - 180 - 50 = -30, so the title moves to
            // 180..280.
            if (layoutWidth / 2 - viewLeftWidth - viewCenterWidth / 2 < 0) {
                // 标题居左
                viewCenterRight = viewLeftWidth + viewCenterWidth;
                viewCenterLeft = viewLeftWidth;
            }

            // This check runs after the left one, so when the title would overlap both sides,
            // right alignment wins. With a right child of 180, the title spans 120..220.
            if (layoutWidth / 2 - viewRightWidth - viewCenterWidth / 2 < 0) {
                // 标题居右
                viewCenterRight = layoutWidth - viewRightWidth;
                viewCenterLeft = viewCenterRight - viewCenterWidth;
            }

            viewCenter.layout(viewCenterLeft, viewCenterTop, viewCenterRight, viewCenterBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The LinearLayout pass sets this view's measured size, which the specs below read through
        // getMeasuredWidth() and getMeasuredHeight().
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidthSpec;
        int viewHeightSpec;
        viewLeft = getChildAt(0);
        viewCenter = getChildAt(1);
        viewRight = getChildAt(2);

        LayoutParams leftParams = (LayoutParams) viewLeft.getLayoutParams();
        // MATCH_PARENT gets this view's full measured size as an exact spec. Any other value goes
        // through getChildMeasureSpec with no padding.
        if (leftParams.width == LayoutParams.MATCH_PARENT) {
            viewWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            viewWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, leftParams.width);
        }
        if (leftParams.height == LayoutParams.MATCH_PARENT) {
            viewHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        } else {
            viewHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, leftParams.height);
        }
        viewLeft.measure(viewWidthSpec, viewHeightSpec);

        LayoutParams rightParams = (LayoutParams) viewRight.getLayoutParams();
        if (rightParams.width == LayoutParams.MATCH_PARENT) {
            viewWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            viewWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, rightParams.width);
        }
        if (rightParams.height == LayoutParams.MATCH_PARENT) {
            viewHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        } else {
            viewHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, rightParams.height);
        }
        viewRight.measure(viewWidthSpec, viewHeightSpec);


        // The centre child is measured last because its width limit is what the sides leave: 400 -
        // 80 - 80 = 240. The spec is EXACTLY for MATCH_PARENT and AT_MOST otherwise.
        LayoutParams centerParams = (LayoutParams) viewCenter.getLayoutParams();
        if (centerParams.width == LayoutParams.MATCH_PARENT) {
            viewWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - viewLeft.getMeasuredWidth() - viewRight.getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            viewWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - viewLeft.getMeasuredWidth() - viewRight.getMeasuredWidth(), MeasureSpec.AT_MOST);
        }
        if (centerParams.height == LayoutParams.MATCH_PARENT) {
            viewHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        } else {
            viewHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, centerParams.height);
        }
        viewCenter.measure(viewWidthSpec, viewHeightSpec);
    }
}
