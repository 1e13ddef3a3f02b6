/*
 * Returns server images as Bitmaps decoded directly from Universal Image Loader's disk cache,
 * downloading them through ImageLoaderHelper when no cached file exists. On a cache hit the bitmap
 * is decoded, returned at once and also passed to the listener. On a miss the method returns null;
 * after the download, which is async by default and can be sync, the cached file is decoded and
 * passed to the listener. The listener is only called with a non-null bitmap, so failures are
 * logged but never reported to it. A single instance, created by init, holds the application
 * Context, which supplies the screen density used in decoding.
 */
package com.alretia.jidao.iov.app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 服务器图片加载管理
 *
 */
public class ServerImageLoader {

    private static final String TAG = ServerImageLoader.class.getSimpleName();
    /**
     * Application Context taken in the constructor; it is only read for display density when
     * decoding.
     */
    private final Context mAppContext;

    /**
     * A blank URL is treated as not cached, so it goes down the server-load path.
     */
    private static boolean isImageUrlValid(String imageUrl) {
        return MyTextUtils.isNotBlank(imageUrl);
    }

    /**
     * 检查指定的服务器图片是否已加载到缓存中
     */
    private static boolean isImageCacheExist(String imageUrl) {
        if (!isImageUrlValid(imageUrl)) {
            return false;
        }

        boolean result = false;
        // Asks the shared ImageLoader disk cache for the file stored under this URL; null means
        // there is no entry.
        File cachedImageFile = DiskCacheUtils.findInCache(imageUrl, ImageLoader.getInstance().getDiskCache());
        if (cachedImageFile != null && cachedImageFile.exists()) {
            result = true;
        }
        return result;
    }

    /**
     * 获取服务图片信息
     */
    public interface LoadListener {
        /**
         * Receives the URL and a decoded non-null bitmap; it is not called when loading or
         * decoding fails.
         */
        void onComplete(final String imageUrl, Bitmap loadedBitmap);
    }

    /**
     * 从缓存中获取服务器图片
     *
     * @param imageUrl 服务器图片Url地址
     * @return 服务器图片对应的Bitmap对象
     */
    public Bitmap getImageFromCacheOrLoadFromServer(final String imageUrl) {
        return getImageFromCacheOrLoadFromServer(imageUrl, null);
    }

    /**
     * 从缓存中获取服务器图片
     *
     * @param imageUrl     服务器图片Url地址
     * @param loadListener 图片加载完毕监听器
     * @return 服务器图片对应的Bitmap对象
     */
    public Bitmap getImageFromCacheOrLoadFromServer(final String imageUrl, final LoadListener loadListener) {
        // Defaults to asynchronous loading.
        return getImageFromCacheOrLoadFromServer(true, imageUrl, loadListener);
    }

    /**
     * 从缓存中获取服务器图片
     *
     * @param isAsync      是否异步加载
     * @param imageUrl     服务器图片Url地址
     * @param loadListener 图片加载完毕监听器
     * @return 服务器图片对应的Bitmap对象
     */
    public Bitmap getImageFromCacheOrLoadFromServer(boolean isAsync, final String imageUrl, final LoadListener loadListener) {
        final String tag = TAG;

        Log.i(tag, "getImageFromCacheOrLoadFromServer start");
        // Hit: return the decoded bitmap, which is null if decoding failed, and also give it to
        // the listener on the calling thread. Miss: start the load and return null, so callers
        // must rely on the listener to get the image.
        if (isImageCacheExist(imageUrl)) {
            Bitmap cachedBitmap = getImageFromCache(imageUrl);
            if (cachedBitmap != null) {
                Log.w(tag, "getImageFromCache cachedBitmap found");
                executeServerLoadListener(tag, imageUrl, loadListener, true, cachedBitmap);
            } else {
                Log.w(tag, "getImageFromCache cachedBitmap not found");
                executeServerLoadListener(tag, imageUrl, loadListener, false, null);
            }
            return cachedBitmap;
        } else {
            loadImageFromServer(isAsync, tag, imageUrl, loadListener);
            return null;
        }
    }

