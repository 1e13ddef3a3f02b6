/*
 * Binds GestureSettingActivity's views. The constructor looks up the views under the given root,
 * fills the activity's field, and attaches listeners that forward to isShow and editGesture.
 * unbind reverses these steps and works once: a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class GestureSettingActivity_ViewBinding implements Unbinder {
  private GestureSettingActivity target;

  private View isShowView;

  private View editGestureView;

  public GestureSettingActivity_ViewBinding(GestureSettingActivity target) {
    // The one-argument form searches the window's decor view, so the activity's setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.is_show, "field 'mIsShowGestrue' and method 'isShow'");
    target.mIsShowGestrue = Utils.castView(view, R.id.is_show, "field 'mIsShowGestrue'", CheckBox.class);
    // Kept so unbind can remove the listener after the activity's field is nulled.
    isShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isShow(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gesture_psw, "method 'editGesture'");
    editGestureView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the verify
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGesture();
      }
    });
  }

  @Override
  public void unbind() {
    GestureSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes any repeated unbind fail at the check above.
    this.target = null;

    target.mIsShowGestrue = null;

    ((CompoundButton) isShowView).setOnCheckedChangeListener(null);
    isShowView = null;
    editGestureView.setOnClickListener(null);
    editGestureView = null;
  }
}
