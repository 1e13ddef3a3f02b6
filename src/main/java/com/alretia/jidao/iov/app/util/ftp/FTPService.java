/*
 * Runs FTP jobs on one background thread and reports their outcome on the main thread. Each job is
 * an Action or Action2 whose onAction runs on the worker thread. Its result, or the message of the
 * exception it threw, becomes the code given to onSuccess on the main thread. Because the executor
 * has a single thread, jobs never overlap and finish in the order they were submitted.
 */
package com.alretia.jidao.iov.app.util.ftp;

import android.os.Handler;
import android.os.Looper;

import org.apache.commons.net.ftp.FTPFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs FTP work off the main thread, one job at a time, and hands the result code (an FTPCode;
 * the message of the exception the work threw) back on the main thread.
 */
public class FTPService {
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".bmp", ".gif"};

    /**
     * Uses a single thread so that jobs queued one after another run one at a time, in order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts back to the main looper so that callbacks can touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * onSuccess is called for failures too. The code it receives tells success from failure.
     */
    public interface Action<T> {
        T onAction() throws Exception;

        void onSuccess(String code);
    }

    public interface Action2<T, R> {
        T onAction() throws Exception;

        void onSuccess(String code, R result);
    }

    /**
     * Lists a folder and keeps its image files.
     */
    public void getImagesFrom(final String directory, final Action2<FTPFile[], List<FileBean>> action) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The code starts as success and is only replaced when onAction or the filtering
                // throws. If onAction itself throws, the list stays null.
                String code = FTPCode.CODE_SUCCESS;
                List<FileBean> images = null;
                try {
                    FTPFile[] files = action.onAction();
                    images = new ArrayList<>();
                    // Adds a separator only when it is missing. "/pics" and "/pics/" both give
                    // "/pics/a.jpg" for a.jpg.
                    String folder = directory.endsWith("/") ? directory : directory + "/";
                    for (FTPFile file : files) {
                        if (file.isFile() && isImage(file.getName())) {
                            // A listing entry with no timestamp gets time 0.
                            long time = file.getTimestamp() == null ? 0 : file.getTimestamp().getTimeInMillis();
                            images.add(new FileBean(file.getName(), folder + file.getName(), file.getSize(), time));
                        }
                    }
                } catch (Exception e) {
                    code = codeOf(e);
                }
                final String resultCode = code;
                final List<FileBean> result = images;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onSuccess(resultCode, result);
                    }
                });
            }
        });
    }

    public void copyFileToMobile(final Action<String> action) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String code;
                try {
                    // For a copy, the code is whatever onAction returns, not a fixed success code.
                    code = action.onAction();
                } catch (Exception e) {
                    code = codeOf(e);
                }
                final String resultCode = code;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onSuccess(resultCode);
                    }
                });
            }
        });
    }

    private static boolean isImage(String name) {
        // The check ignores case under a fixed locale, so "A.JPG" matches ".jpg" whatever the
        // device language is.
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String codeOf(Exception e) {
        // An exception with no message maps to ERROR_OTHER, so onSuccess never receives a null
        // code from this path.
        return e.getMessage() == null ? FTPCode.ERROR_OTHER : e.getMessage();
    }
}
