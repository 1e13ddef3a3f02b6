/*
 * Finds StorageSpaceActivity's views by id, assigns them to its fields and routes clicks on back
 * and up_space to the activity's methods. unbind reverses every step and may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class StorageSpaceActivity_ViewBinding implements Unbinder {
  private StorageSpaceActivity target;

  private View backView;

  private View upSpaceView;

  public StorageSpaceActivity_ViewBinding(StorageSpaceActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public StorageSpaceActivity_ViewBinding(final StorageSpaceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field or method, if the id is missing from
    // the layout.
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalTv'", TextView.class);
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.use, "field 'mUseTv'", TextView.class);
    target.mLastTv = Utils.findRequiredViewAsType(source, R.id.last, "field 'mLastTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.all = Utils.findRequiredView(source, R.id.all, "field 'all'");
    target.videoSize = Utils.findRequiredView(source, R.id.video_size, "field 'videoSize'");
    target.imgSize = Utils.findRequiredView(source, R.id.img_size, "field 'imgSize'");
    // back and up_space are click-only bindings, and the views are stored in fields only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before the activity method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_space, "method 'up_space'");
    upSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up_space();
      }
    });
  }

  @Override
  public void unbind() {
    StorageSpaceActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalTv = null;
    target.mUseTv = null;
    target.mLastTv = null;
    target.mProgressBar = null;
    target.all = null;
    target.videoSize = null;
    target.imgSize = null;

    // Removing the listeners drops the anonymous classes that captured the activity through the
    // final target.
    backView.setOnClickListener(null);
    backView = null;
    upSpaceView.setOnClickListener(null);
    upSpaceView = null;
  }
}
