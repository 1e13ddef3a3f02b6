/*
 * Binds LocationFragment's fields and click handlers to the views of its layout by id. The
 * constructor looks up each required view in the inflated root and casts it where the field has a
 * narrower type. For clickable views it sets a DebouncingOnClickListener that calls the matching
 * fragment method. Views with listeners are kept in their own fields so unbind can detach the
 * listeners. unbind then sets every bound fragment field to null, and it can run only once.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept only so unbind can detach the click listeners; for history_trace and use_location these
   * are the only references, since the fragment has no field for them.
   */
  private View overviewView;
  private View shareView;
  private View carLocationView;
  private View personLocationView;
  private View historyTraceView;
  private View useLocationView;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain every id
   * used here; the description string names the field or method in that error.
   */
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.dataView = Utils.findRequiredView(source, R.id.car_data_layout, "field 'dataView'");
    target.mMapTrafficSwitchButton = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficSwitchButton'", MapTrafficSwitchButton.class);
    // The overview view is both a field and a click target, so it is looked up once as a plain
    // View for the listener and then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.overview, "field 'overview' and method 'overview'");
    target.overview = Utils.castView(view, R.id.overview, "field 'overview'", ImageView.class);
    overviewView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the next frame, so a quick double tap does not toggle overview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overview();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_btn, "field 'carLocation' and method 'car_location_btn'");
    target.carLocation = Utils.castView(view, R.id.car_location_btn, "field 'carLocation'", ImageView.class);
    carLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_location_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_location_btn, "field 'personLocation' and method 'person_location_btn'");
    target.personLocation = Utils.castView(view, R.id.person_location_btn, "field 'personLocation'", ImageView.class);
    personLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person_location_btn();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.carAccDes = Utils.findRequiredViewAsType(source, R.id.car_acc_des, "field 'carAccDes'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.rise_one_hundred = Utils.findRequiredViewAsType(source, R.id.rise_one_hundred, "field 'rise_one_hundred'", TextView.class);
    target.outline = Utils.findRequiredView(source, R.id.outline, "field 'outline'");
    target.time_speed = Utils.findRequiredViewAsType(source, R.id.time_speed, "field 'time_speed'", TextView.class);
    target.time_speed_layout = Utils.findRequiredView(source, R.id.time_speed_layout, "field 'time_speed_layout'");
    target.noCar = Utils.findRequiredView(source, R.id.no_car_tip, "field 'noCar'");
    // history_trace and use_location are bound for clicks only; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.history_trace, "method 'history_trace'");
    historyTraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history_trace();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_location, "method 'use_location'");
    useLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use_location();
      }
    });
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.dataView = null;
    target.mMapTrafficSwitchButton = null;
    target.overview = null;
    target.share = null;
    target.carLocation = null;
    target.personLocation = null;
    target.tip = null;
    target.carAccDes = null;
    target.duration = null;
    target.speed = null;
    target.distance = null;
    target.rise_one_hundred = null;
    target.outline = null;
    target.time_speed = null;
    target.time_speed_layout = null;
    target.noCar = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click classes.
    overviewView.setOnClickListener(null);
    overviewView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    carLocationView.setOnClickListener(null);
    carLocationView = null;
    personLocationView.setOnClickListener(null);
    personLocationView = null;
    historyTraceView.setOnClickListener(null);
    historyTraceView = null;
    useLocationView.setOnClickListener(null);
    useLocationView = null;
  }
}
