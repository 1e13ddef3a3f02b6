/*
 * Wires the single-field edit screen. The text input is bound as a field, and two clickable views
 * each get a debouncing listener: the clear button calls onCleanText and the header's right title
 * calls doSave. unbind clears the three fields and both listeners, and throws if it is called
 * twice.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CommonItemUserEditActivity_ViewBinding implements Unbinder {
  private CommonItemUserEditActivity target;

  private View view2131296773;

  private View view2131296890;

  public CommonItemUserEditActivity_ViewBinding(CommonItemUserEditActivity target) {
    // Searches the whole window, so the activity's layout has to be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommonItemUserEditActivity_ViewBinding(final CommonItemUserEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonItemInput = Utils.findRequiredViewAsType(source, R.id.common_item_input, "field 'mCommonItemInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_clean_btn, "field 'mCleanBtn' and method 'onCleanText'");
    target.mCleanBtn = Utils.castView(view, R.id.edit_clean_btn, "field 'mCleanBtn'", ImageButton.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanText();
      }
    });
    // The header's right title is stored as mRightTxt and is also the save trigger, so tapping it
    // runs doSave.
    view = Utils.findRequiredView(source, R.id.header_right_title, "field 'mRightTxt' and method 'doSave'");
    target.mRightTxt = Utils.castView(view, R.id.header_right_title, "field 'mRightTxt'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
  }

  @Override
  public void unbind() {
    CommonItemUserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonItemInput = null;
    target.mCleanBtn = null;
    target.mRightTxt = null;

    // The listeners hold the target, so they are removed along with the stored views.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
  }
}
