package com.cc680.http.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * File helpers for uploads and downloads.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A multipart form part holding the file under the given field name, typed by its file name.
     */
    public static MultipartBody.Part getFilePart(String name, File file) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        RequestBody body = RequestBody.create(MediaType.parse(contentType), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * Writes the body to the path, creating its folder. Returns false if anything fails to write.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        if (body == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream inputStream = body.byteStream();
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
