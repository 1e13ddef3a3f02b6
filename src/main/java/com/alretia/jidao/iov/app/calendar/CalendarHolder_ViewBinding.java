/*
 * Fills the three view fields of a CalendarHolder from its item view when constructed, each lookup
 * failing at once with the field name if the id is missing or, for the two text fields, of another
 * type; unbind() nulls the same fields and may run only once.
 */
package com.alretia.jidao.iov.app.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Assigns the view fields of a CalendarHolder from the item view.
 */
public class CalendarHolder_ViewBinding implements Unbinder {
    private CalendarHolder target;

    public CalendarHolder_ViewBinding(CalendarHolder target, View source) {
        this.target = target;

        target.dayItem = Utils.findRequiredView(source, R.id.day_item, "field 'dayItem'");
        target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayItem = null;
        target.today = null;
        target.day = null;
    }
}
