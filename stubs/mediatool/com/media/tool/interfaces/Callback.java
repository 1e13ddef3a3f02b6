// Stand-in for the dash cam vendor's com.media.tool player, a native video renderer that no registry serves.
package com.media.tool.interfaces;

public interface Callback {
    void onBuffering(boolean isBuffering, int percent);

    /** what 20: a location frame (obj: its bytes); 30: recording progress (arg1: seconds); 31: recording done. */
    void onInfo(int what, int arg1, int arg2, Object obj);

    void onMediaPrepared();

    void onMediaSeekComplete();

    void onPlaybackComplete();

    void onFirstFrame();

    void onClick();

    void onDoubleClick();
}
