/*
 * Binds AlbumPathListActivity's RecyclerView field and attaches a debounced click on the header
 * right title that calls clickCancel. unbind clears both bindings and throws if it is called a
 * second time.
 */
package com.alretia.jidao.iov.app.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AlbumPathListActivity_ViewBinding implements Unbinder {
    private AlbumPathListActivity target;

    private View headerRightTitleView;

    public AlbumPathListActivity_ViewBinding(AlbumPathListActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPathListActivity_ViewBinding(final AlbumPathListActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_pic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.header_right_title, "method 'clickCancel'");
        headerRightTitleView = view;
        // DebouncingOnClickListener ignores clicks that arrive too close together, so repeated
        // taps do not call clickCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        AlbumPathListActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removes the listener so the view no longer holds a reference to the activity through the
        // anonymous class.
        headerRightTitleView.setOnClickListener(null);
        headerRightTitleView = null;
    }
}