    /**
     * 从服务器加载图片
     *
     * @param isAsync      是否异步加载
     * @param tag          日志标签
     * @param imageUrl     服务器图片Url地址
     * @param loadListener 图片加载完毕监听器
     */
    private void loadImageFromServer(boolean isAsync, final String tag, final String imageUrl, final LoadListener loadListener) {
        Log.i(tag, "loadImageFromServer start");
        // The async path returns at once and the outcome arrives through ImageLoadingListener; a
        // cancelled load only logs, so the LoadListener is never called in that case.
        if (isAsync) {
            Log.i(tag, "async load");
            ImageLoaderHelper.loadServerImage(imageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Log.i(tag, "loadImageFromServer started");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Log.e(tag, "loadImageFromServer failed, failReason:" + failReason.getType(), failReason.getCause());
                    onLoadImageFromServerResult(false, tag, imageUrl, loadListener);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    Log.i(tag, "loadImageFromServer complete, bitmap size:" + loadedBitmap.getByteCount());
                    onLoadImageFromServerResult(true, tag, imageUrl, loadListener);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Log.i(tag, "loadImageFromServer cancelled");
                }
            });
        } else {
            Log.i(tag, "sync load");
            // The sync path blocks on the download. Only a non-null result counts as success, and
            // that bitmap is dropped in favour of decoding the cached file.
            onLoadImageFromServerResult(ImageLoaderHelper.loadServerImageSync(imageUrl) != null, tag, imageUrl, loadListener);
        }
    }

    /**
     * 从服务器加载图片结果
     *
     * @param success      是否加载成功
     * @param tag          日志标签
     * @param imageUrl     服务器图片Url地址
     * @param loadListener 图片加载完毕监听器
     */
    private void onLoadImageFromServerResult(boolean success, final String tag, final String imageUrl, final LoadListener loadListener) {
        // On success the image is decoded again from the disk cache with this class's density
        // options instead of using the loader's bitmap; without a listener, no decode is done at
        // all.
        if (success) {
            if (loadListener != null) {
                final Bitmap cachedBitmap = getImageFromCache(imageUrl);
                if (cachedBitmap != null) {
                    executeServerLoadListener(tag, imageUrl, loadListener, true, cachedBitmap);
                } else {
                    Log.w(tag, "loadImageFromServer complete, but getImageFromCache failed");
                    executeServerLoadListener(tag, imageUrl, loadListener, false, null);
                }
            } else {
                Log.i(tag, "loadListener is null");
            }
        } else {
            // Failure still passes through executeServerLoadListener, which drops it because it
            // carries no bitmap.
            executeServerLoadListener(tag, imageUrl, loadListener, false, null);
        }
    }

    /**
     * 回调图片加载监听器
     *
     * @param tag          日志标签
     * @param imageUrl     服务器图片Url地址
     * @param loadListener 图片加载完毕监听器
     * @param result       加载结果
     * @param loadedBitmap 加载的图片数据（null加载失败）
     */
    private void executeServerLoadListener(String tag, final String imageUrl, final LoadListener loadListener, boolean result, Bitmap loadedBitmap) {
        if (loadListener == null) {
            Log.i(tag, "loadListener is null");
            return;
        }

        // Only a successful result that carries a bitmap reaches onComplete; false or null results
        // stop here silently.
        if (result && loadedBitmap != null) {
            Log.i(tag, "loadListener call onComplete, bitmap size:"
                    + loadedBitmap.getByteCount());
            loadListener.onComplete(imageUrl, loadedBitmap);
        }
    }

    /**
     * 从缓存中获取服务器图片
     *
     * @param imageUrl 服务器图片Url地址
     * @return 服务器图片对应的Bitmap对象
     */
    @SuppressWarnings("deprecation")
    private Bitmap getImageFromCache(String imageUrl) {
        final String tag = TAG;

        final Context context = mAppContext;
        Bitmap loadedBitmap = null;
        File cachedImageFile = DiskCacheUtils.findInCache(imageUrl, ImageLoader.getInstance().getDiskCache());
        if (cachedImageFile == null || !cachedImageFile.exists()) {
            Log.i(tag, "getImageFromCache cachedImageFile not found");
        } else {
            Log.i(tag, "getImageFromCache cachedImageFile found:" + cachedImageFile.getPath());

            //定义Bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Marks the file as 320 dpi and sets target and screen density to the device's, so the
            // decode scales by densityDpi/320. Example: a 100×100 image becomes 150×150 at 480 dpi
            // and 50×50 at 160 dpi.
            options.inDensity = 320;
            options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            // Catching Throwable means errors such as OutOfMemoryError during decoding give null
            // instead of propagating.
            try {
                loadedBitmap = BitmapFactory.decodeFile(cachedImageFile.getPath(), options);
            } catch (Throwable e) {
                Log.e(tag, "getImageFromCache create bitmap error", e);
            }
            if (loadedBitmap != null) {
                Log.i(tag, "getImageFromCache create bitmap success, bitmap size:" + loadedBitmap.getByteCount());
            } else {
                Log.i(tag, "getImageFromCache create bitmap failed");
            }
        }
        return loadedBitmap;
    }


    // -------------------------------------------------------//
    // -------------------- SingleTon方法 ---------------------//
    // -------------------------------------------------------//

    private static ServerImageLoader ourInstance = null;

    /**
     * Throws until init has run; this method never creates the instance itself.
     */
    public static ServerImageLoader getInstance() {
        if (ourInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }
        return ourInstance;
    }

    /**
     * Later calls are ignored, so the first Context passed is the one kept.
     */
    public static void init(Context context) {
        if (ourInstance == null) {
            ourInstance = new ServerImageLoader(context);
        }
    }

    private ServerImageLoader(Context context) {
        mAppContext = context.getApplicationContext();
    }
}
