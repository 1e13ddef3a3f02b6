/*
 * Connects a MyCarTypeActivity to its layout. The constructors look up five required views by id
 * and store them in the activity's fields. They then attach a debounced click handler to the car
 * item that calls the activity's carType method. unbind undoes this by clearing the fields and the
 * listener, and it works only once per binding.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.CircularImage;

public class MyCarTypeActivity_ViewBinding implements Unbinder {
  private MyCarTypeActivity target;

  /**
   * Held so that unbind can detach the click listener that the constructor set on it.
   */
  private View viewCarItem;

  public MyCarTypeActivity_ViewBinding(MyCarTypeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the ids are searched across
    // the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarTypeActivity_ViewBinding(final MyCarTypeActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    target.mCarPlate = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarPlate'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mExpandableListView'", ExpandableListView.class);
    View view;
    // The error text names carType as the method that needs this view, and the lookup fails if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.car_item, "method 'carType'");
    viewCarItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carType();
      }
    });
  }

  @Override
  public void unbind() {
    MyCarTypeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mCarAvatar = null;
    target.mCarPlate = null;
    target.mCarTypeName = null;
    target.mExpandableListView = null;

    viewCarItem.setOnClickListener(null);
    viewCarItem = null;
  }
}
