/*
 * A process-wide registry and a single worker thread for DownloadPathTask objects. create() must
 * run before instance() or destory(), both of which read the static instance. Requests add a task
 * to a locked list and post it to the worker Handler. cancelDownload and destory take tasks out of
 * the list, cancel their timers and drop any run still queued. getDownloadTask searches the same
 * list, so a task stays findable until it is cancelled or the manager is torn down.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadPathManager {

    private static final String TAG = "DownloadPathManager";

    private List<DownloadPathTask> mTaskLists;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private static DownloadPathManager sIns;

    private DownloadPathManager() {
        mTaskLists = new ArrayList<>();
        mWorkThread = new HandlerThread("DownloadPath");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new DownloadPathManager();
    }

    public static void destory() {
        // The list lock is held while each task is cancelled and unqueued, so requests and lookups
        // on other threads never see the list mid-change.
        synchronized (sIns.mTaskLists) {
            for (DownloadPathTask task : sIns.mTaskLists) {
                task.cancelDownload();
                sIns.mWorkHandler.removeCallbacks(task);
            }

            sIns.mTaskLists.clear();
        }

        // The worker quits only after every listed task has been cancelled and purged from its
        // queue.
        sIns.mWorkThread.quit();
    }

    public static DownloadPathManager instance() {
        return sIns;
    }

    public void requestDownload(DownloadPathTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        mWorkHandler.post(task);
    }

    public void requestMultiDownload(DownloadPathTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        // Runs on the worker, whose Looper the task's CountDownTimer needs; the task only starts
        // its countdown there, so it does not hold up the queue. It is listed so cancel and lookup
        // find it.
        mWorkHandler.post(task);
    }

    public void cancelDownload(DownloadPathTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }

        task.cancelDownload();
        // removeCallbacks only drops a run still waiting in the queue; a task whose run already
        // started is stopped by its cancel flag and timer instead.
        mWorkHandler.removeCallbacks(task);
    }

    /**
     * Matches on channel id and both times. TextUtils.equals treats two nulls as equal, so a null
     * chanelId with start and end 0 also matches a picture task, whose channel is null and whose
     * times stay 0.
     */
    public DownloadPathTask getDownloadTask(String chanelId,long startTime,long endTime) {
        synchronized (mTaskLists) {
            for (DownloadPathTask task: mTaskLists) {
                if (TextUtils.equals(task.getChanelId(), chanelId)&&task.getStartTime()==startTime&&task.getEndTime()==endTime) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * A task calls these in order: start and progress 0 from run(), progress from each timer tick,
     * and end from the timer's finish.
     */
    public interface OnDownloadPathListener {
        void onDownloadStart(DownloadPathTask task);

        void onDownloadProgress(DownloadPathTask task, int progress);

        void onDownloadEnd(DownloadPathTask task, boolean success);
    }

}
