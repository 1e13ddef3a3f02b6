/*
 * Connects a clear-history row to its holder. It stores the clear and cannot-clear views and sends
 * debounced clicks on the clear view to onClear(). unbind() clears the fields and the listener
 * once.
 */
package com.alretia.jidao.iov.app.navigation.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForClearHistory_ViewBinding implements Unbinder {
  private VHForClearHistory target;

  /**
   * Kept only so unbind() can detach the click listener.
   */
  private View clearView;

  public VHForClearHistory_ViewBinding(final VHForClearHistory target, View source) {
    this.target = target;

    View view;
    // A single view fills the mClearView field and carries the onClear handler; a missing
    // R.id.clear throws.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearView' and method 'onClear'");
    target.mClearView = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    // This view gets no listener, so clicks on it reach no handler.
    target.mNotClearView = Utils.findRequiredView(source, R.id.cannot_clear, "field 'mNotClearView'");
  }

  @Override
  public void unbind() {
    VHForClearHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearView = null;
    target.mNotClearView = null;

    // Detaching the listener drops its reference to the holder.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
