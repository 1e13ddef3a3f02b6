/*
 * Connects a PeopleAdapter.Holder to one row's views. The constructor finds each required id in
 * source, casting four of them to their widget types and keeping user_status as a plain View.
 * unbind nulls every field so the holder no longer references the row. Bind and unbind pair once;
 * a second unbind throws.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class PeopleAdapter$Holder_ViewBinding implements Unbinder {
  private PeopleAdapter.Holder target;

  public PeopleAdapter$Holder_ViewBinding(PeopleAdapter.Holder target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", HeaderImgView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userDpt = Utils.findRequiredViewAsType(source, R.id.user_dpt, "field 'userDpt'", TextView.class);
    target.userStatus = Utils.findRequiredView(source, R.id.user_status, "field 'userStatus'");
  }

  @Override
  public void unbind() {
    PeopleAdapter.Holder target = this.target;
    // target is cleared before the fields, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userMobile = null;
    target.userDpt = null;
    target.userStatus = null;
  }
}
