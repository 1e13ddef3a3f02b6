/*
 * One matrix, mMatrix, holds the image's placement and is shared by the gestures, the drawing and
 * clip(). The first layout after a new drawable sets the frame and a centre-crop start. Drags and
 * pinches then change the matrix, and after each change fitFrame scales and shifts it back so the
 * image still covers the frame. onDraw darkens everything outside the frame, and clip() replays
 * the same matrix onto a bitmap anchored at the frame's corner.
 */
package com.alretia.jidao.iov.app.activity.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image under a square clip frame; the image can be dragged and pinched, never smaller
 * than the frame, and clip() returns the part inside the frame.
 */
public class ClipImageView extends ImageView {

    /**
     * The frame's side is the shorter view side minus this share at each end, i.e. 80% of it.
     */
    private static final float FRAME_MARGIN_RATIO = 0.1f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * False until onLayout has fitted the current drawable. Reset by setImageDrawable.
     */
    private boolean mInitialized;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(Color.argb(150, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels by the screen density.
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, then fitFrame undoes any shrink below the
                // frame.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                fitFrame();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Clearing the flag and requesting layout makes the next onLayout fit the new image from
        // scratch.
        mInitialized = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout. E.g. a 1000 by 1600 view gives a size of 800 and a frame
        // from (100, 400) to (900, 1200).
        float size = Math.min(getWidth(), getHeight()) * (1 - 2 * FRAME_MARGIN_RATIO);
        mFrame.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // Runs once per drawable and only after the view has a width, so later layouts keep the
        // user's zoom and position.
        if (!mInitialized && getDrawable() != null && getWidth() > 0) {
            Drawable d = getDrawable();
            // The larger of the two ratios makes the image cover the frame on both axes. With the
            // frame above and a 400 by 200 image, scale is max(2, 4) = 4, giving 1600 by 800. The
            // image is then moved by (-300, 400) to centre it in the view, so it spans the frame's
            // full height and runs past it on both sides.
            float scale = Math.max(mFrame.width() / d.getIntrinsicWidth(), mFrame.height() / d.getIntrinsicHeight());
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(mMatrix);
            mInitialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinches are tracked alongside drags.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger drags, and not during a pinch. The last point is still
                // updated so the next drag step doesn't jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    fitFrame();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from the other one: if pointer 0 lifted,
                // pointer 1 remains, otherwise pointer 0 does. Without this, the next move would
                // jump by the gap between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the whole gesture.
        return true;
    }

    /**
     * Keeps the image covering the frame: scales it up when smaller and moves it back when an
     * edge came inside the frame.
     */
    private void fitFrame() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the image's own rectangle through the matrix to find where it lies on screen.
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(bounds);
        if (bounds.width() < mFrame.width() || bounds.height() < mFrame.height()) {
            // Scales about the frame's centre by just enough to cover the frame again on both
            // axes.
            float scale = Math.max(mFrame.width() / bounds.width(), mFrame.height() / bounds.height());
            mMatrix.postScale(scale, scale, mFrame.centerX(), mFrame.centerY());
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(bounds);
        }
        // After any scale the image is at least as large as the frame on each axis, so at most one
        // edge per axis can lie inside it, and one check of each pair is enough. E.g. bounds.left
        // at 150 with the frame's left at 100 gives dx = -50.
        float dx = 0;
        float dy = 0;
        if (bounds.left > mFrame.left) {
            dx = mFrame.left - bounds.left;
        } else if (bounds.right < mFrame.right) {
            dx = mFrame.right - bounds.right;
        }
        if (bounds.top > mFrame.top) {
            dy = mFrame.top - bounds.top;
        } else if (bounds.bottom < mFrame.bottom) {
            dy = mFrame.bottom - bounds.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer rectangle runs clockwise and the frame counter-clockwise. Under the default
        // non-zero winding fill, the frame area winds to zero and stays clear.
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(mFrame, Path.Direction.CCW);
        canvas.drawPath(mask, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    /**
     * The image inside the frame, at the frame's size on screen.
     */
    public Bitmap clip() {
        // Truncated to whole pixels. Returns null before layout or without an image.
        int size = (int) mFrame.width();
        if (size <= 0 || getDrawable() == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the frame's corner first puts the frame's top left at the bitmap origin. The
        // same matrix as on screen then places the image, so the bitmap holds exactly what the
        // frame shows.
        canvas.translate(-mFrame.left, -mFrame.top);
        canvas.concat(mMatrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
