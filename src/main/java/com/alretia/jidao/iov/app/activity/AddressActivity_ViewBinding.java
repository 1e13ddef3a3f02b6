/*
 * Binds AddressActivity's three edit fields, region text and save button from a source view into
 * the activity's fields. It gives the region row and the save button debounced click listeners
 * that call city() and save(). Those two views are kept so unbind() can remove their listeners.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View mCityView;

  private View mSaveView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", EditText.class);
    target.moblieET = Utils.findRequiredViewAsType(source, R.id.moblie, "field 'moblieET'", EditText.class);
    View view;
    // One view serves both as the cityTV field and as the city() click target.
    view = Utils.findRequiredView(source, R.id.city, "field 'cityTV' and method 'city'");
    target.cityTV = Utils.castView(view, R.id.city, "field 'cityTV'", TextView.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'saveBt' and method 'save'");
    target.saveBt = Utils.castView(view, R.id.save, "field 'saveBt'", Button.class);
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
    AddressActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.moblieET = null;
    target.cityTV = null;
    target.addressET = null;
    target.saveBt = null;

    // Only the two views that have listeners are kept and cleared here. The other fields are just
    // set to null above.
    mCityView.setOnClickListener(null);
    mCityView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
