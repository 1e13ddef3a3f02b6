/*
 * Connects GetVerifyCodeFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and attaches click listeners that call onCleanClick and
 * setGetVerifyCodeBtn. unbind reverses this: it clears the fields and detaches the listeners, and
 * it may run only once.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class GetVerifyCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GetVerifyCodeFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View cleanView;
  private View getVerifyCodeView;

  public GetVerifyCodeFragment_ViewBinding(final GetVerifyCodeFragment target, View source) {
    this.target = target;

    // A required lookup fails if the layout has no view with this id or of this type, and the
    // quoted text names the field in that message.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_clear_btn, "field 'mCleanBtn' and method 'onCleanClick'");
    target.mCleanBtn = Utils.castView(view, R.id.edit_clear_btn, "field 'mCleanBtn'", ImageButton.class);
    cleanView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCodeBtn();
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GetVerifyCodeFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNum = null;
    target.mCleanBtn = null;
    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;

    // Removing the listeners ends their references to the fragment once it is unbound.
    cleanView.setOnClickListener(null);
    cleanView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
  }
}
