package com.alretia.jidao.iov.app.widget.gesture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.jidao.iov.app.widget.gesture.util.AppUtil;

/**
 * The square gesture pad, as wide as the screen, holding the nine-point drawing. It is created in
 * code and placed into a container with setParentView. In verify mode a drawing is checked against
 * passWord; otherwise each drawing goes to the callback as it is.
 */
public class GestureContentView extends ViewGroup {

    private final int blockWidth;
    private final GestureDrawline gestureDrawline;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        int[] screenDispaly = AppUtil.getScreenDispaly(context);
        blockWidth = screenDispaly[0] / 3;
        gestureDrawline = new GestureDrawline(context, blockWidth, isVerify, passWord, callBack);
        addView(gestureDrawline);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = blockWidth * 3;
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        gestureDrawline.measure(spec, spec);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        gestureDrawline.layout(0, 0, r - l, b - t);
    }

    /**
     * Puts the pad into parent.
     */
    public void setParentView(ViewGroup parent) {
        int side = blockWidth * 3;
        parent.addView(this, new ViewGroup.LayoutParams(side, side));
    }

    /**
     * Clears the drawing after delayTime milliseconds.
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
