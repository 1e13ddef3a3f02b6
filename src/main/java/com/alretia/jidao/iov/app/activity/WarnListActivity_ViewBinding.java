/*
 * Binds the views of a WarnListActivity into the activity's fields: three pull-to-refresh lists, a
 * radio group with its three buttons, and an empty-state view with its image and text. No click
 * handlers are attached. unbind nulls those fields and may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WarnListActivity_ViewBinding implements Unbinder {
    private WarnListActivity target;

    /**
     * Searches the window's decor view, so the activity's content must already be set.
     */
    public WarnListActivity_ViewBinding(WarnListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or wrong view class throws at that lookup, with the quoted field name in the
     * message; fields bound before the failure stay set.
     */
    public WarnListActivity_ViewBinding(WarnListActivity target, View source) {
        this.target = target;

        target.mCarListView = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'mCarListView'", PullToRefreshListView.class);
        target.mDriveListView = Utils.findRequiredViewAsType(source, R.id.drive_list, "field 'mDriveListView'", PullToRefreshListView.class);
        target.mOnOffListView = Utils.findRequiredViewAsType(source, R.id.on_off_list, "field 'mOnOffListView'", PullToRefreshListView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.carYuJing = Utils.findRequiredViewAsType(source, R.id.car_yu_jing, "field 'carYuJing'", RadioButton.class);
        target.jiaShiYuJing = Utils.findRequiredViewAsType(source, R.id.jia_shi, "field 'jiaShiYuJing'", RadioButton.class);
        target.qiTingYuJing = Utils.findRequiredViewAsType(source, R.id.car_qi_ting, "field 'qiTingYuJing'", RadioButton.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        WarnListActivity target = this.target;
        // A null target marks a finished unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared, since no listeners were set and there is nothing to detach from
        // the views.
        target.mCarListView = null;
        target.mDriveListView = null;
        target.mOnOffListView = null;
        target.mRadioGroup = null;
        target.carYuJing = null;
        target.jiaShiYuJing = null;
        target.qiTingYuJing = null;
        target.emptyView = null;
        target.emptyImg = null;
        target.emptyText = null;
    }
}
