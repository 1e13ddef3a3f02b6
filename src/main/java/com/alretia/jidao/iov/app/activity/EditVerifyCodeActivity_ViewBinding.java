/*
 * Binds EditVerifyCodeActivity's five view fields, attaches click handlers for the get_code and
 * voice_code views, and clears both in unbind. The one-argument constructor searches the window's
 * decor view and every lookup is required, so the content view must already be set. Clicks pass
 * through DebouncingOnClickListener, which drops a rapid repeat tap.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.VerificationCodeView;

public class EditVerifyCodeActivity_ViewBinding implements Unbinder {
  private EditVerifyCodeActivity target;

  private View view7f09024b;

  private View view7f090639;

  public EditVerifyCodeActivity_ViewBinding(EditVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVerifyCodeActivity_ViewBinding(final EditVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneTip = Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'mPhoneTip'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    // get_code is both a field and a click target, so one lookup feeds castView for the field and
    // also receives the listener for the method.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'get_code'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_code();
      }
    });
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mVerificationCodeView'", VerificationCodeView.class);
    // mVoiceView is bound as a plain View with no type check; voice_code carries the click and has
    // no field of its own.
    target.mVoiceView = Utils.findRequiredView(source, R.id.voice_code_layout, "field 'mVoiceView'");
    view = Utils.findRequiredView(source, R.id.voice_code, "method 'voiceCode'");
    view7f090639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceCode();
      }
    });
  }

  @Override
  public void unbind() {
    EditVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTip = null;
    target.mTimeTv = null;
    target.mGetCode = null;
    target.mVerificationCodeView = null;
    target.mVoiceView = null;

    // Removing both listeners stops later clicks from calling get_code or voiceCode on the
    // released activity.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
  }
}
