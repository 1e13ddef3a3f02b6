/*
 * Binds one month section of a calendar list: a header label with the year and month, and an inner
 * CalendarRecycleView. The inner view is given the year and month first, then the record list,
 * then the date listener. The holder keeps the context but uses only the bound views.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.calendar.BaseDateEntity;
import com.alretia.jidao.iov.app.calendar.CalendarRecycleView;
import com.alretia.jidao.iov.app.calendar.DateEntity;
import com.alretia.jidao.iov.app.calendar.OnCalendarDateListener;

import java.util.ArrayList;

public class DateHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.calendar_recycle_view)
    CalendarRecycleView mCalendarRecycleView;

    private final Context mContext;

    public DateHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        // With nested scrolling off, the inner calendar grid takes no part in nested scroll
        // dispatch, so drags are handled by the outer list that holds this row.
        mCalendarRecycleView.setNestedScrollingEnabled(false);
    }

    public void setView(BaseDateEntity baseDateEntity, ArrayList<DateEntity> entity, OnCalendarDateListener onCalendarDateListener){
        // Year and month are printed as plain integers with no padding, so month 5 shows as 5, not
        // 05.
        month.setText(String.format("%d年%d月", baseDateEntity.year, baseDateEntity.month));
        mCalendarRecycleView.initDateList(baseDateEntity.year, baseDateEntity.month);
        mCalendarRecycleView.initRecordList(entity);
        mCalendarRecycleView.setOnCalendarDateListener(onCalendarDateListener);
    }
}
