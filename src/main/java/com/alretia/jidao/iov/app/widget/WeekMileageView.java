package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * One day's bar of the weekly mileage chart: a bar of the given height in pixels, standing on the
 * view's bottom, with the day's kilometres written above it.
 */
public class WeekMileageView extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBarHeight;
    private String mText = "";

    public WeekMileageView(Context context) {
        this(context, null);
    }

    public WeekMileageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setColor(Color.parseColor("#22B75B"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        showDefault();
    }

    /**
     * @param barHeight the bar's height in pixels
     * @param distance  the day's distance in kilometres
     */
    public void notify(int barHeight, double distance) {
        mBarHeight = Math.max(barHeight, 0);
        mText = String.format(Locale.CHINA, "%.1f", distance);
        invalidate();
    }

    /**
     * The empty state: a flat bar and no distance.
     */
    public void showDefault() {
        mBarHeight = 0;
        mText = "0";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float bottom = getHeight();
        float barWidth = width / 3f;
        float minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float top = bottom - Math.max(mBarHeight, minHeight);
        canvas.drawRect((width - barWidth) / 2f, top, (width + barWidth) / 2f, bottom, mBarPaint);
        canvas.drawText(mText, width / 2f, top - mTextPaint.descent() - 2, mTextPaint);
    }
}
