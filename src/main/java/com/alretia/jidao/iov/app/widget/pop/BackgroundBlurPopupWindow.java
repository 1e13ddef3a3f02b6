/*
 * Adds a darkening drawable, optionally blurred, to the overlay of the activity's decor view
 * whenever the popup is shown, and removes it on dismiss. Each show first removes any earlier
 * background and measures the band between the darkBelow and darkAbove views. It then builds
 * either a plain colour or a blurred snapshot layered under the colour. Settings and band views
 * are read at show time, so they must be set before showing.
 */
package com.alretia.jidao.iov.app.widget.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that, while it shows, covers the activity's window with a dark colour over a
 * blurred copy of its content. The covered band can be limited to below one view (darkBelow) and
 * above another (darkAbove). The blur comes from shrinking the content by the down-scale factor
 * times (1 + blur radius) and stretching it back; a radius of 0 with a factor of 1 only darkens.
 */
public class BackgroundBlurPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private int mBlurRadius = 10;
    private float mDownScaleFactor = 1.2f;
    /**
     * ARGB: black at alpha 0x80, about half opaque.
     */
    private int mDarkColor = 0x80000000;
    private View mDarkBelowView;
    private View mDarkAboveView;
    private Drawable mBackground;

    public BackgroundBlurPopupWindow(View contentView, int width, int height, Activity activity, boolean focusable) {
        super(contentView, width, height, focusable);
        mActivity = activity;
    }

    public void setBlurRadius(int blurRadius) {
        mBlurRadius = Math.max(blurRadius, 0);
    }

    public void setDownScaleFactor(float downScaleFactor) {
        mDownScaleFactor = Math.max(downScaleFactor, 1f);
    }

    public void setDarkColor(int darkColor) {
        mDarkColor = darkColor;
    }

    /**
     * Covers the whole window again.
     */
    public void resetDarkPosition() {
        mDarkBelowView = null;
        mDarkAboveView = null;
    }

    public void darkBelow(View view) {
        mDarkBelowView = view;
    }

    public void darkAbove(View view) {
        mDarkAboveView = view;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showBackground();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hideBackground();
    }

    private void showBackground() {
        // Removes a background left by an earlier show, so showing twice without dismissing does
        // not stack two overlays.
        hideBackground();
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        // A decor view that is not yet laid out has no size to cover, so the popup then shows
        // without a background.
        if (width == 0 || height == 0) {
            return;
        }
        Rect bounds = new Rect(0, 0, width, height);
        int[] location = new int[2];
        if (mDarkBelowView != null) {
            mDarkBelowView.getLocationInWindow(location);
            bounds.top = location[1] + mDarkBelowView.getHeight();
        }
        if (mDarkAboveView != null) {
            mDarkAboveView.getLocationInWindow(location);
            bounds.bottom = location[1];
        }
        // Nothing is drawn when the darkAbove view starts at or above the bottom edge of the
        // darkBelow view.
        if (bounds.bottom <= bounds.top) {
            return;
        }

        // With the defaults this is 1.2 * (1 + 10) = 13.2, so a 1080 x 1920 band is drawn into an
        // 81 x 145 bitmap. The setters keep the factor at least 1 and the radius at least 0, so
        // scale is 1 only for factor 1 with radius 0.
        float scale = mDownScaleFactor * (1 + mBlurRadius);
        Drawable dark = new ColorDrawable(mDarkColor);
        if (scale > 1f) {
            Bitmap blurred = blur(decorView, bounds, scale);
            mBackground = new LayerDrawable(new Drawable[]{new BitmapDrawable(mActivity.getResources(), blurred), dark});
        } else {
            mBackground = dark;
        }
        // The overlay draws the drawable at these bounds, in the decor view's coordinates.
        mBackground.setBounds(bounds);
        decorView.getOverlay().add(mBackground);
    }

    private void hideBackground() {
        if (mBackground != null) {
            mActivity.getWindow().getDecorView().getOverlay().remove(mBackground);
            mBackground = null;
        }
    }

    private Bitmap blur(View decorView, Rect bounds, float scale) {
        // At least 1 pixel each way, because createBitmap rejects a zero size.
        int smallWidth = Math.max(1, (int) (bounds.width() / scale));
        int smallHeight = Math.max(1, (int) (bounds.height() / scale));
        Bitmap small = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / scale, 1f / scale);
        // The translation is applied before the scale, so the band's top-left corner lands at the
        // bitmap's origin.
        canvas.translate(-bounds.left, -bounds.top);
        decorView.draw(canvas);
        // Filtered stretching back to full size is what smears the shrunken copy into a blur.
        return Bitmap.createScaledBitmap(small, bounds.width(), bounds.height(), true);
    }
}
