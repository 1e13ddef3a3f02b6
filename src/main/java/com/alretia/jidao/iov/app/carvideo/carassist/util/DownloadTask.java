/*
 * A task is built either from an explicit URL and save path, or from a dash cam path, which yields
 * a URL on the dash cam's HTTP server and the same path under the local folder.
 * HttpDownloadManager posts it to its worker thread, where run() notifies the listener, streams
 * into "<savePath>.tmp", renames it into place and can delete the result afterwards. Cancelling
 * sets a volatile flag that run() and the read loop poll; the listener may be swapped meanwhile,
 * so it is re-read before each callback.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.util.Log;

import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP into a local path, reporting start, progress (0..100) and end to
 * its listener. The file is written under a temporary name and renamed when complete, so a
 * cancelled or failed download leaves no partial file.
 */
public class DownloadTask implements Runnable {
    private static final String TAG = "CarSvc_DownloadTask";

    /**
     * Set to 0 by the dash cam constructor; HttpDownloadManager.hasDownloadingFile groups tasks by
     * it.
     */
    private final int mFileType;
    private final String mFileName;
    private final String mRemotePath;
    private final String mUrl;
    private final String mSavePath;
    private HttpDownloadManager.OnDownloadListener mListener;
    private volatile boolean mCancel = false;
    private volatile int mProgress = 0;
    private boolean mDeleteAfterDownload = false;

    public DownloadTask(int fileType, String fileName, HttpDownloadManager.OnDownloadListener listener, String url, String savePath) {
        mFileType = fileType;
        mFileName = fileName;
        mListener = listener;
        mUrl = url;
        mSavePath = savePath;
        // Left null so matches() compares only the URL for this kind of task.
        mRemotePath = null;
    }

    /**
     * A file on the dash cam's card, by its path there; it is saved under Config.CARDVR_PATH with
     * the same path.
     */
    public DownloadTask(String remotePath, HttpDownloadManager.OnDownloadListener listener) {
        mFileType = 0;
        // The last path segment: "/DCIM/a.mp4" gives "a.mp4".
        mFileName = new File(remotePath).getName();
        mListener = listener;
        mRemotePath = remotePath;
        // Host and port are read once here, so a later change to them doesn't affect this task;
        // "/DCIM/a.mp4" is saved as CARDVR_PATH + "/DCIM/a.mp4".
        mUrl = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT + remotePath;
        mSavePath = Config.CARDVR_PATH + remotePath;
    }

    public int getFileType() {
        return mFileType;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * True when this task downloads the given url, or the given dash cam path.
     */
    public boolean matches(String urlOrPath) {
        // A null argument never matches, even when mRemotePath is null.
        return urlOrPath != null && (urlOrPath.equals(mUrl) || urlOrPath.equals(mRemotePath));
    }

    public String getDownloadSavePath() {
        return mSavePath;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setListener(HttpDownloadManager.OnDownloadListener listener) {
        mListener = listener;
    }

    /**
     * When true, the local file is removed again once the listener has been told the download
     * ended.
     */
    public void setDeleteAfterDownload(boolean deleteAfterDownload) {
        mDeleteAfterDownload = deleteAfterDownload;
    }

    public void cancelDownload() {
        mCancel = true;
    }

    public boolean isCancel() {
        return mCancel;
    }

    @Override
    public void run() {
        // A task cancelled before it starts gets no callbacks at all.
        if (mCancel) {
            return;
        }
        HttpDownloadManager.OnDownloadListener listener = mListener;
        if (listener != null) {
            listener.onDownloadStart(this);
        }
        boolean success = download();
        // Re-read because setListener may have replaced or cleared it during the download.
        listener = mListener;
        // A cancelled task has had its start callback but gets no end callback.
        if (listener != null && !mCancel) {
            listener.onDownloadEnd(this, success);
        }
        // Runs after failure or cancel too, when the file may not exist; File.delete then returns
        // false.
        if (mDeleteAfterDownload) {
            new File(mSavePath).delete();
        }
    }

    private boolean download() {
        File target = new File(mSavePath);
        // The temp file sits beside the target, so the final rename stays within one folder.
        File temp = new File(mSavePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, mUrl + " answered " + connection.getResponseCode());
                return false;
            }
            // -1 when the server sends no length; then total > 0 fails and no progress is
            // reported.
            long total = connection.getContentLength();
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[16 * 1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked after each read, so one buffer already read may be discarded.
                    if (mCancel) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        // The multiplication is in long; 52,428 of 1,048,576 bytes gives 4, and
                        // the listener hears only when that whole percent changes.
                        int progress = (int) (done * 100 / total);
                        if (progress != mProgress) {
                            mProgress = progress;
                            HttpDownloadManager.OnDownloadListener listener = mListener;
                            if (listener != null) {
                                listener.onDownloadProgress(this, progress);
                            }
                        }
                    }
                }
            } finally {
                // Both streams are closed before the temp file is renamed or deleted.
                out.close();
                in.close();
            }
            if (mCancel) {
                temp.delete();
                return false;
            }
            // Set without a progress callback; completion is reported through onDownloadEnd.
            mProgress = 100;
            return temp.renameTo(target);
        } catch (IOException e) {
            Log.w(TAG, "download " + mUrl + ": " + e);
            // A partial temp file is removed on an I/O error; the target is never touched.
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
