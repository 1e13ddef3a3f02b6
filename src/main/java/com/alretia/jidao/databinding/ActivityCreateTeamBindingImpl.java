/*
 * Keeps the create-team form in step with a Team. Each Team property change sets a bit in
 * mDirtyFlags, and the next executeBindings pass reads only the properties whose bits are set and
 * writes them into the matching views. setTeam and invalidateAll mark work and call requestRebind,
 * onFieldChange and onChangeTeam turn Team notifications into bits, and executeBindings consumes
 * and clears them. The bits are 0x1 whole team, 0x2 teamName, 0x4 districName, 0x8 carsRange, 0x10
 * teamAreaName and 0x20 full refresh. Each view's mask combines its own property bit with 0x1 and
 * 0x20, and every access to mDirtyFlags happens under the instance lock.
 */
package com.alretia.jidao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class ActivityCreateTeamBindingImpl extends ActivityCreateTeamBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor then replaces it with the full-refresh bit
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.team_name, 7);
        sViewsWithIds.put(R.id.next, 8);
    }

    public ActivityCreateTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 9 views. Slot 0 is the root, slots 1 to 4 are the bound views, and
        // slots 5 to 8 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCreateTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (ClearEditText) bindings[1],
            (FullListHorizontalButton) bindings[4],
            (FullListHorizontalButton) bindings[3],
            (FullListHorizontalButton) bindings[2],
            (CommonHeaderView) bindings[5],
            (LinearLayout) bindings[6],
            (Button) bindings[8],
            (TextView) bindings[7]);
        // Clears the binding tags on the bound views once they have been collected.
        this.companyName.setTag(null);
        this.diQu.setTag(null);
        this.guiMo.setTag(null);
        this.hangYe.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the team, or the please_choose hint, from
        // the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x20 alone is enough because every view mask includes
            // it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14: team
        if (14 == variableId) {
            setTeam((Team) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeam(@Nullable Team team) {
        // Moves the field-0 listener from the previous team to this one, so later property changes
        // arrive in onFieldChange. Passing null just drops the listener.
        updateRegistration(0, team);
        this.mTeam = team;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that variable 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Only local field 0 exists, matching the count of 1 passed to the constructor.
            return onChangeTeam((Team) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for field ids this layout reads, which makes the base class schedule a
     * rebind. Other Team fields are ignored.
     */
    private boolean onChangeTeam(Team team, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // teamName
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // districName
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // carsRange
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // teamAreaName
        if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so bits set by another thread during
            // this pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Team team = this.mTeam;
        boolean hasDistricName = false;
        boolean hasTeamAreaName = false;
        boolean hasCarsRange = false;
        int carsRange = 0;
        String teamName = null;
        String teamAreaName = null;
        String districName = null;

        // 0x3f covers all six request bits; if none is set, no Team getter is called.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // With a null team the text stays null, so companyName is cleared.
            if ((dirtyFlags & 0x23L) != 0L && team != null) {
                teamName = team.getTeamName();
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                if (team != null) {
                    carsRange = team.getCarsRange();
                }
                // Example: carsRange 3 sets 0x800, and the text comes from Team.getCarRange.
                // carsRange 0, or a null team, leaves 0x800 clear, and the hint falls back to
                // please_choose.
                hasCarsRange = carsRange > 0;
                if (hasCarsRange) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (team != null) {
                    teamAreaName = team.getTeamAreaName();
                }
                // When isNotEmpty returns false, diQu shows the please_choose string instead of
                // the area name.
                hasTeamAreaName = MyTextUtils.isNotEmpty(teamAreaName);
                if (hasTeamAreaName) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                if (team != null) {
                    districName = team.getDistricName();
                }
                hasDistricName = MyTextUtils.isNotEmpty(districName);
                if (hasDistricName) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        String districNameHint = null;
        if ((dirtyFlags & 0x25L) != 0L) {
            // hangYe shows the district name, or please_choose from hangYe's own resources.
            districNameHint = hasDistricName ? districName : hangYe.getResources().getString(R.string.please_choose);
        }
        String teamAreaNameHint = null;
        if ((dirtyFlags & 0x31L) != 0L) {
            teamAreaNameHint = hasTeamAreaName ? teamAreaName : diQu.getResources().getString(R.string.please_choose);
        }
        String carRangeText = null;
        // Computed only when carsRange is positive, so Team.getCarRange is never called with zero
        // or a negative count.
        if ((dirtyFlags & 0x800L) != 0L) {
            carRangeText = Team.getCarRange(getRoot().getContext(), carsRange);
        }
        String carRangeHint = null;
        if ((dirtyFlags & 0x29L) != 0L) {
            carRangeHint = hasCarsRange ? carRangeText : guiMo.getResources().getString(R.string.please_choose);
        }

        // Each view is written only when its own mask matches, so a change to one Team property
        // leaves the other views untouched.
        if ((dirtyFlags & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.companyName, teamName);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.diQu.setHintText(teamAreaNameHint);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.guiMo.setHintText(carRangeHint);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            this.hangYe.setHintText(districNameHint);
        }
    }
}
