/*
 * Exposes the views of the activity_create_team layout as typed fields and holds one bindable
 * Team, so an activity can inflate the layout, reach its inputs and header, and push a team into
 * it. The static inflate and bind factories all end in ViewDataBinding, which creates the concrete
 * class for that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A team goes in through the abstract setTeam, whose
 * implementation stores it in mTeam and schedules a rebind; getTeam only reads that field back.
 */
package com.alretia.jidao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public abstract class ActivityCreateTeamBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText companyName;
    @NonNull
    public final FullListHorizontalButton diQu;
    @NonNull
    public final FullListHorizontalButton guiMo;
    @NonNull
    public final FullListHorizontalButton hangYe;
    @NonNull
    public final CommonHeaderView headerLayout;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final Button next;
    @NonNull
    public final TextView teamName;

    /**
     * Holds the last team given to setTeam. It is null until then, and getTeam returns it
     * unchanged.
     */
    @Bindable
    protected Team mTeam;

    protected ActivityCreateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditText companyName, FullListHorizontalButton diQu, FullListHorizontalButton guiMo,
        FullListHorizontalButton hangYe, CommonHeaderView headerLayout, LinearLayout layoutContent,
        Button next, TextView teamName) {
        // The local field count tells the base class how many observable objects this binding can
        // listen to at once.
        super(_bindingComponent, _root, _localFieldCount);
        this.companyName = companyName;
        this.diQu = diQu;
        this.guiMo = guiMo;
        this.hangYe = hangYe;
        this.headerLayout = headerLayout;
        this.layoutContent = layoutContent;
        this.next = next;
        this.teamName = teamName;
    }

    public abstract void setTeam(@Nullable Team team);

    @Nullable
    public Team getTeam() {
        return mTeam;
    }

    @NonNull
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one; root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateTeamBinding>inflateInternal(inflater, R.layout.activity_create_team, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no container layout params are applied and the caller must
        // attach the returned root itself.
        return ViewDataBinding.<ActivityCreateTeamBinding>inflateInternal(inflater, R.layout.activity_create_team, null, false, component);
    }

    public static ActivityCreateTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The base call checks it against the
        // activity_create_team layout id, and the cast relies on that layout mapping to this
        // class.
        return (ActivityCreateTeamBinding)bind(component, view, R.layout.activity_create_team);
    }
}
