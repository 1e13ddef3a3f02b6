/*
 * Shows a recorded vehicle track on an AMap TextureMapView as a start marker, a car marker and
 * polylines, and moves the camera to follow or fit them. onDrawInfoReady flattens the filtered
 * segments of a GPSDrawInfo into gpsData and fits the camera. doDrawTrackCar then moves the car to
 * each played point, either adding short joined line pieces or redrawing the whole line up to that
 * time from gpsData, so it depends on onDrawInfoReady having run first. drawStartTrackCar,
 * showStartMarker and showCarMarker place markers and lines from GpsLatLng data instead. The host
 * must forward its lifecycle calls to the map view through onCreate to onDestroy.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapTrackView extends MapTrackView {

    /**
     * Zoom values that are not real levels; doAnimateMapStatus reads them as one step in or out.
     */
    protected static final float ZoomInValue = 1000;
    protected static final float ZoomOutValue = 2000;

    private LayoutInflater inflater;

    private View carLocationBtn;

    private AMap mMap;
    private TextureMapView mMapView;

    private TextView title;
    private TextView tip;

    private Marker mTrackStart;
    private MarkerOptions mMarkerOptionsStart;

    private Marker mTrackCarMar;
    private MarkerOptions mMarkerOptions;

    private Polyline mPolyline;
    /**
     * Every point of the last GPSDrawInfo, in segment order; onDrawInfoReady fills it and
     * doDrawTrackCar reads it when it rebuilds the line up to the current time.
     */
    private ArrayList<GPSData> gpsData = new ArrayList<>();
    /**
     * Reused by doDrawTrackCar for the full-line rebuild; onDrawInfoReady fills a local list of
     * the same name instead.
     */
    private ArrayList<LatLng> linePoints = new ArrayList<>();

    private ZoomMapManager mMapManager;
    /**
     * Short line pieces, one added per doDrawTrackCar call that has a previous point; each new
     * piece starts at the last point of the one before, so the line stays joined.
     */
    private ArrayList<Polyline> mPolylines = new ArrayList<>();

    private MapCarStateController mCarStateController;

    /**
     * Each constructor ends in initView, so the map view, mMap and the map manager exist before
     * any other method is called.
     */
    public GaoDeMapTrackView(Context context) {
        super(context);
        initView();
    }

    public GaoDeMapTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GaoDeMapTrackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The map view needs the host's lifecycle calls forwarded; these five methods pass them
     * straight on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
    }

    /**
     * Resets the map for a new track: it clears overlays and marker references, empties gpsData
     * and detaches every old polyline, then copies each segment's points in order into gpsData and
     * into a bounds builder. The start marker goes on the first point and the camera fits all
     * points with 300 px padding. With no points, linePoints.get(0) throws and the catch only
     * logs, so the camera does not move.
     */
    @Override
    protected void onDrawInfoReady(GPSDrawInfo drawInfo) {
        if (mMapView != null) {
            mMapView.getMap().clear();
        }
        mTrackCarMar = null;
        mTrackStart = null;
        gpsData.clear();

        if (mPolyline != null) {
            mPolyline.setPoints(null);
        }
        mPolyline = null;
        if (!mPolylines.isEmpty()) {
            for (Polyline polyline : mPolylines) {
                polyline.setPoints(null);
            }
            mPolylines.clear();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        ArrayList<LatLng> linePoints = new ArrayList<>();
        for (ArrayList<GPSData> segement : drawInfo.segements) {
            for (GPSData data : segement) {
                gpsData.add(data);
                LatLng latlng = gpsToGaode(data);
                linePoints.add(latlng);
                builder.include(latlng);
            }
        }
        Log.v(TAG, "trace line size:" + gpsData.size());
        try {
            // Always true here because mTrackStart was reset above, so each new track gets a fresh
            // start marker.
            if (mTrackStart == null) {
                // The icon view is inflated through the host Activity, so the view's context must
                // be an Activity; a failing cast here is caught and logged below.
                mMarkerOptionsStart = new MarkerOptions().anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory
                                .fromView(((Activity) getContext()).getLayoutInflater().inflate(
                                        R.layout.start_marker, null))).zIndex(3);

                mTrackStart = mMap.addMarker(mMarkerOptionsStart);
                mTrackStart.setPosition(linePoints.get(0));
            }

            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
        } catch (Exception e) {
            Log.w(TAG, "onDrawInfoReady err:" + e);
        }
    }

    /**
     * Removes every overlay and forgets the marker and main-line references so the next draw
     * creates them again; gpsData and the mPolylines list keep their contents.
     */
    @Override
    protected void doMapClear() {
        if (mMapView != null) {
            mMapView.getMap().clear();
        }
        mTrackCarMar = null;
        mTrackStart = null;
        mPolyline = null;
    }

    @Override
    protected void doGoneFunctionView() {
        ViewUtils.gone(carLocationBtn, title);
    }

    @Override
    protected void doTipTitle(String title) {
        this.title.setText(title);
    }

    @Override
    protected void doNoGps(final String message) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.setText(message);
                tip.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Moves the car marker to curData and updates the line in one of two ways. With preData, a new
     * short polyline is added from the end of the last piece through preData to curData. Without
     * it, the main polyline is rebuilt from every gpsData point whose time is not later than
     * curData.time. The camera then centers on the car at zoom 17.
     */
    @Override
    protected void doDrawTrackCar(GPSData curData, GPSData preData) {
        Log.v("liu-wifi-trace", "draw car marker :" + curData.time + ",corrdtype:" + curData.coordType);
        LatLng latlng = gpsToGaode(curData);
        // The first call after a reset places the start marker on this point and drops earlier
        // short pieces, so the joined line starts fresh.
        if (mTrackStart == null) {
            mMarkerOptionsStart = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext()).getLayoutInflater()
                                    .inflate(R.layout.start_marker, null))).zIndex(3);

            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(latlng);
            mPolylines.clear();
        }

        if (mTrackCarMar == null) {
            mMarkerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext()).getLayoutInflater()
                                    .inflate(R.layout.car_marker, null))).zIndex(3);

            mTrackCarMar = mMap.addMarker(mMarkerOptions);

        }

        if (preData != null) {
            ArrayList<LatLng> mPolylineOptions = new ArrayList<>();
            // Example: if the last piece ends at B, preData is C and curData is D, the new piece
            // is B, C, D; for the first piece it is just C, D.
            if (!mPolylines.isEmpty()) {
                Polyline preLine = mPolylines.get(mPolylines.size() - 1);
                if (preLine.getPoints() != null && !preLine.getPoints().isEmpty()) {
                    LatLng lastPoint = preLine.getPoints().get(preLine.getPoints().size() - 1);
                    mPolylineOptions.add(lastPoint);
                }
            }
            LatLng preLatlng = gpsToGaode(preData);
            mPolylineOptions.add(preLatlng);
            mPolylineOptions.add(latlng);
            Polyline polyline = mMapManager.getPolyline(getContext(), ViewUtils.dip2px(getContext(), 5));
            polyline.setPoints(mPolylineOptions);
            mPolylines.add(polyline);
        } else {
            // keep only the points up to the current time
            linePoints.clear();
            // Points are filtered by time, not by index, so seeking backwards shortens the drawn
            // line; with curData.time 50, points at times 10, 30 and 50 are kept and one at 70 is
            // skipped.
            for (int i = 0; i < gpsData.size(); i++) {
                GPSData data = gpsData.get(i);
                if (data.time > curData.time) {
                    continue;
                }
                LatLng latLng = gpsToGaode(data);
                linePoints.add(latLng);
            }
            if (mPolyline == null) {
                mPolyline = mMapManager.getPolyline(getContext(), ViewUtils.dip2px(getContext(), 5));
            }
            mPolyline.setPoints(linePoints);
            Log.v(TAG, "draw trace line size:" + linePoints.size());
        }
        // marker
        mTrackCarMar.setPosition(latlng);

        // The marker angle is 360 minus the recorded heading; a heading of 90 gives 270 and a
        // heading of 0 gives 360.
        mTrackCarMar.setRotateAngle(360 - (curData.angle));

        // center car
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17f));
    }

    /**
     * Hands the points to the map manager, which draws the line; no marker or camera change
     * happens here.
     */
    @Override
    protected void drawTraceLine(List<GpsLatLng> linePoints) {
        mMapManager.drawLine(new ZoomMapLineOptions()
                .points(linePoints));
    }

    /**
     * Draws a whole trace at once: it clears the map, puts the start marker on the first point,
     * draws one polyline through all points and places the car on the last point, turned by 360
     * minus the last entry's direction. Both data and the converted points must be non-empty,
     * since the first and last elements are read without checks.
     */
    @Override
    public void drawStartTrackCar(ArrayList<GpsLatLng> data) {
        if (mMapView != null) {
            mMapView.getMap().clear();
        }
        mTrackCarMar = null;
        mTrackStart = null;
        mPolyline = null;

        // Conversion to map coordinates is done here by TrackDetailUtils, not by gpsToGaode.
        List<LatLng> points = TrackDetailUtils.getTraceLatLng(data);

        if (mTrackStart == null) {
            mMarkerOptionsStart = new MarkerOptions().anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext()).getLayoutInflater()
                                    .inflate(R.layout.start_marker, null))).zIndex(3);

            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(points.get(0));
        }

        if (mPolyline == null) {
            mPolyline = mMapManager.getPolyline(getContext(), ViewUtils.dip2px(getContext(), 5));
        }
        mPolyline.setPoints(points);

        if (mTrackCarMar == null) {
            mMarkerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext()).getLayoutInflater()
                                    .inflate(R.layout.car_marker, null))).zIndex(3);

            mTrackCarMar = mMap.addMarker(mMarkerOptions);
        }

        LatLng latLng = points.get(points.size() - 1);
        // marker
        mTrackCarMar.setPosition(latLng);
        mTrackCarMar.setRotateAngle((float) (360 - data.get(data.size() - 1).direction));

    }

    /**
     * A null point removes the start marker. Otherwise a marker is added only when none exists, so
     * a later call with a different point does not move it. The point is used as given, without
     * the WGS84 conversion that showCarMarker applies.
     */
    @Override
    protected void showStartMarker(GpsLatLng latlng) {
        if (latlng == null) {
            if (mTrackStart != null) {
                mTrackStart.remove();
                mTrackStart = null;
            }
            return;
        }

        if (mTrackStart == null) {
            mMarkerOptionsStart = new MarkerOptions().anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext()).getLayoutInflater()
                                    .inflate(R.layout.start_marker, null))).zIndex(3);

            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(new LatLng(latlng.latitude, latlng.longitude));
        }
    }

    /**
     * A null point removes the car marker. Otherwise, if no marker exists, one with the pop-up
     * layout is placed at the point converted from WGS84, the map is centered there, and a reverse
     * geocode is started; an existing marker is left where it is.
     */
    @Override
    protected void showCarMarker(final GpsLatLng latlng) {
        if (latlng == null) {
            if (mTrackCarMar != null) {
                mTrackCarMar.remove();
                mTrackCarMar = null;
            }
        } else {
            if (mTrackCarMar == null) {
                View popView = ((Activity) getContext()).getLayoutInflater()
                        .inflate(R.layout.car_marker_with_pop, null);
                mMarkerOptions = new MarkerOptions().anchor(0.5f, 0.9f)
                        .icon(BitmapDescriptorFactory
                                .fromView(popView)).zIndex(3);

                mTrackCarMar = mMap.addMarker(mMarkerOptions);
                final GpsLatLng carlatlng = ZoomMapUtils.fromWgs84ToGaoDe(latlng);
                mTrackCarMar.setPosition(new LatLng(carlatlng.latitude, carlatlng.longitude));
                center(carlatlng);

                ZoomMapSearch.regeocodeAdd(false, carlatlng.latitude, carlatlng.longitude, new ISearch.OnReverseGeocodeListener() {
                    @Override
                    public void onReverseGeoCodeResult(RegeocodeAddress result) {
                        // The marker may have been removed by a null showCarMarker call before the
                        // result arrives; then the address is dropped.
                        if (result == null || mTrackCarMar == null) {
                            return;
                        }
                        // A new pop-up view is inflated and filled with the POI and address, and
                        // the marker's options are replaced so its icon shows them; on failure the
                        // marker keeps the pop-up as first inflated.
                        View popView = ((Activity) getContext()).getLayoutInflater()
                                .inflate(R.layout.car_marker_with_pop, null);
                        TextView mTitle = popView.findViewById(R.id.title);
                        TextView address = popView.findViewById(R.id.address);
                        address.setText(result.getAddress());
                        mTitle.setText(result.getPoi());
                        mMarkerOptions = new MarkerOptions().anchor(0.5f, 0.9f)
                                .icon(BitmapDescriptorFactory
                                        .fromView(popView)).zIndex(3);
                        mTrackCarMar.setMarkerOptions(mMarkerOptions);
                        mTrackCarMar.setPosition(new LatLng(carlatlng.latitude, carlatlng.longitude));
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    @Override
    public void center(GpsLatLng gpsLatLng) {
        mMapManager.setCenter(gpsLatLng);
    }

    @Override
    public void zoomAndCenter(float zoom, GpsLatLng centerTo) {
        mMapManager.zoomAndCenterTo(zoom, centerTo);
    }

    /**
     * Makes only one kind of move, chosen in this order: fit the bounds with 50 px padding, else
     * center on the point (keeping the zoom when zoom is 0), else change only the zoom. It returns
     * the camera zoom read right after the animation is asked for, or 0 when there is no map.
     */
    @Override
    protected float doAnimateMapStatus(StdLatLngBounds bounds, StdLatLng ll, float zoom) {
        if (mMap == null) {
            return 0;
        }
        float currZoom;
        if (bounds != null) {
            Log.v(TAG, "doAnimateMapStatus," + bounds);
            int paddingOffset = 50;
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(fromStdLatLngBonds(bounds), paddingOffset);
            mMap.animateCamera(update);
            currZoom = mMap.getCameraPosition().zoom;
        } else if (ll != null) {
            Log.v(TAG, "doAnimateMapStatus," + ll + ",zoom:" + zoom);
            CameraUpdate update;
            if (zoom == 0f) {
                update = CameraUpdateFactory.newLatLng(fromStdLatLng(ll));
            } else {
                update = CameraUpdateFactory.newLatLngZoom(fromStdLatLng(ll), zoom);
            }
            mMap.animateCamera(update);
            currZoom = mMap.getCameraPosition().zoom;
        } else {
            if (zoom != 0) {
                Log.v(TAG, "doAnimateMapStatus, zoom:" + zoom);
                CameraUpdate update;
                // Exact comparison with the markers: 1000 zooms in one step, 2000 zooms out one
                // step, and any other nonzero value, such as 15, goes straight to that level.
                if (zoom == ZoomInValue) {
                    update = CameraUpdateFactory.zoomIn();
                } else if (zoom == ZoomOutValue) {
                    update = CameraUpdateFactory.zoomOut();
                } else {
                    update = CameraUpdateFactory.zoomTo(zoom);
                }
                mMap.animateCamera(update);
            }
            currZoom = mMap.getCameraPosition().zoom;
        }
        return currZoom;
    }

    /**
     * The northeast corner goes to the 0 fields and the southwest corner to the 1 fields.
     */
    private static StdLatLngBounds toStdLatLngBonds(LatLngBounds latLngBounds) {
        StdLatLngBounds bounds = new StdLatLngBounds();
        bounds.latitude0 = latLngBounds.northeast.latitude;
        bounds.longitude0 = latLngBounds.northeast.longitude;
        bounds.latitude1 = latLngBounds.southwest.latitude;
        bounds.longitude1 = latLngBounds.southwest.longitude;
        return bounds;
    }

    private static LatLng fromStdLatLng(StdLatLng std) {
        return gpsToGaode(std.coordType, std.latitude, std.longitude);
    }

    /**
     * The two corners are used as given, without gpsToGaode, and the builder forms the box from
     * them whatever their order.
     */
    private static LatLngBounds fromStdLatLngBonds(StdLatLngBounds std) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(std.latitude0, std.longitude0));
        builder.include(new LatLng(std.latitude1, std.longitude1));
        return builder.build();
    }

    private LatLng gpsToGaode(GPSData gpsData) {
        return gpsToGaode(gpsData.coordType, gpsData.latitude, gpsData.longitude);
    }

    /**
     * Only COORD_TYPE_GPS points are converted from GPS to AMap coordinates, with a new converter
     * on the app context for each call; COORD_TYPE_AMAP and any other type pass through unchanged.
     */
    private static final LatLng gpsToGaode(int coordType, double latitude, double longitude) {
        LatLng target;
        if (coordType == GPSData.COORD_TYPE_GPS) {
            LatLng sourceLatLng = new LatLng(latitude, longitude);
            CoordinateConverter converter = new CoordinateConverter(AppHelper.getInstance().getContext());
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(sourceLatLng);
            target = converter.convert();
        } else if (coordType == GPSData.COORD_TYPE_AMAP) {
            target = new LatLng(latitude, longitude);
        } else {
            target = new LatLng(latitude, longitude);
        }
        return target;
    }

    /**
     * Inflates the layout into this view, then builds the map manager around the map view; mMap is
     * taken from that manager, so markers added here share a map with the manager's polylines and
     * lines.
     */
    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gaodemap_track_view, this);

        mMapView = findViewById(R.id.map_view);
        title = findViewById(R.id.title);
        tip = findViewById(R.id.tip);
        carLocationBtn = findViewById(R.id.car_location_btn);

        // 初始化地图
        mMapManager = ZoomMapManager.create(getContext(), mMapView, false, false);
        mMap = mMapManager.getAMap();

        carLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recenters on the car marker at the current zoom; without a marker it shows a
                // location-failed toast.
                if (mTrackCarMar != null) {
                    // center car
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(mTrackCarMar
                            .getPosition()));
                } else {
                    ToastUtils.show(getContext(), "定位失败");
                }
            }
        });
    }

    /**
     * Returns null, so this view supplies no car-state controller.
     */
    @Override
    protected MapCarStateController setMapCarStateController(Activity activity, String cid, final MapCarStateController.MovingCarPosListener listener) {
        return null;
    }
}
