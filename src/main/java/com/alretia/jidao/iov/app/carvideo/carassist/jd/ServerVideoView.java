/*
 * Wraps a GLMediaPlayer in a layout that shows paused, loading and buffering states, toggles
 * playback on tap, opens a fullscreen activity, and records a clip of up to
 * DEFAULT_CAPTURE_DURATION seconds. The flags mIsPlaying and mLocalRecording decide which branch a
 * tap takes. Public hooks such as onMediaPrepared, showP, dismissP and onInfo update that state
 * from outside. A recording runs shotVideoClick, then startrecord, then countdown ticks, then
 * onRecorderDone, then stopLocalRecord, which renames the temporary file. ViewCallback hears about
 * play, stop and each recording step.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.jd;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.VideoFullscreenActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.media.tool.GLMediaPlayer;

import java.io.File;
import java.util.Date;

public class ServerVideoView extends RelativeLayout {
    private final static String TAG = "ServerVideoView";
    @BindView(R.id.video_4g)
    GLMediaPlayer mMediaPlayer;
    private String playUrl;
    /**
     * Queued on mHandler when a recording starts, and removed from its queue in stopLocalRecord.
     */
    private final static int MSG_TIP_RECORD_HINT = 1013;

    /**
     * Clip length in seconds; the countdown runs for 15 * 1000 = 15000 ms with 1000 ms ticks.
     */
    public static final int DEFAULT_CAPTURE_DURATION = 15;

    @BindView(R.id.video_4g_connect_type)
    TextView connectType;

    @BindView(R.id.video_4g_progress)
    ImageView video4gP;

    @BindView(R.id.video_4g_percent)
    TextView video4gPercent;

    private ImageView mFullscreenBtn;
    private AnimationDrawable mAnimDrawable;

    protected int mCapturePastVideoDuration = 0;

    private ViewCallback mViewCallback;
    private CountDownTimer countTimer;
    /**
     * 播放中的视频状态
     */
    public boolean mIsPlaying = false;

    @BindView(R.id.video_4g_preview_start)
    ImageView startIv;

    public void setViewCallback(ViewCallback callback) {
        mViewCallback = callback;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Created without a looper argument, so it runs posted work on the thread that constructed
     * this view; timer ticks and stopLocalRecord are posted here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @BindView(R.id.capture_short_video)
    TextView mMiddleTextView;

    public ServerVideoView(Context context) {
        this(context, null);
    }

    public ServerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout and returns this view, so
        // ButterKnife fills the @BindView fields; mAnimDrawable is read only after that, because
        // it comes from video4gP's background.
        View view = LayoutInflater.from(context).inflate(R.layout.server_video_view, this);
        ButterKnife.bind(view);
        mAnimDrawable = (AnimationDrawable) video4gP.getBackground();
        mFullscreenBtn = findViewById(R.id.video_4g_fullscreen);
        mFullscreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When already hosted by the fullscreen activity, the button closes it; otherwise
                // playback stops before that activity is launched.
                if (VideoFullscreenActivity.class.isInstance(getContext())) {
                    ((VideoFullscreenActivity) getContext()).onBackPressed();
                } else {
                    stop();
                    Intent intent = new Intent(getContext(),
                            VideoFullscreenActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // Starts in the paused state; mViewCallback is still null at this point, so only the views
        // change.
        showPause();
    }

    public void showPause() {
        mIsPlaying = false;
        if (mViewCallback != null) {
            mViewCallback.stop();
        }
        ViewUtils.gone(video4gP, video4gPercent);
        ViewUtils.visible(startIv);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    public void showLoading() {
        ViewUtils.visible(video4gP);
        ViewUtils.gone(startIv);
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    public void showFail() {
        mIsPlaying = false;
        if (mViewCallback != null) {
            mViewCallback.stop();
        }
        ViewUtils.gone(video4gP, video4gPercent);
        ViewUtils.visible(startIv);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    /**
     * Does nothing unless playing; for example, percent 42 shows the buffering string followed by
     * " 42%".
     */
    public void showP(int percent) {
        if (!mIsPlaying) {
            return;
        }
        ViewUtils.visible(video4gPercent, video4gP);
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
        video4gP.setVisibility(VISIBLE);
        video4gPercent.setText(getResources().getString(R.string.video_buffering) + " " + percent + "%");
    }

    public void dismissP() {
        ViewUtils.gone(video4gPercent, video4gP);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    public GLMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @OnClick(R.id.video_4g)
    void video_4g() {
        // Tapping the player toggles between stop and start; the start icon is hidden while
        // loading or playing.
        if (mIsPlaying) {
            stop();
            ViewUtils.visible(startIv);
        } else {
            setDataSource(false);
            ViewUtils.gone(startIv);
        }
    }

    /**
     * Stops any current playback and shows the loading animation; mIsPlaying stays false until
     * onMediaPrepared is called.
     */
    public void setDataSource(boolean gl) {
        stop();
        showLoading();
    }


    /**
     * Marks the view as playing, notifies the callback, and hides the buffering indicator and
     * start icon.
     */
    public void onMediaPrepared() {
        mIsPlaying = true;
        if (mViewCallback != null) {
            mViewCallback.play();
        }
        dismissP();
        ViewUtils.gone(startIv);
    }

    public void showFull() {
        mFullscreenBtn.setImageResource(R.drawable.btn_smallscreen);
    }


    public void stop() {
        // showPause clears mIsPlaying and resets the views before the player itself is stopped.
        showPause();
        mIsPlaying = false;
        if (mViewCallback != null) {
            mViewCallback.stop();
        }
        mMediaPlayer.stop();
    }

    public void shotVideoClick() {
        // A second tap while recording ends the clip early; otherwise a new recording starts and
        // the flag is set after the recorder is started.
        if (mLocalRecording) {
            onRecorderDone();
        } else {
            mCapturePastVideoDuration = 0;
            startrecord();
            mLocalRecording = true;
            mHandler.sendEmptyMessage(MSG_TIP_RECORD_HINT);
        }
    }

    private String mRecordFile = null;
    private boolean mLocalRecording = false;

    private void startrecord() {
        // The file name has the form C plus a yyyyMMddHHmmss timestamp plus .mp4, inside
        // Config.CARDVR_CAPTURE_PATH.
        mRecordFile = Config.CARDVR_CAPTURE_PATH + "/C"
                + DateFormat.format("yyyyMMddHHmmss", new Date()).toString()
                + ".mp4";
        // Records under a .tmp suffix; stopLocalRecord strips the suffix once recording ends.
        mRecordFile = mRecordFile + ".tmp";
        mMediaPlayer.mute(false);
        mMediaPlayer.startRecord(mRecordFile, 0, -1);
        mMiddleTextView.setVisibility(View.VISIBLE);
        mMiddleTextView.setText("录制 00:00");
        if (mViewCallback != null) {
            mViewCallback.recordStart();
        }
        // Cancels any earlier countdown, so only one timer can end the current clip.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // Counts down 15000 ms in 1000 ms ticks; onFinish ends the recording when the full
        // duration has passed.
        countTimer = new CountDownTimer(DEFAULT_CAPTURE_DURATION * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Elapsed whole seconds with integer division: with 12400 ms left, (15000
                        // - 12400) / 1000 = 2.
                        int time = (int) ((DEFAULT_CAPTURE_DURATION * 1000 - millisUntilFinished) / 1000);
                        if (mViewCallback != null) {
                            mViewCallback.recordProgress(DEFAULT_CAPTURE_DURATION, time);
                        }
                        mMiddleTextView.setText("录制 " + TimeUtils.durationForTime(DEFAULT_CAPTURE_DURATION * 1000 - millisUntilFinished));
                    }
                });
            }

            @Override
            public void onFinish() {
                onRecorderDone();
            }
        };
        countTimer.start();
        Log.d(TAG, "startrecord mRecordFile:" + mRecordFile);
    }

    public void onRecorderDone() {
        // The timer is cancelled first, so its onFinish cannot call back in after a manual stop.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // The flag check makes repeated calls no-ops; the flag is cleared at once, and the file
        // work is posted to mHandler.
        if (mLocalRecording) {
            mLocalRecording = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopLocalRecord();
                }
            });

            if (mViewCallback != null) {
                mViewCallback.recordDone();
            }
        }
    }

    private void stopLocalRecord() {
        // mRecordFile is null outside a recording, so a late or repeated post does nothing.
        if (mRecordFile != null) {
            mMediaPlayer.stopRecord();
            mLocalRecording = false;
            File file = new File(mRecordFile);
            Log.e(TAG, "stopRecord record file = " + file.length());
            refreshMiddleText();
            // The file size is checked before the rename; an empty file gives the failure toast,
            // but it is still renamed.
            if (file.length() > 0) {
                ToastUtils.show(getContext(), getContext().getResources().getString(R.string.capture_complete));
            } else {
                ToastUtils.show(getContext(), getContext().getResources().getString(R.string.capture_video_fail));
            }
            // Drops everything from ".tmp" onward, for example C<timestamp>.mp4.tmp becomes
            // C<timestamp>.mp4.
            String newName = mRecordFile.substring(0, mRecordFile.indexOf(".tmp"));
            file.renameTo(new File(newName));
            mRecordFile = null;
            mHandler.removeMessages(MSG_TIP_RECORD_HINT);
        }
    }


    public void refreshMiddleText() {
        mMiddleTextView.setVisibility(View.GONE);
    }


    public void onInfo(int category, int infoCode, int value, Object content) {
        // Player info with category 31 ends the recording the same way the timer or a second tap
        // does.
        if (category == 31) {
            onRecorderDone();
        }
    }


    public void set4gAttr(boolean valid) {
        connectType.setText("行驶录影中(4G)");
    }

}
