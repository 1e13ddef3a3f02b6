/*
 * Exposes six views of the activity_delete_team_sure layout together with one bindable Team. The
 * views are the code input, the get-code text, the delete button, the header, and the manager name
 * and phone rows. An activity inflates or binds the layout through the static factories, which
 * pick the concrete class from the layout id, and then hands it a team through setTeam.
 * ActivityDeleteTeamSureBindingImpl implements that setter: it stores the team in mTeam and fills
 * the two manager rows from it, while getTeam just returns the field.
 */
package com.alretia.jidao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public abstract class ActivityDeleteTeamSureBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText codeEdit;
    @NonNull
    public final Button delete;
    @NonNull
    public final TextView getCode;
    @NonNull
    public final CommonHeaderView headerLayout;
    @NonNull
    public final FullListHorizontalButton managerPhone;
    @NonNull
    public final FullListHorizontalButton teamManager;

    /**
     * Null until setTeam runs; the subclass reads it on each binding pass.
     */
    @Bindable
    protected Team mTeam;

    protected ActivityDeleteTeamSureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditText codeEdit, Button delete, TextView getCode, CommonHeaderView headerLayout,
        FullListHorizontalButton managerPhone, FullListHorizontalButton teamManager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEdit = codeEdit;
        this.delete = delete;
        this.getCode = getCode;
        this.headerLayout = headerLayout;
        this.managerPhone = managerPhone;
        this.teamManager = teamManager;
    }

    /**
     * In ActivityDeleteTeamSureBindingImpl this stores the team in mTeam, listens to its property
     * changes and schedules a rebind.
     */
    public abstract void setTeam(@Nullable Team team);

    @Nullable
    public Team getTeam() {
        return mTeam;
    }

    @NonNull
    public static ActivityDeleteTeamSureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeleteTeamSureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeleteTeamSureBinding>inflateInternal(inflater, R.layout.activity_delete_team_sure, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDeleteTeamSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeleteTeamSureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityDeleteTeamSureBinding>inflateInternal(inflater, R.layout.activity_delete_team_sure, null, false, component);
    }

    public static ActivityDeleteTeamSureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeleteTeamSureBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind checks the view against activity_delete_team_sure before the cast.
        return (ActivityDeleteTeamSureBinding)bind(component, view, R.layout.activity_delete_team_sure);
    }
}
