package com.alretia.jidao.iov.app.picker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.alretia.jidao.iov.app.thread.BackgroundExecutor;

/**
 * Loads pictures from local files, decoded down to about the requested size in the given bitmap
 * config, on a background thread. Results are kept in a memory cache of an eighth of the heap and
 * are delivered on the main thread.
 */
public class SDCardImageLoader {

    public interface ImageCallback {
        /**
         * @param imageDrawable the decoded picture, or null when the file could not be read
         */
        void imageLoaded(Bitmap imageDrawable, String imageUrl);
    }

    private final Bitmap.Config mConfig;
    private final int mWidth;
    private final int mHeight;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mCache;

    public SDCardImageLoader(Bitmap.Config config, int width, int height) {
        mConfig = config;
        mWidth = width;
        mHeight = height;
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows the picture in imageView, unless the view's tag has changed to another path by the
     * time it is decoded (a recycled row).
     */
    public void loadImage(final String filePath, final ImageView imageView) {
        loadImage(filePath, new ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bitmap, String imageUrl) {
                Object tag = imageView.getTag();
                if (bitmap != null && (tag == null || imageUrl.equals(tag))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void loadImage(final String filePath, final ImageCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.imageLoaded(null, filePath);
            return;
        }
        Bitmap cached = mCache.get(filePath);
        if (cached != null) {
            callback.imageLoaded(cached, filePath);
            return;
        }
        BackgroundExecutor.execute(new BackgroundExecutor.Task(filePath, 0, "") {
            @Override
            public void execute() {
                final Bitmap bitmap = decode(filePath);
                if (bitmap != null) {
                    mCache.put(filePath, bitmap);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoaded(bitmap, filePath);
                    }
                });
            }
        });
    }

    public void clearCache() {
        mCache.evictAll();
    }

    private Bitmap decode(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Halves the size while both sides stay at least as large as requested.
        while (mWidth > 0 && mHeight > 0
                && options.outWidth / (sampleSize * 2) >= mWidth
                && options.outHeight / (sampleSize * 2) >= mHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = mConfig;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
