/*
 * Binds one vehicle message to a list row. Messages with msgType 9 and subMsgType 9002 show the
 * battery voltage and open msgContent.jumpUrl in a web view on click. Every other message shows a
 * reverse-geocoded address of its position and a stored map picture, and opens the message map
 * detail screen on click. mBoundData marks the message currently bound, so a late address result
 * for an earlier message is dropped.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VHForCarStart {
    View carStartItem;
    TextView time;
    TextView title;
    TextView content;
    ImageView icon;
    TextView dianYa;

    /**
     * Message from the latest bindData call, compared by reference in the geocode callback.
     */
    private MessageListEntity mBoundData;

    public VHForCarStart(View root) {
        ButterKnife.bind(this, root);
    }

    public void bindData(final Context context, final MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent msgContent = data.msgContent;
        title.setText(msgContent.title);
        mBoundData = data;
        // Example: msgType 9, subMsgType 9002 and batteryVoltage 12.6 hide the icon, set content
        // to the voltage label and set dianYa to "12.6v".
        if (data.msgType == 9 && data.subMsgType == 9002) {
            ViewUtils.gone(icon);
            ViewUtils.visible(dianYa);
            content.setText("当前电压");
            dianYa.setText(String.format("%sv", msgContent.batteryVoltage));
        } else {
            ViewUtils.visible(icon);
            ViewUtils.gone(dianYa);
            // The raw latitude and longitude pass through fromWgs84ToGaoDe first, and the search
            // receives the converted pair.
            GpsLatLng gaoDe = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(msgContent.latitude, msgContent.longitude));
            ZoomMapSearch.regeocodeAdd(gaoDe.latitude, gaoDe.longitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                    if (mBoundData != data) {
                        return;
                    }
                    // A null result shows the fixed text for an unnamed road instead of an
                    // address.
                    if (regeocodeAddress != null) {
                        content.setText(regeocodeAddress.getAddress());
                    } else {
                        content.setText("无名道路");
                    }
                }

                @Override
                public void onFail() {
                }
            });
            if (MyTextUtils.isNotEmpty(msgContent.appMapImgPath)) {
                Bitmap bitmap = null;
                try {
                    // The inner finally closes the stream even if decoding throws; a failing close
                    // lands in the IOException branch below and is only logged.
                    FileInputStream fis = context.openFileInput(msgContent.appMapImgPath);
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                } catch (FileNotFoundException e) {
                    Log.e("MessageActivity", "getStorePic FileNotFoundException e = " + e);
                } catch (IOException e) {
                    Log.e("MessageActivity", "getStorePic IOException e = " + e);
                }
                // If the file is missing or cannot be decoded, bitmap is null and the icon keeps
                // whatever image it had.
                if (bitmap != null) {
                    icon.setImageBitmap(bitmap);
                }
            }
        }

        carStartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click re-checks the same type pair as the bind, so the screen opened always
                // matches what the row shows.
                if (data.msgType == 9 && data.subMsgType == 9002) {
                    ActivityNav.common().startCommonWebView(context, msgContent.jumpUrl, null);
                } else {
                    ActivityNav.car().startMessageDetailMapActivity(context, data);
                }
            }
        });
    }
}
