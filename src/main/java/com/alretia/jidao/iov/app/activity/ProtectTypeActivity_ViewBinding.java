/*
 * Finds the psw row and check box in the given root and assigns them to ProtectTypeActivity's
 * fields. A debounced click on the row goes to psw(), and check changes go to checkBtnChanged. The
 * decor-view constructor needs setContentView to have run already. unbind nulls the fields,
 * detaches both listeners and throws if it is called twice.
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

public class ProtectTypeActivity_ViewBinding implements Unbinder {
  private ProtectTypeActivity target;

  private View pswView;

  private View checkBtnView;

  public ProtectTypeActivity_ViewBinding(ProtectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtectTypeActivity_ViewBinding(final ProtectTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each id is looked up once and reused for both the field cast and the listener; castView
    // fails if the view is not a FullListHorizontalButton.
    view = Utils.findRequiredView(source, R.id.psw, "field 'mPsw' and method 'psw'");
    target.mPsw = Utils.castView(view, R.id.psw, "field 'mPsw'", FullListHorizontalButton.class);
    pswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.psw();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBox' and method 'checkBtnChanged'");
    target.mCheckBox = Utils.castView(view, R.id.check_btn, "field 'mCheckBox'", CheckBox.class);
    checkBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkBtnChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ProtectTypeActivity target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPsw = null;
    target.mCheckBox = null;

    pswView.setOnClickListener(null);
    pswView = null;
    ((CompoundButton) checkBtnView).setOnCheckedChangeListener(null);
    checkBtnView = null;
  }
}
