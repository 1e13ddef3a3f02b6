/*
 * Fills the manager name and phone rows of the delete confirmation screen from a Team and
 * refreshes them when the team reports changes. mDirtyFlags uses 0x1 for a new or wholly changed
 * team, 0x2 for managerName, 0x4 for managerTel and 0x8 for a full refresh. setTeam, invalidateAll
 * and onChangeTeam set bits, and executeBindings clears them and updates only the rows whose masks
 * match. Mask 0xb drives teamManager and mask 0xd drives managerPhone.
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

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class ActivityDeleteTeamSureBindingImpl extends ActivityDeleteTeamSureBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.code_edit, 4);
        sViewsWithIds.put(R.id.get_code, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }

    public ActivityDeleteTeamSureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views. Slot 0 is the root, slots 1 and 2 are the manager rows,
        // and slots 3 to 6 are found through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityDeleteTeamSureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (ClearEditText) bindings[4],
            (Button) bindings[6],
            (TextView) bindings[5],
            (CommonHeaderView) bindings[3],
            (FullListHorizontalButton) bindings[2],
            (FullListHorizontalButton) bindings[1]);
        // Clears binding tags on the views whose slots the layout marked for binding.
        this.managerPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teamManager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone refreshes both rows, since each mask includes it.
            mDirtyFlags = 0x8L;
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
        // Moves the field-0 listener to the new team, so its later property changes come back
        // through onFieldChange.
        updateRegistration(0, team);
        this.mTeam = team;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeTeam((Team) object, fieldId);
        }
        return false;
    }

    /**
     * Marks only managerName and managerTel changes, plus a whole-object change. Any other field
     * id returns false and causes no rebind.
     */
    private boolean onChangeTeam(Team team, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // managerName
        if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // managerTel
        if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and resets the flags under the lock, so bits set during this pass survive for
            // the next one.
            mDirtyFlags = 0L;
        }
        Team team = this.mTeam;
        String managerName = null;
        String managerTel = null;

        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xbL) != 0L && team != null) {
                managerName = team.getManagerName();
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (team != null) {
                    managerTel = team.getManagerTel();
                }
                // The phone text goes through formatMobileNo whenever its mask matches, even when
                // the team is null. Example: setTeam(team) sets 0x1, which matches 0xd, so
                // managerPhone shows the formatted managerTel.
                managerTel = MyTextUtils.formatMobileNo(managerTel);
            }
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            this.managerPhone.setHintText(managerTel);
        }
        // teamManager shows managerName as its hint; with a null team it gets a null hint.
        if ((dirtyFlags & 0xbL) != 0L) {
            this.teamManager.setHintText(managerName);
        }
    }
}
