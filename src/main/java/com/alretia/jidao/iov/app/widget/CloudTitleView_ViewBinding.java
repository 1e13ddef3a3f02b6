/*
 * Binds CloudTitleView's fields to views found by id in a source view and clears them again on
 * unbind. Binding happens in the constructor, and unbind may run only once.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * ButterKnife binding for the three CloudTitleView children.
 */
public class CloudTitleView_ViewBinding implements Unbinder {
  private CloudTitleView target;

  public CloudTitleView_ViewBinding(CloudTitleView target) {
    // With no separate source, the target itself is searched for the child ids.
    this(target, target);
  }

  public CloudTitleView_ViewBinding(CloudTitleView target, View source) {
    this.target = target;

    // The required lookups throw when an id is absent or has the wrong type, so the layout must
    // contain view, img and txt.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudTitleView target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
