/*
 * Builds the card in code: child 0 is the title and child 1 the empty hint, and every row is added
 * after them. clearRows depends on that order when it removes from index 2. addRow hides the hint
 * and clearRows shows it again.
 */
package com.alretia.jidao.iov.app.dynamic.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A white card of the car dynamic screen: a bold title over rows of label and value. With no rows
 * it shows the empty hint.
 */
abstract class BaseCard extends LinearLayout {

    private final TextView mEmptyView;

    BaseCard(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(15);
        setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.getPaint().setFakeBoldText(true);
        addView(titleView);

        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无数据");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setPadding(0, dp(10), 0, 0);
        addView(mEmptyView);
    }

    /**
     * Removes all rows, showing the empty hint again.
     */
    void clearRows() {
        // Keeps the title and the hint; with no rows the count is 0, so nothing is removed.
        removeViews(2, getChildCount() - 2);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * Adds a label and value row; a null value shows "--".
     */
    void addRow(String label, String value) {
        mEmptyView.setVisibility(GONE);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, dp(10), 0, 0);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextColor(Color.parseColor("#999999"));
        // Both widths are 0, so the weights split the row: a third for the label and two thirds
        // for the value.
        row.addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView valueView = new TextView(getContext());
        // An empty value also shows "--".
        valueView.setText(value == null || value.isEmpty() ? "--" : value);
        valueView.setTextColor(Color.parseColor("#333333"));
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(row);
    }

    private int dp(float value) {
        // The cast truncates: 15 dp at density 1.5 gives 22.5, stored as 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
