/*
 * Binds a Team and a Context to the four list buttons of the team info edit screen. Each Team
 * value is shown as a button's hint text, or a please_choose prompt is shown when the value is
 * missing. Setters and Team property callbacks set dirty bits. executeBindings then takes and
 * clears those bits, reads the needed getters, chooses each button's text and calls setHintText.
 * The car range button depends on both the Team and the Context; the other three buttons depend
 * only on the Team.
 */
package com.alretia.jidao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alretia.jidao.R;

public class ActivityTeamInfoControlBindingImpl extends ActivityTeamInfoControlBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 5 to 8 hold views that have ids but no bound expression; slots 1 to 4 hold the bound
    // buttons and slot 0 holds the root.
    sViewsWithIds.put(R.id.header_layout, 5);
    sViewsWithIds.put(R.id.user_avatar_layout, 6);
    sViewsWithIds.put(R.id.user_avatar_icon, 7);
    sViewsWithIds.put(R.id.save, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTeamInfoControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 slots cover indices 0 to 8, as used by the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityTeamInfoControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // There is one observed local field, the Team. The casts follow the parent constructor's
    // parameter order, so each array index must match sViewsWithIds and the layout's bound views.
    super(bindingComponent, root, 1
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[4]
        , (com.alretia.jidao.iov.app.ui.CommonHeaderView) bindings[5]
        , (android.widget.Button) bindings[8]
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[2]
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[3]
        , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[1]
        , (com.alretia.jidao.iov.app.widget.HeaderImgView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Clears the tags on the bound views and tags the root with this binding before the first full
    // refresh is scheduled.
    this.carArea.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.teamArea.setTag(null);
    this.teamHy.setTag(null);
    this.teamName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is included in every mask that executeBindings tests, so all four buttons are
      // recomputed.
      mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids other than 3 (context) and 14 (team) return false.
    boolean variableSet = true;
    // 3: context, 14: team
    if (3 == variableId) {
      setContext((android.content.Context) variable);
    }
    else if (14 == variableId) {
      setTeam((com.alretia.jidao.iov.app.webserver.result.one.Team) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContext(@Nullable android.content.Context Context) {
    this.mContext = Context;
    synchronized(this) {
      // 0x2 appears only in mask 0x63, so a new Context recomputes only the car range hint.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setTeam(@Nullable com.alretia.jidao.iov.app.webserver.result.one.Team Team) {
    // Registers the new Team as local field 0, so its property notifications reach onChangeTeam
    // through onFieldChange.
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
    switch (localFieldId) {
      case 0 :
        return onChangeTeam((com.alretia.jidao.iov.app.webserver.result.one.Team) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each Team property id to its own bit, so only the affected button is refreshed. fieldId 0
   * means all properties and sets the same bit as a new Team. Returning true asks the base class
   * for a rebind.
   */
  private boolean onChangeTeam(com.alretia.jidao.iov.app.webserver.result.one.Team Team, int fieldId) {
    // all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // team.teamName
    else if (fieldId == 20) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // team.teamAreaName
    else if (fieldId == 16) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // team.districName
    else if (fieldId == 6) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // team.carsRange
    else if (fieldId == 2) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change landing after this point sets new bits and
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String carRangeJavaLangStringContextInt = null;
    com.alretia.jidao.iov.app.webserver.result.one.Team team = mTeam;
    java.lang.String teamTeamName = null;
    java.lang.String teamTeamAreaName = null;
    android.content.Context context = mContext;
    java.lang.String carAreaHintTeamCarsRangeGreaterThan0JavaLangStringContextIntCarAreaHintPleaseChoose = null;
    java.lang.String teamDistricName = null;
    int carsRangeValue = 0;
    java.lang.String teamAreaHintTeamTeamAreaNameIsEmptyTeamTeamAreaNameTeamAreaHintPleaseChoose = null;
    boolean teamCarsRangeGreaterThan0 = false;
    java.lang.String teamHyHintTeamDistricNameIsEmptyTeamDistricNameTeamHyHintPleaseChoose = null;
    boolean teamTeamAreaNameIsEmptyTeamTeamAreaName = false;
    boolean teamDistricNameIsEmptyTeamDistricName = false;

    // The bits are 0x1 team, 0x2 context, 0x4 teamName, 0x8 teamAreaName, 0x10 districName, 0x20
    // carsRange and 0x40 full refresh. Each of the masks 0x45, 0x63, 0x49 and 0x51 combines one
    // property bit with the team and refresh bits; 0x63 also includes context.
    if ((dirtyFlags & 0x7fL) != 0) {


      if ((dirtyFlags & 0x45L) != 0) {

        // A null Team leaves every value read here at its default: null strings and a car range of
        // 0.
        if (team != null) {
          // read team.teamName
          teamTeamName = team.getTeamName();
        }
      }
      if ((dirtyFlags & 0x63L) != 0) {

        if (team != null) {
          // read team.carsRange
          carsRangeValue = team.getCarsRange();
        }
        // read team.carsRange > 0
        teamCarsRangeGreaterThan0 = (carsRangeValue) > (0);
        // Records the comparison result in the local copy of the flags; 0x1000 marks a positive
        // range and later gates the getCarRange call.
        if((dirtyFlags & 0x63L) != 0) {
          if(teamCarsRangeGreaterThan0) {
              dirtyFlags |= 0x1000L;
          }
          else {
              dirtyFlags |= 0x800L;
          }
        }
      }
      if ((dirtyFlags & 0x49L) != 0) {

        if (team != null) {
          // read team.teamAreaName
          teamTeamAreaName = team.getTeamAreaName();
        }

        // Holds the isNotEmpty result, despite the variable's name. When it is true, the area
        // button shows the name itself.
        teamTeamAreaNameIsEmptyTeamTeamAreaName = com.alretia.jidao.iov.app.util.MyTextUtils.isNotEmpty(teamTeamAreaName);
        if((dirtyFlags & 0x49L) != 0) {
          if(teamTeamAreaNameIsEmptyTeamTeamAreaName) {
              dirtyFlags |= 0x400L;
          }
          else {
              dirtyFlags |= 0x200L;
          }
        }
      }
      if ((dirtyFlags & 0x51L) != 0) {

        if (team != null) {
          // read team.districName
          teamDistricName = team.getDistricName();
        }

        // The same pattern applies to the district name: when isNotEmpty is true the button shows
        // the name, otherwise it shows please_choose.
        teamDistricNameIsEmptyTeamDistricName = com.alretia.jidao.iov.app.util.MyTextUtils.isNotEmpty(teamDistricName);
        if((dirtyFlags & 0x51L) != 0) {
          if(teamDistricNameIsEmptyTeamDistricName) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }
      }
    }
    // getCarRange runs only for a positive range. Example: carsRange 3 sets 0x1000, so the hint
    // becomes getCarRange(context, 3); carsRange 0, or a null Team, leaves 0x1000 clear and the
    // button shows please_choose.
    if ((dirtyFlags & 0x1000L) != 0) {

      carRangeJavaLangStringContextInt = com.alretia.jidao.iov.app.webserver.result.one.Team.getCarRange(context, carsRangeValue);
    }
    if ((dirtyFlags & 0x63L) != 0) {

      if(teamCarsRangeGreaterThan0) {
        carAreaHintTeamCarsRangeGreaterThan0JavaLangStringContextIntCarAreaHintPleaseChoose = carRangeJavaLangStringContextInt;
      }
      else {
        // The prompt is read from the button's own resources, so it does not need the Context
        // variable.
        carAreaHintTeamCarsRangeGreaterThan0JavaLangStringContextIntCarAreaHintPleaseChoose = carArea.getResources().getString(R.string.please_choose);
      }
    }
    if ((dirtyFlags & 0x49L) != 0) {

      // Example: an area name change alone sets only 0x8, which matches 0x49 and no other mask, so
      // only this text and the teamArea button are updated.
      teamAreaHintTeamTeamAreaNameIsEmptyTeamTeamAreaNameTeamAreaHintPleaseChoose = teamTeamAreaNameIsEmptyTeamTeamAreaName ? teamTeamAreaName : teamArea.getResources().getString(R.string.please_choose);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      teamHyHintTeamDistricNameIsEmptyTeamDistricNameTeamHyHintPleaseChoose = teamDistricNameIsEmptyTeamDistricName ? teamDistricName : teamHy.getResources().getString(R.string.please_choose);
    }
    // Each button is written only when its mask matched in this pass, using the text chosen above.
    if ((dirtyFlags & 0x63L) != 0) {

      this.carArea.setHintText(carAreaHintTeamCarsRangeGreaterThan0JavaLangStringContextIntCarAreaHintPleaseChoose);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      this.teamArea.setHintText(teamAreaHintTeamTeamAreaNameIsEmptyTeamTeamAreaNameTeamAreaHintPleaseChoose);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      this.teamHy.setHintText(teamHyHintTeamDistricNameIsEmptyTeamDistricNameTeamHyHintPleaseChoose);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      // The team name is passed unchanged with no please_choose fallback, so a null Team gives
      // setHintText a null value.
      this.teamName.setHintText(teamTeamName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
