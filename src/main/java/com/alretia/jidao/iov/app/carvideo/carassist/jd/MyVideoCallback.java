/*
 * Receives playback events from the media library and turns them into UI actions on a
 * ServerVideoView via a Handler. Buffering start shows progress and arms a 15-second timeout toast
 * if not yet playing. Buffering end marks the view playing, hides progress, cancels that timeout
 * and starts a 15-second stream-check loop. onMediaPrepared starts a 120-second countdown that
 * stops the view when it runs out, and onInfo command 2 cancels it. An optional Callback sees
 * every onInfo before this class handles it.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.jd;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.media.tool.utils;

/**
 * 串流回调
 */
public class MyVideoCallback implements com.media.tool.interfaces.Callback {
    private static final String TAG = "VideoCallback";

    protected static final int MSG_BUFFERING_START = 0x112;
    protected static final int MSG_BUFFERING_END = 0x113;

    private ServerVideoView mServerVideoView;
    private Activity mActivity;

    /**
     * 120 * 1000 ms is 120000 ms, the full length of the countdown started when media is prepared.
     */
    private static final int MAX_PLAY_TIME_4G = 120 * 1000;

    protected static final int MSG_STREAM_CHECK = 0x117;
    protected static final int MSG_BUFFER_TIMEOUT = 0x11C;
    
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that creates this callback. All playing-state and buffer-timeout changes go through
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BUFFERING_START:
                    int percent = msg.arg1;
                    mServerVideoView.showP(percent);
                    // The hasMessages check arms the timeout only once per stall. If buffering
                    // starts at 0 s with updates at 3 s and 6 s, the deadline stays at 15 s, and
                    // the toast shows then unless buffering has ended.
                    if (!mServerVideoView.mIsPlaying && !mHandler.hasMessages(MSG_BUFFER_TIMEOUT)) {
                        mHandler.sendEmptyMessageDelayed(MSG_BUFFER_TIMEOUT, 15000L);
                    }
                    break;
                case MSG_BUFFERING_END:
                    // Marking the view as playing also keeps later buffering-start messages from
                    // arming a new timeout.
                    mServerVideoView.mIsPlaying = true;
                    mServerVideoView.dismissP();
                    mHandler.removeMessages(MSG_STREAM_CHECK);
                    mHandler.sendEmptyMessageDelayed(MSG_STREAM_CHECK, 15000L);
                    mHandler.removeMessages(MSG_BUFFER_TIMEOUT);
                    break;
                case MSG_STREAM_CHECK:
                    // Reschedules itself, so once started it repeats every 15 s while the view is
                    // playing and the activity is not finishing.
                    if (mServerVideoView.mIsPlaying && !mActivity.isFinishing()) {
                        mHandler.sendEmptyMessageDelayed(MSG_STREAM_CHECK, 15000L);
                    }
                    break;
                case MSG_BUFFER_TIMEOUT:
                    ToastUtils.show(mActivity, mActivity.getResources().getString(R.string.video_buffer_failed));
                    break;
            }
        }
    };
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public MyVideoCallback(Activity activity, ServerVideoView view) {
        mActivity = activity;
        mServerVideoView = view;
    }

    /**
     * On start, the percent goes through arg1. On end, pending start messages are removed first so
     * a queued progress update cannot reshow the indicator after it is dismissed.
     */
    @Override
    public void onBuffering(boolean isStart, int percent) {
        Log.e(TAG, "onBuffering" + isStart + percent);
        if (isStart) {
            Message msg = new Message();
            msg.what = MSG_BUFFERING_START;
            msg.arg1 = percent;
            mHandler.sendMessage(msg);
        } else {
            mHandler.removeMessages(MSG_BUFFERING_START);
            mHandler.sendEmptyMessage(MSG_BUFFERING_END);
        }
    }

    /**
     * mCallback is notified before the local handling, for every command including ones handled
     * below.
     */
    @Override
    public void onInfo(int cmd, int arg1, int arg2, Object obj) {
        Log.e(TAG, "onInfo  " + cmd + "  " + arg1 + "  " + arg2);
        if (mCallback != null) {
            mCallback.onInfo(cmd, arg1, arg2, obj);
        }
        switch (cmd) {
            case 2:
                // Stops the play-time limit, so the view is no longer stopped when the 120 seconds
                // run out.
                if (countTimer != null) {
                    countTimer.cancel();
                }
                break;
            case 20:
                if (obj != null) {
                    // For command 20, obj is expected to be a byte array and is handed to
                    // utils.createGPSData; a null obj is skipped.
                    byte[] gpsBytes = (byte[]) obj;
                    utils.createGPSData(gpsBytes);
                }
                break;
        }
    }

    @Override
    public void onPlaybackComplete() {
        Log.e(TAG, "onPlaybackComplete");
        // Ending playback stops the stream-check loop so it does not keep rescheduling.
        mHandler.removeMessages(MSG_STREAM_CHECK);
    }

    @Override
    public void onMediaSeekComplete() {
        Log.e(TAG, "onMediaSeekComplete");
    }

    @Override
    public void onMediaPrepared() {
        Log.e(TAG, "onMediaPrepared");
        mServerVideoView.onMediaPrepared();
        countdown();
    }

    /**
     * Cancels any earlier timer so only one countdown runs at a time. onTick does nothing; after
     * 120000 ms onFinish stops the stream checks and the view.
     */
    void countdown() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        countTimer = new CountDownTimer(MAX_PLAY_TIME_4G, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mHandler.removeMessages(MSG_STREAM_CHECK);
                mServerVideoView.stop();
            }
        }.start();
    }

    /**
     * Null until the first onMediaPrepared, which is why onInfo and countdown check it before
     * cancelling.
     */
    private CountDownTimer countTimer;

    @Override
    public void onClick() {
        Log.e(TAG, "onClick");
    }

    @Override
    public void onDoubleClick() {
        Log.e(TAG, "onDoubleClick");
    }

    @Override
    public void onFirstFrame() {
        Log.e(TAG, "onFirstFrame");
    }
    
    /**
     * Lets an owner observe raw onInfo commands in addition to the handling in this class.
     */
    public interface Callback {
        void onInfo(int cmd, int arg1, int arg2, Object obj);
    }
}
