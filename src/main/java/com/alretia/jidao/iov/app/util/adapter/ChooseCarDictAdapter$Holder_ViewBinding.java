/*
 * Binds the four view fields of a ChooseCarDictAdapter.Holder to child views of an inflated row,
 * looked up by id, and sets them back to null on unbind.
 */
package com.alretia.jidao.iov.app.util.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ChooseCarDictAdapter$Holder_ViewBinding implements Unbinder {
  private ChooseCarDictAdapter.Holder target;

  public ChooseCarDictAdapter$Holder_ViewBinding(ChooseCarDictAdapter.Holder target, View source) {
    this.target = target;

    // The lookups use the required variants, so the row layout must contain every one of these ids
    // with a view of the stated type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImage'", ImageView.class);
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
  }

  @Override
  public void unbind() {
    ChooseCarDictAdapter.Holder target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mCheckImage = null;
    target.mShortLine = null;
  }
}
