/*
 * Butter Knife binding for the navigation screen. It finds the AMapNaviView with id navi_view in
 * the given view tree and stores it in the activity's mAMapNaviView. unbind() clears that field
 * once; a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.alretia.jidao.R;

public class AMapNavActivity_ViewBinding implements Unbinder {
  private AMapNavActivity target;

  public AMapNavActivity_ViewBinding(AMapNavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AMapNavActivity_ViewBinding(AMapNavActivity target, View source) {
    this.target = target;

    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  public void unbind() {
    AMapNavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAMapNaviView = null;
  }
}
