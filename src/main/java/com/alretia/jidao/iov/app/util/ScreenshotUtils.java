/*
 * Two independent screenshot helpers. takeShot copies a View's current drawing cache into a new
 * Bitmap. getLatestScreenshotPath asks MediaStore for the most recently inserted JPEG or PNG image
 * added within the last minute and returns its file path.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

public final class ScreenshotUtils {
    /**
     * 对View进行截图
     * @param v
     * @return
     */
    public static Bitmap takeShot(View v) {
        if (v == null) {
            return null;
        }
        Bitmap mBitmap = null;
        try {
            // Destroying the old cache forces getDrawingCache to redraw the current content.
            // Caching is turned on only for the capture, and the original setting is restored
            // afterwards.
            v.destroyDrawingCache();
            boolean isEnable = v.isDrawingCacheEnabled();
            if (!isEnable) {
                v.setDrawingCacheEnabled(true);
            }
            // createBitmap copies the cache so the result does not share the view's cache. Any
            // failure here, such as a missing cache, is printed and yields null.
            mBitmap = Bitmap.createBitmap(v.getDrawingCache());
            if (isEnable != v.isDrawingCacheEnabled()) {
                v.setDrawingCacheEnabled(isEnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * 获取最近截图的路径
     * @param context
     * @return
     */
    public static String getLatestScreenshotPath(Context context) {
        long start = System.currentTimeMillis();
        String latestPath = null;
        long imgId = 0;
        // DATE_ADDED is stored in seconds, so the cutoff is the current time in seconds minus 60.
        // At 1,700,000,000,000 ms the cutoff is 1,699,999,940.
        String now_record = String.valueOf(start / 1000 - 60);
        Uri uri_images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED };

        String select = "( " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? OR "
                + MediaStore.Images.ImageColumns.MIME_TYPE + "=? ) and "
                + MediaStore.Images.ImageColumns.DATE_ADDED + " >= ? ";
        String selectionArgs[] = new String[] { "image/jpeg", "image/png",now_record };

        // Descending _ID puts the most recently inserted matching image first, so only the first
        // row is read.
        String sort = MediaStore.Images.ImageColumns._ID + " DESC";
        Cursor cursor = context.getContentResolver().query(uri_images, projection, select, selectionArgs, sort);
        // The cursor is closed on both the found and the empty path. Null is returned when no
        // image matches or the query returns no cursor.
        if (cursor != null && cursor.moveToFirst()) {
            imgId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            latestPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            cursor.close();

            Log.d("ScreenshotUtils", "getLatestScreenshotPath() id=" + imgId + ";  path=" + latestPath);
        } else if (cursor != null) {
            cursor.close();
        }

        long cost = System.currentTimeMillis() - start;
        Log.d("ScreenshotUtils", "getLatestScreenshotPath() cost time = " + cost);
        return latestPath;
    }

}
