/*
 * Decodes, resizes, rotates, composites and exports Android bitmaps through static helpers that
 * share no mutable state. Chat thumbnails go from getChatListImageThumbnail to getImageThumbnail.
 * That method reads only the image header with BitmapBoundsInfo, picks a target size with
 * computeChatListImageThumbnailSize, then subsamples and center-crops. Photos to send go from
 * scaleImageByShortSide to getResizedImageData, which applies the EXIF angle from
 * getExifOrientation, retries decoding at larger sample sizes on memory errors, then shrinks and
 * recompresses JPEG toward the byte cap. The other helpers rotate or overlay images, capture views
 * or the window, and write results to temp files or the gallery.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Size;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.config.LocalFliePathConfig;
import com.alretia.jidao.iov.app.data.TempFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Every member is static; the class holds only tuning constants and no per-call state.
 */
public final class ImageUtils {

    /**
     * Chat thumbnail bounds in dp; dip2px turns them into pixels for the screen density, so at
     * density 2 the box is at most 322x310 and at least 92x80 pixels.
     */
    private static final int CHAT_IMAGE_THUMBNAIL_WIDTH_MAX_DP = 161;
    private static final int CHAT_IMAGE_THUMBNAIL_HEIGHT_MAX_DP = 155;
    private static final int CHAT_IMAGE_THUMBNAIL_WIDTH_MIN_DP = 46;
    private static final int CHAT_IMAGE_THUMBNAIL_HEIGHT_MIN_DP = 40;

    /**
     * Three-way result of checking one source side against its min and max: LESS is below min, IN
     * is between, GREATER is above max; the switches in computeChatListImageThumbnailSize branch
     * on it.
     */
    private final static int SIZE_COMPARE_RESULT_LESS = -1;
    private final static int SIZE_COMPARE_RESULT_IN = 0;
    private final static int SIZE_COMPARE_RESULT_GREATER = 1;

    /**
     * Pixel limit for the shorter side of a photo passed to scaleImageByShortSide; only that side
     * is capped, and the other gets Integer.MAX_VALUE.
     */
    private static final int CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT = 1440;
    /**
     * Target size of the encoded JPEG, 160 * 1024 = 163840 bytes; getResizedImageData shrinks
     * while output exceeds it, but returns its last output after the final pass.
     */
    private static final int CHAT_IMAGE_BYTE_LIMIT = 160 * 1024;

    /**
     * Starting JPEG quality in getResizedImageData and the fixed quality used by bitmap2Bytes.
     */
    private static final int IMAGE_COMPRESSION_QUALITY = 95;
    /**
     * Both loops in getResizedImageData start their counter at 1, so a value of 4 gives three
     * decode attempts and three compress passes.
     */
    private static final int NUMBER_OF_RESIZE_ATTEMPTS = 4;
    /**
     * Floor for the proportionally lowered JPEG quality, so a single large overshoot cannot push
     * quality below 75.
     */
    private static final int MINIMUM_IMAGE_COMPRESSION_QUALITY = 75;

