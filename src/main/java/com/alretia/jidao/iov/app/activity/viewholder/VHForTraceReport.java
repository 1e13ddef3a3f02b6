/*
 * Fills one trip-report list row from a MessageListEntity: the time, title, distance text, a
 * six-score radar chart and a total score, then looks up a street name for the trip's coordinates
 * asynchronously. The generated binding injects the views in the constructor, so bindData can only
 * run after construction. mBoundData holds the entity currently shown, so a late geocode reply for
 * an earlier entity is dropped once the row has been rebound.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VHForTraceReport {
    View traceReportItem;

    TextView time;

    TextView title;

    TextView distance;

    TextView address;

    RadarView mRadarView;

    TextView value;

    /**
     * The entity passed to the latest bindData call; the geocode callback compares it by
     * reference.
     */
    private MessageListEntity mBoundData;

    public VHForTraceReport(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 绑定数据
     */
    public void bindData(final Context context, final MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent contentInfo = data.msgContent;
        title.setText(contentInfo.title);
        distance.setText(Html.fromHtml("本次行驶<font color=#41b24e>" + contentInfo.distance + "</font>公里"));
        // Set before the search starts, so the callback's identity check treats this entity as
        // current.
        mBoundData = data;


        // WGS84 坐标转换为高德坐标
        GpsLatLng gpsLatLngstart = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(contentInfo.latitude, contentInfo.longitude));

        // The reply can arrive after the row has been rebound; the listener captures data so the
        // check below can detect that.
        ZoomMapSearch.regeocodeAdd(gpsLatLngstart.latitude, gpsLatLngstart.longitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress address) {
                // Rows are recycled: if bindData ran again with another entity before this reply
                // came back, writing the address would put the wrong street on the row.
                if (mBoundData != data) {
                    return;
                }
                if (address != null) {
                    VHForTraceReport.this.address.setText(address.getAddress());
                }else {
                    // A null result shows a fixed placeholder, which also clears an address left
                    // from an earlier bind; onFail leaves the previous text in place.
                    VHForTraceReport.this.address.setText("无名道路");
                }
            }

            @Override
            public void onFail() {

            }
        });
        traceReportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the trip detail with the start and end times of the entity captured at
                // bind time.
                ActivityNav.car().startTravelDetailActivity(context, data.msgContent.startTime, data.msgContent.endTime);
            }
        });

        mRadarView.animeValue(0);
        setRadarValue(contentInfo.phjsScore, contentInfo.pljsScore, contentInfo.dlfxzsScore, contentInfo.xsskScore, contentInfo.xssdScore, contentInfo.zylzyScore);

        value.setText(contentInfo.score);
    }

    /**
     * Packs the six scores, in the order bindData passes them, into a single RadarData series and
     * replaces whatever series the view already holds.
     */
    private void setRadarValue(Float phjs, Float plcs, Float dlfxzs, Float xsssk, Float xssd, Float zylzy) {
        List<Float> values = new ArrayList<>();
        Collections.addAll(values, phjs, plcs, dlfxzs, xsssk, xssd, zylzy);
        // 雷达数据
        RadarData mRadarData1 = new RadarData(values, 0x41B24E);

        // Clearing first keeps a recycled row from drawing the new series on top of the previous
        // row's.
        mRadarView.clearRadarData();
        mRadarView.addData(mRadarData1);
    }
}
