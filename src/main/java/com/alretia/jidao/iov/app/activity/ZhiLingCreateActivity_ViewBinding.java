/*
 * Binds the edit_text view of a ZhiLingCreateActivity to mEditText and sends taps on the save view
 * to the activity's save method. unbind clears the field and detaches that click listener.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ZhiLingCreateActivity_ViewBinding implements Unbinder {
  private ZhiLingCreateActivity target;

  private View saveClick;

  public ZhiLingCreateActivity_ViewBinding(ZhiLingCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhiLingCreateActivity_ViewBinding(final ZhiLingCreateActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    View view;
    // The save view goes into no activity field, only into saveClick, because only its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ZhiLingCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Removing the listener ends the anonymous listener's hold on the activity.
    saveClick.setOnClickListener(null);
    saveClick = null;
  }
}
