/*
 * Declares the data-binding contract for the activity_change_team_manager layout. It exposes eight
 * views as final fields and four bindable values with plain getters. Their abstract setters are
 * implemented in ActivityChangeTeamManagerBindingImpl, which marks dirty bits and schedules a
 * rebind. The static inflate and bind methods funnel into ViewDataBinding, which builds the
 * concrete binding for this layout id with the view fields already filled before any setter runs.
 */
package com.alretia.jidao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public abstract class ActivityChangeTeamManagerBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText codeEdit;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final CommonHeaderView headerLayout;

  @NonNull
  public final FullListHorizontalButton managerPhone;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView step2Img;

  @NonNull
  public final ImageView step3Img;

  @NonNull
  public final FullListHorizontalButton teamManager;

  /**
   * Step number of the flow. The implementation unboxes null as 0 and compares it against 1, 2 and
   * 3 to color the step indicators and choose which section is visible.
   */
  @Bindable
  protected Integer mStep;

  @Bindable
  protected String mManagerName;

  /**
   * Raw phone number. The implementation formats it before showing it as the hint of managerPhone.
   */
  @Bindable
  protected String mManagerTel;

  /**
   * Label shown on the next button.
   */
  @Bindable
  protected String mBtnText;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * objects the binding watches; the implementation passes zero for this layout.
   */
  protected ActivityChangeTeamManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText codeEdit, TextView getCode,
      CommonHeaderView headerLayout, FullListHorizontalButton managerPhone, Button next,
      ImageView step2Img, ImageView step3Img, FullListHorizontalButton teamManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.getCode = getCode;
    this.headerLayout = headerLayout;
    this.managerPhone = managerPhone;
    this.next = next;
    this.step2Img = step2Img;
    this.step3Img = step3Img;
    this.teamManager = teamManager;
  }

  @Nullable
  public Integer getStep() {
    return mStep;
  }

  @Nullable
  public String getManagerName() {
    return mManagerName;
  }

  @Nullable
  public String getManagerTel() {
    return mManagerTel;
  }

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  public abstract void setStep(@Nullable Integer step);

  public abstract void setManagerName(@Nullable String managerName);

  public abstract void setManagerTel(@Nullable String managerTel);

  public abstract void setBtnText(@Nullable String btnText);

  @NonNull
  public static ActivityChangeTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns its binding. With attachToRoot
    // false, the root only supplies layout parameters.
    return ViewDataBinding.<ActivityChangeTeamManagerBinding>inflateInternal(inflater, R.layout.activity_change_team_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeTeamManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeTeamManagerBinding>inflateInternal(inflater, R.layout.activity_change_team_manager, null, false, component);
  }

  public static ActivityChangeTeamManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeTeamManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding creates for a view already inflated from this layout
    // id.
    return (ActivityChangeTeamManagerBinding)bind(component, view, R.layout.activity_change_team_manager);
  }
}
