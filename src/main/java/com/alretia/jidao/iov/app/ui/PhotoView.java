/*
 * Draws the picture through three matrices: mBaseMatrix fits it centred in the view, mSuppMatrix
 * holds the user's zoom and pan, and mDrawMatrix applies the base first, then the user part.
 * Pinch, drag and double tap change only mSuppMatrix, and every change goes through applyMatrix,
 * which re-centres or clamps the picture before it is drawn. bindPhoto and onSizeChanged recompute
 * the fit whenever the picture or the view size changes.
 */
package com.alretia.jidao.iov.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for one picture of a viewer. The picture is fitted to the view; once transforms
 * are enabled it can be zoomed by pinching or double tapping (up to four times) and panned while
 * zoomed. A single tap still reaches the click listener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    /**
     * Gestures reach both detectors only while transforms are enabled and a drawable is set.
     */
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mTransformsEnabled;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // The scroll distance is the previous position minus the current one, so it is
                    // negated to move the picture with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    // A double tap toggles: a zoomed picture returns to the fitted view, a fitted
                    // one doubles around the tap point.
                    resetTransformations();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void enableImageTransforms(boolean enable) {
        mTransformsEnabled = enable;
        if (!enable) {
            resetTransformations();
        }
    }

    public void bindPhoto(Bitmap bitmap) {
        setImageBitmap(bitmap);
        updateBaseMatrix();
        // Zoom and pan from the previous picture are dropped.
        resetTransformations();
    }

    public void resetTransformations() {
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * True when the zoomed picture extends past the view's left edge, so a drag to the right
     * starting at this point pans the picture instead of turning the page.
     */
    public boolean interceptMoveLeft(float startX, float startY) {
        RectF rect = getDisplayRect();
        // The one-pixel margin keeps rounding errors from counting as overhang.
        return rect != null && getScale() > 1f && rect.left < -1f;
    }

    /**
     * True when the zoomed picture extends past the view's right edge.
     */
    public boolean interceptMoveRight(float startX, float startY) {
        RectF rect = getDisplayRect();
        return rect != null && getScale() > 1f && rect.right > getWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without transforms or a picture, taps take the normal ImageView path to the click
        // listener.
        if (!mTransformsEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a photo bound before layout, when the size is still
        // 0, is fitted here.
        updateBaseMatrix();
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The total scale is clamped to 1–4. Example: at 3 with factor 2 the target is 4 and the
        // post-scale is 4/3; at 1 with factor 0.5 the target stays 1 and nothing changes.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Zoom is only applied with equal x and y factors, so the x scale is the zoom level.
        return mValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        // Without a drawable or size the base stays the identity matrix.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private RectF getDisplayRect() {
        if (getDrawable() == null) {
            return null;
        }
        // The shared mRect is returned, so each call overwrites the previous result.
        mRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /**
     * Keeps the picture from being dragged away from the view's edges, then draws it.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                // A picture no larger than the view is centred: 800 wide at left 50 in a 1000 view
                // gives dx 50, so it moves to left 100.
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                // A wider picture may not leave a gap: at left 100 it moves back by 100 to touch
                // the left edge.
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is kept in mSuppMatrix, so the next gesture starts from the clamped
            // position.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }
}
