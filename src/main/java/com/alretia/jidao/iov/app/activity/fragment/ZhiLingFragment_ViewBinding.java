/*
 * Connects ZhiLingFragment's view fields and click handlers to views in an inflated layout, and
 * undoes that in unbind. The constructor looks up each required id in source and assigns the
 * fragment fields. It wires the renewal, settings and send buttons through debounced listeners and
 * keeps the three button views so unbind can detach them. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FlowLayout;

public class ZhiLingFragment_ViewBinding implements Unbinder {
  private ZhiLingFragment target;

  private View toXufeiView;

  private View settingView;

  private View sendView;

  public ZhiLingFragment_ViewBinding(final ZhiLingFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'mFlowLayout'", FlowLayout.class);
    target.serviceEnd = Utils.findRequiredView(source, R.id.service_end, "field 'serviceEnd'");
    // The view is kept in a field because unbind must later clear its listener.
    view = Utils.findRequiredView(source, R.id.to_xufei, "method 'to_xufei'");
    toXufeiView = view;
    // The debouncing listener lets a burst of clicks in the same instant reach the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_xufei();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    ZhiLingFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment holds no references to views it no longer displays.
    target.title = null;
    target.mEditText = null;
    target.mFlowLayout = null;
    target.serviceEnd = null;

    toXufeiView.setOnClickListener(null);
    toXufeiView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
