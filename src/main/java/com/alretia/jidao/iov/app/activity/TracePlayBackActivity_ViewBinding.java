/*
 * Binds views found under a root view to fields of a TracePlayBackActivity and sends clicks on
 * four of them to its methods, using ButterKnife's lookup helpers. The constructor must finish
 * before the activity reads those fields. It finds each required view by id, casts it to the
 * field's type and attaches debounced click listeners. unbind undoes this exactly once: it clears
 * the fields, detaches the listeners and drops its own references, and a second call throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;

public class TracePlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private TracePlayBackActivity target;

  /**
   * Views with click handlers are kept here so unbind can detach their listeners; bottomLayoutView
   * has no matching field on the activity, so it can only be reached this way.
   */
  private View playBtnView;
  private View customView;
  private View beiShuView;
  private View bottomLayoutView;

  public TracePlayBackActivity_ViewBinding(TracePlayBackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TracePlayBackActivity_ViewBinding(final TracePlayBackActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails and names the quoted field and method in its
    // error.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'play'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so play runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.mStarTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStarTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTimeTv'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'custom'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", RadioButton.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.custom();
      }
    });
    target.oneDay = Utils.findRequiredViewAsType(source, R.id.one_day, "field 'oneDay'", RadioButton.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
    target.customLayout = Utils.findRequiredView(source, R.id.custom_layout, "field 'customLayout'");
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bei_shu, "field 'beiShu' and method 'bei_shu'");
    target.beiShu = Utils.castView(view, R.id.bei_shu, "field 'beiShu'", TextView.class);
    beiShuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bei_shu();
      }
    });
    target.stopGpsTime = Utils.findRequiredViewAsType(source, R.id.stop_gps_time, "field 'stopGpsTime'", TextView.class);
    target.stopGpsAdd = Utils.findRequiredViewAsType(source, R.id.stop_gps_address, "field 'stopGpsAdd'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // This view only gets a click handler and no field, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'bottom'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom();
      }
    });
  }

  @Override
  public void unbind() {
    TracePlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playBtn = null;
    target.mStarTimeTv = null;
    target.mEndTimeTv = null;
    target.mRadioGroup = null;
    target.custom = null;
    target.oneDay = null;
    target.mSeekBar = null;
    target.customLayout = null;
    target.speed = null;
    target.beiShu = null;
    target.stopGpsTime = null;
    target.stopGpsAdd = null;
    target.mMapView = null;

    // These views are still attached to the activity, so their listeners are removed explicitly
    // before the references are dropped.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    customView.setOnClickListener(null);
    customView = null;
    beiShuView.setOnClickListener(null);
    beiShuView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