    /**
     * Returns a thumbnail sized by computeChatListImageThumbnailSize. It returns null when the
     * file is missing, its header gives no size, or memory runs out. An IllegalArgumentException
     * from bad bounds passes to the caller.
     */
    public static Bitmap getImageThumbnail(Context context, String imagePath, int minWidth,
                                           int minHeight, int maxWidth, int maxHeight) {
        try {
            File file = new File(imagePath);
            if (!file.exists()) {
                return null;
            }

            Uri uri = Uri.fromFile(file);

            // Header-only read; an unreadable file leaves width and height below 1, which the
            // check below turns into null.
            BitmapBoundsInfo boundsInfo = new BitmapBoundsInfo(context, uri);
            int width = boundsInfo.getWidth();
            int height = boundsInfo.getHeight();

            if (width < 1 || height < 1) {
                return null;
            }

            Size size = computeChatListImageThumbnailSize(width, height, maxWidth,
                    maxHeight, minWidth, minHeight);
            if (size == null || size.getWidth() < 1 || size.getHeight() < 1) {
                return null;
            }
            width = size.getWidth();
            height = size.getHeight();

            double doubleWidth = width;
            double doubleHeight = height;


            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This ratio is at least 1 whenever the thumbnail is no wider than the source.
            // BitmapFactory subsamples by it while decoding, and extractThumbnail does the rest
            // of the shrinking.
            opts.inSampleSize = (int) (boundsInfo.getWidth() / doubleWidth);

            // BitmapFactory rounds a sample size down to a power of two, so a 1000-pixel-wide
            // source with a 322-pixel-wide thumbnail gives ratio 3 and decodes at 500 wide.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
            // extractThumbnail scales the decoded image to cover the target box and crops the
            // center, so the result is exactly the computed size; OPTIONS_RECYCLE_INPUT releases
            // the intermediate decode.
            return ThumbnailUtils.extractThumbnail(bitmap, (int) doubleWidth, (int) doubleHeight,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (OutOfMemoryError ex){
            ex.printStackTrace();
        }
        // Reached only after an OutOfMemoryError; asks for a collection before returning null.
        System.gc();
        return null;
    }

    /**
     * Converts the dp bounds to pixels for this screen and delegates; density 3 gives a box from
     * 138x120 up to 483x465 pixels.
     */
    public static Bitmap getChatListImageThumbnail(Context context, String imagePath) {
        int maxWidth = dip2px(context, CHAT_IMAGE_THUMBNAIL_WIDTH_MAX_DP);
        int maxHeight = dip2px(context, CHAT_IMAGE_THUMBNAIL_HEIGHT_MAX_DP);
        int minWidth = dip2px(context, CHAT_IMAGE_THUMBNAIL_WIDTH_MIN_DP);
        int minHeight = dip2px(context, CHAT_IMAGE_THUMBNAIL_HEIGHT_MIN_DP);

        return getImageThumbnail(context, imagePath, minWidth, minHeight, maxWidth, maxHeight);
    }

    /**
     * Chooses the thumbnail size from the longer side: landscape and square images are judged by
     * width, portrait ones by height. Above max, that side becomes max and the other follows the
     * aspect ratio; between min and max, it becomes min; below min, the original size is kept. At
     * density 2, 1000x500 gives 322x161, 200x100 gives 92x46, and 60x40 stays 60x40.
     */
    private static Size computeChatListImageThumbnailSize(int oriWidth, int oriHeight, int maxWidth,
                                                   int maxHeight, int minWidth, int minHeight) {

        if (maxWidth < minWidth) {
            throw new IllegalArgumentException("maxWidth:" + maxWidth + " must >= minWidth:" + minWidth);
        }
        if (maxHeight < minHeight) {
            throw new IllegalArgumentException("maxHeight:" + maxHeight + " must >= minHeight:" + minHeight);
        }
        // getImageThumbnail catches only OutOfMemoryError, so this exception reaches its caller.
        if (oriWidth < 1 || oriHeight < 1 || maxWidth < 1 || maxHeight < 1 || minWidth < 1 || minHeight < 1) {
            throw new IllegalArgumentException("every size must > 0");
        }

        // The min test runs second and would override GREATER, but the checks above make min <=
        // max, so both cannot hold at once.
        int compareResultWithMaxWidth = oriWidth - maxWidth > 0 ? SIZE_COMPARE_RESULT_GREATER : SIZE_COMPARE_RESULT_IN;
        compareResultWithMaxWidth = minWidth - oriWidth > 0 ? SIZE_COMPARE_RESULT_LESS : compareResultWithMaxWidth;
        int compareResultWithMaxHeight = oriHeight - maxHeight > 0 ? SIZE_COMPARE_RESULT_GREATER : SIZE_COMPARE_RESULT_IN;
        compareResultWithMaxHeight = minHeight - oriHeight > 0 ? SIZE_COMPARE_RESULT_LESS : compareResultWithMaxHeight;

        float scaleWidth = oriWidth;
        float scaleHeight = oriHeight;
        float tempWidth = oriWidth;

        // Equal sides take this branch, so a square image is judged by its width.
        if (tempWidth - scaleHeight >= 0) {
            switch (compareResultWithMaxWidth) {
                // 保持原宽高
                case SIZE_COMPARE_RESULT_LESS:
                    break;
                // 以minWidth为基准缩小，缩小后根据情况保证最长边不超过maxHeight
                case SIZE_COMPARE_RESULT_IN: {
                    scaleWidth = minWidth;
                    scaleHeight = Math.min(minWidth * (float) oriHeight
                            / oriWidth, maxHeight);
                }
                break;
                // 以maxWidth为基准缩小
                case SIZE_COMPARE_RESULT_GREATER: {
                    scaleWidth = maxWidth;
                    scaleHeight = maxWidth * (float) oriHeight / oriWidth;
                }
                break;
                default:
                    break;
            }
        } else {
            switch (compareResultWithMaxHeight) {
                // 保持原宽高
                case SIZE_COMPARE_RESULT_LESS:
                    break;
                // 以minHeight为基准，缩放后根据情况保证最窄边不低于minWidth
                case SIZE_COMPARE_RESULT_IN: {
                    scaleHeight = minHeight;
                    // Width is raised to minWidth when the proportional width falls short:
                    // portrait 100x300 at density 2 gives height 80 and width max(26.7, 92) = 92.
                    scaleWidth = Math.max(minHeight * (float) oriWidth
                            / oriHeight, minWidth);
                }
                break;
                // 以maxHeight为基准缩小
                case SIZE_COMPARE_RESULT_GREATER: {
                    scaleHeight = maxHeight;
                    scaleWidth = maxHeight * (float) oriWidth / oriHeight;
                }
                break;
                default:
                    break;
            }
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 160.6
        // becomes 161.
        return new Size((int) (scaleWidth + 0.5f),
                (int) (scaleHeight + 0.5f));
    }

    /**
     * 读取图像的旋转的角度
     *
     * @param path
     *            图像的绝对路径
     * @return 图像的旋转的角度
     */
    public static int getExifOrientation(String path) {
        ExifInterface exif = null;
        try {
            // An unreadable file makes the constructor throw IOException; exif then stays null and
            // the method returns 0.
            exif = new ExifInterface(path);
        } catch (IOException e) {
            Log.e("getExifOrientation", "cannot read exif", e);
        }

        if (exif != null) {

            // A missing tag reads as -1, and any value other than the three rotations, flips
            // included, falls to the default and yields 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;

            default:
                return 0;
            }
        }
        // No data : no need to rotate
        return 0;
    }

    /**
     * Returns the input itself for 0 degrees or when memory runs out. Otherwise it returns a new
     * rotated bitmap and recycles the input, so callers must use only the returned reference
     * afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotatedDegrees) {
        if (rotatedDegrees == 0) {
            return bitmap;
        }

        Matrix m = new Matrix();
        m.postRotate(rotatedDegrees);

        Bitmap rotatedBitmap;
        try {
            // The filter flag smooths resampled pixels; for 90 or 270 degrees the result's width
            // and height are swapped.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            bitmap.recycle();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            rotatedBitmap = bitmap;
            System.gc();
        }

        return rotatedBitmap;
    }

    /**
     * Writes a JPEG copy of oriPath to targetPath with its shorter displayed side limited and its
     * size aimed at the byte cap. Returns false on an empty path, a missing or undecodable source,
     * or a failed write.
     */
    public static boolean scaleImageByShortSide(Context context, String oriPath, String targetPath) {
        if (TextUtils.isEmpty(oriPath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File file = new File(oriPath);
        if (!file.exists()) {
            return false;
        }
        Uri uri = Uri.fromFile(file);
        BitmapBoundsInfo boundsInfo = new BitmapBoundsInfo(context, uri);

        int width = boundsInfo.getWidth();
        int height = boundsInfo.getHeight();

        if (width < 1 || height < 1) {
            return false;
        }

        // A landscape image is limited by height and any other by width, so 4000x3000 gets
        // maxHeight 1440 and unlimited width; the EXIF swap in getResizedImageData may exchange
        // these.
        boolean scaleByHeight = boundsInfo.getWidth() > boundsInfo.getHeight();
        int maxWidth = scaleByHeight ? Integer.MAX_VALUE : CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT;
        int maxHeight = scaleByHeight ? CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT : Integer.MAX_VALUE;

        byte[] resizedBytes = getResizedImageData(boundsInfo.getWidth(), boundsInfo.getHeight(),
                maxWidth, maxHeight, CHAT_IMAGE_BYTE_LIMIT, uri, context, oriPath);

        if (resizedBytes == null) {
            return false;
        }

        if (!FileUtils.writeBytes(new File(targetPath), resizedBytes)) {
            return false;
        }

        return true;
    }

    /**
     * Produces JPEG bytes for the image at uri. The caller's limits apply to the displayed
     * orientation. A scale factor is found first, then the file is decoded with growing sample
     * sizes, turned upright, and scaled and compressed in up to three passes. Returns null when
     * opening or decoding fails.
     */
    private static byte[] getResizedImageData(int width, int height, int maxWidth, int maxHeight,
                                              int maxBytes, Uri uri, Context context, String fullPath) {
        int exifRotation = ImageUtils.getExifOrientation(fullPath);
        int strechedWidth;
        int strechedHeight;
        // For a quarter-turn EXIF angle the stored and displayed axes differ, so both the
        // dimensions and the limits are swapped: stored 4000x3000 with maxHeight 1440 becomes
        // 3000x4000 with maxWidth 1440.
        if (exifRotation == 90 || exifRotation == 270) {
            strechedWidth = height;
            strechedHeight = width;
            width = strechedWidth;
            height = strechedHeight;
            strechedWidth = maxHeight;
            maxHeight = maxWidth;
            maxWidth = strechedWidth;
        }

        // 缩小比例直到宽高都不超过限制
        float scaleFactor = 1.0f;
        // Shrinks in steps of 0.75 until both sides fit; width 3000 against 1440 goes to 2250,
        // 1687.5 and 1265.6, ending at factor 0.421875.
        while ((width * scaleFactor > maxWidth) || (height * scaleFactor > maxHeight)) {
            scaleFactor *= 0.75f;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap src = null;

        // 内存不足时加大采样率重新解码
        for (int i = 1, scale = 1; i < NUMBER_OF_RESIZE_ATTEMPTS; i++, scale *= 2) {
            InputStream input = null;
            try {
                input = context.getContentResolver().openInputStream(uri);
                opts.inSampleSize = scale;
                try {
                    src = BitmapFactory.decodeStream(input, null, opts);
                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                    continue;
                }
                if (src == null) {
                    // A null decode means BitmapFactory cannot read the data, so a larger sample
                    // size is not tried.
                    return null;
                }
                break;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        // Null here only when all three decodes ran out of memory.
        if (src == null) {
            return null;
        }

        ByteArrayOutputStream bout = null;
        try {
            int compressionQuality = IMAGE_COMPRESSION_QUALITY;
            boolean isResized = true;

            // Rotating before scaling makes the bitmap match the swapped width and height used
            // below; the decoded bitmap is recycled unless rotateBitmap returns it unchanged.
            src = rotateBitmap(src, exifRotation);
            for (int i = 1; i < NUMBER_OF_RESIZE_ATTEMPTS && isResized; i++, scaleFactor *= 0.75f) {
                isResized = false;
                try {
                    // opts holds the decoded, subsampled size from the successful decode. On later
                    // passes the byte check alone can trigger scaling, and scaleFactor has by then
                    // dropped by 0.75 for each pass.
                    if ((opts.outWidth > maxWidth
                            || opts.outHeight > maxHeight
                            || (bout != null && bout.size() > maxBytes))) {
                        // The target size comes from the displayed dimensions times scaleFactor,
                        // not from src, so subsampling during decode does not change it.
                        src = Bitmap.createScaledBitmap(src,
                                (int) (width * scaleFactor),
                                (int) (height * scaleFactor),
                                false);

                        if (src == null) {
                            return null;
                        }
                    }

                    bout = new ByteArrayOutputStream();
                    src.compress(Bitmap.CompressFormat.JPEG, compressionQuality, bout);
                    int outputSize = bout.size();
                    if (outputSize > maxBytes) {
                        // Lowers quality in proportion to the overshoot: quality 95 giving 327680
                        // bytes against 163840 yields 47, which is raised to the floor of 75. The
                        // lowered quality carries into later passes.
                        compressionQuality = compressionQuality * maxBytes / outputSize;
                        if (compressionQuality < MINIMUM_IMAGE_COMPRESSION_QUALITY) {
                            compressionQuality = MINIMUM_IMAGE_COMPRESSION_QUALITY;
                        }
                        bout = new ByteArrayOutputStream();
                        src.compress(Bitmap.CompressFormat.JPEG, compressionQuality, bout);
                    }
                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                }

                // Another pass runs when nothing was encoded, for example after a memory error, or
                // when the output still exceeds the cap.
                isResized = (bout == null) || (bout.size() > maxBytes);
            }
            src.recycle();
            // After the last pass the bytes are returned even if they are still over the cap.
            return bout != null ? bout.toByteArray() : null;
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
            return null;
        }
    }

    /**
     * Holds an image's pixel size read from its header only, so no pixel memory is allocated. The
     * fields stay 0 when the stream cannot be opened, and BitmapFactory reports -1 for data that
     * is not an image. Callers reject both by checking for values below 1.
     */
    public static final class BitmapBoundsInfo {

        private int mWidth;
        private int mHeight;

        public BitmapBoundsInfo(Context context, Uri uri) {
            decodeBoundsInfo(context, uri);
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        private void decodeBoundsInfo(Context context, Uri uri) {
            InputStream input = null;
            try {
                input = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeStream returns null and fills only outWidth and
                // outHeight.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input, null, opts);
                mWidth = opts.outWidth;
                mHeight = opts.outHeight;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 161 dp at density 2.75 is 442.75, and adding 0.5 then
     * truncating gives 443.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding; 443 px at density 2.75 gives 161 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据角度旋转图片
     *
     * @param res
     *            资源
     * @param resId
     *            图片id
     * @param degree
     *            旋转角度
     * @return 旋转后的图片
     */
    public static Drawable rotateImage(Resources res, int resId, float degree) {
        return rotateImage(res, resId, degree, 1f);
    }

    /**
     * 旋转并缩放图片
     *
     * @param res
     *            资源
     * @param resId
     *            图片id
     * @param degree
     *            旋转角度
     * @return 旋转缩放后的图片
     */
    public static Drawable rotateImage(Resources res, int resId, float degree, float scale) {
        // Returns the resource drawable unchanged for angles below 1, negative ones included.
        // Otherwise it decodes the resource, rotates and scales it into a new bitmap and recycles
        // the decoded one. Any Exception yields null.
        Drawable drawable = null;
        try {
            if (degree < 1f) {
                return res.getDrawable(resId);
            }

            Bitmap bm = BitmapFactory.decodeResource(res, resId);

            int bmpWidth = bm.getWidth();
            int bmpHeight = bm.getHeight();
            // 旋转并缩放图片
            Matrix matrix = new Matrix();
            // Rotation is applied before scaling, so scale multiplies the rotated bounds; a 100x50
            // image turned 90 degrees with scale 2 becomes 100x200.
            matrix.postRotate(degree);
            matrix.postScale(scale, scale);
            Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, matrix, true);

            drawable = new BitmapDrawable(res, resizeBmp);
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 根据角度旋转图片
     *
     * @param bm
     *            图片
     * @param degree
     *            旋转角度
     * @return 旋转后的图片
     */
    public static BitmapDrawable rotateImage(Context context, Bitmap bm, float degree) {
        return rotateImage(context, bm, degree, 1f);
    }

    /**
     * 旋转并缩放图片
     *
     * @param bm
     *            图片
     * @param degree
     *            旋转角度
     */
    public static BitmapDrawable rotateImage(Context context, Bitmap bm, float degree, float scale) {
        // Angles below 1 wrap bm as it is. Otherwise a rotated and scaled bitmap is made, and bm
        // is never recycled here, so the caller keeps ownership of it; an OutOfMemoryError yields
        // null.
        if (degree < 1f) {
            return new BitmapDrawable(context.getResources(), bm);
        }

        BitmapDrawable drawable = null;
        try {
            int bmpWidth = bm.getWidth();
            int bmpHeight = bm.getHeight();
            // 旋转并缩放图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            matrix.postScale(scale, scale);

            Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, matrix, true);

            drawable = new BitmapDrawable(context.getResources(), resizeBmp);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * bytes[]转bitmap
     *
     * @param b
     *            字节数组
     * @return 转换后的bitmap
     */
    public static Bitmap bytes2Bimap(byte[] b) {
        // An empty array gives null; otherwise decodeByteArray returns null for data it cannot
        // decode.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * bitmap转byte[]
     *
     * @param bm
     *            bitmap
     * @return byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 95 matters only for lossy formats; PNG ignores the quality value.
        bm.compress(format, IMAGE_COMPRESSION_QUALITY, baos);
        return baos.toByteArray();
    }

    /**
     * Crops a square from the top-left corner with side equal to the shorter side, so 800x600
     * gives 600x600. It draws the crop into an RGB_565 bitmap, which drops transparency, and
     * encodes it as JPEG at quality 50. With needRecycle the source is recycled right after
     * drawing.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        while (true) {
            // Source and destination rectangles match, so pixels are copied one to one without
            // scaling.
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0,
                    width, height), null);
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                    stream);
            bitmap.recycle();
            byte[] bytes = stream.toByteArray();
            try {
                stream.close();
                // ByteArrayOutputStream.close has no effect, so this return is reached on the
                // first pass.
                return bytes;
            } catch (Exception e) {
            }
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
    }

    /**
     * Decodes with Base64.DEFAULT; malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static byte[] base64ToByteArray(String imgBase64Str) {
        return Base64.decode(imgBase64Str, Base64.DEFAULT);
    }

    /**
     * Hides usefulView during the capture of shareView and restores it in finally, even when the
     * capture throws; a failed capture returns null.
     */
    private static Bitmap getShareViewBitmap(View usefulView, View shareView){
        Bitmap bitmap = null;
        try {
            usefulView.setVisibility(View.INVISIBLE);
            usefulView.invalidate();
            bitmap=ScreenshotUtils.takeShot(shareView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            usefulView.setVisibility(View.VISIBLE);
            usefulView.invalidate();
        }
        return  bitmap;
    }

    /**
     * Returns true only when a capture succeeded and was written to the share temp path that
     * getShareImageTempFilePath reports.
     */
    public static boolean getShareView(Context context, View usefulView, View shareView){
        boolean flag = false;
        try {
            Bitmap bitmap =  getShareViewBitmap(usefulView, shareView);
            flag = saveShareImageToTempFile(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * A null bitmap, a failed write or a thrown exception all give false.
     */
    public static boolean saveShareImageToTempFile(Context context, Bitmap bmp){
        boolean isSuccess = false;
        try {
            if(bmp != null ){
                // The id must match getShareImageTempFilePath so that readers find the saved file.
                if(FileUtils.saveBitmapToFile(bmp, TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_SHARE_IMAGE))){
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isSuccess;
    }

    public static String getShareImageTempFilePath(Context context) {
        return TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_SHARE_IMAGE);
    }

    /**
     * Saves bmp to the quote temp slot and returns whether that worked; a null bitmap gives false.
     */
    public static boolean saveQuoteImageTempFilePath(Context context, Bitmap bmp){
        boolean isSuccess = false;
        try {
            if(bmp != null ){
                // The id must match getQuoteImageTempFilePath.
                if(FileUtils.saveBitmapToFile(bmp, TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_QUOTE_IMAGE))){
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isSuccess;
    }

    public static String getQuoteImageTempFilePath(Context context) {
        return TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_QUOTE_IMAGE);
    }

    /**
     * Decodes the car head resource and delegates; the decoded bitmap is not recycled here.
     */
    public static BitmapDrawable carOverLay(Context context, int resIdCarHead,
                                            int overLayRes, float degree) {
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), resIdCarHead);
        return carOverLay(context, sourceBitmap, overLayRes, degree);
    }

    public static BitmapDrawable carOverLay(Context context, int resIdCarHead,
                                            int overLayRes, float degree, float scale) {
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), resIdCarHead);
        return carOverLay(context, sourceBitmap, overLayRes, degree, scale);
    }

    /**
     * Decodes the overlay resource and wraps the composed result as a drawable for this context's
     * resources.
     */
    public static BitmapDrawable carOverLay(Context context, Bitmap sourceBitmap,
                                            int overLayRes, float degree) {
        Resources res = context.getResources();
        Bitmap destBitmap = BitmapFactory.decodeResource(res, overLayRes);
        return new BitmapDrawable(res, carOverLay(sourceBitmap, destBitmap, degree));
    }

    public static BitmapDrawable carOverLay(Context context, Bitmap sourceBitmap,
                                            int overLayRes, float degree, float scale) {
        Resources res = context.getResources();
        Bitmap destBitmap = BitmapFactory.decodeResource(res, overLayRes);
        return new BitmapDrawable(res, carOverLay(sourceBitmap, destBitmap, degree, scale));
    }

    public static Bitmap carOverLay(Bitmap sourceBitmap, Bitmap destBitmap, float degree) {
        return carOverLay(sourceBitmap, destBitmap, degree, 1f);
    }

    /**
     * Copies destBitmap to a mutable ARGB_8888 bitmap, because a Canvas needs a mutable target;
     * the caller's bitmap is left untouched. DST_OVER then draws sourceBitmap at the top-left
     * behind the existing pixels, so it shows only where the overlay is transparent and is clipped
     * to the overlay's size. The composite is then rotated and scaled into a new bitmap.
     */
    public static Bitmap carOverLay(Bitmap sourceBitmap, Bitmap destBitmap, float degree,
                                    float scale) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        destBitmap = Bitmap.createBitmap(destBitmap).copy(config, true);

        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        Paint paint = new Paint();
        paint.setXfermode(mode);

        Canvas canvas = new Canvas(destBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        // 旋转并缩放图片
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Angles that are not multiples of 90 enlarge the output so it holds the rotated corners.
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(destBitmap, 0, 0, destBitmap.getWidth(),
                destBitmap.getHeight(), matrix, true);
    }

    /**
     * drawable转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, and createBitmap then throws because width
        // and height must be positive.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, since a drawable paints only inside its bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null for an empty path, and decodeFile returns null for a missing or unreadable
     * file; a successful result is a full-resolution ARGB_8888 decode.
     */
    public static Bitmap getBitmapByPath(String path){
        if (TextUtils.isEmpty(path)){
            return null;
        }
        WeakReference<Bitmap> weakReference;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        weakReference = new WeakReference<>(BitmapFactory.decodeFile(path, options));
        return weakReference.get();
    }

    /**
     * Saves the window content below the status bar, down to the given height in pixels, to the
     * share temp file. The status bar height is the top of the visible frame, so with height 1920
     * and a 72-pixel bar the bitmap has 1848 rows across the display width.
     */
    public static boolean shotActivity(Activity activity,int height) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // 获取状态栏高度
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        Log.i("TAG", ""+statusBarHeight);

        // 获取屏幕宽度
        int widths = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        // 去掉状态栏
         Bitmap bmp =
         Bitmap.createBitmap(view.getDrawingCache(), 0,
         statusBarHeight, widths, height-statusBarHeight);
        // The drawing cache is released only after the crop has been made from it.
        view.destroyDrawingCache();
        return saveShareImageToTempFile(activity,bmp);
    }

    /**
     * Appends the share_advertising drawable below bit1 in a new bitmap. When the widths differ,
     * the banner is scaled to bit1's width and its height kept in proportion with integer
     * division, so a 1080x300 banner under a 720-wide image becomes 720x200.
     */
    public static Bitmap newBitmap(Activity activity, Bitmap bit1) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_advertising);
        boolean isDif = false;
        int h1;
        if (bitmap.getWidth() != bit1.getWidth()) {
            h1 = bit1.getWidth();
            isDif = true;
            h1 = bitmap.getHeight() * h1 / bitmap.getWidth();
        } else {
            h1 = bitmap.getHeight();
        }

        Bitmap newbit;
        if (isDif) {
            newbit = Bitmap.createBitmap(bit1.getWidth(), bit1.getHeight() + h1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newbit);

            Bitmap  bittmp = getNewSizeBitmap(bitmap, bit1.getWidth(), h1);
            canvas.drawBitmap(bit1, 0, 0, null);
            canvas.drawBitmap(bittmp, 0, bit1.getHeight(), null);
        } else {
            newbit = Bitmap.createBitmap(bit1.getWidth(), bit1.getHeight() + bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newbit);
            canvas.drawBitmap(bit1, 0, 0, null);
            canvas.drawBitmap(bitmap, 0, bit1.getHeight(), null);
        }

        return newbit;
    }

    //调整图片大小
    private static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales each axis on its own, so the aspect ratio is kept only when the caller passes
        // proportional sizes, as newBitmap does.
        float scaleWidth;
        float scaleHeight;
        scaleWidth = ((float) newWidth) / bitmap.getWidth();
        scaleHeight = ((float) newHeight) / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Measures with UNSPECIFIED so the view takes its own desired size, and lays it out at the
     * origin so it can be drawn without a parent. The returned bitmap is the view's drawing cache
     * and belongs to the view.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Writes b to the path LocalFliePathConfig gives for name and shows a toast either way. On
     * success it broadcasts a media scan for the file so gallery apps list it.
     */
    public static void save(Context context, Bitmap b, String name) {
        if(b != null){
            String fileFullPath = LocalFliePathConfig.getImageSaveFilePath(name);
            boolean res = FileUtils.saveBitmapToFile(b, fileFullPath);
            if(res){
                ToastUtils.showToast(context, "图片已保存至相册 ", true);
                // 保存成功通知系统更新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(fileFullPath));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } else{
                ToastUtils.showToast(context, "图片保存失败", false);
            }
        } else{
            ToastUtils.showToast(context, "图片保存失败", false);
        }
    }

    /**
     * base64转换成bitmap
     */
    public static Bitmap base64ToBitmap(String imgBase64Str) {
        // A string that is not valid Base64 throws IllegalArgumentException, and bytes that do not
        // form an image give null.
        byte[] bytes = Base64.decode(imgBase64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
