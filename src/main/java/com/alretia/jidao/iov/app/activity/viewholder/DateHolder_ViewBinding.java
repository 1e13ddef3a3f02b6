/*
 * Finds a DateHolder's month label and calendar list in its item view by id and stores them on the
 * holder. unbind clears both fields again and may run only once for each binding.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.calendar.CalendarRecycleView;

/**
 * Assigns the view fields of a DateHolder from the item view.
 */
public class DateHolder_ViewBinding implements Unbinder {
    private DateHolder target;

    public DateHolder_ViewBinding(DateHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails the bind when the id is missing or the view is of another
        // type, naming the field in the error.
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.mCalendarRecycleView = Utils.findRequiredViewAsType(source, R.id.calendar_recycle_view, "field 'mCalendarRecycleView'", CalendarRecycleView.class);
    }

    @Override
    public void unbind() {
        DateHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the holder's fields makes any later unbind throw the exception
        // above.
        this.target = null;

        target.month = null;
        target.mCalendarRecycleView = null;
    }
}
