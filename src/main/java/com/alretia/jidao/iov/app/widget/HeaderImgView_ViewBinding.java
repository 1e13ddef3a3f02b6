/*
 * Wires HeaderImgView's annotated fields to their views in the inflated layout and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.com.makeramen.rounded.RoundedImageView;

public class HeaderImgView_ViewBinding implements Unbinder {
  private HeaderImgView target;

  public HeaderImgView_ViewBinding(HeaderImgView target) {
    this(target, target);
  }

  /**
   * The source is the view searched for ids; the one-argument constructor passes the target
   * itself, which holds the inflated layout.
   */
  public HeaderImgView_ViewBinding(HeaderImgView target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mBlueBg = Utils.findRequiredViewAsType(source, R.id.blue_bg, "field 'mBlueBg'", RoundedImageView.class);
    target.mBlueBgR = Utils.findRequiredViewAsType(source, R.id.blue_bg_r, "field 'mBlueBgR'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    HeaderImgView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mBlueBg = null;
    target.mBlueBgR = null;
    target.textView = null;
    target.imgView = null;
  }
}
