/*
 * Opens the camera screen for OCR in three modes: bank card, ID card front and ID card back. Each
 * method differs only in the content type it passes. The photo is written to the app's save file
 * from FileUtil, and the result returns to the caller under its requestCode.
 */
package com.alretia.jidao.iov.app.sys.navi;

import android.app.Activity;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alretia.jidao.iov.app.ocr.util.FileUtil;

public class ActivityNavOcr {

    private static ActivityNavOcr ourInstance = new ActivityNavOcr();

    private ActivityNavOcr() {
    }

    public void startRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The output path is given explicitly, so the camera writes to the file the caller will
        // later read.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        activity.startActivityForResult(intent,requestCode);
    }

    public void startCardFrontRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        activity.startActivityForResult(intent,requestCode);
    }

    public void startCardBackRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        activity.startActivityForResult(intent,requestCode);
    }

    public static ActivityNavOcr getInstance() {
        return ourInstance;
    }

}
