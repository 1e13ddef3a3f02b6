package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton; create() must run before instance(). Downloads from the dash cam run on one
 * background thread.
 */
public class HttpDownloadManager {
    private static HttpDownloadManager sIns;
    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;
    private final List<DownloadTask> mTaskLists = new ArrayList<>();

    private HttpDownloadManager() {
        mWorkThread = new HandlerThread("HttpDownload");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpDownloadManager();
    }

    public static HttpDownloadManager instance() {
        return sIns;
    }

    /**
     * Lists the task, then queues it; tasks run one at a time in the order requested.
     */
    public void requestDownload(DownloadTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        mWorkHandler.post(task);
    }

    /**
     * Stops the task (a queued one never starts) and drops it from the list.
     */
    public void cancelDownload(DownloadTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }
        task.cancelDownload();
        mWorkHandler.removeCallbacks(task);
    }

    /**
     * The listed task that downloads the given url (or dash cam path), or null.
     */
    public DownloadTask getDownloadTask(String urlOrPath) {
        synchronized (mTaskLists) {
            for (DownloadTask task : mTaskLists) {
                if (task.matches(urlOrPath)) {
                    return task;
                }
            }
        }
        return null;
    }

    public boolean hasDownloadingFile(int fileType) {
        synchronized (mTaskLists) {
            for (DownloadTask task : mTaskLists) {
                if (task.getFileType() == fileType) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnDownloadListener {
        void onDownloadStart(DownloadTask task);

        void onDownloadProgress(DownloadTask task, int progress);

        void onDownloadEnd(DownloadTask task, boolean succeed);
    }
}
