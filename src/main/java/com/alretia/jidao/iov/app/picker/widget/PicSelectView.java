/*
 * Draws a round pick mark, 24dp by default. It shows a filled ring until setChoosed(true), then a
 * filled disc with a tick. setChoosed stores the state and invalidates, so onDraw repaints from
 * mChoosed alone. One Paint and one Path are reused across draws by switching style and colour in
 * place.
 */
package com.alretia.jidao.iov.app.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The pick mark of a picture: a white ring when not chosen, a green disc with a white tick when
 * chosen.
 */
public class PicSelectView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChoosed;

    public PicSelectView(Context context) {
        this(context, null);
    }

    public PicSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stroke width is also subtracted from the radius in onDraw, which keeps the stroked
        // circle inside the view.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isChoosed() {
        return mChoosed;
    }

    public void setChoosed(boolean choosed) {
        mChoosed = choosed;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // resolveSize lets an exact parent size, or a smaller at-most limit, win over the 24dp
        // default.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by the full stroke width so the stroke stays in bounds. For example,
        // a 24px view with a 1.5px stroke gives 12 - 1.5 = 10.5.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        if (mChoosed) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#22B75B"));
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            // The path is rebuilt on every draw because its points scale with the current radius.
            // It runs from left of centre, down to a low point, then up to the upper right.
            mTick.reset();
            mTick.moveTo(cx - radius * 0.45f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(mTick, mPaint);
        } else {
            // The unchosen mark is the same circle drawn twice: a fill, then a white stroke on
            // top.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x33000000);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
