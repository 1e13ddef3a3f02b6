/*
 * Builds the map overlays for a vehicle trip view and for server-supplied points of interest. Trip
 * points arrive as WGS84 GpsLatLng values. getLineOptions turns consecutive pairs into two-point
 * ZoomMapLineOptions, getFinalOptions merges neighbours of the same color, and drawLine hands the
 * result to a ZoomMapManager; the trip marker helpers convert positions with
 * ZoomMapUtils.fromWgs84ToGaoDe before placing them. Coordinate markers are found on the manager
 * by the type "coordinate" and by a title equal to the point's keyId, carry their CoordinatePoint
 * in a Bundle under COORDINATE_POINT, and are either compact or expanded ("pop", flagged by
 * isShowPop). coordinate() syncs these markers with the server list, coordinateClick collapses the
 * others and expands one, and coordinateMove collapses it again.
 */
package com.alretia.jidao.iov.app.car.travel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TraceFilter;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.CoordinatePoint;
import com.alretia.jidao.iov.app.webserver.task.CoordinateTask;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackDetailUtils {

    /**
     * Bundle key for a coordinate marker's CoordinatePoint. addCoordinateMarker and coordinate()
     * write it, and setPopView and coordinateMove read it back, so all four must use this same
     * key.
     */
    private static final String COORDINATE_POINT = "COORDINATE_POINT";

    /**
     * Maps a speed to one of four color resources using half-open bands: below 5, 5 up to 10, 10
     * up to 25, and 25 or more. For example 7.5 falls in the second band and gets the orange line
     * color, while exactly 25 skips the yellow band and gets the green one. Negative speeds land
     * in the first band.
     */
    public static int getTrackColor(Context context, double speed) {
        int color = 0;
        if (speed < 5) { // 不足5公里
            color = context.getResources().getColor(R.color.car_detection_result_color);
        } else if (speed >= 5 && speed < 10) { // 5-10公里
            color = context.getResources().getColor(R.color.track_orange_line);// 橙
        } else if (speed >= 10 && speed < 25) {
            color = context.getResources().getColor(R.color.track_yellow_line);// 黄
        } else { // 大于25
            color = context.getResources().getColor(R.color.track_green_line);
        }
        return color;
    }

    /**
     * 把颜色相同的相邻线段合并
     *
     * @param mPolyLineManager
     */
    public static List<ZoomMapLineOptions> getFinalOptions(List<ZoomMapLineOptions> mPolyLineManager) {
        // Merges each run of adjacent options that share a color into the first option of the run,
        // appending only the last point of each later option. This fits the two-point segments
        // from getLineOptions, where each segment starts at the previous one's end: red [p0,p1],
        // red [p1,p2], green [p2,p3] gives red [p0,p1,p2] and green [p2,p3]. The kept options are
        // the caller's own objects and their point lists grow in place, so the input options
        // change too. Null entries are skipped, and a null or empty input yields a new empty list.
        if (mPolyLineManager == null || mPolyLineManager.isEmpty()) {
            return new ArrayList<>();
        }

        List<ZoomMapLineOptions> mPolyLineManagerFinal = new ArrayList<>();

        for (int i = 0; i < mPolyLineManager.size(); i++) {
            ZoomMapLineOptions poly = mPolyLineManager.get(i);

            if (poly == null) {
                continue;
            }

            if (mPolyLineManagerFinal.isEmpty()) {
                mPolyLineManagerFinal.add(poly);
                continue;
            }

            // The comparison is against the last kept option, not the previous input, so a merged
            // run keeps absorbing segments until the color changes.
            ZoomMapLineOptions polyItem = mPolyLineManagerFinal.get(mPolyLineManagerFinal.size() - 1);

            // Colors are compared as plain int values, so two resources that resolve to the same
            // color merge.
            int colorItem = polyItem.color;
            int colorPoly = poly.color;
            if (colorPoly != colorItem) {
                mPolyLineManagerFinal.add(poly);
                continue;
            }

            List pointsItem = polyItem.points;
            List pointsPoly = poly.points;

            // If either point list is null or the incoming one is empty, the same-colored option
            // is dropped without contributing a point.
            if (pointsItem != null && pointsPoly != null && pointsPoly.size() > 0) {
                Object latLng = pointsPoly.get(pointsPoly.size() - 1);
                pointsItem.add(latLng);
            }
        }

        return mPolyLineManagerFinal;
    }

    /**
     * Builds a bitmap marker for a driving-behaviour alarm, centered on the alarm position by the
     * 0.5 anchors. The position is used as given, without the WGS84 conversion the trip markers
     * get. The title is the alarm name, two spaces, then the alarm time. The Bundle holds the
     * alarm name under the caller's key, and the type "drive_Action" lets map code tell these
     * markers apart.
     */
    public static ZoomMapMarker handleActionData(final CarTraceAlarmEntity alarm, Bitmap bitmap, String drive_driver_Action) {
        GpsLatLng latLng = new GpsLatLng(alarm.getLatitude(),
                alarm.getLongitude());
        Bundle bundle = new Bundle();
        bundle.putString(drive_driver_Action, alarm.getAlarmName());

        ZoomMapMarker zoomMapMarker = new ZoomMapMarker();

        zoomMapMarker.setMarkerBitmap(bitmap);
        zoomMapMarker.setLatLng(latLng);
        zoomMapMarker.setTitle(alarm.getAlarmName() + "  " + alarm.getAlarmTime());
        zoomMapMarker.setDes(alarm.getAlarmDes());
        zoomMapMarker.setAnchorY(0.5f);
        zoomMapMarker.setAnchorX(0.5f);
        zoomMapMarker.setType("drive_Action");
        zoomMapMarker.setZIndex(-7);
        zoomMapMarker.setExtraInfo(bundle);
        return zoomMapMarker;
    }

    /**
     * Variant of handleActionData whose marker shows an inflated view with the bitmap and the
     * alarm name, typed "drive_Action_pop". The Activity is needed for its layout inflater. Anchor
     * y 1.3 instead of 0.5 shifts this view relative to the same position.
     */
    public static ZoomMapMarker handleActionDataPop(Activity context, final CarTraceAlarmEntity alarm, Bitmap bitmap, String drive_driver_Action) {
        GpsLatLng latLng = new GpsLatLng(alarm.getLatitude(),
                alarm.getLongitude());
        Bundle bundle = new Bundle();
        bundle.putString(drive_driver_Action, alarm.getAlarmName());

        ZoomMapMarker zoomMapMarker = new ZoomMapMarker();

        View view = context.getLayoutInflater().inflate(R.layout.action_data_pop_layout, null);
        ImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        img.setImageBitmap(bitmap);
        title.setText(alarm.getAlarmName());

        zoomMapMarker.setMarkerView(view);
        zoomMapMarker.setLatLng(latLng);
        zoomMapMarker.setTitle(alarm.getAlarmName() + "  " + alarm.getAlarmTime());
        zoomMapMarker.setDes(alarm.getAlarmDes());
        zoomMapMarker.setAnchorY(1.3f);
        zoomMapMarker.setAnchorX(0.5f);
        zoomMapMarker.setType("drive_Action_pop");
        zoomMapMarker.setZIndex(-7);
        zoomMapMarker.setExtraInfo(bundle);
        return zoomMapMarker;
    }

    /**
     * Draws each non-null option through the manager in list order. A null or empty list, or a
     * null manager, draws nothing.
     */
    public static void drawLine(List<ZoomMapLineOptions> PolyLineManager, ZoomMapManager mMapManager) {
        if (PolyLineManager == null || PolyLineManager.size() < 1) {
            return;
        }
        if (mMapManager == null) {
            return;
        }

        for (ZoomMapLineOptions lineOptions : PolyLineManager) {
            if (lineOptions == null) {
                continue;
            }
            mMapManager.drawLine(lineOptions);
        }
    }

    /**
     * For n input points, creates n-1 two-point segments, segment i running from point i to point
     * i+1, each point converted from WGS84 to map coordinates. Element 0 of the returned array is
     * the List of ZoomMapLineOptions and element 1 is the List of all converted points in the
     * order added, so interior points appear twice: 4 points give 3 segments and 6 points. Fewer
     * than two points give two empty lists.
     */
    public static Object[] getLineOptions(List<GpsLatLng> pointList, Context context) {
        Object[] returnOptions = new Object[2];

        List<ZoomMapLineOptions> ltPolyLineManager = new ArrayList<>();
        List<GpsLatLng> latLngs = new ArrayList<>();

        List<GpsLatLng> lstGpsLatLng = new ArrayList<>();

        GpsLatLng gpsLatLng = null;

        for (int i = 0; i < pointList.size() - 1; i++) {
            // The speed argument is fixed at 100, so every segment gets the color of the
            // 25-and-above band and getFinalOptions can merge them all into one line.
            int drawColor = getTrackColor(context, 100);

            gpsLatLng = new GpsLatLng(pointList.get(i).latitude,
                    pointList.get(i).longitude);

            // Interior points are converted twice, once as the end of one segment and once as the
            // start of the next.
            gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);

            latLngs.add(gpsLatLng);
            lstGpsLatLng.add(gpsLatLng);

            gpsLatLng = new GpsLatLng(pointList.get(i + 1).latitude,
                    pointList.get(i + 1).longitude);

            gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);

            latLngs.add(gpsLatLng);
            lstGpsLatLng.add(gpsLatLng);

            ZoomMapLineOptions lineOptions = new ZoomMapLineOptions();
            lineOptions.points(latLngs).color(drawColor)
                    .isDottedLine(false).with(12);

            ltPolyLineManager.add(lineOptions);
            // A fresh list is started so the next pair is not appended to the list just passed to
            // points().
            latLngs = new ArrayList<>();
        }

        returnOptions[0] = ltPolyLineManager;
        returnOptions[1] = lstGpsLatLng;
        return returnOptions;
    }

    /**
     * Places the begin and end markers at the first and last points, converted from WGS84 to map
     * coordinates; with a single point both land on the same spot. The markers are repositioned
     * even when mMapManager is null, and only the overlay call is skipped, so a caller can
     * position them now and add them later.
     */
    public static void addStartEndMaker(List<GpsLatLng> pointList, ZoomMapMarker mBeginMarker, ZoomMapMarker mEndMarker, ZoomMapManager mMapManager) {
        if (pointList == null || pointList.size() < 1) {
            return;
        }

        GpsLatLng startPoint = new GpsLatLng(pointList.get(0).latitude,
                pointList.get(0).longitude);
        GpsLatLng endPoint = new GpsLatLng(
                pointList.get(pointList.size() - 1).latitude, pointList.get(
                pointList.size() - 1).longitude);

        mBeginMarker.setLatLng(ZoomMapUtils.fromWgs84ToGaoDe(startPoint));
        mBeginMarker.setZIndex(-7);
        mEndMarker.setLatLng(ZoomMapUtils.fromWgs84ToGaoDe(endPoint));
        mEndMarker.setZIndex(-7);

        if (mMapManager == null) {
            return;
        }

        mMapManager.addOverlayItem(mBeginMarker, mEndMarker);
    }

    /**
     * As addStartEndMaker, for a line already in map (GaoDe) coordinates, such as a corrected one.
     */
    public static void addStartEndMakerForLatLng(List<LatLng> pointList, ZoomMapMarker mBeginMarker, ZoomMapMarker mEndMarker, ZoomMapManager mMapManager) {
        // Unlike addStartEndMaker, the positions are copied into GpsLatLng without conversion. A
        // null or empty list leaves both markers untouched, and a null manager still leaves them
        // repositioned.
        if (pointList == null || pointList.size() < 1) {
            return;
        }
        LatLng start = pointList.get(0);
        LatLng end = pointList.get(pointList.size() - 1);
        mBeginMarker.setLatLng(new GpsLatLng(start.latitude, start.longitude));
        mBeginMarker.setZIndex(-7);
        mEndMarker.setLatLng(new GpsLatLng(end.latitude, end.longitude));
        mEndMarker.setZIndex(-7);
        if (mMapManager == null) {
            return;
        }
        mMapManager.addOverlayItem(mBeginMarker, mEndMarker);
    }

    /**
     * Converts each WGS84 point to map coordinates and wraps it as an AMap LatLng, keeping order
     * and count. The result suits addStartEndMakerForLatLng and the first argument of curve. A
     * null list throws from the loop.
     */
    public static List<LatLng> getTraceLatLng(List<GpsLatLng> data) {
        List<LatLng> latLngs = new ArrayList<>();
        for (GpsLatLng gpsLatLng : data) {
            gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);
            LatLng latLng = new LatLng(gpsLatLng.latitude, gpsLatLng.longitude);
            latLngs.add(latLng);
        }
        return latLngs;
    }

    /**
     * Loads a sample trip list from trackItem.json via MyTextUtils.getJson. Empty content gives a
     * new empty entity, and a parse exception is printed and also yields a new entity; otherwise
     * the result is whatever jsonToBean returns.
     */
    public static CarTraceLstEntity getTraceLstExp(Context context) {
        String json = MyTextUtils.getJson(context, "trackItem.json");

        CarTraceLstEntity carTraceLstEntity = null;
        if (TextUtils.isEmpty(json)) {
            return new CarTraceLstEntity();
        }

        Type type = new TypeToken<CarTraceLstEntity>() {
        }.getType();

        try {
            carTraceLstEntity = (CarTraceLstEntity) MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            carTraceLstEntity = new CarTraceLstEntity();
            e.printStackTrace();
        }
        return carTraceLstEntity;
    }

    /**
     * Same pattern as getTraceLstExp, for the detail file trackList_1.json and
     * CarTraceDetailEntity.
     */
    public static CarTraceDetailEntity getTraceDetailExp(Context context) {
        String json = MyTextUtils.getJson(context, "trackList_1.json");

        CarTraceDetailEntity carTraceDetailEntity = null;
        if (TextUtils.isEmpty(json)) {
            return new CarTraceDetailEntity();
        }

        Type type = new TypeToken<CarTraceDetailEntity>() {
        }.getType();

        try {
            carTraceDetailEntity = (CarTraceDetailEntity) MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            carTraceDetailEntity = new CarTraceDetailEntity();
            e.printStackTrace();
        }
        return carTraceDetailEntity;
    }

    /**
     * Picks the file by number: type 2 reads historyTrack2.json. Empty or unparsable content falls
     * back to a new CarTraceLstEntity, as in getTraceLstExp.
     */
    public static CarTraceLstEntity getTrace(Context context, int type) {
        String json = MyTextUtils.getJson(context, "historyTrack" + type + ".json");

        CarTraceLstEntity carTraceLstEntity = null;
        if (TextUtils.isEmpty(json)) {
            return new CarTraceLstEntity();
        }

        Type type1 = new TypeToken<CarTraceLstEntity>() {
        }.getType();

        try {
            carTraceLstEntity = (CarTraceLstEntity) MyJsonUtils.jsonToBean(json, type1);
        } catch (Exception e) {
            carTraceLstEntity = new CarTraceLstEntity();
            e.printStackTrace();
        }
        return carTraceLstEntity;
    }

    /**
     * 创建阴影marker
     */
    public static ZoomMapMarker handleShade(Context context, GpsLatLng shadeGps) {

        // Creates a hidden, non-clickable shade marker at the converted position. Z index 5 places
        // it above the -7 markers this class creates. Only the vertical anchor is set, so the
        // horizontal one keeps the ZoomMapMarker default. It stays hidden until setVisible(true)
        // is called on it.
        ZoomMapMarker zoomMapMarker = new ZoomMapMarker();
        zoomMapMarker.setLatLng(ZoomMapUtils.fromWgs84ToGaoDe(shadeGps));
        zoomMapMarker.setZIndex(5);
        zoomMapMarker.setAnchorY(0.5f);
        zoomMapMarker.setType("marker_type_shade");
        zoomMapMarker.setHasInfoWindowShowed(false);
        zoomMapMarker.setClickable(false);
        zoomMapMarker.setVisible(false);

        return zoomMapMarker;
    }

    /**
     * Builds the clickable car-position marker. The whole CarLocationInfo goes into the Bundle
     * under the caller's key, so a click handler can read it back, and the title is the car id.
     * The position is converted from WGS84, and z index 5 keeps the marker above the -7 track
     * markers.
     */
    public static ZoomMapMarker handleCarLocationData(final CarLocationInfo carLocationInfo, String key) {
        GpsLatLng gpsLatLng = new GpsLatLng(carLocationInfo.latitude, carLocationInfo.longitude);

        Bundle bundle = new Bundle();
        bundle.putSerializable(key, carLocationInfo);

        ZoomMapMarker zoomMapMarker = new ZoomMapMarker();

        zoomMapMarker.setLatLng(ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng));
        zoomMapMarker.setTitle(carLocationInfo.carId);
        zoomMapMarker.setAnchorY(0.5f);
        zoomMapMarker.setType("drive_car_location");
        zoomMapMarker.setExtraInfo(bundle);
        zoomMapMarker.setHasInfoWindowShowed(false);
        zoomMapMarker.setZIndex(5);
        zoomMapMarker.setClickable(true);
        zoomMapMarker.setTop(false);

        return zoomMapMarker;
    }

    /**
     * Returns a start-point image sized w by h pixels with LinearLayout parameters, stretched to
     * fill by FIT_XY.
     */
    public static ImageView getStartView(Activity context, int w, int h) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        imageView.setImageResource(R.drawable.map_guiji_qidian);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * End-point counterpart of getStartView, differing only in the drawable.
     */
    public static ImageView getEndView(Activity context, int w, int h) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        imageView.setImageResource(R.drawable.map_guiji_end);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Driving-car counterpart of getStartView, differing only in the drawable.
     */
    public static ImageView getDrivingCarView(Activity context, int w, int h) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        imageView.setImageResource(R.drawable.icon_car_lv);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Splits the list into consecutive chunks of 100 keyed 0, 1, 2 and so on. With 250 points, key
     * 0 holds indices 0-99 and key 1 holds 100-199; pageNum shrinks to 50 on the last pass, so key
     * 2 holds 200-249. The chunks are subList views of the input, so changing the input's size
     * afterwards leaves their behaviour undefined under the List contract. An empty list gives an
     * empty map, and a null one throws.
     */
    public static Map<Integer, List<GpsLatLng>> groupList(List<GpsLatLng> lstGpsLatLng) {
        int total = lstGpsLatLng.size();
        Map<Integer, List<GpsLatLng>> map = new HashMap<>();

        int flage = 0;// 标志
        int pageNum = 100;// 每份的个数

        List<GpsLatLng> temp;
        for (int i = 0; i < lstGpsLatLng.size(); i += pageNum) {
            // Shrinking pageNum also changes the loop step. This is harmless because it only
            // happens on the final pass, where i + pageNum then equals total and the loop ends.
            if (i + pageNum > total) {
                pageNum = total - i;
            }
            temp = lstGpsLatLng.subList(i, i + pageNum);
            map.put(flage, temp);
            flage++;
        }
        return map;
    }

    /**
     * 卡尔曼滤波
     */
    public static ArrayList<GpsLatLng> kalman(ArrayList<GpsLatLng> temp) {
        // Runs the trip points through TraceFilter.kalman by copying latitude, longitude and
        // sysTime into TraceFilter.LL and back. Only those three fields survive the round trip;
        // any other fields of the output GpsLatLng keep what the no-argument constructor gives
        // them. The output count is whatever the filter returns.
        ArrayList<TraceFilter.LL> originPoints = new ArrayList<>();

        for (GpsLatLng gpsLatLng : temp) {
            TraceFilter.LL tracePoint = new TraceFilter.LL();
            tracePoint.lat = gpsLatLng.latitude;
            tracePoint.lng = gpsLatLng.longitude;
            tracePoint.ts = gpsLatLng.sysTime;
            originPoints.add(tracePoint);
        }

        TraceFilter traceFilter = new TraceFilter();
        ArrayList<TraceFilter.LL> kalmanPoints = traceFilter.kalman(originPoints);

        ArrayList<GpsLatLng> gpsPoints = new ArrayList<>();
        for (TraceFilter.LL tracePoint : kalmanPoints) {
            GpsLatLng gpsLatLng = new GpsLatLng();
            gpsLatLng.latitude = tracePoint.lat;
            gpsLatLng.longitude = tracePoint.lng;
            gpsLatLng.sysTime = tracePoint.ts;
            gpsPoints.add(gpsLatLng);
        }

        return gpsPoints;
    }

    /**
     * 相似度比较
     *
     * @param gpsPoints gps数据
     */
    public static boolean curve(List<LatLng> temp, ArrayList<GpsLatLng> gpsPoints) {
        // Builds two LL lists, one from map LatLng points with timestamp 0 and one from GpsLatLng
        // points with their sysTime, then asks TraceFilter.curve whether they are similar. If
        // either list has two or fewer points, the result is false and the filter is not called.
        // The first and last point of each list are dropped before comparing, so 5 points compare
        // their middle 3.
        ArrayList<TraceFilter.LL> originPoints = new ArrayList<>();

        for (LatLng latLng : temp) {
            TraceFilter.LL tracePoint = new TraceFilter.LL();
            tracePoint.lat = latLng.latitude;
            tracePoint.lng = latLng.longitude;
            tracePoint.ts = 0;
            originPoints.add(tracePoint);
        }

        ArrayList<TraceFilter.LL> kalmanPoints = new ArrayList<>();

        for (GpsLatLng gpsLatLng : gpsPoints) {
            TraceFilter.LL tracePoint = new TraceFilter.LL();
            tracePoint.lat = gpsLatLng.latitude;
            tracePoint.lng = gpsLatLng.longitude;
            tracePoint.ts = gpsLatLng.sysTime;
            kalmanPoints.add(tracePoint);
        }

        if (originPoints.size() <= 2 || kalmanPoints.size() <= 2) {
            return false;
        }
        // 去除起始点
        originPoints.remove(0);
        originPoints.remove(originPoints.size() - 1);

        kalmanPoints.remove(0);
        kalmanPoints.remove(kalmanPoints.size() - 1);

        TraceFilter traceFilter = new TraceFilter();
        boolean curve = traceFilter.curve(originPoints, kalmanPoints);
        // The result is logged at error level under the tag "LIU" before it is returned.
        Log.e("LIU", "相似性" + curve);
        return curve;
    }

    /**
     * 坐标点恢复为默认视图
     *
     * @param mapManager
     * @param zoomMapMarker
     */
    public static boolean coordinateMove(Context context, ZoomMapManager mapManager, ZoomMapMarker zoomMapMarker) {
        // Collapses a coordinate marker back to its compact view and returns true; a marker of any
        // other type is left alone and false is returned. context must be an Activity because
        // setVIew inflates from it, and the marker's Bundle must hold a CoordinatePoint under
        // COORDINATE_POINT. The rebuilt view is always made visible, and setShowPop(false) makes a
        // pending image callback from setPopView skip its update.
        if ("coordinate".equals(zoomMapMarker.getType())) {
            Bundle bundleC = zoomMapMarker.getExtraInfo();
            CoordinatePoint coordinatePoint = (CoordinatePoint) bundleC.getSerializable(COORDINATE_POINT);
            setVIew((Activity) context, zoomMapMarker, coordinatePoint, true, mapManager);
            zoomMapMarker.setShowPop(false);
            mapManager.updateOverlayItem(zoomMapMarker);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds a marker's compact view from a CoordinatePoint: a circle filled with the point's
     * color, an icon tinted with the same color, the name, and at most one extra line.
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
     * that exception reaches the caller. The marker gets z index -7 and is not put on top. Nothing
     * is pushed to the map here; both callers follow with updateOverlayItem.
     */
    private static void setVIew(Activity context, final ZoomMapMarker zoomMapMarker, CoordinatePoint coordinatePoint, boolean show, final ZoomMapManager mapManager) {
        View view = context.getLayoutInflater().inflate(R.layout.coordinate_point_layout, null);
        final ImageView bg_1 = view.findViewById(R.id.bg_1);
        ImageView bg_2 = view.findViewById(R.id.bg_2);
        final ImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView more = view.findViewById(R.id.more);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(Color.parseColor(coordinatePoint.color));
        bg_2.setBackground(gradientDrawable);

        if (MyTextUtils.isNotEmpty(coordinatePoint.markImg)) {
            // The icon loads asynchronously. When it arrives, the bitmap goes into the view, the
            // marker re-renders its view and the map is told to update; until then the image view
            // shows what the layout gives it.
            ImageLoaderHelper.loadServerImage(coordinatePoint.markImg, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    img.setImageBitmap(loadedImage);
                    zoomMapMarker.refreshMarkerView();
                    mapManager.updateOverlayItem(zoomMapMarker);
                }
            });
        } else {
            img.setImageResource(R.drawable.supervise_map_dian_icon);
        }

        // The filter is set on the ImageView itself, so it also tints the bitmap that the loader
        // delivers later.
        img.setColorFilter(Color.parseColor(coordinatePoint.color));

        title.setText(coordinatePoint.name);
        // 显示第一条需要展示的附加信息
        boolean hasInfo = false;
        if (coordinatePoint.moreInfos != null) {
            for (CoordinatePoint.MoreInfo moreInfo : coordinatePoint.moreInfos) {
                if (moreInfo.isShow()) {
                    // The text has the form "name(content)", for example name "Hours" and content
                    // "9-18" give "Hours(9-18)"; later entries marked to show are ignored.
                    more.setText(String.format("%s(%s)", moreInfo.name, moreInfo.content));
                    hasInfo = true;
                    break;
                }
            }
        }
        // With no entry marked to show, or a null list, the line is GONE and takes no space in the
        // view.
        more.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        zoomMapMarker.setTop(false);
        zoomMapMarker.setZIndex(-7);
        zoomMapMarker.setMarkerView(view);
        zoomMapMarker.setVisible(show);
    }

    /**
     * 坐标点点击事件
     *
     * @param mapManager
     * @param zoomMapMarker
     */
    public static boolean coordinateClick(Context context, ZoomMapManager mapManager, ZoomMapMarker zoomMapMarker) {
        // Handles a marker click and returns true only for coordinate markers. Clicking an
        // expanded one collapses it. Clicking a compact one first collapses every other expanded
        // coordinate marker, then expands this one and centers the map on it. Any other marker,
        // including one with a null type, collapses all coordinate markers and returns false so
        // the caller can go on handling the click. A null marker returns false without collapsing
        // anything.
        if (zoomMapMarker == null) {
            return false;
        }
        String type = zoomMapMarker.getType();
        if ("coordinate".equals(type)) {
            if (zoomMapMarker.isShowPop()) {
                coordinateMove(context, mapManager, zoomMapMarker);
            } else {
                // Collapsing must come first: setPopView marks this marker as popped, so
                // collapsing afterwards would close the marker just opened.
                showAllCoordinateDefault(context, mapManager);
                setPopView((Activity) context, mapManager, zoomMapMarker, true);
                mapManager.updateOverlayItem(zoomMapMarker);
                mapManager.setCenter(zoomMapMarker.getLatLng());
            }
            return true;
        }

        showAllCoordinateDefault(context, mapManager);
        return false;
    }

    /**
     * Collapses, through coordinateMove, every coordinate marker currently showing its pop view. A
     * null or empty marker list does nothing.
     */
    public static void showAllCoordinateDefault(Context context, ZoomMapManager mapManager) {
        ArrayList<ZoomMapMarker> mapMarkers = mapManager.getMapMarkers("coordinate");
        if (mapMarkers != null && !mapMarkers.isEmpty()) {
            for (ZoomMapMarker coordinate : mapMarkers) {
                if (coordinate.isShowPop()) {
                    coordinateMove(context, mapManager, coordinate);
                }
            }
        }
    }

    /**
     * Replaces the marker's view with the expanded layout: a colored circle, the name, the address
     * and every moreInfo entry, whether or not it is marked to show. Each entry becomes a 4sp
     * blank spacer followed by a 13sp text with the name and content on separate lines. The marker
     * is flagged as popped and put on top with z index 7, above the -7 compact markers, and
     * updateOverlayItem is left to the caller. The Bundle must already hold the CoordinatePoint
     * under COORDINATE_POINT.
     */
    private static void setPopView(Activity context, final ZoomMapManager mapManager, final ZoomMapMarker zoomMapMarker, boolean show) {
        View view = context.getLayoutInflater().inflate(R.layout.coordinate_point_info_layout, null);
        Bundle bundleC = zoomMapMarker.getExtraInfo();
        CoordinatePoint point = (CoordinatePoint) bundleC.getSerializable(COORDINATE_POINT);

        final ImageView img = view.findViewById(R.id.img);
        ImageView bg_2 = view.findViewById(R.id.bg_2);
        TextView title = view.findViewById(R.id.title);
        TextView address = view.findViewById(R.id.address);
        LinearLayout more_info = view.findViewById(R.id.more_info);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.parseColor(point.color));
        bg_2.setBackground(gradientDrawable);
        title.setText(point.name);
        address.setText(point.addr);

        if (point.moreInfos != null) {
            for (CoordinatePoint.MoreInfo moreInfo : point.moreInfos) {
                TextView line = new TextView(context);
                line.setTextColor(context.getResources().getColor(R.color.gray_88));
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 4);
                line.setText("  ");
                more_info.addView(line);

                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.gray_88));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                String content = moreInfo.name + "\n" + moreInfo.content;
                textView.setText(content);
                more_info.addView(textView);
            }
        }

        ImageLoaderHelper.loadServerImage(point.pic, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Returns early if the marker was collapsed before the picture arrived, so a late
                // image cannot lift a compact marker back to z index 7 on top.
                if (!zoomMapMarker.isShowPop()) {
                    return;
                }
                img.setImageBitmap(loadedImage);
                zoomMapMarker.refreshMarkerView();
                zoomMapMarker.setTop(true);
                zoomMapMarker.setZIndex(7);
                mapManager.updateOverlayItem(zoomMapMarker);
            }
        });

        zoomMapMarker.setShowPop(true);
        zoomMapMarker.setTop(true);
        zoomMapMarker.setZIndex(7);
        zoomMapMarker.setMarkerView(view);
        zoomMapMarker.setVisible(show);
    }

    /**
     * 加载坐标点
     */
    public static void coordinate(final Activity context, final ZoomMapManager mapManager, final boolean show) {
        // Fetches the coordinate list from CarWebService and syncs the map's "coordinate" markers
        // with it. Each server point is matched to existing markers by title equal to keyId. A
        // match gets the new CoordinatePoint and a rebuilt view in its current compact or expanded
        // form, moves to the new position and is updated; an unmatched point gets a new marker
        // from addCoordinateMarker. Existing markers whose title matches none of these are then
        // removed. A null or empty list clears all coordinate markers, while failures and error
        // codes change nothing. A null manager returns before any request.
        if (mapManager == null) {
            return;
        }
        CarWebService.getInstance().coordinate(true, new MyAppServerCallBack<CoordinateTask.ResJO>() {
            @Override
            public void onSucceed(CoordinateTask.ResJO data) {
                if (data != null && data.list != null && !data.list.isEmpty()) {
                    List<ZoomMapMarker> temps = new ArrayList<>();
                    ArrayList<ZoomMapMarker> mapMarkers = mapManager.getMapMarkers("coordinate");
                    for (CoordinatePoint coordinatePoint : data.list) {
                        boolean add = true;
                        // Every existing marker with this title is refreshed and recorded, not
                        // only the first, because the loop does not break.
                        for (ZoomMapMarker zoomMapMarker : mapMarkers) {
                            if (zoomMapMarker.getTitle().equals(coordinatePoint.keyId)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(COORDINATE_POINT, coordinatePoint);
                                zoomMapMarker.setExtraInfo(bundle);
                                if (zoomMapMarker.isShowPop()) {
                                    setPopView(context, mapManager, zoomMapMarker, show);
                                } else {
                                    setVIew(context, zoomMapMarker, coordinatePoint, show, mapManager);
                                }
                                // Coordinate positions are used exactly as the server sends them,
                                // without the WGS84 conversion applied to trip points;
                                // addCoordinateMarker does the same.
                                zoomMapMarker.setLatLng(new GpsLatLng(coordinatePoint.lat, coordinatePoint.lng));
                                add = false;
                                mapManager.updateOverlayItem(zoomMapMarker);
                                temps.add(zoomMapMarker);
                            }
                        }

                        if (add) {
                            temps.add(addCoordinateMarker(coordinatePoint, context, mapManager, show));
                        }
                    }
                    // temps holds both refreshed and newly added markers, so only markers whose
                    // title is absent from the current server list are cleared.
                    for (ZoomMapMarker zoomMapMarker : mapMarkers) {
                        boolean remove = true;
                        for (ZoomMapMarker temp : temps) {
                            if (zoomMapMarker.getTitle().equals(temp.getTitle())) {
                                remove = false;
                            }
                        }
                        if (remove) {
                            mapManager.clearMapMarker(zoomMapMarker);
                        }
                    }
                } else {
                    mapManager.clearMapMarkers("coordinate");
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }

            @Override
            public void onError(int error, String msg) {
            }
        });
    }

    /**
     * Creates, adds and returns a new compact coordinate marker. It builds the same view as
     * setVIew and also sets the fields coordinate() relies on: the title keyId for later matching,
     * the type "coordinate" for getMapMarkers, and the CoordinatePoint in the Bundle. Its anchor y
     * is 1.0, where the trip markers use 0.5.
     */
    private static ZoomMapMarker addCoordinateMarker(final CoordinatePoint coordinatePoint, Activity context, final ZoomMapManager mapManager, boolean show) {
        final ZoomMapMarker zoomMapMarker = new ZoomMapMarker();
        Bundle bundleC = new Bundle();
        bundleC.putSerializable(COORDINATE_POINT, coordinatePoint);
        View view = context.getLayoutInflater().inflate(R.layout.coordinate_point_layout, null);
        ImageView bg_1 = view.findViewById(R.id.bg_1);
        ImageView bg_2 = view.findViewById(R.id.bg_2);
        final ImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView more = view.findViewById(R.id.more);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.parseColor(coordinatePoint.color));
        bg_2.setBackground(gradientDrawable);

        if (MyTextUtils.isNotEmpty(coordinatePoint.markImg)) {
            ImageLoaderHelper.loadServerImage(coordinatePoint.markImg, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    img.setImageBitmap(loadedImage);
                    zoomMapMarker.refreshMarkerView();
                    mapManager.updateOverlayItem(zoomMapMarker);
                }
            });
        } else {
            img.setImageResource(R.drawable.supervise_map_dian_icon);
        }

        img.setColorFilter(Color.parseColor(coordinatePoint.color));
        title.setText(coordinatePoint.name);
        // 显示第一条需要展示的附加信息
        boolean hasInfo = false;
        if (coordinatePoint.moreInfos != null) {
            for (CoordinatePoint.MoreInfo moreInfo : coordinatePoint.moreInfos) {
                if (moreInfo.isShow()) {
                    more.setText(String.format("%s(%s)", moreInfo.name, moreInfo.content));
                    hasInfo = true;
                    break;
                }
            }
        }
        more.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        zoomMapMarker.setLatLng(new GpsLatLng(coordinatePoint.lat, coordinatePoint.lng));
        zoomMapMarker.setTitle(coordinatePoint.keyId);
        zoomMapMarker.setAnchorY(1.0f);
        zoomMapMarker.setType("coordinate");
        zoomMapMarker.setExtraInfo(bundleC);
        zoomMapMarker.setHasInfoWindowShowed(false);
        zoomMapMarker.setMarkerView(view);
        zoomMapMarker.setZIndex(-7);
        zoomMapMarker.setClickable(true);
        zoomMapMarker.setTop(false);
        zoomMapMarker.setVisible(show);
        mapManager.addOverlayItem(zoomMapMarker);
        return zoomMapMarker;
    }

    /**
     * 显示坐标点
     *
     * @param show
     * @param mapManager
     */
    public static void coordinateShow(boolean show, ZoomMapManager mapManager) {
        // Shows or hides all markers of type "coordinate" at once; a null manager throws.
        mapManager.showMapMarkers(show, "coordinate");
    }
}
