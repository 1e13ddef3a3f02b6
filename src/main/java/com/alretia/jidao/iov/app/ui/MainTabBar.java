package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;

import java.util.ArrayList;

/**
 * Bottom tab bar of the home screen. Each tab is an icon over a title with a count badge in its
 * top right corner. Exactly one tab is selected; selecting a tab reports its index to the
 * listener, and tapping the selected tab again reports a reselection.
 */
public class MainTabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabReselected(int index);
    }

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentTab = -1;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Adds a tab at the end. iconResId should be a state list drawable: the selected tab's icon
     * and title are set selected.
     */
    public void addTab(String title, int iconResId) {
        final int index = mTabs.size();
        Context context = getContext();

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = (int) dp(4);
        item.setPadding(0, padding, 0, padding);

        FrameLayout iconLayout = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        int iconSize = (int) dp(24);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins((int) dp(8), (int) dp(4), (int) dp(8), 0);
        iconLayout.addView(icon, iconParams);

        CountIcon count = new CountIcon(context);
        count.setTextColor(getResources().getColor(R.color.white));
        count.setGravity(Gravity.CENTER);
        count.setText("0");
        iconLayout.addView(count, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        item.addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        titleView.setGravity(Gravity.CENTER);
        item.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTabs.add(new Tab(item, icon, titleView, count));
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Selects the tab at index and tells the listener. An index outside the tabs is ignored.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselected(index);
            }
            return;
        }
        mCurrentTab = index;
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == index;
            tab.item.setSelected(selected);
            tab.icon.setSelected(selected);
            tab.title.setSelected(selected);
        }
        if (mListener != null) {
            mListener.onTabSelected(index);
        }
    }

    /**
     * Sets the badge of the tab at index: 0 or less hides it, -1 shows a plain red dot and counts
     * of 100 or more show "99+".
     */
    public void setTabCount(int index, int count) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        mTabs.get(index).count.setText(String.valueOf(count));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class Tab {
        final View item;
        final ImageView icon;
        final TextView title;
        final CountIcon count;

        Tab(View item, ImageView icon, TextView title, CountIcon count) {
            this.item = item;
            this.icon = icon;
            this.title = title;
            this.count = count;
        }
    }
}
