/*
 * Wraps java.io streams for writing, copying and clearing files: each writer creates missing
 * parent folders, turns any IOException into a false result and closes its streams in finally
 * through the quiet close helper. The delete methods list a folder and remove each entry through
 * the recursive delete.
 */
package com.alretia.jidao.iov.app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: write bytes or a bitmap, copy a file, clear a folder.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes the bitmap as a JPEG, creating the folders; false when it could not be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // A bare file name has no parent, so folders are made only when the path names one; if
        // they can't be made, opening the stream throws and the method answers false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress reports its own failure as false, which is returned as is.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeBytes(File file, byte[] bytes) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Copies srcPath to dirPath/fileName, creating the folder.
     */
    public static boolean copyFile(String srcPath, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The mkdirs result is not checked; a folder that could not be made shows up as an
        // exception when the output opens, and the copy answers false.
        dir.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks; read gives -1 at the end of input, and only the bytes
            // actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Deletes every file in dirPath except keepName.
     */
    public static void deleteOtherFiles(String dirPath, String keepName) {
        File[] files = new File(dirPath).listFiles();
        // listFiles gives null when dirPath does not exist or is not a folder, so nothing is
        // deleted then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().equals(keepName)) {
                delete(file);
            }
        }
    }

    public static void deleteAllFileInPath(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
        }
    }

    private static void delete(File file) {
        // A plain file lists as null and is deleted at once; a folder is emptied first, because
        // File.delete only removes an empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Errors from close are dropped, so they never replace the result the caller already has.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
