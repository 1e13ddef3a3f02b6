/*
 * Fills one plain alarm row from a WarnEntity. It shows either a car header with icon, plate and
 * HH:mm time, or only a time formatted by TimeUtils.getWarnTime. Title, content and image are
 * handed to WarnShowUtils.tipShow, and the risk tag to riskShow. Row clicks call toInfo and car
 * header clicks call toList on the listener.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.activity.adapter.WarnAdapter;
import com.alretia.jidao.iov.app.activity.utils.WarnShowUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

public class VHForYJInfo {
    @BindView(R.id.item)
    View item;
    @BindView(R.id.car_info)
    View car_info;
    @BindView(R.id.car_line)
    View car_line;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.car_title)
    TextView carTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.risk)
    TextView risk;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img)
    ImageView img;

    public VHForYJInfo(View itemView) {
        ButterKnife.bind(this, itemView);
    }
    public void bindData(final Context context, boolean isCarInfo, final WarnEntity data, final WarnAdapter.WarnListener warnListener){
        // One branch sets both the header visibility and the time format, so a reused row always
        // gets the pair that matches isCarInfo.
        if (isCarInfo) {
            ViewUtils.visible(car_info, car_line);
            ImageLoaderHelper.displayIcon(data.picPath, carImg);
            carTitle.setText(data.lisence);
            time.setText(TimeUtils.getDate(data.sysTime, "HH:mm"));
        } else {
            ViewUtils.gone(car_info, car_line);
            time.setText(TimeUtils.getWarnTime(data.sysTime));
        }
        WarnShowUtils.tipShow(context, data, title, content, img, false);
        WarnShowUtils.riskShow(context, data.level, risk);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warnListener != null) {
                    warnListener.toInfo(data);
                }
            }
        });
        // The car_info listener is set even when the header is hidden; a view that is gone
        // receives no clicks.
        car_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warnListener != null) {
                    warnListener.toList(data);
                }
            }
        });
    }
}
