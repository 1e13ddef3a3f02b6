/*
 * Wires the four views of one MatchCarTypeAdapter row into the Holder's fields and clears them
 * again. The constructor looks each view up by id in the row view, and unbind() drops both the
 * holder reference and the fields.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class MatchCarTypeAdapter$Holder_ViewBinding implements Unbinder {
  private MatchCarTypeAdapter.Holder target;

  public MatchCarTypeAdapter$Holder_ViewBinding(MatchCarTypeAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // view.
    target.mLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'mLayout'");
    target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'mTypeName'", TextView.class);
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchCarTypeAdapter.Holder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBrandName = null;
    target.mTypeName = null;
    target.mCheckImage = null;
  }
}
