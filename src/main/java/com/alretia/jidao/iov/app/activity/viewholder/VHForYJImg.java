/*
 * Fills one alarm row from a WarnEntity, choosing by alarmId which parts are visible and what they
 * say. Vehicle start shows a title, street and address resolved by reverse geocoding. The listed
 * driver-monitoring and driver-assistance alarms show the alarm text, the first image and a risk
 * tag. Engine-off shows a trip summary. A car header with icon and plate is shown on top when
 * isCarInfo is set. After the switch, a stored map snapshot, if one is named, goes into the image
 * view, the risk tag is styled, and clicks on the row and on the car header are routed to the
 * listener.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.activity.adapter.WarnAdapter;
import com.alretia.jidao.iov.app.activity.adapter.YJ;
import com.alretia.jidao.iov.app.activity.utils.WarnShowUtils;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VHForYJImg {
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
    @BindView(R.id.title_color_shape)
    View title_color_shape;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.risk)
    TextView risk;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.xi_huo_layout)
    View xiHuoView;
    @BindView(R.id.qi_dong_address)
    TextView address;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.yes_fee)
    TextView mYesFee;
    @BindView(R.id.track_time_tv)
    TextView mTrackTimeTv;
    @BindView(R.id.average_speed_tv)
    TextView mAveSpeed;
    @BindView(R.id.track_oil_tv)
    TextView mTrackOilTv;

    public VHForYJImg(View itemView) {
        ButterKnife.bind(this, itemView);
    }
    public void bindData(final Context context, boolean isCarInfo, final WarnEntity data, final WarnAdapter.WarnListener warnListener){
        // With the car header, the time is shown as HH:mm; without it, TimeUtils.getWarnTime
        // formats sysTime.
        if (isCarInfo) {
            ViewUtils.visible(car_info, car_line);
            ImageLoaderHelper.displayIcon(data.picPath, carImg);
            carTitle.setText(data.lisence);
            time.setText(TimeUtils.getDate(data.sysTime, "HH:mm"));
        } else {
            ViewUtils.gone(car_info, car_line);
            time.setText(TimeUtils.getWarnTime(data.sysTime));
        }
        // Each case sets the visibility of the optional parts it relies on. An alarmId that
        // matches no case changes neither visibility nor title here, so those keep whatever the
        // previous binding set.
        switch (data.alarmId) {
            case YJ.YuJingTypeCheQidong:
                ViewUtils.gone(xiHuoView, img, risk);
                ViewUtils.visible(address, title_color_shape);
                title_color_shape.setBackgroundColor(context.getColor(R.color.green_22b75b));
                title.setText("车辆启动");
                content.setText(data.startStreet);
                address.setText(data.startAddress);

                // The stored startStreet and startAddress are shown first. The lookup then
                // overwrites both on the entity, falling back to unknown-location and
                // unknown-street text for empty fields, and refreshes the views. On failure the
                // stored text stays.
                ZoomMapSearch.regeocodeAdd(true, data.latitude, data.longitude, new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress result) {
                        data.startAddress = MyTextUtils.isNotEmpty(result.getAddress()) ? result.getAddress() : "未知位置";
                        data.startStreet = MyTextUtils.isNotEmpty(result.getStreet()) ? result.getStreet() : "未知街道";
                        content.setText(data.startStreet);
                        address.setText(data.startAddress);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case YJ.YuJingTypeDSMPiLao:
            case YJ.YuJingTypeDSMFenShen:
            case YJ.YuJingTypeDSMCall:
            case YJ.YuJingTypeDSMChouYan:
            case YJ.YuJingTypeADASQianChePZ:
            case YJ.YuJingTypeADASXingRenPZ:
            case YJ.YuJingTypeADASCHeDaoPianLi:
            case YJ.YuJingTypeADASCheJuGuoJin:
                ViewUtils.gone(xiHuoView, address, title_color_shape, content);
                ViewUtils.visible(img, risk);
                title.setText(data.alarmDes);
                // Only the first entry of imgList is displayed; a null or empty list leaves img
                // with its previous content.
                if (data.imgList != null && !data.imgList.isEmpty()) {
                    ImageLoaderHelper.displayImg(data.imgList.get(0), img);
                }
                break;
            case YJ.YuJingTypeCheXihuo:
                ViewUtils.visible(xiHuoView, title_color_shape);
                ViewUtils.gone(address, img, risk);
                title_color_shape.setBackgroundColor(context.getColor(R.color.orange_FF5900));
                title.setText("车辆熄火");
                // For example, distance "12.3" gives "本次行驶12.3公里".
                content.setText("本次行驶" + data.distance + "公里");
                mYesFee.setText(data.oilFee);
                mTrackTimeTv.setText(data.duration);
                mAveSpeed.setText(data.speedAverage);
                mTrackOilTv.setText(data.fuelConsum);
                break;
        }
        // mapShotImg names a file in the app's private files directory. When it decodes, its
        // bitmap goes into img whichever case ran, even one that hid img.
        if (MyTextUtils.isNotEmpty(data.mapShotImg)) {
            Bitmap bitmap = null;
            // try-with-resources closes the stream on success and on failure; both kinds of error
            // are only logged.
            try (FileInputStream in = context.openFileInput(data.mapShotImg)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                Log.e("MessageActivity",  "getStorePic FileNotFoundException e = " + e);
            } catch (IOException e) {
                Log.e("MessageActivity",  "getStorePic IOException e = " + e);
            }
            if (bitmap != null) {
                img.setImageBitmap(bitmap);
            }
        }
        // Risk styling runs for every alarm type, including cases that hide the risk view.
        WarnShowUtils.riskShow(context, data.level, risk);
        // Listeners are set again on each bind so clicks report the current entity. A row click
        // calls toInfo, a car header click calls toList, and both do nothing when warnListener is
        // null.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warnListener != null) {
                    warnListener.toInfo(data);
                }
            }
        });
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
