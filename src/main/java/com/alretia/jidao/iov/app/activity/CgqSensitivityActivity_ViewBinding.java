/*
 * ButterKnife binding that finds the required radio_group under the root as a RadioGroup and
 * stores it in the activity's mRadioGroup. unbind sets it back to null and throws if it is called
 * a second time. The one-argument constructor searches the activity's decor view, so the content
 * view must already be set when it runs.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Assigns the option group of a CgqSensitivityActivity.
 */
public class CgqSensitivityActivity_ViewBinding implements Unbinder {
    private CgqSensitivityActivity target;

    public CgqSensitivityActivity_ViewBinding(CgqSensitivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CgqSensitivityActivity_ViewBinding(CgqSensitivityActivity target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        CgqSensitivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
    }
}
