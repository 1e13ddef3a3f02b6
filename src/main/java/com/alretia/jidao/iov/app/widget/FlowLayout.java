/*
 * A ViewGroup that places children in rows. onMeasure and onLayout both walk the non-GONE children
 * in order and break to a new row when the next child plus the 8 dp gap would pass the inner
 * width. Rows are separated by the same gap. setViews replaces all children with rounded text
 * chips, and each chip reports its own text to the listener when tapped.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new row when one no longer fits. setViews
 * fills it with one tappable chip per text.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The gap between chips in a row and between rows.
     */
    private final int mSpacing;

    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the children with one chip per text, in list order.
     */
    public void setViews(List<String> texts, final OnItemClickListener listener) {
        removeAllViews();
        // A null list throws NullPointerException here; an empty list just leaves the layout
        // empty.
        for (final String text : texts) {
            TextView chip = new TextView(getContext());
            chip.setText(text);
            chip.setTextColor(Color.parseColor("#333333"));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#EEF0FF"));
            background.setCornerRadius(dp(14));
            chip.setBackground(background);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Each click handler captures its own chip's text, so a tap reports that
                        // text rather than an index.
                        listener.onItemClick(text);
                    }
                }
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes the padding into account, so a WRAP_CONTENT chip under an AT_MOST
            // or EXACTLY width is held to the inner width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // lineWidth > 0 means the row already holds a child, so a child wider than the row
            // still gets a row to itself. For example, with maxWidth 300, lineWidth 200, a 24 px
            // gap and a 90 px child, 314 > 300, so the child opens a new row.
            if (lineWidth > 0 && lineWidth + mSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between children, never before a row's first child.
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, which
        // resolveSize caps at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in the view's own coordinates, because l and r are in the parent's
        // coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x past the left padding means the row is not empty, which matches the lineWidth > 0
            // test in onMeasure.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // x moves past the child and the gap, so the gap is already included when the next
            // child's fit is tested.
            x += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
