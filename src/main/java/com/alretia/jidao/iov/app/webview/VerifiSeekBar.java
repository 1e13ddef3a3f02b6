/*
 * Draws a slide-to-confirm bar: a rounded rectangle in blue or orange, centred text, and an arrow
 * bitmap that follows the finger. onTouchEvent records the finger's x in movex and redraws, and
 * onDraw clamps that value to the view width and places the arrow. When movex reaches the full
 * width, the listener's comple runs once for each touch-down. At any other position uncomple runs
 * on every draw. Lifting the finger before the end snaps the arrow back to the start.
 */
package com.alretia.jidao.iov.app.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alretia.jidao.R;

public class VerifiSeekBar extends View {

    /**
     * Holds BLUE or ORANGE; any value other than ORANGE is drawn with the blue colour and arrow.
     */
    private int colorType;
    public static final int BLUE = 1;
    public static final int ORANGE = 2;

    private RectF bgRect;
    private RectF upRect;
    private Paint paint;
    private int color;

    private String text;
    /**
     * The finger's x in pixels. onDraw clamps it to the range 0 to getWidth().
     */
    private int movex;
    /**
     * Makes comple fire only once per gesture: it is set back to true on each ACTION_DOWN and
     * cleared after the first full-width draw.
     */
    private boolean isNewdown = true;
    private Bitmap inBitmap;
    private Bitmap outBitmap;
    /**
     * Bitmap sizes are read from inBitmap in initView and set the bar height and arrow offsets.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private Context context;

    public int getColorType() {
        return colorType;
    }

    private OnSeekbarCompleListenner onSeekbarCompleListenner;

    public VerifiSeekBar(Context context) {
        super(context);
        this.context = context;
        text = "";
        initView(null, 0);
    }

    public VerifiSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        text = "";
        initView(attrs, 0);
    }

    public VerifiSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        text = "";
        initView(attrs, defStyle);
    }

    /**
     * Moves the arrow from code. Out-of-range values are clamped at draw time, and a value of at
     * least the width can trigger comple if isNewdown is still true.
     */
    public void setProgress(int movex) {
        this.movex = movex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        // The bar is 10dp taller than the arrow, so the arrow drawn at y = 5dp has a 5dp margin
        // above and below.
        bgRect.set(0, 0, getWidth(), bitmapHeight + SizeUtils.dp2px(10));
        canvas.drawRoundRect(bgRect, SizeUtils.dp2px(3), SizeUtils.dp2px(3), paint);

        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setTextSize(SizeUtils.dp2px(16));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the text vertically: with top -20 and bottom 5, distance = 25/2 - 5 = 7.5, so
        // the baseline sits 7.5px below the bar's centre.
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = bgRect.centerY() + distance;
        canvas.drawText(text, bgRect.centerX(), baseline, paint);

        // With a width of 600, a finger at x = 650 is drawn at 600, and the clamp below turns x =
        // -30 into 0.
        if (movex > getWidth()) {
            movex = getWidth();
        }

        if (movex <= 0) {
            movex = 0;
        }

        upRect.set(0, 0, movex, bitmapHeight + SizeUtils.dp2px(10));
        paint.setColor(color);

        if (movex == getWidth()) {
            // Lets the parent intercept touches again once the slide is complete.
            getParent().requestDisallowInterceptTouchEvent(false);

            // At the end, the arrow's right edge sits 5dp inside the bar: with width 600,
            // bitmapWidth 60 and 5dp = 10px, x = 600 - 70 = 530.
            canvas.drawBitmap(outBitmap, movex - bitmapWidth < 0 ? SizeUtils.dp2px(5) : movex - (bitmapWidth + SizeUtils.dp2px(5)), SizeUtils.dp2px(5), paint);
            if (onSeekbarCompleListenner != null && isNewdown) {
                onSeekbarCompleListenner.comple();
                isNewdown = false;
            }
        } else {
            // The arrow's right edge follows the finger, with x = movex - bitmapWidth. Below
            // bitmapWidth it stays at 5dp: movex 40 gives 5dp, and movex 200 gives 140.
            canvas.drawBitmap(inBitmap, movex - bitmapWidth < 0 ? SizeUtils.dp2px(5) : movex - bitmapWidth, SizeUtils.dp2px(5), paint);
            // Runs on every redraw that is not at full width, so a listener sees uncomple many
            // times during one drag.
            if (onSeekbarCompleListenner != null) {
                onSeekbarCompleListenner.uncomple();
            }
        }
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Index 0 of the styleable is read as the colour type and index 1 as the text, so these
        // indices follow the attribute order declared for VerifiSeekBar.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifiSeekBar, defStyle, 0);
        colorType = a.getInt(0, BLUE);

        if (colorType != ORANGE) {
            color = ContextCompat.getColor(context, R.color.blue_3642FF);
            inBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou1);
            outBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou1);
        } else {
            color = ContextCompat.getColor(context, R.color.orange_FF5900);
            outBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou2);
            inBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou2);
        }

        // A missing text attribute becomes an empty string, so drawText always gets a non-null
        // value from here.
        text = a.getString(1) != null ? a.getString(1) : "";

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setStrokeWidth(2);

        bgRect = new RectF();
        upRect = new RectF();
        bitmapWidth = inBitmap.getWidth();
        bitmapHeight = inBitmap.getHeight();
        // Recycled last, after both attributes have been read.
        a.recycle();
    }

    /**
     * Picks the colour and arrow again and replaces the text, then redraws. The bitmap sizes from
     * initView are kept.
     */
    public void setType(int colorType, String text) {
        this.colorType = colorType;

        if (this.colorType != ORANGE) {
            color = ContextCompat.getColor(context, R.color.blue_3642FF);
            inBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou1);
            outBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou1);
        } else {
            color = ContextCompat.getColor(context, R.color.orange_FF5900);
            outBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou2);
            inBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chuche_jiantou2);
        }

        this.text = text;
        paint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isNewdown = true;
                movex = bitmapWidth + SizeUtils.dp2px(3);
                movex = (int) event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                movex = (int) event.getX();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // A release short of the full width resets the arrow to 0. A release at the end
                // leaves it there, so the bar stays complete.
                if (movex < getWidth()) {
                    movex = 0;
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every action keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    public void setOnSeekbarCompleListenner(OnSeekbarCompleListenner onSeekbarCompleListenner) {
        this.onSeekbarCompleListenner = onSeekbarCompleListenner;
    }

    public interface OnSeekbarCompleListenner {
        void comple();

        void uncomple();
    }
}
