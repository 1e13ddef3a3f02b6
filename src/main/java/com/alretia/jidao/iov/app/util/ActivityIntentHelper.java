/*
 * Builds Intents to pick an image, to take a photo into a constant content URI, and to open
 * CropImgActivity on a source image with a JPEG output target. Callers start these intents
 * themselves and handle the results.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alretia.jidao.iov.app.activity.CropImgActivity;
import com.alretia.jidao.iov.app.data.TempFileProvider;

public final class ActivityIntentHelper {
    private static final int CONFIG_CROPIMAGE_USER_AVATAR_WIDTH = 640;
    private static final int CONFIG_CROPIMAGE_USER_AVATAR_HEIGHT = 640;

    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Any content of the image MIME type can be picked; the chooser has no title.
     */
    public static Intent getSelectImageIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_UNSPECIFIED);

        return Intent.createChooser(intent, null);
    }

    public static Intent getCaptureImageIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the constant capture URI, so the caller reads the photo from that
        // URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, TempFileProvider.CONTENT_URI_CAPTURE_IMAGE);

        return Intent.createChooser(intent, null);
    }

    /**
     * Passes 640 for both aspectX and aspectY.
     */
    public static Intent getCropUserAvatarIntent(Context context, Uri sourceImageUri, Uri outputImageUri) {
        return getCropImageIntent(context, sourceImageUri, outputImageUri,
                CONFIG_CROPIMAGE_USER_AVATAR_WIDTH, CONFIG_CROPIMAGE_USER_AVATAR_HEIGHT);
    }

    /**
     * The source image is the intent data, the output URI goes under EXTRA_OUTPUT, and the format
     * is passed as the enum name string "JPEG".
     */
    public static Intent getCropImageIntent(Context context, Uri sourceImageUri, Uri outputImageUri, int aspectX, int aspectY) {
        Intent intent = new Intent(context, CropImgActivity.class);

        intent.setData(sourceImageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());

        return intent;
    }
}
