/*
 * Static helpers that Android screens call directly on their views, with no state kept between
 * calls. The three visibility methods share one loop, and showShortLine builds on them. The size
 * methods read the screen's display metrics or window manager, and the keyboard methods go through
 * the InputMethodManager of the activity they are given.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers: visibility switches, dp conversion, window sizes and the soft keyboard.
 */
public final class ViewUtils {

    /**
     * The private constructor stops the class from being instantiated, since every member is
     * static.
     */
    private ViewUtils() {
    }

    /**
     * Shows every given view. Null entries are skipped.
     */
    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /**
     * Hides the views without keeping their space, so the layout closes up around them. Null
     * entries are skipped.
     */
    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Hides the views but keeps their space in the layout. Null entries are skipped.
     */
    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        // Handles a null array as well as null entries, so callers can pass views that may not
        // exist yet.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // A view already in the wanted state is left alone, so setVisibility is only called on
            // a real change.
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * A list row's divider: shown under every row but the last one (lastIndex).
     */
    public static void showShortLine(View shortLine, int position, int lastIndex) {
        // A position at or beyond lastIndex hides the line. For a list of 5 rows, lastIndex is 4,
        // so rows 0 to 3 show the line and row 4 hides it.
        if (position < lastIndex) {
            visible(shortLine);
        } else {
            gone(shortLine);
        }
    }

    /**
     * Rounds half up, like ImageUtils.dip2px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The full screen height, the status and navigation bars included.
     */
    public static int getWindowAllHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the method falls back to the resources' height, which can leave
        // out the system bars.
        if (windowManager == null) {
            return getWindowHeight(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The system's status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen named status_bar_height in the android package. A
        // result of 0 means the name was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (manager != null) {
            // When nothing has focus, the decor view's token is used instead, so the keyboard can
            // still be hidden for the whole window.
            manager.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void openSoftInput(Activity activity, View editView) {
        if (activity == null || editView == null) {
            return;
        }
        // The view takes focus first because the soft keyboard opens for the focused editor.
        editView.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Draws the view into a new bitmap of the given size.
     */
    public static Bitmap getBitmapFromView(View view, int height, int width) {
        // Note the order: height comes before width. Each size is raised to at least 1 because
        // Bitmap.createBitmap rejects a zero or negative size, for example for a view that has not
        // been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
