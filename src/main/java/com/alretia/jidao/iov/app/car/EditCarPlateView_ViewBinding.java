/*
 * Generated-style binding for EditCarPlateView that fills the panel and the all-button fields and
 * sets a click handler on each of the four tab buttons. The source is the view passed in, so it
 * works on the inflated child layout. The tab views are kept so unbind can detach their listeners.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class EditCarPlateView_ViewBinding implements Unbinder {

    private EditCarPlateView target;
    private View allView;
    private View aToHView;
    private View iPView;
    private View qZView;

    /**
     * Uses the view itself as the root; EditCarPlateView instead binds through ButterKnife.bind
     * with its inflated layout, which uses the two-argument constructor.
     */
    public EditCarPlateView_ViewBinding(EditCarPlateView target) {
        this(target, target);
    }

    public EditCarPlateView_ViewBinding(final EditCarPlateView target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.province_panel, "field 'frameLayout'", FrameLayout.class);
        // The all button is both a field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.all, "field 'allButton' and method 'showAll'");
        target.allButton = Utils.castView(view, R.id.all, "field 'allButton'", RadioButton.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAll();
            }
        });
        // The three range tabs have handlers but no fields on the view, so these references exist
        // only for unbinding.
        view = Utils.findRequiredView(source, R.id.a_h, "method 'showaToh'");
        aToHView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showaToh();
            }
        });
        view = Utils.findRequiredView(source, R.id.i_p, "method 'showiTop'");
        iPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showiTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.q_z, "method 'showqToz'");
        qZView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showqToz();
            }
        });
    }

    @Override
    public void unbind() {
        EditCarPlateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.frameLayout = null;
        target.allButton = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        allView.setOnClickListener(null);
        allView = null;
        aToHView.setOnClickListener(null);
        aToHView = null;
        iPView.setOnClickListener(null);
        iPView = null;
        qZView.setOnClickListener(null);
        qZView = null;
    }
}
