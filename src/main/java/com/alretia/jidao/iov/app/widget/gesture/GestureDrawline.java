/*
 * Touch events hit-test the finger against the nine points and add each new hit to selected while
 * marking it in pointStates. On lift, finishDrawing builds the code and routes it to the callback
 * by mode, and input stays blocked until clearDrawlineState runs. onDraw renders everything from
 * selected, pointStates and the finger position, so touch handling, finishing and clearing all
 * work by changing that shared state.
 */
package com.alretia.jidao.iov.app.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alretia.jidao.iov.app.widget.gesture.entity.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine points of a gesture pattern and the line the finger draws through them. The points are
 * numbered 1 to 9 row by row, and a finished drawing is the string of the points it passed, in
 * order. It keeps showing a finished drawing, and takes no new one, until it is cleared.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /**
         * A finished drawing while setting a pattern.
         */
        void onGestureCodeInput(String inputCode);

        /**
         * A finished drawing that matches the pattern being verified.
         */
        void checkedSuccess();

        /**
         * A finished drawing that does not match the pattern being verified.
         */
        void checkedFail(String error);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#3642FF");
    private static final int COLOR_WRONG = Color.parseColor("#FF5900");

    /**
     * Side length of each of the nine square cells; the pad is three cells by three.
     */
    private final int blockWidth;
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;

    /**
     * Indexed 0 to 8, row by row, holding one of the Constants.POINT_STATE_* values.
     */
    private final int[] pointStates = new int[9];
    /**
     * Point indices in the order they were reached, with no duplicates.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX;
    private float fingerY;
    private boolean isDrawing;
    /**
     * False from the end of a drawing until a delayed clear runs; touches are ignored while it is
     * false.
     */
    private boolean isDrawEnable = true;

    public GestureDrawline(Context context, int blockWidth, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.blockWidth = blockWidth;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        // Stroke widths grow with the cell, e.g. a 360 px cell gives a 13 px point outline and a
        // 19 px line.
        pointPaint.setStrokeWidth(blockWidth / 30f + 1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(blockWidth / 20f + 1);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float centerX(int index) {
        // The column is index % 3 and the row is index / 3, e.g. index 5 is column 2, row 1, with
        // centre (900, 540) for a 360 px cell.
        return (index % 3) * blockWidth + blockWidth / 2f;
    }

    private float centerY(int index) {
        return (index / 3) * blockWidth + blockWidth / 2f;
    }

    private float radius() {
        // A quarter of the cell, so neighbouring hit circles never touch and a finger between them
        // selects nothing.
        return blockWidth / 4f;
    }

    /**
     * The point under (x, y), or -1.
     */
    private int pointAt(float x, float y) {
        // Because the circles do not overlap, at most one point can match.
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius() * radius()) {
                return i;
            }
        }
        return -1;
    }

    private void select(float x, float y) {
        int index = pointAt(x, y);
        // A point already passed is not added again, and only a point under an actual touch sample
        // is added, so a fast move that jumps over a circle leaves that point out.
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index);
            pointStates[index] = Constants.POINT_STATE_SELECTED;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            // The touch is still consumed while disabled, so views below never receive it.
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                select(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                select(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                isDrawing = false;
                select(fingerX, fingerY);
                // A lift with no point selected finishes nothing and leaves input enabled.
                if (!selected.isEmpty()) {
                    finishDrawing();
                }
                break;
            // A cancelled touch discards the drawing without calling the callback.
            case MotionEvent.ACTION_CANCEL:
                isDrawing = false;
                for (int index : selected) {
                    pointStates[index] = Constants.POINT_STATE_NORMAL;
                }
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finishDrawing() {
        // Input is blocked before any callback runs; the caller must call clearDrawlineState to
        // allow the next drawing.
        isDrawEnable = false;
        StringBuilder code = new StringBuilder();
        for (int index : selected) {
            // Indices become the digits 1 to 9, e.g. the whole top row and then the centre,
            // indices 0, 1, 2 and 4, give "1235".
            code.append(index + 1);
        }
        String inputCode = code.toString();
        if (!isVerify) {
            callBack.onGestureCodeInput(inputCode);
        } else if (inputCode.equals(passWord)) {
            callBack.checkedSuccess();
        } else {
            // Marking the points wrong makes onDraw colour both the points and the line as wrong
            // until the clear.
            for (int index : selected) {
                pointStates[index] = Constants.POINT_STATE_WRONG;
            }
            callBack.checkedFail("手势密码错误");
        }
    }

    /**
     * Clears the drawing after delayTime milliseconds and takes a new one from then on.
     */
    public void clearDrawlineState(long delayTime) {
        // The clear runs on the view's thread after the delay; each call posts its own clear.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                for (int i = 0; i < 9; i++) {
                    pointStates[i] = Constants.POINT_STATE_NORMAL;
                }
                isDrawing = false;
                isDrawEnable = true;
                invalidate();
            }
        }, delayTime);
    }

    private int colorOf(int state) {
        switch (state) {
            case Constants.POINT_STATE_SELECTED:
                return COLOR_SELECTED;
            case Constants.POINT_STATE_WRONG:
                return COLOR_WRONG;
            default:
                return COLOR_NORMAL;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checking only the first point is enough, because finishDrawing marks all the selected
        // points wrong together.
        boolean wrong = !selected.isEmpty() && pointStates[selected.get(0)] == Constants.POINT_STATE_WRONG;
        linePaint.setColor(wrong ? COLOR_WRONG : COLOR_SELECTED);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // The line that follows the finger is drawn only while the finger is down.
        if (isDrawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            pointPaint.setColor(colorOf(pointStates[i]));
            pointPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius(), pointPaint);
            // Selected and wrong points also get a filled dot one third of the ring's radius.
            if (pointStates[i] != Constants.POINT_STATE_NORMAL) {
                pointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius() / 3, pointPaint);
            }
        }
    }
}
