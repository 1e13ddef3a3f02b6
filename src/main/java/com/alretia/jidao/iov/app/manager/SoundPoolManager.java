/*
 * Plays short notification and click sounds from raw resources through one SoundPool. init must
 * run before getInstance, which throws otherwise, and each call to init replaces the instance. The
 * constructor loads seven clips on a background thread and stores each returned sound ID under a
 * string key. playSound may run while loading is still going on and skips keys that are not stored
 * yet.
 */
package com.alretia.jidao.iov.app.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.MyTextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class SoundPoolManager {
    private SoundPool mSoundPool;
    /**
     * A concurrent map is used because the loader thread writes to it while playSound callers read
     * it.
     */
    private Map<String, Integer> mAudioMap = new ConcurrentHashMap<>();

    /**
     * The constants are private, so callers of playSound must pass these literal strings.
     */
    private static final String NOTIFY_BA_CHU = "bachu";
    private static final String NOTIFY_CHE_KAUNG = "chekuang";
    private static final String NOTIFY_DIAN_HUO = "dianhuo";
    private static final String NOTIFY_DIAN_YA = "dianya";
    private static final String NOTIFY_XI_HUO = "xihuo";
    private static final String APP_CLICK = "click";
    private static final String APP_STONE = "stone";

    private static SoundPoolManager mInstance;
    private static AppHelper mAppHelper;

    private SoundPoolManager(final Context context) {
        // With a maximum of one stream, starting a sound while another is playing can stop the
        // first one.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // load returns an ID before decoding has finished, so a key that is already in the
                // map can still play silently for a short while.
                mAudioMap.put(NOTIFY_BA_CHU, mSoundPool.load(context, R.raw.bachu, 1));
                mAudioMap.put(NOTIFY_CHE_KAUNG, mSoundPool.load(context, R.raw.chekuang, 1));
                mAudioMap.put(NOTIFY_DIAN_HUO, mSoundPool.load(context, R.raw.dianhuo, 1));
                mAudioMap.put(NOTIFY_DIAN_YA, mSoundPool.load(context, R.raw.dianya, 1));
                mAudioMap.put(NOTIFY_XI_HUO, mSoundPool.load(context, R.raw.xihuo, 1));
                mAudioMap.put(APP_CLICK, mSoundPool.load(context, R.raw.click, 1));
                mAudioMap.put(APP_STONE, mSoundPool.load(context, R.raw.stone, 1));
            }
        }).start();
    }

    public static void init(Context context) {
        mInstance = new SoundPoolManager(context);
        mAppHelper = AppHelper.getInstance();
    }

    public static SoundPoolManager getInstance() {
        if (null == mInstance) {
            throw new RuntimeException("必须先调用init方法");
        }
        return mInstance;
    }

    public void playSound(String type) {
        if (MyTextUtils.isNotEmpty(type)) {
            // 未知或尚未加载完成的音效不播放
            Integer soundId = mAudioMap.get(type);
            if (soundId != null) {
                // Plays at full left and right volume, with priority 0, no looping and normal rate
                // 1.
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }
}
