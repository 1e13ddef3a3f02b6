package com.alretia.jidao.iov.app.config;

import android.content.Context;
import android.os.Environment;

import com.alretia.jidao.iov.app.ZoomApplication;

import java.io.File;

/**
 * Where the app keeps its files: start ads in its own files folder, saved pictures in the
 * shared pictures folder where the album finds them. Each folder is made when asked for.
 */
public final class LocalFliePathConfig {

    private static final String AD_DIR = "ad";
    private static final String IMAGE_DIR = "jidao";

    private LocalFliePathConfig() {
    }

    public static String getADSavePath() {
        Context context = ZoomApplication.getInstance();
        return mkDirs(new File(context.getFilesDir(), AD_DIR)).getAbsolutePath();
    }

    /**
     * The full path of a picture to save under the given name, as a .jpg.
     */
    public static String getImageSaveFilePath(String name) {
        File dir = mkDirs(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIR));
        return new File(dir, name + ".jpg").getAbsolutePath();
    }

    private static File mkDirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
