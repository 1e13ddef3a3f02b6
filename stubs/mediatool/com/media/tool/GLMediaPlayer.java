// Stand-in for the dash cam vendor's com.media.tool player, a native video renderer that no registry serves: a View that takes the frames it is fed, records them raw on request and reports its state; it decodes nothing.
package com.media.tool;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.media.tool.interfaces.Callback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays nothing, unlike the native renderer it imitates: the view stays black and a URL source is
 * never fetched. writeBuffer only counts frames, ends buffering on the first one, and appends each
 * buffer's raw bytes to the open recording, so a recording holds exactly the bytes fed in.
 */
public class GLMediaPlayer extends View {
    private static final String TAG = "GLMediaPlayer";
    private static final int INFO_RECORD_PROGRESS = 30;
    private static final int INFO_RECORD_DONE = 31;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private final GestureDetector gestureDetector;
    private final Object lock = new Object();
    private String url;
    private boolean started;
    private boolean buffering;
    private int framesShown;
    private long firstFrameAt;
    private FileOutputStream recorder;
    private long recordStartAt;
    private int recordDurationMs;
    private int recordSecondsReported;

    public GLMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (Callback callback : callbacks) {
                    callback.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (Callback callback : callbacks) {
                    callback.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** A stream at url; nothing here can fetch or decode one, so it stays buffering. */
    public void setDataSource(String url, boolean hardwareDecode) {
        this.url = url;
    }

    /** Frames handed in through writeBuffer. */
    public void setDataSource(long source, boolean hardwareDecode) {
        this.url = null;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void start() {
        synchronized (lock) {
            started = true;
            framesShown = 0;
            firstFrameAt = 0;
            buffering = url != null || "1".equals(parameters.get("video-need-buffer"));
        }
        if (buffering) {
            dispatch(callback -> callback.onBuffering(true, 0));
        }
    }

    public void stop() {
        stopRecord();
        synchronized (lock) {
            started = false;
            buffering = false;
        }
    }

    /** No sound is decoded here, so there is nothing to silence. */
    public void mute(boolean mute) {
    }

    /** ms since the first frame shown. */
    public int getCurrentPosition() {
        synchronized (lock) {
            return firstFrameAt == 0 ? 0 : (int) (SystemClock.uptimeMillis() - firstFrameAt);
        }
    }

    public int getVideoShowNumber() {
        synchronized (lock) {
            return framesShown;
        }
    }

    /** Writes the frames fed from now on to path, raw; durationMs -1 records until stopRecord. */
    public void startRecord(String path, int startMs, int durationMs) {
        synchronized (lock) {
            closeRecorder();
            try {
                recorder = new FileOutputStream(path);
                recordStartAt = SystemClock.uptimeMillis();
                recordDurationMs = durationMs;
                recordSecondsReported = 0;
            } catch (IOException e) {
                Log.w(TAG, "startRecord " + path + ": " + e);
            }
        }
    }

    public void stopRecord() {
        synchronized (lock) {
            closeRecorder();
        }
    }

    public void writeBuffer(byte[] data) {
        boolean first;
        boolean endBuffering;
        int recordSeconds = -1;
        boolean recordDone = false;
        synchronized (lock) {
            if (!started || data == null || data.length == 0) {
                return;
            }
            first = framesShown == 0;
            endBuffering = buffering;
            buffering = false;
            if (first) {
                firstFrameAt = SystemClock.uptimeMillis();
            }
            framesShown++;
            if (recorder != null) {
                try {
                    recorder.write(data);
                } catch (IOException e) {
                    Log.w(TAG, "record: " + e);
                    closeRecorder();
                }
                long recorded = SystemClock.uptimeMillis() - recordStartAt;
                if (recordDurationMs > 0 && recorded >= recordDurationMs) {
                    closeRecorder();
                    recordDone = true;
                } else if (recorded / 1000 > recordSecondsReported) {
                    recordSeconds = recordSecondsReported = (int) (recorded / 1000);
                }
            }
        }
        if (endBuffering) {
            dispatch(callback -> callback.onBuffering(false, 100));
        }
        if (first) {
            dispatch(Callback::onMediaPrepared);
            dispatch(Callback::onFirstFrame);
        }
        final int seconds = recordSeconds;
        if (seconds >= 0) {
            dispatch(callback -> callback.onInfo(INFO_RECORD_PROGRESS, seconds, 0, null));
        }
        if (recordDone) {
            dispatch(callback -> callback.onInfo(INFO_RECORD_DONE, 0, 0, null));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    private void closeRecorder() {
        if (recorder != null) {
            try {
                recorder.close();
            } catch (IOException e) {
                Log.w(TAG, "stopRecord: " + e);
            }
            recorder = null;
        }
    }

    private interface Event {
        void send(Callback callback);
    }

    private void dispatch(final Event event) {
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                event.send(callback);
            }
        });
    }
}
