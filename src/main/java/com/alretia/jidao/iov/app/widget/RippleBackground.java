/*
 * startRippleAnimation runs a repeating 0-to-1 animator whose update listener stores the value in
 * mProgress and redraws, and onDraw turns that progress into staggered rings. stopRippleAnimation,
 * also called on detach, cancels the animator and resets the progress. The rings sit behind the
 * children because a layout draws itself in onDraw before it draws its children.
 */
package com.alretia.jidao.iov.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * A layout that draws rings spreading from its centre and fading out behind its children while
 * the ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw by default; without this the rings would never appear.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#22B75B"));
    }

    public void startRippleAnimation() {
        // Stops a second start from stacking another animator on the running one.
        if (isRippleAnimationRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        // Repeats forever at linear speed, so only stopRippleAnimation or detaching ends it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0;
        invalidate();
    }

    private boolean isRippleAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After a stop mAnimator is null, so the redraw that stop requests shows no rings.
        if (mAnimator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The rings are evenly staggered: each is one third of a cycle behind the previous one.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // With progress 0.5 the three fractions are 0.5, 0.83 and 0.17; each ring's radius is
            // that fraction of half the shorter side.
            float fraction = (mProgress + (float) i / RIPPLE_COUNT) % 1f;
            // Opacity falls as a ring grows: fraction 0.5 gives alpha 60, and it reaches 0 at the
            // edge.
            mPaint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the animator from invalidating a view that is no longer on screen.
        stopRippleAnimation();
    }
}
