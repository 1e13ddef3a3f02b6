/*
 * Fills each @BindView field of ServerVideoView by view id, checking the type, and routes clicks
 * on the video_4g view to video_4g() through a debouncing listener. unbind clears those fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.jd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.media.tool.GLMediaPlayer;

public class ServerVideoView_ViewBinding implements Unbinder {
  private ServerVideoView target;

  /**
   * Holds the clicked player view so that unbind can remove its listener.
   */
  private View view7f090618;

  public ServerVideoView_ViewBinding(ServerVideoView target) {
    this(target, target);
  }

  public ServerVideoView_ViewBinding(final ServerVideoView target, View source) {
    this.target = target;

    View view;
    target.video4gP = Utils.findRequiredViewAsType(source, R.id.video_4g_progress, "field 'video4gP'", ImageView.class);
    target.video4gPercent = Utils.findRequiredViewAsType(source, R.id.video_4g_percent, "field 'video4gPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_4g, "field 'mMediaPlayer' and method 'video_4g'");
    target.mMediaPlayer = Utils.castView(view, R.id.video_4g, "field 'mMediaPlayer'", GLMediaPlayer.class);
    view7f090618 = view;
    // The player view is both a bound field and the click target, so one lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_4g();
      }
    });
    target.connectType = Utils.findRequiredViewAsType(source, R.id.video_4g_connect_type, "field 'connectType'", TextView.class);
    target.startIv = Utils.findRequiredViewAsType(source, R.id.video_4g_preview_start, "field 'startIv'", ImageView.class);
    target.mMiddleTextView = Utils.findRequiredViewAsType(source, R.id.capture_short_video, "field 'mMiddleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerVideoView target = this.target;
    // target is set to null on the first unbind, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video4gP = null;
    target.video4gPercent = null;
    target.mMediaPlayer = null;
    target.connectType = null;
    target.startIv = null;
    target.mMiddleTextView = null;

    view7f090618.setOnClickListener(null);
    view7f090618 = null;
  }
}
