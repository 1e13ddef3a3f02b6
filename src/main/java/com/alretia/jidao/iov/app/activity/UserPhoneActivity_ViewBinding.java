/*
 * Binds the phone, tip and change_phone views of a UserPhoneActivity into its fields and routes
 * clicks on change_phone to changPhoneNum. unbind reverses this once and throws if it is called
 * again.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UserPhoneActivity_ViewBinding implements Unbinder {
    private UserPhoneActivity target;

    /**
     * Kept only so unbind can detach the click listener from change_phone.
     */
    private View view2131296527;

    public UserPhoneActivity_ViewBinding(UserPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups throw if a required id is missing from source or has the wrong class, so the layout
     * must already be inflated.
     */
    public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'changPhoneNum'");
        target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", Button.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changPhoneNum();
            }
        });
    }

    @Override
    public void unbind() {
        UserPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.tip = null;
        target.changePhone = null;

        // The listener holds the activity, so it is removed before the reference is dropped.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
    }
}
