/*
 * Builds its layout in code. A narrow column holds a dot image with a grey line under it, and a
 * content column holds the title, time, address and a refresh link. Callers pick one of two modes:
 * showOnlyTitleDes hides everything but the title, dot and optional line, while show applies that
 * reset first and then reveals time and address from a ClockData, plus the link when allowed.
 * Tapping the link forwards to the RefreshClockListener, if one is set.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.iov.app.data.ClockData;
import com.alretia.jidao.iov.app.util.TimeUtils;

/**
 * One entry of the clock-in timeline: a dot (with a line down to the next entry when lineType is
 * above 0), a title, and for a recorded clock-in its time and place, with a link to clock in again
 * when that is allowed.
 */
public class ClockDetailView extends LinearLayout {

    /**
     * Implemented by the screen that redoes the clock-in when the link is tapped.
     */
    public interface RefreshClockListener {
        void refresh();
    }

    private final ImageView mDot;
    private final View mLine;
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mAddress;
    private final TextView mRefresh;
    private RefreshClockListener mRefreshClockListener;

    public ClockDetailView(Context context) {
        this(context, null);
    }

    public ClockDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Every size goes through dp, so this 8 dp padding is 24 px at density 3.
        int padding = dp(8);

        LinearLayout timeline = new LinearLayout(context);
        timeline.setOrientation(VERTICAL);
        timeline.setGravity(Gravity.CENTER_HORIZONTAL);
        mDot = new ImageView(context);
        timeline.addView(mDot, new LayoutParams(dp(10), dp(10)));
        mLine = new View(context);
        mLine.setBackgroundColor(Color.LTGRAY);
        // The line matches the column's height, which matches the row's, so it runs down the full
        // height of the entry.
        timeline.addView(mLine, new LayoutParams(dp(1), LayoutParams.MATCH_PARENT));
        LayoutParams timelineParams = new LayoutParams(dp(20), LayoutParams.MATCH_PARENT);
        // Pushes the dot 4 dp down from the row's top edge.
        timelineParams.topMargin = dp(4);
        addView(timeline, timelineParams);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setPadding(padding, 0, padding, padding);
        mTitle = text(context, 15, Color.BLACK);
        mTime = text(context, 13, Color.DKGRAY);
        mAddress = text(context, 13, Color.GRAY);
        mRefresh = text(context, 13, Color.rgb(0x36, 0x42, 0xFF));
        mRefresh.setText("更新打卡");
        mRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the listener may be set after construction or never set at
                // all.
                if (mRefreshClockListener != null) {
                    mRefreshClockListener.refresh();
                }
            }
        });
        content.addView(mTitle);
        content.addView(mTime);
        content.addView(mAddress);
        content.addView(mRefresh);
        // Zero width with weight 1 gives the content all the width left after the 20 dp timeline.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setRefreshClockListener(RefreshClockListener refreshClockListener) {
        mRefreshClockListener = refreshClockListener;
    }

    /**
     * A recorded clock-in: title, time, place; canRefresh shows the link to clock in again.
     */
    public void show(String title, ClockData data, int lineType, int dotRes, boolean canRefresh) {
        // The reset runs first, so a null data leaves time and address hidden instead of showing
        // values from an earlier call.
        showOnlyTitleDes(title, lineType, dotRes);
        if (data != null) {
            mTime.setText(TimeUtils.getDate(data.time, "HH:mm:ss"));
            mAddress.setText(data.address);
            mTime.setVisibility(VISIBLE);
            mAddress.setVisibility(VISIBLE);
        }
        mRefresh.setVisibility(canRefresh ? VISIBLE : GONE);
    }

    /**
     * Only the title beside the dot.
     */
    public void showOnlyTitleDes(String title, int lineType, int dotRes) {
        mTitle.setText(title);
        mDot.setImageResource(dotRes);
        // A lineType of 0 or below hides the line but keeps the space it takes up.
        mLine.setVisibility(lineType > 0 ? VISIBLE : INVISIBLE);
        mTime.setVisibility(GONE);
        mAddress.setVisibility(GONE);
        mRefresh.setVisibility(GONE);
    }

    private TextView text(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to px, rounded to the nearest pixel: 10 dp at density 2.75 gives (int)(27.5
        // + 0.5) = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
