/*
 * Shows the image named by the launching intent's data Uri in a ClipImageView and, when the user
 * confirms, writes the clipped bitmap to the Uri given in the "output" extra. onCreate reads that
 * output Uri and an optional format name. done() clips the image and hands the bitmap to
 * saveOutput(), which compresses it, sets the result only on a successful write, posts the
 * bitmap's recycling and leaves through onBackBtnClick(). cancel() leaves without setting any
 * result.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.cropimage.Util;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.clipimage.ClipImageView;

import java.io.IOException;
import java.io.OutputStream;

public class CropImgActivity extends BaseActivity {

    private ContentResolver mContentResolver;

    /**
     * JPEG is used unless EXTRA_OUTPUT_FORMAT names another CompressFormat constant.
     */
    private Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;
    private Uri mSaveUri;
    public static final String EXTRA_OUTPUT = "output";
    public static final String EXTRA_OUTPUT_FORMAT = "outputFormat";

    /**
     * Created with the activity on the main thread; used only to defer bitmap recycling to a later
     * message.
     */
    private final Handler mHandler = new Handler();

    @BindView(R.id.clip_image_view)
    ClipImageView mClipImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_img);
        ButterKnife.bind(this);

        setStatusColor(mActivity, true, false, R.color.black);

        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        Uri uri = intent.getData();

        mClipImageView.setImageURI(uri);

        mContentResolver = getContentResolver();

        // Without an output Uri, saveOutput() writes nothing and sets no result.
        mSaveUri = extras.getParcelable(EXTRA_OUTPUT);
        if (mSaveUri != null) {
            final String outputFormatString = extras.getString(EXTRA_OUTPUT_FORMAT);
            if (outputFormatString != null) {
                // The string must exactly match a constant name such as "PNG"; Enum.valueOf throws
                // IllegalArgumentException for any other name.
                mOutputFormat = Bitmap.CompressFormat.valueOf(outputFormatString);
            }
        }
    }

    /**
     * Save the cropped image to the output Uri.
     *
     * @param croppedImage the cropped image
     */
    private void saveOutput(Bitmap croppedImage) {
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            boolean saved = false;
            try {
                outputStream = mContentResolver.openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Quality 75 on the 0–100 scale. compress returns false on failure, which
                    // leaves saved false and suppresses the result.
                    saved = croppedImage.compress(mOutputFormat, 75, outputStream);
                }
            } catch (IOException ex) {
                // An open failure is only logged; saved stays false, so the caller receives no OK
                // result.
                Log.e("tag", "Cannot open file: " + mSaveUri, ex);
            } finally {
                // Runs on every path, including when the stream was never opened.
                Util.closeSilently(outputStream);
            }

            // The result is set only when the image was written. Its action is the output Uri
            // string, and its extras are empty.
            if (saved) {
                Bundle extras = new Bundle();
                setResult(RESULT_OK, new Intent(mSaveUri.toString())
                        .putExtras(extras));
            }
        }
        // Recycling runs in a later main-thread message, after compress has finished using the
        // bitmap.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                croppedImage.recycle();
            }
        });

        // Reached whether or not the write succeeded.
        onBackBtnClick();
    }

    @OnClick(R.id.cancel)
    void cancel() {
        onBackBtnClick();
    }

    @OnClick(R.id.done)
    void done() {
        // Clipping is done at the moment of confirmation, so the saved image is whatever region
        // the view shows then.
        Bitmap bitmap = mClipImageView.clip();
        saveOutput(bitmap);
    }
}
