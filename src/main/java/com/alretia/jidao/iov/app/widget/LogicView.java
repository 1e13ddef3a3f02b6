/*
 * Draws a filled pie wedge in a fixed 55dp square whose size is set through setValue.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alretia.jidao.iov.app.util.ViewUtils;

public class LogicView extends View {
    private Paint paint;
    /**
     * Fixed bounds at the view's top-left, sized in pixels when the field is initialised.
     */
    private RectF rectF = new RectF(0, 0, ViewUtils.dip2px(getContext(), 55), ViewUtils.dip2px(getContext(), 55));
    /**
     * 0 - 360
     */
    private int sweepAngle = 0;

    public LogicView(Context context) {
        super(context);
        init();
    }

    public LogicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setTextSize(1);
        paint.setARGB(255, 0, 210, 226);
        sweepAngle = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 180 degrees (the left side) and sweeps clockwise; useCenter true closes the
        // shape through the centre, giving a wedge.
        canvas.drawArc(rectF, 180, sweepAngle, true, paint);
    }

    /**
     * The value is used directly as degrees, so 90 fills the quarter from left to top.
     * postInvalidate makes this callable from any thread.
     */
    public void setValue(int soc) {
        this.sweepAngle = soc;
        postInvalidate();
    }
}
