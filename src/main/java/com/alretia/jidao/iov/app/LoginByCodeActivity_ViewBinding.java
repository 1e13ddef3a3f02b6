/*
 * Binds LoginByCodeActivity's views and clicks. The constructor assigns five view fields into the
 * activity and attaches debounced listeners for the environment switch, the verify-code button and
 * the help link. It keeps those three views so unbind() can detach them. unbind() nulls the
 * activity fields and the listeners, and throws if it is called a second time.
 */
package com.alretia.jidao.iov.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
    private LoginByCodeActivity target;

    private View view2131296875;
    private View view2131296524;
    private View view2131296844;

    /**
     * Uses the decor view, so setContentView must have run first.
     */
    public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
        // One lookup serves both the field and the click, and castView then checks that the view
        // is a TextView. The description names both, so a missing view's error points at each.
        view = Utils.findRequiredView(source, R.id.change_env, "field 'envTxv' and method 'changeEnvClick'");
        target.envTxv = Utils.castView(view, R.id.change_env, "field 'envTxv'", TextView.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeEnvClick();
            }
        });
        target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'mAccountEdit'", EditText.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'setGetVerifyCodeBtn'");
        target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn'", Button.class);
        view2131296844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setGetVerifyCodeBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.has_question, "method 'hasQuestion'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hasQuestion();
            }
        });
    }

    @Override
    public void unbind() {
        // Held locally so the activity's fields can still be cleared after this.target is nulled.
        LoginByCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServiceArgument = null;
        target.envTxv = null;
        target.mAccountEdit = null;
        target.mCodeEdit = null;
        target.mGetVerifyCodeBtn = null;

        // Detaching the listeners drops each anonymous listener's reference to the activity.
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296844.setOnClickListener(null);
        view2131296844 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
    }
}
