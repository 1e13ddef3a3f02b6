/*
 * ButterKnife binding for AddCarValidActivity. It wires the click on the add_car view to addCar
 * through a debouncing listener and removes that listener on unbind. It assigns no fields on the
 * activity; it only keeps the clicked view so unbind can reach it.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AddCarValidActivity_ViewBinding implements Unbinder {
    private AddCarValidActivity target;
    private View viewAddCar;

    public AddCarValidActivity_ViewBinding(AddCarValidActivity target) {
        // Binds against the window's decor view, so setContentView must come first, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public AddCarValidActivity_ViewBinding(final AddCarValidActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
        viewAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind() {
        AddCarValidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The first unbind nulls target, so a second call throws.
        this.target = null;

        viewAddCar.setOnClickListener(null);
        viewAddCar = null;
    }
}
