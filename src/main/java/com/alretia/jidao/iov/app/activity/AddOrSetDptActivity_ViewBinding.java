/*
 * Wires AddOrSetDptActivity's views from a source view. It looks up the name row, the parent row,
 * the delete button and the save button by id, stores the typed ones in the activity's fields, and
 * attaches debounced click listeners that call up_dpt(), delete() and save(). The three clickable
 * views are kept so unbind() can detach their listeners.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class AddOrSetDptActivity_ViewBinding implements Unbinder {
  private AddOrSetDptActivity target;

  private View mUpDptView;

  private View mDeleteView;

  private View mSaveView;

  public AddOrSetDptActivity_ViewBinding(AddOrSetDptActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrSetDptActivity_ViewBinding(final AddOrSetDptActivity target, View source) {
    this.target = target;

    target.mDptNameFB = Utils.findRequiredViewAsType(source, R.id.dpt_name, "field 'mDptNameFB'", FullListHorizontalButton.class);
    View view;
    // One view serves both as the mUpDptFB field and as the up_dpt() click target.
    view = Utils.findRequiredView(source, R.id.up_dpt, "field 'mUpDptFB' and method 'up_dpt'");
    target.mUpDptFB = Utils.castView(view, R.id.up_dpt, "field 'mUpDptFB'", FullListHorizontalButton.class);
    mUpDptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up_dpt();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // Save has a click handler but no field, so only the view is kept, for unbind().
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddOrSetDptActivity target = this.target;
    // Calling unbind() a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDptNameFB = null;
    target.mUpDptFB = null;
    target.delete = null;

    // The listeners capture the activity, so clearing them drops those references along with the
    // view fields.
    mUpDptView.setOnClickListener(null);
    mUpDptView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
