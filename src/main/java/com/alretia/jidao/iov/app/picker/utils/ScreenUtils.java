/*
 * Keeps the display's pixel size and density in static fields. initScreen must run before these
 * are read; until then the width and height read 0 and dp2px uses a density of 1.
 */
package com.alretia.jidao.iov.app.picker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read once by initScreen.
 */
public class ScreenUtils {

    private static int screenW;
    private static int screenH;
    private static float density = 1f;

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
        density = metrics.density;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, at density 1.5, 3dp gives 4.5 + 0.5 = 5.0,
        // which truncates to 5px.
        return (int) (dp * density + 0.5f);
    }
}
