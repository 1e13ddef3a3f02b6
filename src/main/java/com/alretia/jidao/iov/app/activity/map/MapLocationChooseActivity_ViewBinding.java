/*
 * Connects MapLocationChooseActivity's annotated fields and click handlers to the views under a
 * given root, and undoes that in unbind. Construction looks up each view by id, assigns the four
 * fields, and wires the choose, search and location buttons to debounced listeners that call the
 * activity's matching methods. unbind clears the fields and listeners and may run only once.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;

public class MapLocationChooseActivity_ViewBinding implements Unbinder {
  private MapLocationChooseActivity target;

  /**
   * Kept only so that unbind can detach the choose view's click listener. The next two view fields
   * do the same for search and location.
   */
  private View view7f090124;

  private View view7f0904a3;

  private View view7f090317;

  public MapLocationChooseActivity_ViewBinding(MapLocationChooseActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MapLocationChooseActivity_ViewBinding(final MapLocationChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'location'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    MapLocationChooseActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.address = null;
    target.mapView = null;
    target.searchText = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
  }
}
