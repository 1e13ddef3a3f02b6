/*
 * Finds SetNameAndPswActivity's six bound views in the layout and stores them in its fields. It
 * sends commit clicks to commit() and the password toggle's checked changes to
 * confirmVisibleClick(). Only the two views that have listeners are kept here, so unbind() can
 * detach them. unbind() also nulls all six activity fields and can run only once.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SetNameAndPswActivity_ViewBinding implements Unbinder {
    private SetNameAndPswActivity target;

    private View commitClick;
    private View confirmVisibleView;

    public SetNameAndPswActivity_ViewBinding(SetNameAndPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNameAndPswActivity_ViewBinding(final SetNameAndPswActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or is not a TextView.
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
        target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", EditText.class);
        target.mLoginPsw = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
        commitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.pswLayout = Utils.findRequiredView(source, R.id.psw_layout, "field 'pswLayout'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // The toggle has no field in the activity. It is looked up only to attach the listener,
        // and kept here so unbind() can remove it.
        view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
        confirmVisibleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes the new checked state straight through, so checked shows the password.
                target.confirmVisibleClick(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        SetNameAndPswActivity target = this.target;
        // A second call to unbind() throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeamName = null;
        target.mRealName = null;
        target.mLoginPsw = null;
        target.commit = null;
        target.pswLayout = null;
        target.tip = null;

        // Detaching both listeners drops the anonymous classes' references to the activity.
        commitClick.setOnClickListener(null);
        commitClick = null;
        ((CompoundButton) confirmVisibleView).setOnCheckedChangeListener(null);
        confirmVisibleView = null;
    }
}
