package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ReportChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The horizontal strip of report dates, oldest on the left, each with a bar as high as its
 * mileage against the highest one. Position 0 and the last position are blank ends half a screen
 * wide, so the first and the last date can reach the centre. Every date is getPlaceholder_width()
 * wide; the date at the centre index is highlighted, and a tap reports its position.
 */
public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VISIBLE_ITEM_COUNT = 7;
    private static final int TYPE_END = 0;
    private static final int TYPE_DATE = 1;

    private final Context mContext;
    private final OnItemPosClickListener mListener;
    private final ArrayList<ReportChart> mData = new ArrayList<>();
    private int mType;
    private int mCenterIndex = -1;
    private final int mItemWidth;
    private final int mEndWidth;

    public DateAdapter(Context context, OnItemPosClickListener listener) {
        mContext = context;
        mListener = listener;
        int windowWidth = ViewUtils.getWindowWidth(context);
        mItemWidth = windowWidth / VISIBLE_ITEM_COUNT;
        mEndWidth = (windowWidth - mItemWidth) / 2;
    }

    /**
     * Replaces the dates; the list comes newest first. type is 1 day, 2 month, 3 year.
     */
    public void setDataList(List<ReportChart> list, int type) {
        mType = type;
        mData.clear();
        addOlder(list);
        notifyDataSetChanged();
    }

    /**
     * Adds older dates (newest first, as the server sends them) on the left.
     */
    public void addData(List<ReportChart> list) {
        addOlder(list);
        notifyDataSetChanged();
    }

    private void addOlder(List<ReportChart> list) {
        ArrayList<ReportChart> older = new ArrayList<>(list);
        Collections.reverse(older);
        mData.addAll(0, older);
    }

    public int getPlaceholder_width() {
        return mItemWidth;
    }

    /**
     * How many dates fit across the screen.
     */
    public int getMeaSureItemCount() {
        return VISIBLE_ITEM_COUNT;
    }

    public int getCenter_index() {
        return mCenterIndex;
    }

    public void setCenter_index(int centerIndex) {
        mCenterIndex = centerIndex;
        notifyDataSetChanged();
    }

    /**
     * The date at the centre, or null when the centre is on a blank end.
     */
    public ReportChart getCenterItem() {
        int index = mCenterIndex - 1;
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 || position == getItemCount() - 1 ? TYPE_END : TYPE_DATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            View end = new View(mContext);
            end.setLayoutParams(new RecyclerView.LayoutParams(mEndWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(end) {
            };
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.date_adapter_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mItemWidth;
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof Holder)) {
            return;
        }
        Holder dateHolder = (Holder) holder;
        final ReportChart chart = mData.get(position - 1);
        dateHolder.date.setText(formatDate(chart.times));
        boolean center = position == mCenterIndex;
        dateHolder.date.setTextColor(mContext.getResources().getColor(center ? R.color.blue_3642FF : R.color.gray_88));
        dateHolder.bar.setBackgroundColor(mContext.getResources().getColor(center ? R.color.blue_3642FF : R.color.gray_88));

        double max = 0;
        for (ReportChart item : mData) {
            max = Math.max(max, item.distance);
        }
        ViewGroup.LayoutParams params = dateHolder.bar.getLayoutParams();
        int maxHeight = ViewUtils.dip2px(mContext, 60);
        params.height = max <= 0 ? 0 : (int) (maxHeight * chart.distance / max);
        dateHolder.bar.setLayoutParams(params);

        dateHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, chart);
                }
            }
        });
    }

    private String formatDate(long time) {
        switch (mType) {
            case 2:
                return TimeUtils.getDate(time, "yy/MM");
            case 3:
                return TimeUtils.getDate(time, "yyyy");
            default:
                return TimeUtils.getDate(time, "MM/dd");
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final View bar;

        Holder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            bar = itemView.findViewById(R.id.bar);
        }
    }
}
