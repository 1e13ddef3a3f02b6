/*
 * Links CloudEyeSettingActivity's view fields and click handlers to its layout's views, and clears
 * them again in unbind. Views that are only displayed or toggled are looked up and cast in one
 * step with findRequiredViewAsType and get no listener. The eight clickable views are cast where
 * the field has a specific type, given a debouncing listener that calls an activity method, and
 * kept in private fields so that unbind can detach them.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CloudEyeSettingActivity_ViewBinding implements Unbinder {
  private CloudEyeSettingActivity target;

  private View saveDurationClick;
  private View videoQualityClick;
  private View wifiClick;
  private View sensityConfigClick;
  private View sdcardClick;
  private View dvrrestartClick;
  private View restoreClick;
  private View refreshClick;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public CloudEyeSettingActivity_ViewBinding(CloudEyeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudEyeSettingActivity_ViewBinding(final CloudEyeSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    // Each field's declared type must therefore match the view in the layout.
    target.ban_ben = Utils.findRequiredViewAsType(source, R.id.ban_ben, "field 'ban_ben'", FullListHorizontalButton.class);
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume, "field 'mVolumeSeekBar'", SeekBar.class);
    target.mGWakeupSwitch = Utils.findRequiredViewAsType(source, R.id.switch_gsensorwakeup, "field 'mGWakeupSwitch'", CheckBox.class);
    target.mGpsSwitch = Utils.findRequiredViewAsType(source, R.id.gpswatermark, "field 'mGpsSwitch'", CheckBox.class);
    target.mGLockSwitch = Utils.findRequiredViewAsType(source, R.id.switch_glock, "field 'mGLockSwitch'", CheckBox.class);
    View view;
    // The message names both the field and the method, because this one view fills the
    // save_duration field and also triggers save_duration().
    view = Utils.findRequiredView(source, R.id.save_duration, "field 'save_duration' and method 'save_duration'");
    target.save_duration = Utils.castView(view, R.id.save_duration, "field 'save_duration'", FullListHorizontalButton.class);
    saveDurationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_duration();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_quality, "field 'video_quality' and method 'video_quality'");
    target.video_quality = Utils.castView(view, R.id.video_quality, "field 'video_quality'", FullListHorizontalButton.class);
    videoQualityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_quality();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi, "field 'wifi' and method 'wifi'");
    target.wifi = Utils.castView(view, R.id.wifi, "field 'wifi'", FullListHorizontalButton.class);
    wifiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifi();
      }
    });
    // The sensity_config view fills the differently named mSensityDetail field, while its click
    // still calls sensity_config().
    view = Utils.findRequiredView(source, R.id.sensity_config, "field 'mSensityDetail' and method 'sensity_config'");
    target.mSensityDetail = Utils.castView(view, R.id.sensity_config, "field 'mSensityDetail'", FullListHorizontalButton.class);
    sensityConfigClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sensity_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdcard, "field 'sdcard' and method 'sdcard'");
    target.sdcard = Utils.castView(view, R.id.sdcard, "field 'sdcard'", FullListHorizontalButton.class);
    sdcardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdcard();
      }
    });
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn, "field 'snTv'", FullListHorizontalButton.class);
    target.imeiTv = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiTv'", FullListHorizontalButton.class);
    target.iccidTv = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'iccidTv'", FullListHorizontalButton.class);
    target.network_title = Utils.findRequiredViewAsType(source, R.id.network_title, "field 'network_title'", TextView.class);
    target.network_tip = Utils.findRequiredViewAsType(source, R.id.network_tip, "field 'network_tip'", TextView.class);
    target.switch_network = Utils.findRequiredViewAsType(source, R.id.switch_network, "field 'switch_network'", CheckBox.class);
    target.switch_mute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'switch_mute'", CheckBox.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    // noSetting and importVideoLock are plain View fields, so they are found without any cast and
    // get no listener.
    target.noSetting = Utils.findRequiredView(source, R.id.no_setting, "field 'noSetting'");
    target.importVideoLock = Utils.findRequiredView(source, R.id.import_video_lock, "field 'importVideoLock'");
    // dvrrestart and restore are stored as plain View without castView, yet they still get click
    // listeners that call the methods of the same name.
    view = Utils.findRequiredView(source, R.id.dvrrestart, "field 'dvrrestart' and method 'dvrrestart'");
    target.dvrrestart = view;
    dvrrestartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dvrrestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'restore'");
    target.restore = view;
    restoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    // refresh has only a click handler and no field on the activity, so refreshClick is its only
    // stored reference and is needed by unbind.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    refreshClick = view;
    // A quick double tap calls refresh() once, because the debouncing listener ignores clicks on
    // any debounced view until the main thread runs the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeSettingActivity target = this.target;
    // Fails on a second call, since target is set to null before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fields assigned in the constructor are cleared, so the activity keeps no view
    // references after unbind.
    target.ban_ben = null;
    target.mVolumeSeekBar = null;
    target.mGWakeupSwitch = null;
    target.mGpsSwitch = null;
    target.mGLockSwitch = null;
    target.save_duration = null;
    target.video_quality = null;
    target.wifi = null;
    target.mSensityDetail = null;
    target.sdcard = null;
    target.snTv = null;
    target.imeiTv = null;
    target.iccidTv = null;
    target.network_title = null;
    target.network_tip = null;
    target.switch_network = null;
    target.switch_mute = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.noSetting = null;
    target.importVideoLock = null;
    target.dvrrestart = null;
    target.restore = null;

    // Each of the eight clickable views loses its listener, which also releases that listener's
    // captured reference to the activity.
    saveDurationClick.setOnClickListener(null);
    saveDurationClick = null;
    videoQualityClick.setOnClickListener(null);
    videoQualityClick = null;
    wifiClick.setOnClickListener(null);
    wifiClick = null;
    sensityConfigClick.setOnClickListener(null);
    sensityConfigClick = null;
    sdcardClick.setOnClickListener(null);
    sdcardClick = null;
    dvrrestartClick.setOnClickListener(null);
    dvrrestartClick = null;
    restoreClick.setOnClickListener(null);
    restoreClick = null;
    refreshClick.setOnClickListener(null);
    refreshClick = null;
  }
}
