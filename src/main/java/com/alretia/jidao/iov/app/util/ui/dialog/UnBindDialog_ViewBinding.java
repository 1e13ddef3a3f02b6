/*
 * Binds UnBindDialog's two labels to views looked up by id and clears them again.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UnBindDialog_ViewBinding implements Unbinder {
  private UnBindDialog target;

  public UnBindDialog_ViewBinding(UnBindDialog target) {
    // Without a source view, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnBindDialog_ViewBinding(UnBindDialog target, View source) {
    this.target = target;

    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdTv'", TextView.class);
    target.mSnTv = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UnBindDialog target = this.target;
    // A second unbind() finds target cleared and throws, so clearing happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdTv = null;
    target.mSnTv = null;
  }
}
