/*
 * Looks up the protect screen's views in the given root and stores them into ProtectActivity's
 * package-visible fields. It also wires the check box and the level and type rows to that
 * activity's handler methods. The one-argument constructor uses the window's decor view as root,
 * so the content view must already be set. The views are kept so that unbind can clear the
 * target's fields and listeners once; a second unbind throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class ProtectActivity_ViewBinding implements Unbinder {
  private ProtectActivity target;

  private View checkBtnView;

  private View levelView;

  private View typeView;

  public ProtectActivity_ViewBinding(ProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtectActivity_ViewBinding(final ProtectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, naming the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBox' and method 'checkBtnChanged'");
    target.mCheckBox = Utils.castView(view, R.id.check_btn, "field 'mCheckBox'", CheckBox.class);
    checkBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkBtnChanged(p0, p1);
      }
    });
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    view = Utils.findRequiredView(source, R.id.level, "field 'mLevel' and method 'level'");
    target.mLevel = Utils.castView(view, R.id.level, "field 'mLevel'", FullListHorizontalButton.class);
    levelView = view;
    // The debouncing listener ignores repeated taps that arrive while an earlier click is still
    // being handled, so a quick double tap calls level once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'type'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  public void unbind() {
    ProtectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    target.mCheckBox = null;
    target.layout = null;
    target.mLevel = null;

    ((CompoundButton) checkBtnView).setOnCheckedChangeListener(null);
    checkBtnView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
