/*
 * Returns the default display's width and height, width first, in a two-element array.
 */
package com.alretia.jidao.iov.app.widget.gesture.util;

import android.content.Context;
import android.view.WindowManager;

/**
 * 应用程序的工具类
 */
public class AppUtil {

	/**
	 * 获取屏幕的宽和高
	 * @param context
	 * @return int[]{width,height}
	 */
	public static int[] getScreenDispaly(Context context) {
		// Both sizes are read from the default display of the WindowManager obtained from the
		// given context.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		return new int[]{width,height};
	}
	
}
