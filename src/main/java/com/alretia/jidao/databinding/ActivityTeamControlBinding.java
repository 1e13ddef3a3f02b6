/*
 * Exposes ten views of the activity_team_control layout as typed fields, with two bindable
 * variables, a Context and a Team. The views include the header, the team icon and name, the type,
 * car count and address texts, and the change-manager and delete-team rows. The static factories
 * inflate or bind the layout by its id and return this type, using
 * DataBindingUtil.getDefaultComponent() unless a component is given. setContext and setTeam are
 * abstract, and the getters only read mContext and mTeam back, so each stays null until a subclass
 * setter assigns it.
 */
package com.alretia.jidao.databinding;

import android.content.Context;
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
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public abstract class ActivityTeamControlBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final FullListHorizontalButton changeManager;
    @NonNull
    public final TextView companyCarNum;
    @NonNull
    public final TextView companyType;
    @NonNull
    public final FullListHorizontalButton deleteTeam;
    @NonNull
    public final CommonHeaderView headerLayout;
    @NonNull
    public final HeaderImgView teamIcon;
    @NonNull
    public final LinearLayout teamInfo;
    @NonNull
    public final TextView teamName;
    @NonNull
    public final LinearLayout topCard;

    /**
     * A bindable variable kept alongside mTeam; getContext returns this field, not the context of
     * the root view.
     */
    @Bindable
    protected Context mContext;
    @Bindable
    protected Team mTeam;

    protected ActivityTeamControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, FullListHorizontalButton changeManager, TextView companyCarNum,
        TextView companyType, FullListHorizontalButton deleteTeam, CommonHeaderView headerLayout,
        HeaderImgView teamIcon, LinearLayout teamInfo, TextView teamName, LinearLayout topCard) {
        // Passes the local field count to the base class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.changeManager = changeManager;
        this.companyCarNum = companyCarNum;
        this.companyType = companyType;
        this.deleteTeam = deleteTeam;
        this.headerLayout = headerLayout;
        this.teamIcon = teamIcon;
        this.teamInfo = teamInfo;
        this.teamName = teamName;
        this.topCard = topCard;
    }

    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    public abstract void setTeam(@Nullable Team team);

    @Nullable
    public Team getTeam() {
        return mTeam;
    }

    @NonNull
    public static ActivityTeamControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeamControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding class the base inflate creates and returns.
        return ViewDataBinding.<ActivityTeamControlBinding>inflateInternal(inflater, R.layout.activity_team_control, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeamControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeamControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityTeamControlBinding>inflateInternal(inflater, R.layout.activity_team_control, null, false, component);
    }

    public static ActivityTeamControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind checks the view against activity_team_control before the cast.
        return (ActivityTeamControlBinding)bind(component, view, R.layout.activity_team_control);
    }
}
