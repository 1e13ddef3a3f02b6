/*
 * Binds PictureMapActivity's views. title, img_layout, img, video_map_container and title_layout
 * are looked up and assigned straight to activity fields. fullscreen is also cast to ImageView and
 * given a listener calling fullscreen(), and back only gets a listener calling back(). The two
 * clickable views are kept so unbind can detach their listeners after nulling the six activity
 * fields.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PictureMapActivity_ViewBinding implements Unbinder {
  private PictureMapActivity target;

  private View view7f08012a;

  private View view7f0802d4;

  public PictureMapActivity_ViewBinding(PictureMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureMapActivity_ViewBinding(final PictureMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check, failing at bind time if a
    // view is missing or of another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgLayout = Utils.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mMapContainer = Utils.findRequiredView(source, R.id.video_map_container, "field 'mMapContainer'");
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'mFullScreen' and method 'fullscreen'");
    target.mFullScreen = Utils.castView(view, R.id.fullscreen, "field 'mFullScreen'", ImageView.class);
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullscreen();
      }
    });
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    // The back view is not stored on the activity, only in this binding, so that unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PictureMapActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgLayout = null;
    target.img = null;
    target.mMapContainer = null;
    target.mFullScreen = null;
    target.mTitleLayout = null;

    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
  }
}
