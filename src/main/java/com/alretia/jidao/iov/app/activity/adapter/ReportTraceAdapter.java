/*
 * Feeds a RecyclerView of trace records, binding each one through ReportTraceHolder with the
 * shared click listener and a flag telling whether the row starts a new day. mData is a list the
 * adapter owns, filled by copying in setData and addData. The positions that start a day are
 * rebuilt from mData inside getItemCount, so isShowDateItem reflects the list as of the last count
 * query. Records that share a day must be adjacent to be grouped under one date.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.viewholder.ReportTraceHolder;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;

import java.util.ArrayList;

public class ReportTraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;
    private ArrayList<ReportTraceDtos> mData = new ArrayList<>();
    private final ArrayList<Integer> mShowDateItemPositions;

    public ReportTraceAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;

        mShowDateItemPositions = new ArrayList<>();
    }

    /**
     * Finds the first record whose accOffTime equals id, stores the image path on it and refreshes
     * only that row. Later matches are not touched.
     */
    public void notifyImg(long id, String pathName) {
        for (int i = 0; i < getItemCount(); i++) {
            ReportTraceDtos reportTraceDtos = mData.get(i);
            if (reportTraceDtos.accOffTime == id) {
                reportTraceDtos.appMapImgPath = pathName;
                notifyItemChanged(i);
                Log.e("liu", "更新" + i);
                break;
            }
        }
    }

    /**
     * Copies the given elements into mData instead of keeping the caller's list, so later changes
     * to that list do not reach the adapter. data must be non-null.
     */
    public void setData(ArrayList<ReportTraceDtos> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<ReportTraceDtos> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportTraceHolder(mContext, mInflater.inflate(R.layout.trace_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportTraceHolder reportTraceHolder = (ReportTraceHolder) holder;
        reportTraceHolder.setView(position, mData.get(position), listener, isShowDateItem(position));
    }

    @Override
    public int getItemCount() {
        // Rebuilding here means every count query rescans mData, which keeps the date positions in
        // step with the latest setData, addData or clearData.
        computeShowDateItemPositions();
        return mData == null ? 0 : mData.size();
    }

    public ReportTraceDtos getItem(long accOffTime) {
        for (ReportTraceDtos data : mData) {
            if (data.accOffTime == accOffTime) {
                return data;
            }
        }

        return null;
    }

    /**
     * Records each position whose day differs from the previous row's day, so days [A, A, B, B, C]
     * give positions 0, 2 and 4. Each day is dereferenced, so it must be non-null.
     */
    private void computeShowDateItemPositions() {
        mShowDateItemPositions.clear();
        if (mData == null || mData.size() < 1) {
            return;
        }

        int count = mData.size();
        String lastDay = "";
        String nextDay;

        for (int i = 0; i < count; i++) {
            String day = mData.get(i).day;

            if (!lastDay.equals(day)) {
                // 记录改变日期的item的position
                mShowDateItemPositions.add(i);
                nextDay = (i + 1) < count ? mData.get(i + 1).day : "";
                if (!day.equals(nextDay)) {
                }
            }

            lastDay = day;
        }
    }


    private boolean isShowDateItem(int position) {
        return mShowDateItemPositions.contains(position);
    }
}
