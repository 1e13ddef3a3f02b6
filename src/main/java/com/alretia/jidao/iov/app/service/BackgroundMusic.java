/*
 * Plays a track from the app's bg.wav asset, looping or once, through one shared MediaPlayer.
 * getInstance hands out a single instance, and the static isMusic flag that resetMusic sets acts
 * as the on/off switch: play, resume and rewind do nothing while it is false, while pause and stop
 * still act. playBackgroundMusic creates the player lazily. Pause, resume, rewind and stop reuse
 * it, and end releases it and restores the defaults. Volume is kept in fields so that a newly
 * created player starts at the last level set.
 */
package com.alretia.jidao.iov.app.service;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.alretia.jidao.iov.app.util.Log;

import java.io.IOException;

public class BackgroundMusic {
    private static final String TAG = "Bg_Music";
    /**
     * Kept for the life of the process; the first context passed is the one the instance holds,
     * and later getInstance calls ignore their argument.
     */
    private static BackgroundMusic backgroundMusic = null;
    /**
     * Static switch written only by resetMusic; it starts false, so nothing plays until
     * resetMusic(true) has been called.
     */
    private static boolean isMusic;

    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * True only after pauseBackgroundMusic actually paused a playing player; resumeBackgroundMusic
     * requires it, so resume does not restart a stopped player.
     */
    private boolean mIsPaused;
    private float mLeftVolume;
    private float mRightVolume;
    private String mCurrentPath;
    private Context mContext;

    private BackgroundMusic(Context context) {
        this.mContext = context;
        initData();
    }

    public static BackgroundMusic getInstance(Context context) {
        if(backgroundMusic == null){
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    /**
     * Restores defaults: half volume on both channels, no player, not paused; end relies on this
     * to drop the released player reference.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }

    public void resetMusic(boolean on){
        isMusic = on;
        // With no player yet, a fresh one is built and started; otherwise the existing one is
        // resumed, which only has an effect if it was paused.
        if(on) {
            if(null==mBackgroundMediaPlayer) {
                playBackgroundMusic(true);
            }else {
                resumeBackgroundMusic();
            }
        } else {
            pauseBackgroundMusic();
        }
    }

    public void playBackgroundMusic(boolean loop) {
        if(!isMusic) return;
        // Any previous player is released first, so a second call does not keep the old native
        // player alive.
        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.release();
            this.mBackgroundMediaPlayer = null;
        }
        MediaPlayer mMediaPlayer = createMediaplayerFromAssets();
        this.mBackgroundMediaPlayer = mMediaPlayer;
        if (this.mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            // The asset player arrives already prepared; stop moves it to the stopped state, so
            // prepare must run again before seekTo and start.
            this.mBackgroundMediaPlayer.stop();
            this.mBackgroundMediaPlayer.setLooping(loop);
            try {
                this.mBackgroundMediaPlayer.prepare();
                this.mBackgroundMediaPlayer.seekTo(0);
                if(isMusic) {
                    this.mBackgroundMediaPlayer.start();
                    this.mIsPaused = false;
                }
            } catch (Exception e) {
                // Prepare or start failures are logged and the player is kept in place, unstarted.
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    public void stopBackgroundMusic() {
        if (this.mBackgroundMediaPlayer != null) {
            // After stop, prepare and seekTo(0) leave the player ready at the beginning; mIsPaused
            // is cleared so resume will not start it.
            this.mBackgroundMediaPlayer.stop();
            this.mIsPaused = false;
            try {
                this.mBackgroundMediaPlayer.prepare();
                this.mBackgroundMediaPlayer.seekTo(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void pauseBackgroundMusic() {
        // A player that is not playing is skipped, so mIsPaused is never set for a stopped or
        // never-started player.
        if ((this.mBackgroundMediaPlayer != null) && this.mBackgroundMediaPlayer.isPlaying()) {
            this.mBackgroundMediaPlayer.pause();
            this.mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        if(!isMusic) return;
        if (this.mBackgroundMediaPlayer != null && this.mIsPaused) {
            this.mBackgroundMediaPlayer.start();
            this.mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if(!isMusic) return;
        if (this.mBackgroundMediaPlayer != null) {
            // Same stop, prepare and seek sequence as playBackgroundMusic, then it starts from
            // position 0 whether it was playing, paused or stopped.
            this.mBackgroundMediaPlayer.stop();
            try {
                this.mBackgroundMediaPlayer.prepare();
                this.mBackgroundMediaPlayer.seekTo(0);
                this.mBackgroundMediaPlayer.start();
                this.mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public boolean isBackgroundMusicPlaying() {
        if(mBackgroundMediaPlayer==null){
            return false;
        }
        return this.mBackgroundMediaPlayer.isPlaying();
    }

    public void end() {
        if (this.mBackgroundMediaPlayer != null) {
            // initData then nulls the field and also resets the stored volume to 0.5, dropping any
            // level set by setBackgroundVolume.
            this.mBackgroundMediaPlayer.release();
        }
        initData();
    }

    public float getBackgroundVolume() {
        if (this.mBackgroundMediaPlayer != null) {
            // Both channels always hold the same value, e.g. 0.8 and 0.8 give (0.8 + 0.8) / 2 =
            // 0.8; with no player it reports 0 even though a level is stored.
            return (this.mLeftVolume + this.mRightVolume) / 2.0f;
        } else {
            return 0.0f;
        }
    }

    public void setBackgroundVolume(float volume) {
        // Stored even without a player, so createMediaplayerFromAssets applies it to the next one.
        this.mRightVolume = volume;
        this.mLeftVolume = volume;

        if (this.mBackgroundMediaPlayer != null) {
            this.mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 从 assets 中加载音乐文件
     * @return 创建好的 mediaPlayer,如果没有创建成功则返回null
     */
    private MediaPlayer createMediaplayerFromAssets() {
        MediaPlayer mediaPlayer = null;

        try {
            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd("bg.wav");
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            // The descriptor is closed right after setDataSource, which has already taken the
            // offset and length it needs from it.
            assetFileDescritor.close();
            mediaPlayer.prepare();
            // Applies the stored volumes so that a new player keeps the level set earlier.
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
// 加载异常处理
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning false leaves the error unhandled here, so MediaPlayer goes on to
                    // call its completion listener.
                    return false;
                }
            });
        } catch (Exception e) {
            // On any failure the half-built player is released and null is returned;
            // playBackgroundMusic then logs and stays without a player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
        return mediaPlayer;
    }

}
