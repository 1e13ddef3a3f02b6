/*
 * Binds a daily trip report message to a list row: time, title, total distance, trip count, an
 * overall score and a radar chart of six sub-scores. Clicking the row opens the day trace report
 * screen for that message.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.ArrayList;
import java.util.Collections;

public class VHForEverydayTraceReport {
    View traceEverdayReportItem;
    TextView time;
    TextView title;
    TextView distance;
    TextView traceCount;
    RadarView mRadarView;
    TextView value;

    public VHForEverydayTraceReport(View root) {
        ButterKnife.bind(this, root);
    }

    public void bindData(final Context context, final MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent msgContent = data.msgContent;
        title.setText(msgContent.title);
        // Html.fromHtml colors only the distance number; the surrounding label keeps the
        // TextView's own color.
        distance.setText(Html.fromHtml("共计行驶" +
                "<font color=#41b24e>" + msgContent.distance + "</font>公里"));
        traceCount.setText(String.format("%s段行程", msgContent.traceCount));

        traceEverdayReportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.car().startDayTraceReportActivity(context, data);
            }
        });

        // The chart is given animeValue(0) before its data is replaced below.
        mRadarView.animeValue(0);
        //设置雷达参数
        setRadarValue(
                msgContent.phjsScore,
                msgContent.pljsScore,
                msgContent.dlfxzsScore,
                msgContent.xsskScore,
                msgContent.xssdScore,
                msgContent.zylzyScore
        );
        value.setText(msgContent.score);
    }

    /**
     * Packs the six scores into one RadarData series in the order of the call above; the chart is
     * cleared before the new series is added.
     */
    private void setRadarValue(Float phjsScore, Float pljsScore, Float dlfxzsScore, Float xsskScore, Float xssdScore, Float zylzyScore) {
        ArrayList<Float> list = new ArrayList<>();
        Collections.addAll(list, phjsScore, pljsScore, dlfxzsScore, xsskScore, xssdScore, zylzyScore);
        int color = 0X41b24e;
        RadarData data = new RadarData(list, color);
        mRadarView.clearRadarData();
        mRadarView.addData(data);
    }
}
