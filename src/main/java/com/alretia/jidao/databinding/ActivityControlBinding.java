/*
 * Declares the data-binding contract for the activity_control layout. It exposes eight views as
 * final fields and one bindable Team, whose abstract setter ActivityControlBindingImpl implements.
 * The static inflate and bind methods delegate to ViewDataBinding with this layout id.
 * ViewDataBinding constructs the concrete binding and fills the view fields before the Team is
 * set.
 */
package com.alretia.jidao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public abstract class ActivityControlBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeaderView headerLayout;

  @NonNull
  public final LinearLayout itemData;

  @NonNull
  public final TextView teamCode;

  @NonNull
  public final TextView teamControl;

  @NonNull
  public final HeaderImgView teamIcon;

  @NonNull
  public final TextView teamMainUser;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LinearLayout top;

  /**
   * The implementation observes this Team, so changes to its name, code or manager name refresh
   * the matching text without another setTeam call.
   */
  @Bindable
  protected Team mTeam;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the
   * implementation passes 1 for the Team.
   */
  protected ActivityControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderView headerLayout, LinearLayout itemData, TextView teamCode, TextView teamControl,
      HeaderImgView teamIcon, TextView teamMainUser, TextView teamName, LinearLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.itemData = itemData;
    this.teamCode = teamCode;
    this.teamControl = teamControl;
    this.teamIcon = teamIcon;
    this.teamMainUser = teamMainUser;
    this.teamName = teamName;
    this.top = top;
  }

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  public abstract void setTeam(@Nullable Team team);

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityControlBinding>inflateInternal(inflater, R.layout.activity_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityControlBinding>inflateInternal(inflater, R.layout.activity_control, null, false, component);
  }

  public static ActivityControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding ViewDataBinding builds for a view already inflated from
    // activity_control; the layout id selects this binding type, which the cast relies on.
    return (ActivityControlBinding)bind(component, view, R.layout.activity_control);
  }
}
