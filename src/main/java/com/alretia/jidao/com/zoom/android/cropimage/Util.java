package com.alretia.jidao.com.zoom.android.cropimage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helpers of the image crop.
 */
public class Util {

    private Util() {
    }

    /**
     * Closes the stream, ignoring null and a failing close.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // the data is already written or lost; nothing more to do
        }
    }
}
