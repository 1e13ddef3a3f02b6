/*
 * Maps Android layout resource ids and layout tag strings to binding classes for seven layouts,
 * and maps binding-variable ids back to their names. A layout id is first turned into a local
 * number from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's
 * tag against the expected tag string before it builds the binding. getLayoutId goes the other
 * way, from tag string to layout id, through InnerLayoutIdLookup. convertBrIdToString reads
 * InnerBrLookup, whose entries match the constants in BR.
 */
package com.alretia.jidao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.databinding.ActivityChangeTeamManagerBindingImpl;
import com.alretia.jidao.databinding.ActivityControlBindingImpl;
import com.alretia.jidao.databinding.ActivityCreateTeamBindingImpl;
import com.alretia.jidao.databinding.ActivityDeleteTeamBindingImpl;
import com.alretia.jidao.databinding.ActivityDeleteTeamSureBindingImpl;
import com.alretia.jidao.databinding.ActivityTeamControlBindingImpl;
import com.alretia.jidao.databinding.ActivityTeamInfoControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCHANGETEAMMANAGER = 1;

  private static final int LAYOUT_ACTIVITYCONTROL = 2;

  private static final int LAYOUT_ACTIVITYCREATETEAM = 3;

  private static final int LAYOUT_ACTIVITYDELETETEAM = 4;

  private static final int LAYOUT_ACTIVITYDELETETEAMSURE = 5;

  private static final int LAYOUT_ACTIVITYTEAMCONTROL = 6;

  private static final int LAYOUT_ACTIVITYTEAMINFOCONTROL = 7;

  /**
   * Capacity 7 matches the seven layouts put in the static block below; keys are R.layout ids and
   * values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_change_team_manager, LAYOUT_ACTIVITYCHANGETEAMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_control, LAYOUT_ACTIVITYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_create_team, LAYOUT_ACTIVITYCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_delete_team, LAYOUT_ACTIVITYDELETETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_delete_team_sure, LAYOUT_ACTIVITYDELETETEAMSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_team_control, LAYOUT_ACTIVITYTEAMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alretia.jidao.R.layout.activity_team_info_control, LAYOUT_ACTIVITYTEAMINFOCONTROL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids give 0 and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check comes before the switch, so any known layout whose view has no tag fails
      // here before any tag string is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for R.layout.activity_control the local number is 2, so the tag must equal
      // layout/activity_control_0 to get an ActivityControlBindingImpl; any other tag throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGETEAMMANAGER: {
          if ("layout/activity_change_team_manager_0".equals(tag)) {
            return new ActivityChangeTeamManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_team_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROL: {
          if ("layout/activity_control_0".equals(tag)) {
            return new ActivityControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETEAM: {
          if ("layout/activity_create_team_0".equals(tag)) {
            return new ActivityCreateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETETEAM: {
          if ("layout/activity_delete_team_0".equals(tag)) {
            return new ActivityDeleteTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETETEAMSURE: {
          if ("layout/activity_delete_team_sure_0".equals(tag)) {
            return new ActivityDeleteTeamSureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_team_sure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMCONTROL: {
          if ("layout/activity_team_control_0".equals(tag)) {
            return new ActivityTeamControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMINFOCONTROL: {
          if ("layout/activity_team_info_control_0".equals(tag)) {
            return new ActivityTeamInfoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_info_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; after that the method
    // returns null in every case, so no binding is built from a view array here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the HashMap, and that null becomes 0, the same value returned
    // for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids not put in InnerBrLookup; for example 13 gives step and
    // 22 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one mapper from the androidx data binding base adapters library, returned as this
    // mapper's only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initializes this class only when sKeys is first touched from convertBrIdToString; its
   * 22 entries pair each BR constant value with the same name string.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "btnText");
      sKeys.put(2, "carsRange");
      sKeys.put(3, "context");
      sKeys.put(4, "currentTeam");
      sKeys.put(5, "districId");
      sKeys.put(6, "districName");
      sKeys.put(7, "dptId");
      sKeys.put(8, "dptName");
      sKeys.put(9, "managerName");
      sKeys.put(10, "managerTel");
      sKeys.put(11, "noReadMsgNum");
      sKeys.put(12, "qrCode");
      sKeys.put(13, "step");
      sKeys.put(14, "team");
      sKeys.put(15, "teamAreaId");
      sKeys.put(16, "teamAreaName");
      sKeys.put(17, "teamCode");
      sKeys.put(18, "teamHeader");
      sKeys.put(19, "teamId");
      sKeys.put(20, "teamName");
      sKeys.put(21, "userTeamName");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder compares against, and values are the
   * matching R.layout ids; a tag changed in one place but not the other breaks the round trip
   * between getLayoutId and getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_change_team_manager_0", com.alretia.jidao.R.layout.activity_change_team_manager);
      sKeys.put("layout/activity_control_0", com.alretia.jidao.R.layout.activity_control);
      sKeys.put("layout/activity_create_team_0", com.alretia.jidao.R.layout.activity_create_team);
      sKeys.put("layout/activity_delete_team_0", com.alretia.jidao.R.layout.activity_delete_team);
      sKeys.put("layout/activity_delete_team_sure_0", com.alretia.jidao.R.layout.activity_delete_team_sure);
      sKeys.put("layout/activity_team_control_0", com.alretia.jidao.R.layout.activity_team_control);
      sKeys.put("layout/activity_team_info_control_0", com.alretia.jidao.R.layout.activity_team_info_control);
    }
  }
}
