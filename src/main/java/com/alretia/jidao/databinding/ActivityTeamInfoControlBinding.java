/*
 * Declares the abstract binding for the activity_team_info_control layout. It holds final
 * references to eight views and the bindable Team and Context, and offers static factories that
 * inflate or bind that layout. A subclass fills the view fields through the protected constructor
 * and implements setTeam and setContext, whose stored values the getters return. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.alretia.jidao.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public abstract class ActivityTeamInfoControlBinding extends ViewDataBinding {
  @NonNull
  public final FullListHorizontalButton carArea;

  @NonNull
  public final CommonHeaderView headerLayout;

  @NonNull
  public final Button save;

  @NonNull
  public final FullListHorizontalButton teamArea;

  @NonNull
  public final FullListHorizontalButton teamHy;

  @NonNull
  public final FullListHorizontalButton teamName;

  @NonNull
  public final HeaderImgView userAvatarIcon;

  @NonNull
  public final LinearLayout userAvatarLayout;

  /**
   * Assigned only through the subclass setters; getTeam returns it as stored, which may be null.
   */
  @Bindable
  protected Team mTeam;

  @Bindable
  protected Context mContext;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   * The view arguments are stored once and never reassigned.
   */
  protected ActivityTeamInfoControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullListHorizontalButton carArea, CommonHeaderView headerLayout, Button save,
      FullListHorizontalButton teamArea, FullListHorizontalButton teamHy,
      FullListHorizontalButton teamName, HeaderImgView userAvatarIcon,
      LinearLayout userAvatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carArea = carArea;
    this.headerLayout = headerLayout;
    this.save = save;
    this.teamArea = teamArea;
    this.teamHy = teamHy;
    this.teamName = teamName;
    this.userAvatarIcon = userAvatarIcon;
    this.userAvatarLayout = userAvatarLayout;
  }

  public abstract void setTeam(@Nullable Team Team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  public abstract void setContext(@Nullable Context Context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static ActivityTeamInfoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, LayoutInflater uses the parent only to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamInfoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base class with this layout's id and types the result as this binding.
    return ViewDataBinding.<ActivityTeamInfoControlBinding>inflateInternal(inflater, R.layout.activity_team_info_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamInfoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamInfoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityTeamInfoControlBinding>inflateInternal(inflater, R.layout.activity_team_info_control, null, false, component);
  }

  public static ActivityTeamInfoControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamInfoControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view comes from
    // activity_team_info_control.
    return (ActivityTeamInfoControlBinding)bind(component, view, R.layout.activity_team_info_control);
  }
}
