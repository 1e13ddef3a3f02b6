/*
 * Binds GestureVerifyActivity's views. The constructor assigns the five bound view fields and
 * wires debounced click listeners to forget, verify and close. unbind nulls those fields and
 * removes the listeners. Every lookup is required, so the layout must contain each id, including
 * header_right_icon, or binding fails with the given description.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.gesture.LockIndicator;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  private GestureVerifyActivity target;

  private View forgetView;

  private View verifyCodeView;

  private View headerRightIconView;

  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target) {
    // Uses the decor view as root, so header views belonging to the activity's layout are found as
    // well.
    this(target, target.getWindow().getDecorView());
  }

  public GestureVerifyActivity_ViewBinding(final GestureVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and checks its type in one step; it is used for
    // fields with no listener.
    target.mLoseEffectLayout = Utils.findRequiredViewAsType(source, R.id.ges_code_lose_effect_layout, "field 'mLoseEffectLayout'", RelativeLayout.class);
    target.mVerifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'mVerifyLayout'", RelativeLayout.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mLockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'mLockIndicator'", LockIndicator.class);
    // text_forget_gesture is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_forget_gesture, "field 'mBottomText' and method 'forget'");
    target.mBottomText = Utils.castView(view, R.id.text_forget_gesture, "field 'mBottomText'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'verify'");
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
    // header_right_icon has a listener but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'close'");
    headerRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    GestureVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoseEffectLayout = null;
    target.mVerifyLayout = null;
    target.mTextTip = null;
    target.mLockIndicator = null;
    target.mBottomText = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // nulled above.
    forgetView.setOnClickListener(null);
    forgetView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    headerRightIconView.setOnClickListener(null);
    headerRightIconView = null;
  }
}
