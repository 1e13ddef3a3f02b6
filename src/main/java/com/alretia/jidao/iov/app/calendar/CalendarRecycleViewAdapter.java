/*
 * Adapts a list of date entries to a RecyclerView, creating one CalendarHolder per entry. Each
 * bind passes the shared CalendarTool and the current click listener to the holder.
 */
package com.alretia.jidao.iov.app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;

import java.util.ArrayList;

public class CalendarRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<BaseDateEntity> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemListener mOnItemListener;
    private CalendarTool mCalendarTool;

    /**
     * The entries are copied into the adapter's own list, and nothing here notifies the
     * RecyclerView, so shown cells change only after a notify or rebind.
     */
    public void setData(ArrayList<BaseDateEntity> data) {
        mData.clear();
        mData.addAll(data);
    }

    /**
     * The listener is handed over at bind time, so holders bound earlier keep the previous,
     * possibly null, listener until rebound.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    public CalendarRecycleViewAdapter(Context context, ArrayList<BaseDateEntity> data,
                                      CalendarTool calendarTool) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCalendarTool = calendarTool;
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CalendarHolder(mContext, mInflater.inflate(R.layout.calendar_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only CalendarHolder instances.
        CalendarHolder calendarHolder = (CalendarHolder) viewHolder;
        calendarHolder.bindData(mData.get(position), mCalendarTool, mOnItemListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemListener {

        void onItemClick(DateEntity dateEntity);
    }
}
