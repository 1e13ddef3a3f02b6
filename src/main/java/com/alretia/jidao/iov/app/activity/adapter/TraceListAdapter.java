/*
 * Feeds a list of recorded trips to a ListView, one row per trip, with a day header above the
 * first trip of each day. getCount rebuilds the header positions from the current data before
 * reporting the size, and getView reads them to show or hide each row's header. Each row starts
 * reverse geocoding for its start and end coordinates; the callbacks cache the address on the trip
 * and only update the row if it still shows that trip. A route picture stored in app-private files
 * is shown once notifyImg gives the trip a path, and a progress view is shown until then.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class TraceListAdapter extends BaseAdapter {

    /**
     * Indexes of trips that begin a new day, rebuilt on every getCount; for example days A, A, B,
     * B, C give 0, 2, 4.
     */
    private final ArrayList<Integer> mShowDateItemPositions;
    private ArrayList<ReportTraceDtos> mData = new ArrayList<>();

    private LayoutInflater inflater;
    private final Context context;

    public TraceListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mShowDateItemPositions = new ArrayList<>();
    }

    /**
     * Appends to the current trips instead of replacing them; call clearData first to reload from
     * scratch.
     */
    public void setData(ArrayList<ReportTraceDtos> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<ReportTraceDtos> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // 计算数据集合中显示日期title的条目 即哪些条目需要显示
        computeShowDateItemPositions();
        return mData.size();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 计算数据集合中显示日期title的条目 即哪些条目需要显示
     */
    private void computeShowDateItemPositions() {
        mShowDateItemPositions.clear();
        if (mData == null || mData.size() < 1) {
            return;
        }
        int dataItemCount = mData.size();

        String currentDay = "";
        String lastDay = "";
        String nextDay = "";
        ReportTraceDtos dto;

        for (int i = 0; i < dataItemCount; i++) {
            dto = mData.get(i);
            // day must not be null. A null day reaches currentDay.equals and throws
            // NullPointerException.
            currentDay = dto.day;

            // A header is added only where the day differs from the previous trip's, so trips must
            // arrive grouped by day; days A, B, A would yield three headers.
            if (!lastDay.equals(currentDay)) {
                // 第一次出现
                mShowDateItemPositions.add(i);
                if (i + 1 < dataItemCount) {
                    nextDay = mData.get(i + 1).day;
                }
                currentDay.equals(nextDay);
                lastDay = currentDay;
            }
        }
    }

    /**
     * 判断当前条目是否需要显示时间条
     */
    private boolean isShowDateItem(int position) {
        // Linear search over the header list, done once for each row drawn.
        return mShowDateItemPositions.contains(position);
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final Holder viewHolder;

        // Rows are recycled: a new row stores its Holder as the view tag, and a reused row reads
        // it back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.trace_list_item, parent, false);
            viewHolder = new Holder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (Holder) view.getTag();
        }

        final ReportTraceDtos entity = mData.get(position);
        // The first row always shows a header, even if the header list has not been computed yet.
        if (position == 0) {
            ViewUtils.visible(viewHolder.dateLayout);
        } else {
            if (isShowDateItem(position)) {
                ViewUtils.visible(viewHolder.dateLayout);
            } else {
                ViewUtils.gone(viewHolder.dateLayout);
            }
        }

        viewHolder.date.setText(entity.day + " " + entity.week);
        // For example, totalNum 3 and totalMile 45 are shown as 3段行程/45公里.
        viewHolder.trace_total_num.setText(entity.totalNum + "段行程/" + entity.totalMile + "公里");
        viewHolder.trackMileTv.setText(entity.distance);

        // The entity is set as the tag on beginPlaceTv so both geocode callbacks below can tell
        // whether this recycled row now shows a different trip.
        viewHolder.beginPlaceTv.setTag(entity);
        // A zero latitude or zero longitude counts as no position, and the fixed fallback text is
        // used without a lookup.
        if (entity.startLatitude != 0 && entity.startLongitude != 0) {
            // The reverse geocode answers through a callback. The result is stored in
            // entity.startAdd and written to the holder while it still shows this trip.
            ZoomMapSearch.regeocodeAdd(true, entity.startLatitude, entity.startLongitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                    // The address is kept on the entity even when the row has moved on, so the
                    // next getView for this trip shows it.
                    entity.startAdd = result.getAddress();
                    if (viewHolder.beginPlaceTv.getTag() != entity) {
                        return;
                    }
                    viewHolder.beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
                }

                @Override
                public void onFail() {
                    entity.startAdd = "点熄火间隔时间过短，未获得位置信息";
                    if (viewHolder.beginPlaceTv.getTag() != entity) {
                        return;
                    }
                    viewHolder.beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
                }
            });
        } else {
            entity.startAdd = "点熄火间隔时间过短，未获得位置信息";
            viewHolder.beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
        }

        if (entity.endLatitude != 0 && entity.endLongitude != 0) {
            ZoomMapSearch.regeocodeAdd(true, entity.endLatitude, entity.endLongitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                    entity.endAdd = result.getAddress();
                    // The end callback checks the same beginPlaceTv tag, since that is the only
                    // tag set per trip.
                    if (viewHolder.beginPlaceTv.getTag() != entity) {
                        return;
                    }
                    viewHolder.endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
                }

                @Override
                public void onFail() {
                    entity.endAdd = "点熄火间隔时间过短，未获得位置信息";
                    if (viewHolder.beginPlaceTv.getTag() != entity) {
                        return;
                    }
                    viewHolder.endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
                }
            });
        } else {
            entity.endAdd = "点熄火间隔时间过短，未获得位置信息";
            viewHolder.endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
        }


        // These lines run right after the lookups start, so they show whatever address the entity
        // holds now, such as one cached by an earlier callback; a later callback replaces it.
        viewHolder.beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
        viewHolder.endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
        viewHolder.mTrackTimeTv.setText(entity.duration);
        viewHolder.mYesFee.setText(entity.oilFee);
        viewHolder.mAveSpeed.setText(entity.speedAverage);
        viewHolder.mTrackOilTv.setText(entity.fuelConsum);


        // With a stored picture path, the picture replaces the progress view.
        if (MyTextUtils.isNotEmpty(entity.appMapImgPath)) {
            ViewUtils.gone(viewHolder.progress);
            ViewUtils.visible(viewHolder.icon);

            Bitmap bm = null;
            try {
                // openFileInput opens a file in the app's private files directory, so the path
                // must be a plain file name.
                FileInputStream fis = context.openFileInput(entity.appMapImgPath);
                try {
                    bm = BitmapFactory.decodeStream(fis);
                } finally {
                    // Closed in finally so the stream is released even if decoding throws.
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
            } catch (IOException e) {
                Log.e("MessageActivity", "getStorePic IOException e = " + e);
            }

            if (bm != null) {
                viewHolder.icon.setImageBitmap(bm);
            } else {
                // Clears the image when the file is missing or cannot be decoded, so a recycled
                // row does not keep the previous trip's picture.
                viewHolder.icon.setImageDrawable(null);
            }
        } else {
            // No picture yet: the progress view stays until notifyImg supplies a path.
            ViewUtils.visible(viewHolder.progress);
            ViewUtils.gone(viewHolder.icon);
        }
        return view;
    }

    /**
     * Matches trips by accOffTime, sets the picture path on the first match and redraws the list;
     * when nothing matches, nothing changes.
     */
    public void notifyImg(long accOffTime, String pathName) {
        for (int i = 0; i < mData.size(); i++) {
            ReportTraceDtos dto = mData.get(i);
            if (dto.accOffTime == accOffTime) {
                dto.appMapImgPath = pathName;
                notifyDataSetChanged();
                return;
            }
        }

    }

    /**
     * Row views filled in through ButterKnife.bind in the constructor, which uses the binding
     * class to set each field.
     */
    public class Holder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.track_mile_tv)
        TextView trackMileTv;
        @BindView(R.id.begin_place_tv)
        TextView beginPlaceTv;
        @BindView(R.id.end_place_tv)
        TextView endPlaceTv;
        @BindView(R.id.track_time_tv)
        TextView mTrackTimeTv;
        @BindView(R.id.yes_fee)
        TextView mYesFee;
        @BindView(R.id.average_speed_tv)
        TextView mAveSpeed;
        @BindView(R.id.track_oil_tv)
        TextView mTrackOilTv;
        @BindView(R.id.date_layout)
        View dateLayout;
        @BindView(R.id.trace_total_num)
        TextView trace_total_num;

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.progress)
        View progress;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
