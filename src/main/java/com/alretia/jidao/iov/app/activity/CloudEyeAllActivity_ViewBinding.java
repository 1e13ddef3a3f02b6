/*
 * Connects CloudEyeAllActivity's view fields and click handlers to views in its layout, and undoes
 * that link. The constructor looks up each required view by id, casts the tab views to
 * CloudTitleView, assigns them into the activity, and attaches a debouncing listener that calls
 * the matching activity method. The views carrying listeners are kept in private fields so that
 * unbind can detach them after clearing the activity's fields.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.CloudTitleView;

public class CloudEyeAllActivity_ViewBinding implements Unbinder {
  private CloudEyeAllActivity target;

  private View yunYanClick;
  private View tfClick;
  private View jdYunClick;
  private View zhiLingClick;
  private View voiceClick;
  private View backClick;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * onCreate calls setContentView before binding.
   */
  public CloudEyeAllActivity_ViewBinding(CloudEyeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudEyeAllActivity_ViewBinding(final CloudEyeAllActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // its message. A layout change therefore fails at bind time rather than at first use.
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.yun_yan, "field 'mYunYanView' and method 'yun_yan'");
    target.mYunYanView = Utils.castView(view, R.id.yun_yan, "field 'mYunYanView'", CloudTitleView.class);
    yunYanClick = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step it posts, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yun_yan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tf, "field 'mTfView' and method 'tf'");
    target.mTfView = Utils.castView(view, R.id.tf, "field 'mTfView'", CloudTitleView.class);
    tfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tf();
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_yun, "field 'mJDView' and method 'jd_yun'");
    target.mJDView = Utils.castView(view, R.id.jd_yun, "field 'mJDView'", CloudTitleView.class);
    jdYunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jd_yun();
      }
    });
    target.mZhiLingShapeView = Utils.findRequiredView(source, R.id.zhi_ling_shape, "field 'mZhiLingShapeView'");
    view = Utils.findRequiredView(source, R.id.zhi_ling, "field 'mZhiLingView' and method 'zhi_ling'");
    target.mZhiLingView = Utils.castView(view, R.id.zhi_ling, "field 'mZhiLingView'", CloudTitleView.class);
    zhiLingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhi_ling();
      }
    });
    target.mVoiceShapeView = Utils.findRequiredView(source, R.id.voice_shape, "field 'mVoiceShapeView'");
    view = Utils.findRequiredView(source, R.id.voice, "field 'mVoiceView' and method 'voice'");
    target.mVoiceView = Utils.castView(view, R.id.voice, "field 'mVoiceView'", CloudTitleView.class);
    voiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voice();
      }
    });
    // The back view has only a click handler and no activity field, so backClick is its only
    // stored reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeAllActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mYunYanView = null;
    target.mTfView = null;
    target.mJDView = null;
    target.mZhiLingShapeView = null;
    target.mZhiLingView = null;
    target.mVoiceShapeView = null;
    target.mVoiceView = null;

    // Removing each listener also drops that listener's reference to the activity.
    yunYanClick.setOnClickListener(null);
    yunYanClick = null;
    tfClick.setOnClickListener(null);
    tfClick = null;
    jdYunClick.setOnClickListener(null);
    jdYunClick = null;
    zhiLingClick.setOnClickListener(null);
    zhiLingClick = null;
    voiceClick.setOnClickListener(null);
    voiceClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
