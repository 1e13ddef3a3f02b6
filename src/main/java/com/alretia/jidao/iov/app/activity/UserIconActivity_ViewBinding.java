/*
 * Connects UserIconActivity's userIcon field to its view and sends clicks on header_right_icon to
 * change(), with repeat taps debounced. unbind() clears the field and the listener. It must be
 * called at most once, because a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UserIconActivity_ViewBinding implements Unbinder {
  private UserIconActivity target;

  private View headerRightIconView;

  public UserIconActivity_ViewBinding(UserIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIconActivity_ViewBinding(final UserIconActivity target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    // header_right_icon is required only for the change() click and is not stored in any activity
    // field.
    View view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'change'");
    headerRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Click) {
        target.change();
      }
    });
  }

  @Override
  public void unbind() {
    UserIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;

    headerRightIconView.setOnClickListener(null);
    headerRightIconView = null;
  }
}
