/*
 * Feeds a list of past trips, one DriverHistoryEntity per row, grouped by start day. setData
 * stores the caller's list and calls notifyDataSetChanged. This class overrides
 * notifyDataSetChanged to recompute the group-start, group-end and single-row position lists
 * before the framework redraws. getView then uses those lists to show the day header or the
 * divider and to choose the rounded corners of each row's background.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;

import java.util.ArrayList;

/**
 * 用车历史列表
 */
public class DriverHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> mShowDateItemPositions;
    private final ArrayList<Integer> mShowEndItemPositions;
    private final ArrayList<Integer> mShowOneItemPositions;
    /**
     * This is the caller's list itself, not a copy. After changing it, call notifyDataSetChanged
     * so that the position lists match the rows again.
     */
    private ArrayList<DriverHistoryEntity> data;
    private LayoutInflater inflater;

    public DriverHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mShowDateItemPositions = new ArrayList<>();
        mShowEndItemPositions = new ArrayList<>();
        mShowOneItemPositions = new ArrayList<>();
    }

    public void setData(ArrayList<DriverHistoryEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Every refresh, not only setData, recomputes the groups first, so getView never reads stale
     * positions.
     */
    @Override
    public void notifyDataSetChanged() {
        computeShowDateItemPositions();
        super.notifyDataSetChanged();
    }

    /**
     * Groups rows by their formatted start day and only compares neighbouring rows, so rows from
     * the same day must be adjacent. Example with days [A, A, B]: start is {0,2}, end is {1,2} and
     * alone is {2}. Row 0 is not alone because row 1 shares its day.
     */
    private void computeShowDateItemPositions() {
        mShowDateItemPositions.clear();
        mShowEndItemPositions.clear();
        mShowOneItemPositions.clear();

        if (data == null || data.size() < 1) {
            return;
        }

        int len = data.size();

        String date = "";
        String current;

        // 按日期分组，记录每组的首条、末条和单条位置
        for (int i = 0; i < len; i++) {
            current = TimeUtils.getDate(data.get(i).appStartTime, "yyyy年MM月dd日");
            if (!date.equals(current)) {
                mShowDateItemPositions.add(i);

                if (i != 0) {
                    mShowEndItemPositions.add(i - 1);
                }

                // With no next row, the comparison is against an empty string, so a new day on the
                // last row is marked alone.
                String noteDate = "";
                if (i + 1 < len) {
                    noteDate = TimeUtils.getDate(data.get(i + 1).appStartTime, "yyyy年MM月dd日");
                }
                if (!current.equals(noteDate)) {
                    mShowOneItemPositions.add(i);
                }

                date = current;

            }
        }
        // The last row always ends the final group.
        mShowEndItemPositions.add(len - 1);
    }

    private boolean isShowDateItem(int position) {
        return mShowDateItemPositions.contains(position);
    }

    private boolean isShowEndItem(int position) {
        return mShowEndItemPositions.contains(position);
    }

    private boolean isShowOneItem(int position) {
        return mShowOneItemPositions.contains(position);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new row is inflated and its Holder kept in the view's tag; a recycled row gets its
        // Holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.driver_history_item, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        DriverHistoryEntity data = (DriverHistoryEntity) getItem(position);
        holder.time.setText(TimeUtils.getDate(data.appStartTime, "yyyy年MM月dd日"));
        holder.end_time.setText(String.format("结束时间：%s", TimeUtils.getDate(data.appEndTime, "HH:mm")));

        // 3: 已过期
        if (data.dispatchStatus == 3) {
            ViewUtils.visible(holder.guoQi);
            ViewUtils.gone(holder.end_time);
        } else {
            ViewUtils.gone(holder.guoQi);
            ViewUtils.visible(holder.end_time);
        }
        holder.beginPlace.setText(data.starteAddress);
        holder.endPlace.setText(data.endAddress);
        holder.driver.setText(String.format("用车人：%s(%s)", data.usUserName, data.lisence));
        // The phone icon shows only when isBind() is false.
        holder.phone.setVisibility(data.isBind() ? View.GONE : View.VISIBLE);
        // The day header appears on a group's first row, and every other row shows the divider
        // instead.
        if (isShowDateItem(position)) {
            ViewUtils.visible(holder.time);
            ViewUtils.gone(holder.line);
        } else {
            ViewUtils.gone(holder.time);
            ViewUtils.visible(holder.line);
        }
        Resources resources = context.getResources();
        // Later checks overwrite this background, so "alone" beats "start", which beats "end". A
        // row in the middle of a group keeps square corners.
        if (isShowEndItem(position)) {
            holder.bg.setBackground(resources.getDrawable(R.drawable.circle_white_bottom_3dp));
        } else {
            holder.bg.setBackground(resources.getDrawable(R.drawable.circle_white_0dp));
        }

        if (isShowDateItem(position)) {
            holder.bg.setBackground(resources.getDrawable(R.drawable.circle_white_top_3dp));
        }

        if (isShowOneItem(position)) {
            holder.bg.setBackground(resources.getDrawable(R.drawable.circle_white_3dp_bg));
        }

        return view;
    }

    /**
     * Plain holder kept in each row's tag; Butter Knife fills its fields in the constructor.
     */
    public class Holder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.driver)
        TextView driver;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.end_time)
        TextView end_time;
        @BindView(R.id.guo_qi)
        View guoQi;
        @BindView(R.id.begin_place_tv)
        TextView beginPlace;
        @BindView(R.id.end_place_tv)
        TextView endPlace;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.bg)
        View bg;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
