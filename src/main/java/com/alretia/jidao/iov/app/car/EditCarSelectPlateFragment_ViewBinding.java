/*
 * Connects EditCarSelectPlateFragment's annotated fields and click handlers to views under the
 * inflated layout. The constructor looks up the panel and the four buttons and writes frameLayout
 * and allButton into the fragment. It gives each button a debounced listener that calls the
 * matching show method, and keeps the button views so unbind can detach them. unbind clears those
 * fields and listeners.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class EditCarSelectPlateFragment_ViewBinding implements Unbinder {
  private EditCarSelectPlateFragment target;

  private View allButtonView;
  private View aToHButtonView;
  private View iToPButtonView;
  private View qToZButtonView;

  public EditCarSelectPlateFragment_ViewBinding(final EditCarSelectPlateFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout, so binding breaks at once rather than later.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.province_panel, "field 'frameLayout'", FrameLayout.class);
    View view;
    // One lookup serves both the allButton field and the showAll handler. The other three buttons
    // are looked up only for their click handlers.
    view = Utils.findRequiredView(source, R.id.all, "field 'allButton' and method 'showAll'");
    target.allButton = Utils.castView(view, R.id.all, "field 'allButton'", RadioButton.class);
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_h, "method 'showaToh'");
    aToHButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showaToh();
      }
    });
    view = Utils.findRequiredView(source, R.id.i_p, "method 'showiTop'");
    iToPButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showiTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.q_z, "method 'showqToz'");
    qToZButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showqToz();
      }
    });
  }

  @Override
  public void unbind() {
    EditCarSelectPlateFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.allButton = null;

    allButtonView.setOnClickListener(null);
    allButtonView = null;
    aToHButtonView.setOnClickListener(null);
    aToHButtonView = null;
    iToPButtonView.setOnClickListener(null);
    iToPButtonView = null;
    qToZButtonView.setOnClickListener(null);
    qToZButtonView = null;
  }
}
