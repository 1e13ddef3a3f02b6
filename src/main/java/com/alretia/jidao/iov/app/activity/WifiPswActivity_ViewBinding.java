/*
 * Connects a WifiPswActivity to its layout: the constructor finds the password field and the
 * header's right title, and routes debounced clicks on that title to done(). unbind() nulls the
 * field and detaches the listener, and may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;

public class WifiPswActivity_ViewBinding implements Unbinder {
    private WifiPswActivity target;

    private View headerRightView;

    public WifiPswActivity_ViewBinding(WifiPswActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WifiPswActivity_ViewBinding(final WifiPswActivity target, View source) {
        this.target = target;

        target.edit_psw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'edit_psw'", ClearEditText.class);
        headerRightView = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
        WifiPswActivity target = this.target;
        // A second unbind() throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_psw = null;

        // The local reference is used because the activity holds no field for this view.
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
