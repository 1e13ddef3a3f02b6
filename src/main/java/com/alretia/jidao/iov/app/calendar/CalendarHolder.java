/*
 * Renders one day cell of the calendar grid. It shows the day number, marks today with a green dot
 * and a label, and forwards taps to the adapter's listener. Entries from outside the tool's
 * current month are hidden and not clickable.
 */
package com.alretia.jidao.iov.app.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class CalendarHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @BindView(R.id.day_item)
    View dayItem;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.day)
    TextView day;

    public CalendarHolder(Context context, View itemView) {
        super(itemView);
        // ButterKnife fills the annotated view fields from itemView, so it must run before
        // bindData touches dayItem, today or day.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    public void bindData(final BaseDateEntity baseDateEntity,
                         CalendarTool calendarTool,
                         final CalendarRecycleViewAdapter.OnItemListener onItemListener) {
        int month = calendarTool.getMonth();
        if (baseDateEntity.month == month) {
            // Only DateEntity instances get text and a click handler; any other subtype in the
            // current month leaves the views as last bound.
            if (baseDateEntity instanceof DateEntity) {
                ViewUtils.visible(day, today);
                DateEntity dateEntity = (DateEntity) baseDateEntity;
                day.setText(String.valueOf(dateEntity.day));
                if (TimeUtils.isToday(calendarTool.getYear(), month, dateEntity.day)) {
                    day.setBackgroundResource(R.drawable.green_dot_17);
                    day.setTextColor(mContext.getResources().getColor(R.color.white));
                    ViewUtils.visible(today);
                } else {
                    // Both branches set background, colour and label visibility because holders
                    // are recycled, so a cell reused from today's position would otherwise keep
                    // the dot.
                    day.setBackgroundResource(0);
                    day.setTextColor(mContext.getResources().getColor(R.color.black_33));
                    ViewUtils.invisible(today);
                }
                dayItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemListener != null) {
                            onItemListener.onItemClick((DateEntity) baseDateEntity);
                        }
                    }
                });
            }
        } else {
            ViewUtils.gone(day, today);
            // Clearing the listener stops a recycled cell from reporting a date it no longer
            // shows.
            dayItem.setOnClickListener(null);
        }
    }
}
