/*
 * Binds a Team and a Context to the four text views of the team control screen, using the androidx
 * data binding base class. setTeam, setContext and property callbacks from the observed Team each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock, reads only the Team getters whose bits are set, and writes the
 * results into the views. The car range text depends on both the Team and the Context, so it is
 * recomputed when either one changes.
 */
package com.alretia.jidao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alretia.jidao.R;

public class ActivityTeamControlBindingImpl extends ActivityTeamControlBinding {

    /**
     * No included layouts are declared, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no bound expression to its slot in the bindings array; slots
        // 0 to 4 hold the root and the bound text views, as the constructor shows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.change_manager, 6);
        sViewsWithIds.put(R.id.delete_team, 7);
        sViewsWithIds.put(R.id.top_card, 8);
        sViewsWithIds.put(R.id.team_info, 9);
        sViewsWithIds.put(R.id.team_icon, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTeamControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the size of the bindings array, one slot for each index 0 to 10 used by
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTeamControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the Team at index 0. Each
        // array slot is cast to the view type the parent constructor expects, in parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.alretia.jidao.iov.app.widget.FullListHorizontalButton) bindings[7]
            , (com.alretia.jidao.iov.app.ui.CommonHeaderView) bindings[5]
            , (com.alretia.jidao.iov.app.widget.HeaderImgView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the tags on the bound views once mapBindings has found them, then tags the root
        // with this binding so later lookups from the root view find it.
        this.address.setTag(null);
        this.companyCarNum.setTag(null);
        this.companyType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teamName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it. It also replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 14: team, 3: context
        if (14 == variableId) {
            setTeam((com.alretia.jidao.iov.app.webserver.result.one.Team) variable);
        }
        else if (3 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable com.alretia.jidao.iov.app.webserver.result.one.Team Team) {
        // Moves observation to the new Team as local field 0, so its property notifications are
        // routed to onFieldChange.
        updateRegistration(0, Team);
        this.mTeam = Team;
        synchronized(this) {
            // 0x1 is part of every Team-dependent mask, because the whole object may have changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // 0x2 appears only in mask 0x63, so a new Context recomputes just the car range text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Team, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTeam((com.alretia.jidao.iov.app.webserver.result.one.Team) object, fieldId);
        }
        return false;
    }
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
        // Properties that this layout does not show are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int carsRangeValue = 0;
        java.lang.String teamTeamAreaName = null;
        java.lang.String carRangeJavaLangStringContextInt = null;
        java.lang.String teamDistricName = null;
        java.lang.String teamTeamName = null;
        com.alretia.jidao.iov.app.webserver.result.one.Team team = mTeam;
        android.content.Context context = mContext;

        // The bits are 0x1 team, 0x2 context, 0x4 teamName, 0x8 teamAreaName, 0x10 districName,
        // 0x20 carsRange and 0x40 full refresh; 0x7f covers them all.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x63L) != 0) {
                    // With a null Team, the locals keep their defaults: null strings and a car
                    // range of 0.
                    if (team != null) {
                        // read team.carsRange
                        carsRangeValue = team.getCarsRange();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (team != null) {
                        // read team.teamAreaName
                        teamTeamAreaName = team.getTeamAreaName();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (team != null) {
                        // read team.districName
                        teamDistricName = team.getDistricName();
                    }
            }
            // Example: a teamName change alone leaves the flags at 0x4. That matches 0x45 but not
            // 0x49, 0x51 or 0x63, so only the teamName view is read and written.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (team != null) {
                        // read team.teamName
                        teamTeamName = team.getTeamName();
                    }
            }
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // This also runs when the Team is null, passing the Context and a range of 0.
            carRangeJavaLangStringContextInt = com.alretia.jidao.iov.app.webserver.result.one.Team.getCarRange(context, carsRangeValue);
        }
        // Each view is written only when its own mask matched, using the value read above.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, teamTeamAreaName);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyCarNum, carRangeJavaLangStringContextInt);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyType, teamDistricName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamName, teamTeamName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
