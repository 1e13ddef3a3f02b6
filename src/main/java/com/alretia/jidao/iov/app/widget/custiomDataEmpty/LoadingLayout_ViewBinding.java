/*
 * Fills LoadingLayout's tip text and animation image fields with views found by id in a source
 * view, and clears both on unbind.
 */
package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class LoadingLayout_ViewBinding implements Unbinder {
  private LoadingLayout target;

  public LoadingLayout_ViewBinding(LoadingLayout target) {
    // The layout is both the target and the tree searched, so tip_text and load_anim must be its
    // descendants.
    this(target, target);
  }

  public LoadingLayout_ViewBinding(LoadingLayout target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTextView'", TextView.class);
    target.mLoadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mLoadAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingLayout target = this.target;
    // Guards against a repeated unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLoadAnim = null;
  }
}
