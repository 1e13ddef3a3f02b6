/*
 * Backs a RecyclerView board of vehicle trips, with one DriverOutCar per row showing its status,
 * times, driver and route. setData copies the list, then computeShowDateItemPositions sorts
 * positions into three sets: rows that start a group, rows that end one, and rows alone in their
 * group. setView reads these sets to pick rounded-corner backgrounds, dividers and the day label.
 * A leading type 1 row stands alone, type 2 rows form one group per calendar day, and a run of
 * type 3 rows opens its own group. The sets must be recomputed whenever mData changes, and setData
 * does this before notifying.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;

import java.util.ArrayList;

/**
 * 用车看板
 */
public class DriverBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Positions that start a group, filled by computeShowDateItemPositions. All three lists are
     * cleared and refilled in place and are never reassigned.
     */
    private final ArrayList<Integer> mShowDateItemPositions;
    private final ArrayList<Integer> mShowEndItemPositions;
    private final ArrayList<Integer> mShowOneItemPositions;
    /**
     * The adapter's own copy of the rows; setData replaces its contents but keeps the same list
     * object.
     */
    private ArrayList<DriverOutCar> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DriverBoardAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        mContext = activity;
        mShowDateItemPositions = new ArrayList<>();
        mShowEndItemPositions = new ArrayList<>();
        mShowOneItemPositions = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds the three position lists from mData in one pass. Example with types [1, 2 day A, 2
     * day A, 2 day B, 3, 3]: start is {1,3,4}, end is {0,2,3,5} and alone is {0,3}. Row 0 is alone
     * as the leading type 1, rows 1–2 form day A, and row 3 is the only day B row before the type
     * 3 run at rows 4–5.
     */
    private void computeShowDateItemPositions() {
        mShowDateItemPositions.clear();
        mShowEndItemPositions.clear();
        mShowOneItemPositions.clear();

        if (mData == null || mData.size() < 1) {
            return;
        }

        int start;

        int len = mData.size();

        // 首条为出车中时单独成组
        if (mData.get(0).type == 1) {
            mShowOneItemPositions.add(0);
            // start records that row 0 was already placed in its own group, so the loop skips it.
            start = 1;
        } else {
            start = 0;
        }

        String date = "";

        for (int i = 0; i < len; i++) {
            if (i == 0 && start != 0) {
                continue;
            }

            // 待出车按日期分组，记录每组的首条、末条和单条位置
            if (mData.get(i).type == 2) {
                String currentDate = TimeUtils.getYYYYMMDD(mData.get(i).starteDate);
                if (!date.equals(currentDate)) {
                    // A new day begins here, so the previous row closes its group, even when that
                    // row was the lone type 1 row.
                    mShowDateItemPositions.add(i);

                    if (i != 0) {
                        mShowEndItemPositions.add(i - 1);
                    }
                    // Looks one row ahead. If the next row is another day or another type, this
                    // row is alone in its group. If there is no next row, it is alone as well.
                    if (i + 1 < len) {
                        if (mData.get(i + 1).type == 2) {
                            String nextDate = TimeUtils.getYYYYMMDD(mData.get(i + 1).starteDate);
                            if (!currentDate.equals(nextDate)) {
                                mShowOneItemPositions.add(i);
                            }
                        } else {
                            mShowEndItemPositions.add(i);
                            mShowOneItemPositions.add(i);
                        }
                    } else {
                        mShowOneItemPositions.add(i);
                    }

                    date = currentDate;
                } else {
                    // A row on the same day as the previous one ends the group only when the next
                    // row is not type 2.
                    if (i + 1 < len && mData.get(i + 1).type != 2) {
                        mShowEndItemPositions.add(i);
                    }
                }
                // Extra check for a type 2 row at position 0 or right after the type 1 row: it is
                // alone when it is last or is followed by type 3. This may add a position already
                // listed, which contains() tolerates.
                if (i == 0 || mData.get(i - 1).type == 1) {
                    if (i + 1 == len || i + 1 < len && mData.get(i + 1).type == 3) {
                        mShowOneItemPositions.add(i);
                    }
                }
            }

            // 过期未出车
            if (mData.get(i).type == 3) {
                // A type 3 row opens a group when it is the first row or follows another type. It
                // is alone only when it is also the last row.
                if (i > 0 && mData.get(i - 1).type != 3) {
                    mShowDateItemPositions.add(i);
                }

                if (i == 0) {
                    mShowDateItemPositions.add(i);
                }

                if (i + 1 == len && (i == 0 || mData.get(i - 1).type != 3)) {
                    mShowOneItemPositions.add(i);
                }
            }
        }
        // The final row always closes a group, whatever its type.
        mShowEndItemPositions.add(len - 1);
    }

    /**
     * Copies the caller's rows into mData, so later edits to cardData do not reach the adapter.
     * cardData must not be null.
     */
    public void setData(ArrayList<DriverOutCar> cardData) {
        mData.clear();
        mData.addAll(cardData);
        computeShowDateItemPositions();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, mInflater.inflate(R.layout.driver_out_car_item, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder; there is a
     * single layout and no view-type switch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setView(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Inner class so that setView can read the adapter's mData, position lists and click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg)
        View bg;
        /**
         * This field hides RecyclerView.ViewHolder.itemView. Inside the holder it refers to the
         * R.id.item_view child, which is the view that receives the click listener.
         */
        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.driver)
        TextView driver;
        @BindView(R.id.gui_dang)
        View guiDang;
        @BindView(R.id.start_time_layout)
        View startTimeLayout;
        @BindView(R.id.start_time_des)
        TextView startTimeDes;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.begin_place_tv)
        TextView beginPlace;
        @BindView(R.id.end_place_tv)
        TextView endPlace;

        private Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void setView(final int position, final DriverOutCar driverOutCar) {

            // The status header shows on the first row and wherever the type differs from the row
            // above, so each type block is labelled once.
            if (position == 0) {
                ViewUtils.visible(orderStatus);
            } else {
                DriverOutCar lastDriveOutCar = mData.get(position - 1);
                if (lastDriveOutCar.type == driverOutCar.type) {
                    ViewUtils.gone(orderStatus);
                } else {
                    ViewUtils.visible(orderStatus);
                }
            }

            // The divider and bottom margin are reset first, because recycled holders keep
            // whatever the previous row set.
            ViewUtils.gone(line);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bg.getLayoutParams();
            layoutParams.bottomMargin = 0;

            // Later checks overwrite the background set here, so "alone" beats "start", which
            // beats "end". A row in the middle of a group keeps square corners.
            if (isShowEndItem(position)) {
                bg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_bottom_3dp));
                // A 10dp gap follows a group's last row only when the next row has the same type,
                // as between two type 2 day groups.
                if (position + 1 < getItemCount()) {
                    DriverOutCar nextDriverOutCar = mData.get(position + 1);
                    if (driverOutCar.type == nextDriverOutCar.type) {
                        layoutParams.bottomMargin = ViewUtils.dip2px(mContext, 10.0F);
                    }
                }
            } else {
                bg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_0dp));
            }

            if (isShowDateItem(position)) {
                bg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_top_3dp));
            }

            if (isShowOneItem(position)) {
                bg.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_3dp_bg));
            }

            // 1: 出车中, 2: 待出车, 3: 过期未出车
            switch (driverOutCar.type) {
                case 1:
                    ViewUtils.visible(startTimeLayout);
                    ViewUtils.gone(time, guiDang);
                    orderStatus.setText("出车中");
                    startTimeDes.setText("实际出发时间：");
                    startTime.setText(TimeUtils.getHHMM(driverOutCar.appStarteDate));

                    break;
                case 2:
                    // The divider appears only inside a group, under rows that neither end it nor
                    // stand alone.
                    if (!isShowOneItem(position) && !isShowEndItem(position)) {
                        ViewUtils.visible(line);
                    }
                    // The day label is shown once per day group, on its first or only row.
                    if (isShowDateItem(position) || isShowOneItem(position)) {
                        ViewUtils.visible(time);
                    } else {
                        ViewUtils.gone(time);
                    }
                    ViewUtils.visible(startTimeLayout);
                    ViewUtils.gone(guiDang);
                    orderStatus.setText("待出车");
                    startTimeDes.setText("出发时间：");
                    startTime.setText(TimeUtils.getHHMM(driverOutCar.starteDate));
                    break;
                case 3:
                    if (!isShowOneItem(position) && !isShowEndItem(position)) {
                        ViewUtils.visible(line);
                    }

                    ViewUtils.visible(guiDang);
                    ViewUtils.gone(startTimeLayout, time);
                    orderStatus.setText("过期未出车");
                    break;
            }

            // The time text is set for every type, but it is visible only where the switch above
            // made it visible.
            time.setText(String.format("%s出发", TimeUtils.getDisplayTimeStr(driverOutCar.starteDate)));
            driver.setText(String.format("用车人：%s (%s)", driverOutCar.userName, driverOutCar.license));
            beginPlace.setText(driverOutCar.starteAddress);
            endPlace.setText(driverOutCar.endAddress);
            // A new listener is attached on each bind so that it captures this row's item.
            // mOnItemClickListener is read at click time, so a listener set after binding is still
            // used.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(driverOutCar);
                    }
                }
            });
        }
    }

    /**
     * Each check is a linear contains() scan, and setView runs these checks several times per
     * bind.
     */
    private boolean isShowDateItem(int position) {
        return mShowDateItemPositions.contains(position);
    }

    private boolean isShowEndItem(int position) {
        return mShowEndItemPositions.contains(position);
    }

    private boolean isShowOneItem(int position) {
        return mShowOneItemPositions.contains(position);
    }
}
