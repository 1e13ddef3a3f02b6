/*
 * Binds GetVerifyFragment's three views from its layout, attaches a debounced click listener that
 * calls setGetVerifyCodeBtn, and releases all of these in a single unbind call.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class GetVerifyFragment_ViewBinding implements Unbinder {
  private GetVerifyFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View getVerifyCodeView;

  public GetVerifyFragment_ViewBinding(final GetVerifyFragment target, View source) {
    this.target = target;

    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCodeBtn();
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GetVerifyFragment target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mTimeTv = null;

    // Clearing the listener means the button no longer refers to the fragment.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
  }
}
