/*
 * Finds radio_group under the given root, or under the activity's decor view, and stores it in
 * mRadioGroup. unbind nulls the field and the stored activity, and a second unbind throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Assigns the option group of a VideoQualityActivity.
 */
public class VideoQualityActivity_ViewBinding implements Unbinder {
    private VideoQualityActivity target;

    public VideoQualityActivity_ViewBinding(VideoQualityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoQualityActivity_ViewBinding(VideoQualityActivity target, View source) {
        this.target = target;

        // Throws here if radio_group is missing or is not a RadioGroup, so the layout must be set
        // before the binding is created.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        VideoQualityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
    }
}
