/*
 * Implements the control-screen binding, which shows a Team's name, code and manager name in three
 * text views. setTeam registers the Team as observable slot 0 and marks it dirty. After that,
 * property changes reported by the Team reach onChangeTeam, which sets one dirty bit per property
 * so executeBindings refreshes only the affected text. executeBindings copies and clears the flags
 * under a lock, then builds each string and applies it.
 */
package com.alretia.jidao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

public class ActivityControlBindingImpl extends ActivityControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 4);
    sViewsWithIds.put(R.id.top, 5);
    sViewsWithIds.put(R.id.team_icon, 6);
    sViewsWithIds.put(R.id.team_control, 7);
    sViewsWithIds.put(R.id.item_data, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 to 3 are bound views, and 4 to 8 are views known only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.alretia.jidao.iov.app.ui.CommonHeaderView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (com.alretia.jidao.iov.app.widget.HeaderImgView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.teamCode.setTag(null);
    this.teamMainUser.setTag(null);
    this.teamName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of masks 0x13, 0x15 and 0x19, so it refreshes all three texts.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // 14: team
    if (14 == variableId) {
      setTeam((Team) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTeam(@Nullable Team Team) {
    // updateRegistration moves the slot-0 listener from the previous Team to the new value, so
    // only the current Team triggers rebinds.
    updateRegistration(0, Team);
    this.mTeam = Team;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists. A true return tells ViewDataBinding that the change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTeam((Team) object, fieldId);
    }
    return false;
  }
  // 0: whole object, 20: teamName, 17: teamCode, 9: managerName
  private boolean onChangeTeam(Team Team, int fieldId) {
    // Field id 0 means the whole Team changed and maps to bit 0x1, which every mask includes. Ids
    // 20, 17 and 9 map to 0x2, 0x4 and 0x8 for name, code and manager name; any other id is
    // ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String teamMainUserR2AndroidStringTeamManagerTeamTeamManagerName = null;
    java.lang.String teamCodeR1AndroidStringTeamCodeTeamTeamCode = null;
    java.lang.String teamName1 = null;
    com.alretia.jidao.iov.app.webserver.result.one.Team team = mTeam;
    java.lang.String teamManagerName = null;
    java.lang.String teamCode = null;
    java.lang.String teamName = null;

    // 0x1f matches any of the five bits. Inside it, 0x19 means team, managerName or invalidate;
    // 0x15 means team, teamCode or invalidate; 0x13 means team, teamName or invalidate.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (team != null) {
                    teamManagerName = team.getManagerName();
                }

                // The text is the team_manager resource string followed by the manager name, read
                // from the view's own resources.
                teamMainUserR2AndroidStringTeamManagerTeamTeamManagerName = this.teamMainUser.getResources().getString(R.string.team_manager) + teamManagerName;
            }
        if ((dirtyFlags & 0x15L) != 0) {

                if (team != null) {
                    teamCode = team.getTeamCode();
                }

                // Same pattern, using the team_code resource string as the prefix for the code.
                teamCodeR1AndroidStringTeamCodeTeamTeamCode = this.teamCode.getResources().getString(R.string.team_code) + teamCode;
            }
        if ((dirtyFlags & 0x13L) != 0) {

                if (team != null) {
                    teamName1 = team.getTeamName();
                }
            }
            teamName = teamName1;
      }
    if ((dirtyFlags & 0x15L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamCode, teamCodeR1AndroidStringTeamCodeTeamTeamCode);
      }
      if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamMainUser, teamMainUserR2AndroidStringTeamManagerTeamTeamManagerName);
      }
      if ((dirtyFlags & 0x13L) != 0) {
        // The team name is shown as is, with no prefix.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamName, teamName);
      }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): team.teamName
        flag 2 (0x4L): team.teamCode
        flag 3 (0x8L): team.managerName
        flag 4 (0x10L): null
  flag mapping end*/
}
