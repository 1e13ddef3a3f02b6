/*
 * Fills one trip row of a RecyclerView list from a ReportTraceDtos entry. The constructor binds
 * the views through ButterKnife. setView then sets the date header, trip count and distance, and
 * starts two reverse-geocode lookups for the start and end points. It also loads a stored map
 * picture or shows a progress view instead, and sets the row click. Each lookup result is written
 * back into the entity, but it reaches the screen only while the holder is still bound to that
 * same entity.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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

class ReportTraceHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    /**
     * Entity from the latest setView call; the geocode callbacks compare against it by reference,
     * so a reused holder ignores results meant for an earlier row.
     */
    private ReportTraceDtos mBoundEntity;

    View itemView;
    View dateLayout;
    View space_view;

    TextView date;
    TextView trace_total_num;
    TextView beginPlaceTv;
    TextView endPlaceTv;
    TextView trackMileTv;
    ImageView icon;
    View progress;

    ReportTraceHolder(Context context, View v) {
        super(v);
        mContext = context;
        ButterKnife.bind(this, v);
    }

    public void setView(final int position, final ReportTraceDtos entity, final OnItemClickListener listener, boolean showSpaceView) {

        // The date header always shows on row 0; other rows show it only when showSpaceView is
        // true, and when it is false only dateLayout is hidden while space_view keeps its last
        // visibility.
        if (position == 0) {
            ViewUtils.visible(dateLayout);
            ViewUtils.gone(space_view);
        } else {
            if (showSpaceView) {
                ViewUtils.visible(dateLayout, space_view);
            } else {
                ViewUtils.gone(dateLayout);
            }
        }

        date.setText(entity.day + " " + entity.week);
        trace_total_num.setText(entity.totalNum + "段行程");
        trackMileTv.setText("本次行驶" + entity.distance + "公里");
        mBoundEntity = entity;

        // The address is stored on the entity even after the row has moved on, so a later bind of
        // the same entity shows it at once through the lines that follow these lookups.
        ZoomMapSearch.regeocodeAdd(entity.startLatitude, entity.startLongitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                entity.startAdd = regeocodeAddress.getAddress();
                if (mBoundEntity == entity) {
                    beginPlaceTv.setText(TimeUtils.getDate(entity.accOnTime, "HH:mm") + " " + entity.startAdd);
                }
            }

            @Override
            public void onFail() {

            }
        });
        ZoomMapSearch.regeocodeAdd(entity.endLatitude, entity.endLongitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                entity.endAdd = regeocodeAddress.getAddress();
                if (mBoundEntity == entity) {
                    endPlaceTv.setText(TimeUtils.getDate(entity.accOffTime, "HH:mm") + " " + entity.endAdd);
                }
            }

            @Override
            public void onFail() {

            }
        });

        // Shows whatever address the entity holds right now, prefixed with accOnTime as HH:mm; the
        // callbacks above overwrite this text when their lookup finishes.
        beginPlaceTv.setText(TimeUtils.getDate(entity.accOnTime, "HH:mm") + " " + entity.startAdd);
        endPlaceTv.setText(TimeUtils.getDate(entity.accOffTime, "HH:mm") + " " + entity.endAdd);


        // A non-empty appMapImgPath is opened as a file name in the app's private files directory;
        // without it the progress view stands where the picture would be.
        if (MyTextUtils.isNotEmpty(entity.appMapImgPath)) {
            ViewUtils.gone(progress);
            ViewUtils.visible(icon);
            Bitmap bitmap = null;
            FileInputStream fis = null;
            try {
                fis = mContext.openFileInput(entity.appMapImgPath);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                // A missing file is only logged; bitmap stays null and the icon keeps its current
                // image.
                Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            }
        } else {
            ViewUtils.visible(progress);
            ViewUtils.gone(icon);
        }

        // A new listener is set on every bind so the click reports the entity shown now; a null
        // listener makes the click do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }
}
