/*
 * Binds YunFileFragment's radio group, video button, size label and date label by id, and routes
 * debounced clicks on the size label and the date view to size() and date(). The two clickable
 * views are kept so unbind can remove their listeners. unbind nulls the fragment's fields and
 * throws if it is called a second time.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class YunFileFragment_ViewBinding implements Unbinder {
  private YunFileFragment target;

  private View view2131297519;

  private View view2131296644;

  public YunFileFragment_ViewBinding(final YunFileFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mVideoButton = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoButton'", RadioButton.class);
    // The size view is both a field and a click target, so it is found untyped once. castView then
    // checks that it is a TextView and throws IllegalStateException if it is not.
    View view = Utils.findRequiredView(source, R.id.size, "field 'mSizeTv' and method 'size'");
    target.mSizeTv = Utils.castView(view, R.id.size, "field 'mSizeTv'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.size();
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date, "method 'date'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
  }

  @Override
  public void unbind() {
    YunFileFragment target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mVideoButton = null;
    target.mSizeTv = null;
    target.mDateTv = null;

    // Removing each listener drops the view's reference to the fragment through the listener.
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
