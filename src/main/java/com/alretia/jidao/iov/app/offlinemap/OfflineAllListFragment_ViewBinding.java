/*
 * Binds and later clears the fragment's expandable list field, the only view this binding handles.
 * The constructor looks up R.id.province_download_list in the inflated view and fails if it is
 * missing or of another type. unbind nulls the field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class OfflineAllListFragment_ViewBinding implements Unbinder {
    private OfflineAllListFragment target;

    public OfflineAllListFragment_ViewBinding(OfflineAllListFragment target, View source) {
        this.target = target;

        target.mAllOfflineMapList = Utils.findRequiredViewAsType(source, R.id.province_download_list, "field 'mAllOfflineMapList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        OfflineAllListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllOfflineMapList = null;
    }
}
