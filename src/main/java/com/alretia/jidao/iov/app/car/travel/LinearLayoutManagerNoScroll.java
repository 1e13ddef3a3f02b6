package com.alretia.jidao.iov.app.car.travel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that never scrolls vertically, for a list laid out at full height inside
 * a scroll view.
 */
public class LinearLayoutManagerNoScroll extends LinearLayoutManager {

    public LinearLayoutManagerNoScroll(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
