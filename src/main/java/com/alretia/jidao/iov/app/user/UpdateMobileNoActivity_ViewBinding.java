/*
 * Finds the mobile-number screen's clear button, number field and confirm button in the given root
 * view and fills the activity's fields. It attaches debounced click listeners that call
 * onCleanClick and onConfirmBtn. unbind clears all of this once and throws if called again.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UpdateMobileNoActivity_ViewBinding implements Unbinder {
  private UpdateMobileNoActivity target;

  private View editClearBtnView;

  private View updateMobileNoBindBtnView;

  public UpdateMobileNoActivity_ViewBinding(UpdateMobileNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMobileNoActivity_ViewBinding(final UpdateMobileNoActivity target, View source) {
    this.target = target;

    View view;
    // The clear button is looked up once and used twice: castView checks that it is an ImageButton
    // before it becomes mCleanBtn, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.edit_clear_btn, "field 'mCleanBtn' and method 'onCleanClick'");
    target.mCleanBtn = Utils.castView(view, R.id.edit_clear_btn, "field 'mCleanBtn'", ImageButton.class);
    editClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mMobilNum = Utils.findRequiredViewAsType(source, R.id.input_mobile_no_et, "field 'mMobilNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_mobileNo_bind_btn, "method 'onConfirmBtn'");
    updateMobileNoBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtn();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMobileNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanBtn = null;
    target.mMobilNum = null;

    // The two clicked views are kept in fields so their listeners can be removed here.
    editClearBtnView.setOnClickListener(null);
    editClearBtnView = null;
    updateMobileNoBindBtnView.setOnClickListener(null);
    updateMobileNoBindBtnView = null;
  }
}
