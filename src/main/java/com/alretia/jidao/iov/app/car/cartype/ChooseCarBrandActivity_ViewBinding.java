/*
 * Connects ChooseCarBrandActivity's @BindView fields to the views of its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the search root. Each lookup
 * goes through ButterKnife's findRequired helpers, which fail with the quoted field description
 * when an id is missing or the view has the wrong type. unbind nulls every bound field and forgets
 * the target, so a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

public class ChooseCarBrandActivity_ViewBinding implements Unbinder {
  private ChooseCarBrandActivity target;

  public ChooseCarBrandActivity_ViewBinding(ChooseCarBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarBrandActivity_ViewBinding(ChooseCarBrandActivity target, View source) {
    this.target = target;

    // mMatchLoadingView and mNoMatchView are bound as plain View, so any view type with those ids
    // is accepted.
    target.mMatchLoadingView = Utils.findRequiredView(source, R.id.match_progress, "field 'mMatchLoadingView'");
    target.mNoMatchView = Utils.findRequiredView(source, R.id.no_match, "field 'mNoMatchView'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mBrandsList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mBrandsList'", ListView.class);
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mQuickTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mQuickTv'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCarBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above rejects every later call.
    this.target = null;

    target.mMatchLoadingView = null;
    target.mNoMatchView = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mBrandsList = null;
    target.mAlphabeticBar = null;
    target.mQuickTv = null;
    target.mProgress = null;
  }
}
