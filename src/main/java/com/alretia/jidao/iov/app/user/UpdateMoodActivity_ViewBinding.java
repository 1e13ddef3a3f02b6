/*
 * Wires the mood activity's input field, length counter and header right title to the inflated
 * layout. The header title serves as both the mRightTxt field and the save button, and its
 * debouncing click listener calls onSavebtn. unbind nulls the three fields, removes the listener,
 * and throws on a second call.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UpdateMoodActivity_ViewBinding implements Unbinder {
  private UpdateMoodActivity target;

  private View view2131296990;

  public UpdateMoodActivity_ViewBinding(UpdateMoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMoodActivity_ViewBinding(final UpdateMoodActivity target, View source) {
    this.target = target;

    View view;
    target.mMoodInput = Utils.findRequiredViewAsType(source, R.id.update_mood_input, "field 'mMoodInput'", EditText.class);
    target.mInputLength = Utils.findRequiredViewAsType(source, R.id.update_mood_input_length, "field 'mInputLength'", TextView.class);
    // A single lookup is used for two purposes: it is cast to TextView for mRightTxt and it
    // receives the save click listener.
    view = Utils.findRequiredView(source, R.id.header_right_title, "field 'mRightTxt' and method 'onSavebtn'");
    target.mRightTxt = Utils.castView(view, R.id.header_right_title, "field 'mRightTxt'", TextView.class);
    // Kept only so unbind can detach the click listener from the same view.
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavebtn();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMoodActivity target = this.target;
    // Because target is cleared right after this check, any repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoodInput = null;
    target.mInputLength = null;
    target.mRightTxt = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
