/*
 * Connects NewUserNoCarTipActivity to its layout for ButterKnife. The constructor looks up the tip
 * text view and wires the two buttons' clicks to add_car and not_add_car; unbind undoes all of it.
 * The clicked views are kept in fields so that unbind can remove their listeners later.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class NewUserNoCarTipActivity_ViewBinding implements Unbinder {
    private NewUserNoCarTipActivity target;

    private View view2131296334;
    private View view2131297186;

    public NewUserNoCarTipActivity_ViewBinding(NewUserNoCarTipActivity target) {
        // The one-argument form binds against the activity's window decor view, so setContentView
        // must run first or the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    public NewUserNoCarTipActivity_ViewBinding(final NewUserNoCarTipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in its message.
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_car, "method 'add_car'");
        view2131296334 = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first is handled,
        // so a fast double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_car();
            }
        });
        view = Utils.findRequiredView(source, R.id.not_add_car, "method 'not_add_car'");
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.not_add_car();
            }
        });
    }

    @Override
    public void unbind() {
        NewUserNoCarTipActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTip = null;

        // Removing the listeners drops the references that the anonymous classes hold to the
        // activity.
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
    }
}
