/*
 * Binds NoBindToBuyActivity's toBuy view for ButterKnife and clears it again in unbind. Only this
 * one field is handled here; the activity sets its click listeners itself.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class NoBindToBuyActivity_ViewBinding implements Unbinder {
    private NoBindToBuyActivity target;

    public NoBindToBuyActivity_ViewBinding(NoBindToBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoBindToBuyActivity_ViewBinding(NoBindToBuyActivity target, View source) {
        this.target = target;

        target.toBuy = Utils.findRequiredView(source, R.id.to_buy, "field 'toBuy'");
    }

    @Override
    public void unbind() {
        NoBindToBuyActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toBuy = null;
    }
}
