/*
 * Adapts a list owned by the caller to a list widget, recycling trace_list_item rows. Each getView
 * fills the row from its trip and decides from the previous row whether to show the day header. It
 * counts that day's trips across the whole list for the header, then starts two asynchronous place
 * lookups whose answers are matched back to the row by a tag on each place view.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceShowDetailEntity;

import java.util.List;

/**
 * A car's trips, newest first, one trace_list_item row each; a day header opens each day's first
 * trip. The start and end places are looked up from the trip's points. In sample mode (a car that
 * is not bound) the header says that the trips are a sample.
 */
public class TravelListAdapter extends BaseAdapter {

    private static final String NO_PLACE = "未获得位置信息";

    private final LayoutInflater mInflater;
    private final List<TraceShowDetailEntity> mData;
    /**
     * When true, day headers show the fixed sample label instead of a trip count.
     */
    private boolean mExpData;

    /**
     * Shows the caller's list itself; the caller refreshes with notifyDataSetChanged.
     */
    public TravelListAdapter(Activity activity, List<TraceShowDetailEntity> data) {
        mInflater = LayoutInflater.from(activity);
        mData = data;
    }

    public void setExpData(boolean expData) {
        mExpData = expData;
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
        // A recycled row keeps the visibility and texts it had before, so the header visibility
        // and every trip field below are set on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trace_list_item, parent, false);
        }
        TraceShowDetailEntity trace = mData.get(position);
        View dateLayout = convertView.findViewById(R.id.date_layout);
        // Rows are grouped by equal neighbours: a header opens position 0, any row whose day
        // MyTextUtils.isNotEmpty rejects, and any row whose day differs from the row above.
        boolean firstOfDay = position == 0 || !MyTextUtils.isNotEmpty(trace.getDay())
                || !trace.getDay().equals(mData.get(position - 1).getDay());
        if (firstOfDay) {
            ViewUtils.visible(dateLayout);
            text(convertView, R.id.date, trace.getDay() + " " + trace.getWeek());
            text(convertView, R.id.trace_total_num, mExpData ? "示例数据" : dayCount(position) + "段行程");
        } else {
            ViewUtils.gone(dateLayout);
        }
        text(convertView, R.id.track_mile_tv, trace.getDistance());
        text(convertView, R.id.track_time_tv, trace.getDurationTotal());
        text(convertView, R.id.yes_fee, trace.getFee());
        text(convertView, R.id.average_speed_tv, trace.getSpeedAverage());
        text(convertView, R.id.track_oil_tv, trace.getFuelConsum());
        ViewUtils.gone(convertView.findViewById(R.id.icon), convertView.findViewById(R.id.progress));
        showPlace((TextView) convertView.findViewById(R.id.begin_place_tv), trace.getAccOnTime(),
                trace.getStartLatitude(), trace.getStartLongitude());
        showPlace((TextView) convertView.findViewById(R.id.end_place_tv), trace.getAccOffTime(),
                trace.getEndLatitude(), trace.getEndLongitude());
        return convertView;
    }

    /**
     * How many trips the day of the row at position has.
     */
    private int dayCount(int position) {
        String day = mData.get(position).getDay();
        int count = 0;
        for (TraceShowDetailEntity trace : mData) {
            // Counts every row with this day, not only adjacent ones, so three trips on one day
            // give a count of 3; a null day counts nothing, and the max then shows 1.
            if (day != null && day.equals(trace.getDay())) {
                count++;
            }
        }
        return Math.max(count, 1);
    }

    private void text(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /**
     * The time, then the place found for the point (WGS-84); a late answer for a recycled row is
     * dropped.
     */
    private void showPlace(final TextView placeTv, long time, double lat, double lng) {
        final String prefix = TimeUtils.getDate(time, "HH:mm") + " ";
        // A zero latitude or longitude is treated as no position; clearing the tag makes any
        // answer still pending for this recycled view fail the key check below.
        if (lat == 0 || lng == 0) {
            placeTv.setTag(null);
            placeTv.setText(prefix + NO_PLACE);
            return;
        }
        // The key ties the view to this lookup: if the row is reused for another trip, its tag
        // changes and this answer is ignored.
        final String key = lat + "," + lng;
        placeTv.setTag(key);
        // The time shows at once; the place is appended when the lookup answers.
        placeTv.setText(prefix);
        ZoomMapSearch.regeocodeAdd(true, lat, lng, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress result) {
                if (key.equals(placeTv.getTag())) {
                    // A null result, or an address that isNotEmpty rejects, falls back to
                    // NO_PLACE.
                    boolean found = result != null && MyTextUtils.isNotEmpty(result.getAddress());
                    placeTv.setText(prefix + (found ? result.getAddress() : NO_PLACE));
                }
            }

            @Override
            public void onFail() {
                if (key.equals(placeTv.getTag())) {
                    placeTv.setText(prefix + NO_PLACE);
                }
            }
        });
    }
}
