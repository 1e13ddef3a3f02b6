/*
 * Binds the holder's imageView field to the singlephoto_wall_item_photo view in the row, failing
 * if that view is missing or not an ImageView, and clears the field again on unbind.
 */
package com.alretia.jidao.iov.app.picker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SinglePickAdapter$SinglePickerHolder_ViewBinding implements Unbinder {
    private SinglePickAdapter.SinglePickerHolder target;

    public SinglePickAdapter$SinglePickerHolder_ViewBinding(SinglePickAdapter.SinglePickerHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.singlephoto_wall_item_photo, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SinglePickAdapter.SinglePickerHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
