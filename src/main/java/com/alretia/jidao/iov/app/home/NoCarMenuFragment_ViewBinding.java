/*
 * Fills NoCarMenuFragment's red-dot and ripple fields from the inflated view, and routes taps on
 * the message icon and the add-car control to messageCenter and addCar. Both clicked views are
 * kept so unbind can detach their listeners. unbind also nulls the two fields and throws if it is
 * called again.
 */
package com.alretia.jidao.iov.app.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.RippleBackground;

public class NoCarMenuFragment_ViewBinding implements Unbinder {
    private NoCarMenuFragment target;

    /**
     * Held only so unbind can clear the message icon's listener.
     */
    private View view2131297013;

    private View view2131296346;

    public NoCarMenuFragment_ViewBinding(final NoCarMenuFragment target, View source) {
        this.target = target;

        View view;
        target.mRedDot = Utils.findRequiredViewAsType(source, R.id.home_red_dot, "field 'mRedDot'", ImageView.class);
        // Must be a RippleBackground or binding throws, since onStart and onStop call its
        // animation methods.
        target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_background, "field 'rippleBackground'", RippleBackground.class);

        view = Utils.findRequiredView(source, R.id.home_message_img, "method 'messageCenter'");
        view2131297013 = view;
        // Debounced, so a second tap that arrives before the listener re-enables itself is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageCenter();
            }
        });

        view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the guard be cleared before cleanup, so a repeat call reaches
        // the exception.
        NoCarMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRedDot = null;
        target.rippleBackground = null;

        // Listeners capture the fragment, so clearing them stops these views from holding it after
        // unbind.
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
    }
}
