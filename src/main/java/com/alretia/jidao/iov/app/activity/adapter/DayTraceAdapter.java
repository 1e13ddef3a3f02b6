/*
 * Shows one row per trip, copying the given trips into its own list. Each bind writes the trip's
 * text fields and starts a reverse-geocode lookup for each of the start and end points. It also
 * decodes the trip's map screenshot once notifyMapImg has stored its file name on the trip.
 * Screenshot names stay on the DayTrace objects until setData replaces them. Lookups are not
 * cached, so every bind of a row asks again.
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

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.three.DayTrace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The trips of a day report, one trace_list_item row each: mileage, duration, fuel, fee, average
 * speed, the start and end places looked up from their points, and the trip's map screenshot
 * once notifyMapImg gives it (a progress view stands in until then).
 */
public class DayTraceAdapter extends BaseAdapter {

    /**
     * Shown after the time when a point is 0, or when its lookup fails or returns no address.
     */
    private static final String NO_PLACE = "未获得位置信息";

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * setData clears this list and copies the caller's items in, so null input leaves it empty.
     */
    private final ArrayList<DayTrace> mData = new ArrayList<>();

    public DayTraceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<DayTrace> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Gives the trip at position its map screenshot, a file in the app's private files.
     */
    public void notifyMapImg(int position, String path) {
        // A position outside the list is ignored rather than throwing.
        if (position >= 0 && position < mData.size()) {
            // The name is stored on the DayTrace object, which the caller's list also holds, and
            // the full redraw makes getView decode it.
            mData.get(position).appMapImgPath = path;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trace_list_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DayTrace trace = mData.get(position);
        // The row layout's date header is always hidden in this list.
        ViewUtils.gone(holder.dateLayout);
        holder.trackMileTv.setText(trace.distance);
        holder.trackTimeTv.setText(trace.duration);
        holder.yesFee.setText(trace.oilPrice);
        holder.aveSpeed.setText(trace.avgSpeed);
        holder.trackOilTv.setText(trace.oil);
        showPlace(holder.beginPlaceTv, trace.starTime, trace.startLatitude, trace.startLongitude);
        showPlace(holder.endPlaceTv, trace.endTime, trace.endLatitude, trace.endLongitude);

        Bitmap bitmap = null;
        if (MyTextUtils.isNotEmpty(trace.appMapImgPath)) {
            FileInputStream in = null;
            try {
                in = mContext.openFileInput(trace.appMapImgPath);
                // Decoding runs at every bind, on the thread that calls getView, with no cache. A
                // file that does not decode also gives null and shows the progress view.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed here whether decoding finished or the open failed and in
                // stayed null.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Both states are set on every bind, because convertView may be a recycled row still
        // showing another trip's image.
        if (bitmap != null) {
            holder.icon.setImageBitmap(bitmap);
            ViewUtils.visible(holder.icon);
            ViewUtils.gone(holder.progress);
        } else {
            ViewUtils.gone(holder.icon);
            ViewUtils.visible(holder.progress);
        }
        return convertView;
    }

    /**
     * The time, then the place found for the point; a point at 0 has no place. The view is
     * tagged with its point so a late answer for a recycled row is dropped.
     */
    private void showPlace(final TextView placeTv, final long time, double lat, double lng) {
        // For example, a time formatting to 08:30 gives the prefix "08:30 ", and the place text is
        // appended after it.
        final String prefix = TimeUtils.getDate(time, "HH:mm") + " ";
        // Either coordinate being exactly 0 counts as no point. Clearing the tag keeps an earlier
        // lookup for this recycled view from overwriting the text.
        if (lat == 0 || lng == 0) {
            placeTv.setTag(null);
            placeTv.setText(prefix + NO_PLACE);
            return;
        }
        // The key is the coordinates as text, for example "31.2,121.5". A row rebound to the same
        // point keeps the same key and accepts either answer.
        final String key = lat + "," + lng;
        placeTv.setTag(key);
        placeTv.setText(prefix);
        ZoomMapSearch.regeocodeAdd(true, lat, lng, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress result) {
                // Drops the answer if the view has since been rebound to another point or to none.
                if (!key.equals(placeTv.getTag())) {
                    return;
                }
                boolean found = result != null && MyTextUtils.isNotEmpty(result.getAddress());
                placeTv.setText(prefix + (found ? result.getAddress() : NO_PLACE));
            }

            @Override
            public void onFail() {
                if (key.equals(placeTv.getTag())) {
                    placeTv.setText(prefix + NO_PLACE);
                }
            }
        });
    }

    private static class Holder {
        final View dateLayout;
        final TextView trackMileTv;
        final TextView beginPlaceTv;
        final TextView endPlaceTv;
        final TextView trackTimeTv;
        final TextView yesFee;
        final TextView aveSpeed;
        final TextView trackOilTv;
        final ImageView icon;
        final View progress;

        Holder(View view) {
            dateLayout = view.findViewById(R.id.date_layout);
            trackMileTv = (TextView) view.findViewById(R.id.track_mile_tv);
            beginPlaceTv = (TextView) view.findViewById(R.id.begin_place_tv);
            endPlaceTv = (TextView) view.findViewById(R.id.end_place_tv);
            trackTimeTv = (TextView) view.findViewById(R.id.track_time_tv);
            yesFee = (TextView) view.findViewById(R.id.yes_fee);
            aveSpeed = (TextView) view.findViewById(R.id.average_speed_tv);
            trackOilTv = (TextView) view.findViewById(R.id.track_oil_tv);
            icon = (ImageView) view.findViewById(R.id.icon);
            progress = view.findViewById(R.id.progress);
        }
    }
}
