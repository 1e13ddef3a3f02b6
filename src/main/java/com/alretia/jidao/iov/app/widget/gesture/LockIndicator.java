package com.alretia.jidao.iov.app.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3 x 3 preview of a gesture pattern: the points of the path are filled, in the right or
 * the wrong colour, and the others are outlined.
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_RIGHT = Color.parseColor("#3642FF");
    private static final int COLOR_WRONG = Color.parseColor("#FF5900");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPath = "";
    private boolean mIsRight = true;

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * path holds the points' numbers, 1 to 9 row by row; null shows no point.
     */
    public void setPath(String path, boolean isRight) {
        mPath = path == null ? "" : path;
        mIsRight = isRight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 3f;
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3) * cell + cell / 2;
            float cy = (i / 3) * cell + cell / 2;
            if (mPath.indexOf((char) ('1' + i)) >= 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mIsRight ? COLOR_RIGHT : COLOR_WRONG);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(COLOR_NORMAL);
            }
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
