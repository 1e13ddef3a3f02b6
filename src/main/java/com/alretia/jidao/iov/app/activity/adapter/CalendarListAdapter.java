/*
 * RecyclerView adapter that shows date entries, binding each one through DateHolder along with the
 * record entries for that entry's month. mRecordData holds those record entries, keyed by the
 * value TimeUtils.formatYYYYMM returns for the entry's time. Every position uses the same view
 * type and the date_item layout. setRecordData and addLastData/addNextData change the data without
 * notifying the RecyclerView, so the caller must refresh it or call setData afterwards.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.viewholder.DateHolder;
import com.alretia.jidao.iov.app.calendar.BaseDateEntity;
import com.alretia.jidao.iov.app.calendar.DateEntity;
import com.alretia.jidao.iov.app.calendar.OnCalendarDateListener;
import com.alretia.jidao.iov.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_DATE = 1;
  private static final int TYPE_MONTH = 2;
  private LayoutInflater mInflater = null;
  private ArrayList<BaseDateEntity> mData;
  /**
   * Filled by copying in setRecordData, so later changes to the caller's map do not reach the
   * adapter.
   */
  private Map<Integer, ArrayList<DateEntity>> mRecordData = new HashMap<>();
  private Activity mActivity;
  private OnCalendarDateListener mOnCalendarDateListener;

  public CalendarListAdapter(Activity context) {
    mInflater = LayoutInflater.from(context);
    this.mActivity = context;
  }

  public void setOnCalendarDateListener(OnCalendarDateListener onCalendarDateListener) {
    mOnCalendarDateListener = onCalendarDateListener;
  }

  /**
   * Replaces every earlier entry rather than merging; a month missing from the new map has no
   * record data afterwards.
   */
  public void setRecordData(Map<Integer, ArrayList<DateEntity>> dateRecordDot) {
    mRecordData.clear();
    mRecordData.putAll(dateRecordDot);
  }

  public void setData(ArrayList<BaseDateEntity> data) {
    // Stores the caller's list itself, not a copy, so addLastData and addNextData below change
    // that same list.
    mData = data;
    notifyDataSetChanged();
  }

  /**
   * mData.clear needs setData to have been called first with a non-null list. Both this method and
   * addNextData replace the whole contents of the current list.
   */
  public void addLastData(ArrayList<BaseDateEntity> data) {
    mData.clear();
    mData.addAll(data);
  }

  public void addNextData(ArrayList<BaseDateEntity> data) {
    mData.clear();
    mData.addAll(data);
  }

  @Override
  public int getItemViewType(int position) {
    BaseDateEntity entity = mData.get(position);
    // Every position reports TYPE_DATE, which is why onCreateViewHolder ignores viewType and
    // always builds a DateHolder.
    return TYPE_DATE;
  }

  @Override
  public int getItemCount() {
    return mData == null ? 0 : mData.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DateHolder(mActivity, mInflater.inflate(R.layout.date_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseDateEntity entity = mData.get(position);
    // recordData is null when the map has no entry for this month, and it is passed on to the
    // holder as null.
    ArrayList<DateEntity> recordData = mRecordData.get(TimeUtils.formatYYYYMM(entity.time));
    ((DateHolder) holder).setView(entity, recordData, mOnCalendarDateListener);
  }
}
