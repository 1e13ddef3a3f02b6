/*
 * Fills one trip row of a driving report list from a ReportTraceDtos. The row has an optional day
 * header with trip count and mileage, plus the trip's distance, duration, fuel cost, average
 * speed, fuel use, start and end places, and a stored map snapshot or a progress view. Start and
 * end addresses come from asynchronous reverse geocoding and are written back onto the entity, so
 * a later bind of the same entity shows them at once. RecyclerView reuses holders, so mBoundEntity
 * records the entity bound last, and the callbacks touch the views only while it still matches.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ReportTraceHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_view)
    View itemView;
    @BindView(R.id.date_layout)
    View dateLayout;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.trace_total_num)
    TextView trace_total_num;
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
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.progress)
    View progress;

    private Context mContext;
    /**
     * Entity from the latest setView call; the geocode callbacks compare it by identity so that
     * results for a row that has since been rebound are not drawn into it.
     */
    private ReportTraceDtos mBoundEntity;
    public ReportTraceHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public void setView(int position, final ReportTraceDtos entity, final OnItemClickListener listener, boolean showDateItem) {
        mBoundEntity = entity;
        // Row 0 always shows the day header; later rows show it only when the caller passes
        // showDateItem as true.
        if (position == 0) {
            ViewUtils.visible(dateLayout);
        } else {
            if (showDateItem) {
                ViewUtils.visible(dateLayout);
            } else {
                ViewUtils.gone(dateLayout);
            }
        }
        date.setText(entity.day + " " + entity.week);
        // For example, totalNum 3 and totalMile "42.5" produce "3段行程/42.5 公里".
        trace_total_num.setText(entity.totalNum + "段行程/" + entity.totalMile + " 公里");
        trackMileTv.setText(entity.distance);
        mTrackTimeTv.setText(entity.duration);
        mYesFee.setText(entity.oilFee);
        mAveSpeed.setText(entity.speedAverage);
        mTrackOilTv.setText(entity.fuelConsum);
        // A latitude or longitude of exactly 0 counts as no position. The fallback message is
        // stored as the address and no lookup is made.
        if (entity.startLatitude == 0 || entity.startLongitude == 0) {
            entity.startAdd = "点熄火间隔时间过短，未获得位置信息";
            beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
        } else {
            // The result arrives later and overwrites startAdd on the entity, using the fallback
            // message when the address is empty. beginPlaceTv is updated only if this holder still
            // shows the same entity.
            ZoomMapSearch.regeocodeAdd(true, entity.startLatitude, entity.startLongitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                    entity.startAdd = MyTextUtils.isEmpty(result.getAddress()) ? "点熄火间隔时间过短，未获得位置信息" : result.getAddress();
                    if (mBoundEntity == entity) beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
                }

                @Override
                public void onFail() {
                    entity.startAdd = "点熄火间隔时间过短，未获得位置信息";
                    if (mBoundEntity == entity) beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
                }
            });
        }
        // The end point gets the same handling, with accOffTime as the time prefix.
        if (entity.endLatitude == 0 || entity.endLongitude == 0) {
            entity.endAdd = "点熄火间隔时间过短，未获得位置信息";
            endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
        } else {
            ZoomMapSearch.regeocodeAdd(true, entity.endLatitude, entity.endLongitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress result) {
                    entity.endAdd = MyTextUtils.isEmpty(result.getAddress()) ? "点熄火间隔时间过短，未获得位置信息" : result.getAddress();
                    if (mBoundEntity == entity) endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
                }

                @Override
                public void onFail() {
                    entity.endAdd = "点熄火间隔时间过短，未获得位置信息";
                    if (mBoundEntity == entity) endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
                }
            });
        }
        // Shows at once whatever address the entity already holds, such as one resolved in an
        // earlier bind, prefixed by the HH:mm time. The callbacks replace it when a lookup
        // finishes.
        beginPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOnTime, "HH:mm"), entity.startAdd));
        endPlaceTv.setText(String.format("%s %s", TimeUtils.getDate(entity.accOffTime, "HH:mm"), entity.endAdd));
        // appMapImgPath names a file in the app's private files directory. While it is empty, the
        // progress view stands in for the map image.
        if (MyTextUtils.isNotEmpty(entity.appMapImgPath)) {
            ViewUtils.gone(progress);
            ViewUtils.visible(icon);
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = mContext.openFileInput(entity.appMapImgPath);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                Log.e("MessageActivity",  "getStorePic FileNotFoundException e = " + e);
            } finally {
                // The stream is closed in finally whether or not decoding succeeded; a failure
                // while closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // A null bitmap, from a missing file or undecodable data, leaves the icon's current
            // image as it was.
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            }
        } else {
            ViewUtils.visible(progress);
            ViewUtils.gone(icon);
        }

        // The listener is replaced on every bind so a click reports the entity bound now; with a
        // null listener, clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }
}
