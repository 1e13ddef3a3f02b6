package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.MyVideoCallback;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.ServerVideoView;

/**
 * The remote video stream over the whole screen. Its ServerVideoView's fullscreen button comes
 * back here (onBackPressed); playback starts when the screen opens and stops when it closes.
 */
public class VideoFullscreenActivity extends BaseActivity {
    private ServerVideoView mServerVideoView;
    private MyVideoCallback mVideoCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_fullscreen);
        mServerVideoView = findViewById(R.id.server_video_view);
        mServerVideoView.showFull();
        mVideoCallback = new MyVideoCallback(mActivity, mServerVideoView);
        mServerVideoView.getMediaPlayer().registerCallback(mVideoCallback);
        mServerVideoView.setDataSource(true);
    }

    @Override
    protected void onDestroy() {
        mServerVideoView.stop();
        mServerVideoView.getMediaPlayer().unregisterCallback(mVideoCallback);
        super.onDestroy();
    }
}
