/*
 * Reads the file's labels and source from the intent, then picks a source in a fixed order: the
 * intent's data URI, else the file's url, else a server playback request built from the file's
 * start time, end time and channel. mPlayback is set only when that request returns an address,
 * and onDestroy reads it to decide whether to ask the server to stop the stream. The one VideoView
 * is shared by play(), onPause() and onDestroy().
 */
package com.alretia.jidao.iov.app.carvideo.carassist.browser;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.webserver.task.HistoryLivePublishTask;
import com.alretia.jidao.iov.app.webserver.task.HistoryLiveStopTask;

/**
 * Plays one video file of a car's dash cam and shows its name, size, date and duration as the
 * file list passed them. A cloud file plays from its address (the intent's data, or the file's
 * url); a recording on the dash cam's TF card has none, so the server is asked to stream it back
 * (playback), and the stream is stopped when the screen closes.
 */
public class VideoActivity extends BaseActivity {
    /**
     * Intent extra keys; size, time and duration arrive as ready-made strings and are shown
     * exactly as passed.
     */
    public static final String KEY_DIN = "key_din";
    public static final String KEY_CID = "key_cid";
    public static final String KEY_4G_FILE = "key_4g_file";
    public static final String KEY_VIDEO_NAME = "key_video_name";
    public static final String KEY_4G_FILE_SIZE = "key_4g_file_size";
    public static final String KEY_4G_FILE_TIME = "key_4g_file_time";
    public static final String KEY_4G_FILE_DURATION = "key_4g_file_duration";

    private VideoView mVideoView;
    private String mDin;
    /**
     * FileInfo here is the imported webserver result type, not the browser package's FileInfo: a
     * single-type import wins over a class of the same package.
     */
    private FileInfo mFileInfo;
    /**
     * True only after the server returned a stream address for a TF-card file; it is the sole
     * trigger for the stop request in onDestroy.
     */
    private boolean mPlayback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        bindHeaderView();

        String name = getIntent().getStringExtra(KEY_VIDEO_NAME);
        setHeaderTitle(name);
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.size)).setText(getIntent().getStringExtra(KEY_4G_FILE_SIZE));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra(KEY_4G_FILE_TIME));
        ((TextView) findViewById(R.id.duration)).setText(getIntent().getStringExtra(KEY_4G_FILE_DURATION));

        mVideoView = findViewById(R.id.video_view);
        // The controller gives the user play, pause and seek over whatever source play() sets.
        mVideoView.setMediaController(new MediaController(mActivity));
        mDin = getIntent().getStringExtra(KEY_DIN);
        mFileInfo = (FileInfo) getIntent().getSerializableExtra(KEY_4G_FILE);

        // Example: no intent data and a FileInfo whose url is "" gives isEmpty true, so uri stays
        // null and the playback request is made instead.
        Uri uri = getIntent().getData();
        if (uri == null && mFileInfo != null && !TextUtils.isEmpty(mFileInfo.url)) {
            uri = Uri.parse(mFileInfo.url);
        }
        if (uri != null) {
            play(uri);
        } else if (mFileInfo != null) {
            // Reached only with a non-null mFileInfo, which requestPlayback needs for startTime,
            // endTime and channelId.
            requestPlayback();
        } else {
            ToastUtils.show(mActivity, "该视频暂无播放地址");
        }
    }

    private void play(Uri uri) {
        mVideoView.setVideoURI(uri);
        mVideoView.start();
    }

    private void requestPlayback() {
        // Each of the three callbacks dismisses this dialog first, so it never stays up whatever
        // the outcome.
        mBlockDialog.show();
        CarWebService.getInstance().historyLivePublish(true, mDin, false, mFileInfo.startTime, mFileInfo.endTime,
                mFileInfo.channelId, new MyAppServerCallBack<HistoryLivePublishTask.ResJO>() {
                    @Override
                    public void onSucceed(HistoryLivePublishTask.ResJO data) {
                        mBlockDialog.dismiss();
                        // A success answer with no address is treated like having no source at
                        // all.
                        if (data == null || TextUtils.isEmpty(data.data)) {
                            ToastUtils.show(mActivity, "该视频暂无播放地址");
                            return;
                        }
                        // Set before play(), so the stream is stopped in onDestroy even if the
                        // player then fails to open it.
                        mPlayback = true;
                        play(Uri.parse(data.data));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; nothing here restarts playback when the screen returns.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // The local player is released before the server is asked to stop sending.
        mVideoView.stopPlayback();
        if (mPlayback) {
            // The outcome of the stop request is ignored, since the screen is closing; mFileInfo
            // is non-null here because mPlayback is set only on the requestPlayback path.
            CarWebService.getInstance().historyLiveStop(true, mFileInfo.channelId, mDin,
                    new MyAppServerCallBack<HistoryLiveStopTask.ResJO>() {
                        @Override
                        public void onSucceed(HistoryLiveStopTask.ResJO data) {
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onFailed(Throwable t) {
                        }
                    });
        }
        super.onDestroy();
    }
}
