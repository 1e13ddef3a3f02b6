/*
 * Simulated progress for asking the car for a picture or video download address. run() starts a
 * CountDownTimer that lasts 60 s for a picture task or 180 s for a video task and ticks every 3 s.
 * Each tick turns elapsed time into a 0–100 percentage for the listener. The timer only measures
 * time: when it runs out, the listener gets a failed end unless the task was cancelled. A non-null
 * mPicTime marks a picture task, while a channel and time range mark a video task. run() needs a
 * thread with a Looper, because the timer's callbacks come back on it.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.CountDownTimer;

import com.alretia.jidao.iov.app.util.Log;

public class DownloadPathTask implements Runnable {

    private static final String TAG = "DownloadPathTask";
    public static final long ONCE_TIME = 3000L;
    /**
     * Shared by all tasks; each constructor overwrites it. Each task keeps its own copy for run().
     */
    public static long TOTAL_TIME;
    public static final float TOTAL_TIME_M  = 180f; //进度按180秒计算
    /**
     * Volatile because cancelDownload() is called from other threads while the timer callbacks
     * read the flag on the worker.
     */
    private volatile boolean mCancel = false;//是否已关闭下载
    private boolean mDownloadSuccess = false;//下载是否成功
    private DownloadPathManager.OnDownloadPathListener mListener;
    /**
     * Boxed so that null can mark a video task; only the picture constructor sets it.
     */
    private Long mPicTime;//要下载的照片时间
    private String mChanelId;//要下载的视频
    private long mStartTime;//要下载的视频
    private long mEndTime;//要下载的视频
    private String downloadPath;//下载路径
    private volatile CountDownTimer countTimer; //倒计时
    private final long mTotalTime; //本任务倒计时时长
    private int mProgress = 0;//下载进度

    public DownloadPathTask(long picTime, DownloadPathManager.OnDownloadPathListener listener) {
        TOTAL_TIME  = 60000L; //下载图片60S
        mTotalTime = TOTAL_TIME;
        mPicTime = picTime;
        mListener = listener;
    }

    public DownloadPathTask(String chanelId, long startTime, long endTime, DownloadPathManager.OnDownloadPathListener listener) {
        TOTAL_TIME  = 180000L; //下载视频180S
        mTotalTime = TOTAL_TIME;
        mChanelId = chanelId;
        mStartTime = startTime;
        mEndTime = endTime;
        mListener = listener;
    }

    public void cancelDownload() {
        if (!mCancel) {
            mCancel = true;
            if (countTimer != null) {
                countTimer.cancel();
            }
        }
    }

    public Long getPicTime() {
        return mPicTime;
    }

    public String getChanelId() {
        return mChanelId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getDownloadPath() {
        return downloadPath;
    }


    public void setListener(DownloadPathManager.OnDownloadPathListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        if (null != mListener) {
            mListener.onDownloadStart(this);
            mListener.onDownloadProgress(this, 0);
        }

        countTimer = new CountDownTimer(mTotalTime, ONCE_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A cancelled flag seen on a tick stops the timer here as well, which covers a
                // cancelDownload() that ran before countTimer was assigned.
                if (mCancel) {
                   countTimer.cancel();
                    return;
                }
                // Whole seconds left, truncated: 178500 ms gives 178, so a 180 s video task
                // reports (180-178)/180, or 1 percent.
                int time = (int)(millisUntilFinished/1000);
                // Measured against this task's own duration. With 120000 ms left of 180 s:
                // (180-120)/180 gives 33. A 60 s picture timer with 57000 ms left gives 5.
                float totalSeconds = mTotalTime / 1000f;
                float curProgress = (totalSeconds - time) / totalSeconds;
                mProgress = (int) (curProgress * 100);
                DownloadPathManager.OnDownloadPathListener listener = mListener;
                if (null != listener) {
                    listener.onDownloadProgress(DownloadPathTask.this, mProgress);
                }
                if (mPicTime != null) {
                    Log.e(TAG,String.valueOf(mPicTime)+ "询问图片地址进度"+ mProgress);
                }else {
                    Log.e(TAG,String.valueOf(mChanelId)+ "询问视频下载地址进度"+ mProgress);
                }
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "倒计时结束");
                // An end reached through the timer is always reported as a failure, and a
                // cancelled task reports no end at all.
                if (null != mListener && !mCancel) {
                    mListener.onDownloadEnd(DownloadPathTask.this, false);
                }
            }
        };

        countTimer.start();
        // cancelDownload() can only cancel a timer it can see. If it ran before start(), the
        // started timer would keep going, so the flag is checked again here.
        if (mCancel) {
            countTimer.cancel();
        }
    }

}
