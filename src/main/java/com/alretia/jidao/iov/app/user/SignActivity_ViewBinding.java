/*
 * Finds SignActivity's two view fields and three clickable views under a root view, and attaches
 * click listeners that call sure, cancel and back. The clickable views are kept in fields so
 * unbind can detach their listeners, and unbind clears the activity's view fields.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SignView;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    private View sureView;
    private View againView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public SignActivity_ViewBinding(SignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the description string names
        // the field in that error.
        target.mSignView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'",
            SignView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        sureView = view;
        // Debouncing ignores a click that follows another one too closely, which helps keep a
        // double tap from running sure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.again, "method 'cancel'");
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // Unbinding may happen only once; target is nulled below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignView = null;
        target.img = null;

        // Removing the listeners drops the views' references to the activity.
        sureView.setOnClickListener(null);
        sureView = null;
        againView.setOnClickListener(null);
        againView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
