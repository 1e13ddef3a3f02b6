/*
 * Connects YgCarControlActivity to its layout: the constructor finds each required view by id and
 * stores it in the activity's fields. Debounced listeners send clicks on the add-car view and the
 * header's right title to add_car() and control(). unbind() nulls those fields, detaches both
 * listeners and may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class YgCarControlActivity_ViewBinding implements Unbinder {
    private YgCarControlActivity target;

    private View addCarView;

    private View headerRightView;

    public YgCarControlActivity_ViewBinding(YgCarControlActivity target) {
        // Searches the whole window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public YgCarControlActivity_ViewBinding(final YgCarControlActivity target, View source) {
        this.target = target;

        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchLayout'", SearchLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_list, "field 'mTitleBar'", RecyclerView.class);
        target.dptList = Utils.findRequiredViewAsType(source, R.id.dpt_list, "field 'dptList'", ListView.class);
        target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", ListView.class);
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mDataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
        // Kept in a field of the binding as well, so unbind() can still remove its listener after
        // target.addCar is nulled.
        addCarView = Utils.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'add_car'");
        target.addCar = addCarView;
        addCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_car();
            }
        });
        headerRightView = Utils.findRequiredView(source, R.id.header_right_title, "method 'control'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.control();
            }
        });
    }

    @Override
    public void unbind() {
        YgCarControlActivity target = this.target;
        // A second unbind() throws instead of clearing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchLayout = null;
        target.mTitleBar = null;
        target.dptList = null;
        target.carList = null;
        target.space = null;
        target.mMainLayout = null;
        target.mDataLayout = null;
        target.addCar = null;

        addCarView.setOnClickListener(null);
        addCarView = null;
        // The header view is held only here, so this is the one place its click handler is
        // removed.
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
