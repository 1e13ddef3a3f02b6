/*
 * ButterKnife binding for LoginByPasActivity. The constructor finds each required view under the
 * given root, assigns the four view fields and connects the four click targets to the activity's
 * methods. Every view that gets a listener is also kept in a field of its own, so that unbind can
 * remove that listener later. unbind clears the activity's fields and these references, and it may
 * run only once.
 */
package com.alretia.jidao.iov.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class LoginByPasActivity_ViewBinding implements Unbinder {
    private LoginByPasActivity target;

    private View viewChangeEnv;
    private View viewLoginByCode;
    private View viewRegister;
    private View viewLoginBtn;

    public LoginByPasActivity_ViewBinding(LoginByPasActivity target) {
        // With no root given, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginByPasActivity_ViewBinding(final LoginByPasActivity target, View source) {
        this.target = target;

        View view;
        target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
        // change_env is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.change_env, "field 'envTxv' and method 'changeEnvClick'");
        target.envTxv = Utils.castView(view, R.id.change_env, "field 'envTxv'", TextView.class);
        viewChangeEnv = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeEnvClick();
            }
        });
        target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'mAccountEdit'", EditText.class);
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPasswordEdit'", EditText.class);
        // These three targets are only clicked, never stored on the activity, so they need no
        // cast.
        view = Utils.findRequiredView(source, R.id.login_by_code, "method 'loginByCode'");
        viewLoginByCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'register'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPasActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServiceArgument = null;
        target.envTxv = null;
        target.mAccountEdit = null;
        target.mPasswordEdit = null;

        // The listeners are removed because they hold the final target and would otherwise keep
        // the activity reachable from the views.
        viewChangeEnv.setOnClickListener(null);
        viewChangeEnv = null;
        viewLoginByCode.setOnClickListener(null);
        viewLoginByCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
    }
}
