package com.alretia.jidao.com.zoom.android.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alretia.jidao.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * The app's image loading, handed on to Universal Image Loader: images are cached in memory and
 * on disk, and a view shows the default picture while empty or when loading fails.
 */
public final class ImageLoaderHelper {

    /**
     * Network images shown with the default picture for an empty address or a failure.
     */
    public static final DisplayImageOptions OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .showImageOnLoading(R.drawable.bg_load_default_radius_120)
            .showImageForEmptyUri(R.drawable.bg_load_default_radius_120)
            .showImageOnFail(R.drawable.bg_load_failed_with_radius)
            .build();

    /**
     * Images loaded to be used elsewhere (shares, map markers): kept on disk so ServerImageLoader
     * finds them in the disk cache afterwards.
     */
    private static final DisplayImageOptions OPTIONS_SERVER_IMAGE = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    private static final DisplayImageOptions OPTIONS_IMAGE = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    private ImageLoaderHelper() {
    }

    /**
     * Sets up the loader once for the process, with its disk cache in the app's cache folder.
     */
    public static void init(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        File cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(OPTIONS_IMAGE)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(toUri(url), imageView, options);
    }

    /**
     * A local file's path as the file:// address the loader reads; other addresses unchanged.
     */
    private static String toUri(String url) {
        return url != null && url.startsWith("/") ? "file://" + url : url;
    }

    public static void displayImg(String url, ImageView imageView) {
        displayImage(url, imageView, OPTIONS_IMAGE);
    }

    public static void displayIcon(String url, ImageView imageView) {
        displayImage(url, imageView, OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
    }

    public static void displayAvatar(String url, ImageView imageView) {
        displayImage(url, imageView, OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
    }

    public static void displayCarAvatar(String url, ImageView imageView) {
        displayImage(url, imageView, OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
    }

    public static void displayHeaderView(String url, ImageView imageView) {
        displayImage(url, imageView, OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
    }

    public static void cancelDisplayTask(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    public static void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(toUri(url), OPTIONS_IMAGE, listener);
    }

    public static void loadServerImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, OPTIONS_SERVER_IMAGE, listener);
    }

    /**
     * Loads on the calling thread; null when the image can't be had.
     */
    public static Bitmap loadServerImageSync(String url) {
        return ImageLoader.getInstance().loadImageSync(url, OPTIONS_SERVER_IMAGE);
    }

    public static void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void clearDiscCache() {
        ImageLoader.getInstance().clearDiskCache();
    }
}
