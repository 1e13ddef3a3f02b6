/*
 * Connects CropImgActivity's clip view field and its cancel and done buttons to views in the
 * activity's window, matching the activity's @BindView and @OnClick annotations. The one-argument
 * constructor uses the window's decor view as the search root. unbind() clears the field and both
 * listeners and may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.clipimage.ClipImageView;

public class CropImgActivity_ViewBinding implements Unbinder {
  private CropImgActivity target;

  private View cancelView;
  private View doneView;

  public CropImgActivity_ViewBinding(CropImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropImgActivity_ViewBinding(final CropImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is absent from the layout, naming the field or
    // method in the message.
    target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_view, "field 'mClipImageView'", ClipImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so cancel or
    // done is not run twice by one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    CropImgActivity target = this.target;
    // A second unbind() fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
