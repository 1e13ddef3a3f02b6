/*
 * Binds FirstSetPasswordActivity's password field and done button. The constructor assigns the
 * EditText into the activity field and attaches a debounced listener that calls done(). unbind()
 * nulls both and must be called at most once.
 */
package com.alretia.jidao.iov.app;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class FirstSetPasswordActivity_ViewBinding implements Unbinder {
    private FirstSetPasswordActivity target;

    private View view2131296721;

    public FirstSetPasswordActivity_ViewBinding(FirstSetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirstSetPasswordActivity_ViewBinding(final FirstSetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or is not an EditText, so a layout change shows up at bind
        // time rather than as a later null.
        target.mLoginPas = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPas'", EditText.class);
        view = Utils.findRequiredView(source, R.id.done_btn, "method 'done'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be nulled first while the activity's own field is
        // still reachable.
        FirstSetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginPas = null;

        view2131296721.setOnClickListener(null);
        view2131296721 = null;
    }
}
