/*
 * Gives typed access to the three views of the activity_delete_team layout: the delete button, the
 * common header and the teamName text. It declares no bindable variables, so this class itself
 * puts no data into those views. The inflate and bind factories go through ViewDataBinding with
 * that layout id, and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.alretia.jidao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;

public abstract class ActivityDeleteTeamBinding extends ViewDataBinding {
    @NonNull
    public final Button delete;
    @NonNull
    public final CommonHeaderView headerLayout;
    @NonNull
    public final TextView teamName;

    protected ActivityDeleteTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button delete, CommonHeaderView headerLayout, TextView teamName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.headerLayout = headerLayout;
        this.teamName = teamName;
    }

    @NonNull
    public static ActivityDeleteTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload below lets a caller pass its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeleteTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeleteTeamBinding>inflateInternal(inflater, R.layout.activity_delete_team, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDeleteTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeleteTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned
        // root.
        return ViewDataBinding.<ActivityDeleteTeamBinding>inflateInternal(inflater, R.layout.activity_delete_team, null, false, component);
    }

    public static ActivityDeleteTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeleteTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind, which resolves the binding class from
        // activity_delete_team.
        return (ActivityDeleteTeamBinding)bind(component, view, R.layout.activity_delete_team);
    }
}
