/*
 * Runs DeleteTask runnables in the background, either queued one at a time on a single
 * HandlerThread or each on its own new Thread. Tasks are kept in a shared list so they can be
 * looked up by din and id, checked by file type, or cancelled. create() must run before instance()
 * or destory(), since all of them use the static sIns.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public class HttpDeleteManager {
    private static final String TAG = "CarSvc_HttpDeleteManager";
    private static HttpDeleteManager sIns;
    /**
     * Every access is synchronized on the list itself, because tasks are added and removed from
     * callers' threads.
     */
    private List<DeleteTask> mTaskLists = new ArrayList();
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    /******************BEGIN: 使之成为单例 **********************/
    private HttpDeleteManager() {
        mWorkThread = new HandlerThread("HttpDelete");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpDeleteManager();
    }

    public static void destory() {
        // This throws NullPointerException if create() was never called.
        synchronized (sIns.mTaskLists) {
            for (DeleteTask task : sIns.mTaskLists) {
                task.cancelDelete();
                // removeCallbacks only drops tasks still waiting in the work queue; tasks already
                // running, or started on their own thread, are reached only through
                // cancelDelete().
                sIns.mWorkHandler.removeCallbacks(task);
            }

            sIns.mTaskLists.clear();
        }

        sIns.mWorkThread.quit();
    }

    public static HttpDeleteManager instance() {
        return sIns;
    }
    /******************END: 使之成为单例 **********************/

    /**
     * @explain 作为任务加到任务列表
     */
    public void requestDownload(DeleteTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        // Posted tasks run in posting order, one after another, on the single work thread.
        mWorkHandler.post(task);
    }

    /**
     * @explain 作为子任务线程管理
     */
    public void requestMultiDownload(DeleteTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        // Runs at once on a new thread, concurrently with the queue, yet stays visible to the
        // lookups.
        new Thread(task).start();
    }

    /**
     * @explain 作为子任务不进列表
     */
    public void requestDownloadWithNoAddToList(DeleteTask task) {
        // Unlisted, so getDeleteTask, hasDeleteFile and destory() never see this task.
        mWorkHandler.post(task);
    }

    /**
     * @explain 取消删除
     */
    public void cancelDelete(DeleteTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }
        task.cancelDelete();
        mWorkHandler.removeCallbacks(task);
    }

    /**
     * @explain 删除中的任务
     */
    public DeleteTask getDeleteTask(String din, String id) {
        synchronized (mTaskLists) {
            for (DeleteTask task : mTaskLists) {
                // The first match in insertion order is returned; null means no listed task has
                // both values.
                if (task.getDin().equals(din) && task.getId().equals(id)) {
                    return task;
                }
            }
        }

        return null;
    }

    /**
     * @explain 是否已经有这种类型的删除
     */
    public boolean hasDeleteFile(int fileType) {
        synchronized (mTaskLists) {
            for (DeleteTask task : mTaskLists) {
                if (task.getFileType() == fileType) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnDeleteListener {
        void onDeleteStart(DeleteTask task);

        void onDeleteProgress(DeleteTask task, int percent);

        void onDeleteEnd(DeleteTask task, boolean success);
    }
}
