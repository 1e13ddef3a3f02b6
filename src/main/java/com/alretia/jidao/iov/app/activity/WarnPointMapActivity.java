/*
 * Shows one vehicle alarm on an AMap map and, for some alarm types, fills a bottom panel with its
 * details. onCreate reads the WarnEntity from the intent, and initMap turns its WGS84 position
 * into a marker. The alarmId switch then picks how the marker and overlays are drawn. One branch
 * fetches detail data from CarWebService and draws a fence polygon or circle and a GPS trace,
 * fitting the camera to them through the shared boundsBuilder. A reverse geocode of the alarm
 * position then writes street and address through mAddressListener, which the alarmId 1 branch
 * swaps so the text lands in the marker popup instead.
 */
package com.alretia.jidao.iov.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.utils.WarnShowUtils;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.GlJson;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

import java.util.List;

public class WarnPointMapActivity extends BaseActivity {

    @BindView(R.id.bottom_layout)
    View bottomL;

    @BindView(R.id.warn_name)
    TextView warnName;

    @BindView(R.id.risk)
    TextView risk;

    @BindView(R.id.driver)
    TextView driver;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.street)
    TextView street;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.address)
    TextView address;

    private ZoomMapManager mMapManager;

    private WarnEntity mWarnEntity;

    /**
     * Marker at the alarm position; the alarmId branch sets its view and anchor before addCenter
     * puts it on the map.
     */
    private ZoomMapMarker mMarker;

    /**
     * Collects fence and trace points for fitting the camera. It stays null unless drawPolygon or
     * drawLine creates it, and getPoint skips the fit while it is null.
     */
    private LatLngBounds.Builder boundsBuilder;

    private MapView mapView;

    @BindView(R.id.header_center_title)
    TextView mHeaderTitle;

    /**
     * Alarm position already converted to map coordinates in initMap; the marker, the centering
     * and the reverse geocode all reuse it.
     */
    private GpsLatLng gpsLatLng;

    /**
     * Default listener writes the geocoded street and address into the bottom panel; a null result
     * leaves the panel text unchanged.
     */
    private AddressListener mAddressListener = new AddressListener() {
        @Override
        public void result(RegeocodeAddress result) {
            if (result != null) {
                street.setText(result.getStreet());
                address.setText(result.getAddress());
            }
        }
    };

    /**
     * Lets the target of the geocode text differ by alarm type: the bottom panel by default, or
     * the marker popup after qiDong.
     */
    interface AddressListener {
        void result(RegeocodeAddress result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_point_map);
        bindHeaderView();
        ButterKnife.bind(this);

        mapView = findViewById(R.id.map_view);
        // The MapView must get onCreate with the saved state before initMap hands it to the map
        // manager.
        mapView.onCreate(savedInstanceState);

        // Must come before initMap, which reads latitude and longitude from this entity.
        mWarnEntity = IntentExtra.getWarnEntity(getIntent());
        initMap();

        // Shows the panel and pulls the map up by 200dp beneath it; the alarmId 1 branch undoes
        // both.
        ViewUtils.visible(bottomL);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
        layoutParams.topMargin = -ViewUtils.dip2px(mActivity, 200);
        mapView.setLayoutParams(layoutParams);

        // Alarm ids not listed here add no marker and fill no panel details, but the header, the
        // name and the geocoded address below are still set.
        switch (mWarnEntity.alarmId) {
            case 39314:
                weiLan();
                break;
            case 39316:
                weiLan();
                break;
            case 39317:
                weiLan();
                break;
            case 1:
                qiDong();
                ViewUtils.gone(bottomL);
                // Reuses the same LayoutParams object and shrinks the upward shift to 20dp, since
                // the panel is hidden.
                layoutParams.topMargin = -ViewUtils.dip2px(mActivity, 20);
                mapView.setLayoutParams(layoutParams);
                break;
            case 259:
                chaixie();
                break;
            case 260:
                jieru();
                break;
        }

        setHeaderTitle(mWarnEntity.alarmDes);
        warnName.setText(mWarnEntity.alarmDes);

        // Runs after the switch, so any listener that qiDong swapped in is already in place;
        // onFail leaves the text views as they are.
        ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeResult) {
                if (mAddressListener != null) {
                    mAddressListener.result(regeocodeResult);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Loads the alarm's trace and fence from the server, keyed by car, alarm id, time and gisId,
     * then draws them. A fence takes the place of the centre marker; without one, the marker gets
     * a larger round view and is added. The camera then fits the trace if there is one, else the
     * fence bounds. A null result only closes the dialog and draws nothing.
     */
    private void getPoint() {
        mBlockDialog.show();
        CarWebService.getInstance().warnDetail(true, mWarnEntity.carId, mWarnEntity.alarmId, mWarnEntity.sysTime, mWarnEntity.gisId, new MyAppServerCallBack<WarnEntity>() {
            @Override
            public void onSucceed(WarnEntity warnEntity) {
                mBlockDialog.dismiss();
                if (warnEntity != null) {
                    // Only the trace and fence are copied; every other field keeps the value read
                    // from the intent.
                    mWarnEntity.gpsList = warnEntity.gpsList;
                    mWarnEntity.glJson = warnEntity.glJson;
                    //如果是电子围栏
                    if (MyTextUtils.isNotEmpty(mWarnEntity.glJson)) {
                        drawPolygon();
                    } else {
                        // An anchor of 0.5 centres the round icon vertically on the point.
                        mMarker.setAnchorY(0.5f);
                        View markerV = getLayoutInflater().inflate(R.layout.map_point_big_layout, null);
                        ImageView imgV = markerV.findViewById(R.id.img);
                        imgV.setImageResource(R.drawable.supervise_map_yuan);
                        mMarker.setMarkerView(markerV);
                        addCenter();
                    }

                    if (mWarnEntity.gpsList == null || mWarnEntity.gpsList.isEmpty()) {
                        // With no trace, bounds exist only if a fence was drawn; with neither, the
                        // view stays on the centred marker.
                        if (boundsBuilder != null) {
                            mMapManager.getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
                        }
                    } else {
                        //存在轨迹,重新定位到轨迹
                        drawLine();
                    }
                }
            }

            // Both failure paths close the dialog and show a toast, without drawing anything.
            @Override
            public void onError(int result, String errMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errMsg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Requires a non-empty gpsList, which getPoint checks first. Adds start and end markers at the
     * first and last fixes and draws the trace as a 3dp polyline. It then fits the camera with 100
     * pixels of padding to the trace plus any fence points already in boundsBuilder.
     */
    private void drawLine() {
        ZoomMapMarker startMapMarker = new ZoomMapMarker();
        View startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        startMapMarker.setMarkerView(startView);
        startMapMarker.setType("start_EndPoint");
        startMapMarker.setZIndex(-7);

        ZoomMapMarker endMapMarker = new ZoomMapMarker();
        View endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        endMapMarker.setMarkerView(endView);
        endMapMarker.setType("start_EndPoint");
        endMapMarker.setZIndex(-7);
        // The endpoints are converted from WGS84 to map coordinates, the same way initMap converts
        // the alarm point.
        GpsLatLng startPoint = ZoomMapUtils.fromWgs84ToGaoDe(mWarnEntity.gpsList.get(0));
        GpsLatLng endPoint = ZoomMapUtils.fromWgs84ToGaoDe(mWarnEntity.gpsList.get(mWarnEntity.gpsList.size() - 1));
        startMapMarker.setLatLng(startPoint);
        endMapMarker.setLatLng(endPoint);
        mMapManager.addOverlayItem(startMapMarker, endMapMarker);
        Polyline polyline = mMapManager.getPolyline(mActivity, ViewUtils.dip2px(mActivity, 3));
        List<LatLng> tracePoints = TrackDetailUtils.getTraceLatLng(mWarnEntity.gpsList);
        polyline.setPoints(tracePoints);

        // Keeps an existing builder, so a fence drawn by drawPolygon stays inside the fitted view.
        if (boundsBuilder == null) {
            boundsBuilder = LatLngBounds.builder();
        }
        for (LatLng p : tracePoints) {
            boundsBuilder.include(p);
        }
        mMapManager.getAMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }

    /**
     * Parses glJson and draws either a polygon from its path or a circle from its centre and
     * radius, both with an orange stroke and faint fill, and resets boundsBuilder to the fence.
     * Exceptions are printed and swallowed. If the parse itself throws, boundsBuilder keeps its
     * previous value. A shape that is neither polygon nor circle draws nothing and leaves a new
     * builder with no points.
     */
    private void drawPolygon() {
        try {
            GlJson glJson = MyJsonUtils.jsonToBean(mWarnEntity.glJson, GlJson.class);
            boundsBuilder = LatLngBounds.builder();

            if (glJson.isPolygon()) {
                //画多边形
                PolygonOptions options = new PolygonOptions();
                // A missing or empty path gives a polygon with no points and adds nothing to the
                // bounds.
                if (glJson.path != null && !glJson.path.isEmpty()) {
                    for (GlJson.GlJsonGps glJsonGps : glJson.path) {
                        LatLng p = new LatLng(glJsonGps.lat, glJsonGps.lng);
                        options.add(p);
                        boundsBuilder.include(p);
                    }
                }

                // The stroke is fully opaque; the fill uses alpha 25 of 255, about 10%, in the
                // same colour.
                options
                        .strokeWidth(ViewUtils.dip2px(mActivity, 1))
                        .strokeColor(Color.argb(255, 255, 153, 0))
                        .fillColor(Color.argb(25, 255, 153, 0));

                mMapManager.getAMap().addPolygon(options);
            } else if (glJson.isCircle()) {
                //画圆
                LatLng center = new LatLng(glJson.center[1], glJson.center[0]);
                // Only the centre goes into the bounds, not the extent of the radius.
                boundsBuilder.include(center);

                mMapManager.getAMap().addCircle(new CircleOptions()
                        .center(center)
                        .radius(glJson.radius)
                        .strokeColor(Color.argb(255, 255, 153, 0))
                        .fillColor(Color.argb(25, 255, 153, 0))
                        .strokeWidth(ViewUtils.dip2px(mActivity, 1)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 围栏
     */
    private void weiLan() {
        // The detail request runs asynchronously; displayBottom fills the panel from the intent
        // data right away, without waiting for it.
        mBlockDialog.show();
        getPoint();
        displayBottom();
    }

    /**
     * 接入提醒
     */
    private void jieru() {
        // Same steps as chaixie, differing only in the icon: small point layout, marker centred,
        // panel filled.
        View markerV = getLayoutInflater().inflate(R.layout.map_point_layout, null);
        ImageView imgV = markerV.findViewById(R.id.img);
        imgV.setImageResource(R.drawable.icon_48px_jieru);
        mMarker.setMarkerView(markerV);
        addCenter();
        displayBottom();
    }

    /**
     * 拆卸提醒
     */
    private void chaixie() {
        View markerV = getLayoutInflater().inflate(R.layout.map_point_layout, null);
        ImageView imgV = markerV.findViewById(R.id.img);
        imgV.setImageResource(R.drawable.icon_48px_zhongduanbeichai);
        mMarker.setMarkerView(markerV);
        addCenter();
        displayBottom();
    }

    /**
     * Fills the risk level, the tip text and image (WarnShowUtils also receives the header title),
     * the driver name and the alarm time in yyyy/MM/dd HH:mm form.
     */
    private void displayBottom() {
        // 判断风险等级
        WarnShowUtils.riskShow(mActivity, mWarnEntity.level, risk);
        WarnShowUtils.tipShow(mActivity, mWarnEntity, mHeaderTitle, content, img, true);

        driver.setText(String.format("驾驶员：%s", mWarnEntity.getDriverName()));
        time.setText(TimeUtils.getDate(mWarnEntity.sysTime, "yyyy/MM/dd HH:mm"));
    }

    /**
     * Must run after mWarnEntity is set and before any branch that adds or reshapes mMarker.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        mMarker = new ZoomMapMarker();
        // The alarm coordinates arrive as WGS84 and are converted only here; later code reuses
        // gpsLatLng.
        gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(mWarnEntity.latitude, mWarnEntity.longitude));
        mMarker.setLatLng(gpsLatLng);
        mMarker.setType("pop_info_window_no_click");
    }

    /**
     * Gives the marker a popup view showing the alarm time, and replaces mAddressListener so the
     * geocode in onCreate fills the popup's title and address instead of the panel.
     */
    private void qiDong() {
        mMarker.setAnchorY(0.86f);
        View markerV = getLayoutInflater().inflate(R.layout.car_start_with_pop_layout, null);
        TextView time = markerV.findViewById(R.id.time);
        time.setText(TimeUtils.getDate(mWarnEntity.sysTime, "yyyy/MM/dd HH:mm"));
        mMarker.setMarkerView(markerV);

        mAddressListener = new AddressListener() {
            @Override
            public void result(RegeocodeAddress result) {
                if (result != null) {
                    // The cast requires car_start_with_pop_layout to have a LinearLayout at its
                    // root.
                    LinearLayout linearLayout = (LinearLayout) mMarker.getMarkerView();
                    TextView title = linearLayout.findViewById(R.id.title);
                    TextView address = linearLayout.findViewById(R.id.address);
                    title.setText(result.getStreet());
                    address.setText(result.getAddress());
                    // The edited text views are re-rendered into the marker, and the overlay is
                    // then updated on the map.
                    mMarker.refreshMarkerView();
                    mMapManager.updateOverlayItem(mMarker);
                }
            }
        };

        addCenter();
    }

    /**
     * Adds the marker and centres the map on the alarm point; both rely on gpsLatLng from initMap.
     */
    private void addCenter() {
        mMapManager.addOverlayItem(mMarker);
        mMapManager.setCenter(gpsLatLng);
    }

    @OnClick(value = {R.id.bottom_layout, R.id.header_layout})
    void bottom_layout() {

    }

    /**
     * AMap's MapView needs each lifecycle event forwarded to it, as these four overrides do.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
