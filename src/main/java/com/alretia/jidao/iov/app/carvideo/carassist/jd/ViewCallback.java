package com.alretia.jidao.iov.app.carvideo.carassist.jd;

/**
 * Hooks a host implements to follow ServerVideoView: play and stop as playback changes, and
 * recordStart, recordProgress with total and elapsed seconds, and recordDone around a clip.
 */
public interface ViewCallback {
    void recordStart();

    void recordProgress(int index, int current);

    void recordDone();

    /**
     * 摄像头切换
     */
    void switchCamera(boolean front, String type);

    /**
     * 连接中
     */
    void connecting();

    /**
     * 播放
     */
    void play();

    /**
     * 停止
     */
    void stop();

    /**
     * 缓冲超过60秒
     */
    void buffer60s();

    void fullScreen(boolean open);

    void live4gFail();
    
    void serviceEnd(long serviceLeftTime, int pauseEnable);
}
