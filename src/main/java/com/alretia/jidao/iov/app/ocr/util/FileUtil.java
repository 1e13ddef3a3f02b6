package com.alretia.jidao.iov.app.ocr.util;

import android.content.Context;

import java.io.File;

/**
 * The one file that the camera writes a captured picture to and recognition reads it from.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
