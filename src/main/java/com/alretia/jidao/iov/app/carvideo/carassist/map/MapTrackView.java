/*
 * Base map view for showing a vehicle's trace: public methods forward to abstract hooks that a
 * map-specific subclass implements, and create always returns the GaoDe subclass. Batches of GPS
 * points, read from a remote path or passed in, go through an AsyncTask that filters and splits
 * them into segments off the UI thread, then hand a GPSDrawInfo to onDrawInfoReady and the
 * MapListener. Live points go through drawTrackCar, which keeps the previous point to decide
 * whether to link it to the new one, and clear resets that point. Camera moves go through
 * animateMapStatus, which holds the target in a pending update and applies it only while that
 * update is marked loaded.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.map;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆轨迹View
 *
 */
public abstract class MapTrackView extends RelativeLayout {
    protected String TAG = "Car_TrackView";

    /**
     * Two accepted points whose time values differ by more than 1800 start a new segment in
     * generateDrawInfo.
     */
    protected static final int DIVISION_TIME = 30 * 60; // 如果超过30分钟应该算断点
    /**
     * Equals 36000; longer lists are thinned by generateDrawInfo to about this many visited
     * points.
     */
    protected static final int MAX_POINT = 600 * 60; // 绘图点最多数量

    protected static final float DefaultZoomLevel = 16.0f; //默认地图级别
    protected MapListener mMapListener;
    /**
     * Previous valid point given to drawTrackCar, used to decide whether the next one is joined by
     * a line; clear sets it to null.
     */
    private GPSData mLastCarGPSData;
    /**
     * Created on first use by animateMapStatus and then reused; holds the center or bounds not yet
     * applied.
     */
    protected PendMapUpdate mPendMapStatusUpdate;

    /**
     * onPreDrawLineTrack fires before loading starts; onAfterDrawLineTrack receives the accepted
     * points, or an empty list when loading gave null.
     */
    public interface MapListener {
        void onPreDrawLineTrack();

        void onAfterDrawLineTrack(List<GPSData> lastPoint);
    }

    public MapTrackView(Context context) {
        super(context);
    }

    public MapTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void goneFunctionView() {
        doGoneFunctionView();
    }

    public void setTipTitle(String tipTitle) {
        doTipTitle(tipTitle);
    }

    public void drawLine(List<GpsLatLng> linePoints) {
        drawTraceLine(linePoints);
    }

    public MapCarStateController setCarStateController(Activity activity, String cid, MapCarStateController.MovingCarPosListener listener) {
        return setMapCarStateController(activity, cid, listener);
    }

    public void showStart(GpsLatLng gpsLatLng) {
        showStartMarker(gpsLatLng);
    }

    public void showCar(GpsLatLng gpsLatLng) {
        showCarMarker(gpsLatLng);
    }

    public void noGps() {
        doNoGps("GPS信号较弱，无法获取位置信息");
    }

    public void setCenter(GpsLatLng gpsLatLng) {
        center(gpsLatLng);
    }

    public void setMapListener(MapListener listener) {
        mMapListener = listener;
    }

    public abstract void center(GpsLatLng gpsLatLng);

    public abstract void zoomAndCenter(float zoom, GpsLatLng gpsLatLng);

    public abstract void drawStartTrackCar(ArrayList<GpsLatLng> linePoints);

    protected abstract void drawTraceLine(List<GpsLatLng> linePoints);

    protected abstract void showStartMarker(GpsLatLng gpsLatLng);

    protected abstract void showCarMarker(GpsLatLng gpsLatLng);

    protected abstract void doGoneFunctionView();

    protected abstract void doTipTitle(String tipTitle);

    protected abstract void doNoGps(String info);

    protected abstract void doDrawTrackCar(GPSData gpsData, GPSData lastGps);

    protected abstract void onDrawInfoReady(GPSDrawInfo drawInfo);

    protected abstract MapCarStateController setMapCarStateController(Activity activity, String cid, MapCarStateController.MovingCarPosListener listener);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onDestroy();

    /**
     * Always builds the GaoDe implementation, whatever the context.
     */
    public static MapTrackView create(Context context) {
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new GaoDeMapTrackView(context);
    }

    /**
     * Reads points from the remote path on a worker thread; a null path gives the same result as a
     * null list, an empty callback.
     */
    public final void processRemoteGPSFile(String gpsFile) {
        new GPSDataProcessTask(gpsFile, null).execute();
    }

    /**
     * A null list is ignored, so no listener callback fires at all.
     */
    public final void processRawGPSData(List<GPSData> gpsData) {
        if (gpsData != null)
            new GPSDataProcessTask(null, gpsData).execute();
    }

    /**
     * Connects to the previous point when asked but never moves the map.
     */
    public final void drawTrackCar(GPSData gpsData, boolean connectLine) {
        drawTrackCar(gpsData, false, connectLine);
    }

    public final void drawTrackCar(GPSData gpsData) {
        drawTrackCar(gpsData, true, true);
    }

    /**
     * Points failing isValid are dropped and do not replace mLastCarGPSData. A line is drawn only
     * if connectLine is true, a previous point exists and that point's isContinue accepts the new
     * one; otherwise the subclass gets null as last point and draws the point alone.
     */
    public final void drawTrackCar(GPSData gpsData, boolean center, boolean connectLine) {
        if (!gpsData.isValid()) {
            return;
        }

        if (center)
            animateMapStatus(new StdLatLng(gpsData.coordType, gpsData.latitude, gpsData.longitude), null);

        if (connectLine && mLastCarGPSData != null && mLastCarGPSData.isContinue(gpsData)) {
            doDrawTrackCar(gpsData, mLastCarGPSData);
        } else {
            doDrawTrackCar(gpsData, null);
        }

        mLastCarGPSData = gpsData;
    }

    /**
     * Reads the zoom stored under the class name plus "-zoom" in the "map" preferences; any
     * exception while reading leaves DefaultZoomLevel.
     */
    private final float getMapZoomLevel() {
        String key = getClass().getName();
        float zoom = DefaultZoomLevel;
        try {
            zoom = getContext().getSharedPreferences("map", Context.MODE_PRIVATE)
                    .getFloat(key + "-zoom", DefaultZoomLevel);
        } catch (Exception e) {
            Log.w(TAG, "getMapZoomLevel error" + e);
        }
        Log.v(TAG, "load " + key + " map zoom level:" + zoom);
        return zoom;
    }

    protected abstract float doAnimateMapStatus(StdLatLngBounds bounds, StdLatLng center, float zoom);

    /**
     * Records the requested center or bounds in mPendMapStatusUpdate, then applies and clears them
     * at once if isMapLoaded is true, which is its default; otherwise they stay pending. Bounds
     * win over a center passed in the same call, since setting bounds clears centerLatLng.
     */
    protected void animateMapStatus(StdLatLng center, StdLatLngBounds bounds) {
        if (center != null) {
            // An invalid center ends the call before any bounds are looked at.
            if (!center.isValid()) {
                Log.w(TAG, "animateMapStatus ingore latlng:" + center);
                return;
            }
            if (mPendMapStatusUpdate == null) {
                mPendMapStatusUpdate = new PendMapUpdate(DefaultZoomLevel);
            }
            mPendMapStatusUpdate.centerLatLng = center;
        }
        if (bounds != null) {
            if (bounds.isEmpty()) {
                Log.w(TAG, "ignore empty bounds");
                return;
            }
            if (mPendMapStatusUpdate == null) {
                mPendMapStatusUpdate = new PendMapUpdate(DefaultZoomLevel);
            }
            mPendMapStatusUpdate.bounds = bounds;
            mPendMapStatusUpdate.centerLatLng = null;
        }

        if (mPendMapStatusUpdate.isMapLoaded) {
            doAnimateMapStatus(mPendMapStatusUpdate.bounds, mPendMapStatusUpdate.centerLatLng, mPendMapStatusUpdate.zoom);
            // Clearing after applying means a later call only carries what it sets; zoom becomes
            // 0, and the next apply on this object passes 0.
            mPendMapStatusUpdate.bounds = null;
            mPendMapStatusUpdate.centerLatLng = null;
            mPendMapStatusUpdate.zoom = 0.0f;
        } else {
            Log.v(TAG, "Pend animateMapStatus:" + mPendMapStatusUpdate);
        }
    }

    public final void clear() {
        mLastCarGPSData = null;
        doMapClear();
    }

    protected abstract void doMapClear();

    /**
     * Listener is notified on the UI thread, points are loaded and split on a worker thread, and
     * the result is drawn back on the UI thread. Only one constructor argument is used: the remote
     * path when it is not null, else the list.
     */
    private final class GPSDataProcessTask extends AsyncTask<Void, Void, GPSDrawInfo> {
        private final String mRemoteGPSPath;
        private final List<GPSData> mGPSData;

        public GPSDataProcessTask(String remoteGpsPath, List<GPSData> gpsData) {
            mRemoteGPSPath = remoteGpsPath;
            mGPSData = gpsData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mMapListener != null) {
                mMapListener.onPreDrawLineTrack();
            }
        }

        @Override
        protected GPSDrawInfo doInBackground(Void... voids) {
            List<GPSData> gpsData = null;
            if (mRemoteGPSPath != null) {
                gpsData = RemoteCameraConnectManager.getRemoteGPSList(mRemoteGPSPath);
            } else {
                gpsData = mGPSData;
            }
            // Returning null makes onPostExecute stop early, after onAfterDrawLineTrack gets an
            // empty list.
            if (gpsData == null) {
                return null;
            }

            return generateDrawInfo(gpsData);
        }

        @Override
        protected void onPostExecute(GPSDrawInfo drawInfo) {
            if (drawInfo == null) {
                if (mMapListener != null) {
                    mMapListener.onAfterDrawLineTrack(new ArrayList<GPSData>());
                }
                return;
            }

            boolean emptySegment = drawInfo.segements.isEmpty();
            // The subclass draws the segments before the listener receives the accepted points.
            onDrawInfoReady(drawInfo);

            if (mMapListener != null) {
                mMapListener.onAfterDrawLineTrack(drawInfo.avaliableGPS);
            }
        }
    }

    /**
     * Fills drawInfo in one pass: visits every gap-th index and, when gap2 is set, skips each
     * iteration whose counter is a multiple of gap2. Points at 0/0, with time 0, or of a non-GPS
     * coordinate type when onlyUseGPS is set, are dropped.
     */
    private void generateDrawInfo(List<GPSData> gpsData, GPSDrawInfo drawInfo, boolean onlyUseGPS) {
        int gap = 1, gap2 = 0;
        // Example: 90000 points gives gap 90000/36000 = 2, rest 45000 % 36000 = 9000 and gap2
        // 45000/9000 = 5, so 45000 iterations minus every fifth leaves 36000 visited points.
        if (gpsData.size() > MAX_POINT) {
            gap = gpsData.size() / MAX_POINT;
            int rest = gpsData.size() / gap % MAX_POINT;
            // 余数为0时无需再跳过点
            gap2 = rest == 0 ? 0 : (gpsData.size() / gap) / rest;
        }

        Log.d(TAG, "gps count=" + gpsData.size() + ",increase = " + gap + ",interval = " + gap2 + ",mustGPS=" + onlyUseGPS);

        GPSData lastGpsData = null;
        int tag = 1;
        ArrayList<GPSData> segement = new ArrayList<>();
        for (int i = 0; i < gpsData.size(); i += gap, tag++) {
            if (gap2 != 0 && tag % gap2 == 0) {
                continue;
            }

            GPSData data = gpsData.get(i);
            if (data.latitude == 0 && data.longitude == 0)
                continue;

            if (data.time == 0)
                continue;

            if (onlyUseGPS && data.coordType != GPSData.COORD_TYPE_GPS) {
                continue;
            }

            // A time jump past DIVISION_TIME closes the current segment, kept only with two or
            // more points; lastGpsData is not reset, so the first point after the gap is still
            // checked against the one before it.
            if (lastGpsData != null && data.time - lastGpsData.time >
                    DIVISION_TIME) {//超过30分钟，断开连接
                if (segement.size() >= 2) {
                    drawInfo.segements.add(segement);
                }
                segement = new ArrayList<>();
            }

            // gps有可能是不连续的，需要判断
            if (lastGpsData == null || lastGpsData.isGoodNextPoint(data)) {
                segement.add(data);
                drawInfo.avaliableGPS.add(data);
                lastGpsData = data;
            }
        }

        // The trailing segment follows the same two-point rule; if shorter it is not replaced, so
        // its points stay at the head of the marker segment below.
        if (segement.size() >= 2) {
            drawInfo.segements.add(segement);
            segement = new ArrayList<>();
        }

        //复制最后一个轨迹点，生成轨迹，展示车位
        if (lastGpsData != null) {
            GPSData maxPoint = new GPSData(lastGpsData);
            segement.add(lastGpsData);
            segement.add(maxPoint);
            drawInfo.segements.add(segement);
            drawInfo.avaliableGPS.add(lastGpsData);
            drawInfo.avaliableGPS.add(maxPoint);
        }
    }

    /**
     * The fallback to all coordinate types runs only when the GPS-only pass accepted no point,
     * since any accepted point adds the marker segment; drawInfo is then still empty, so the two
     * passes never mix.
     */
    private GPSDrawInfo generateDrawInfo(List<GPSData> gpsData) {
        GPSDrawInfo drawInfo = new GPSDrawInfo();
        // 首先只使用GPS坐标的点来匹配
        generateDrawInfo(gpsData, drawInfo, true);
        if (drawInfo.segements.isEmpty()) {
            generateDrawInfo(gpsData, drawInfo, false);
        }
        Log.i(TAG, "generateDrawInfo " + drawInfo);
        return drawInfo;
    }

    /**
     * isMapLoaded starts true, so animateMapStatus applies updates at once unless it has been set
     * false.
     */
    private static class PendMapUpdate {
        private float zoom;
        private StdLatLng centerLatLng;
        private StdLatLngBounds bounds;
        private boolean isMapLoaded = true; //默认状态是已加载

        public PendMapUpdate(float zoom) {
            this.zoom = zoom;
        }

        /**
         * Shows the bounds when present, else center and zoom, else an empty string.
         */
        @Override
        public String toString() {
            String desc = "";
            if (bounds != null) {
                desc += bounds;

            } else if (centerLatLng != null) {
                desc += "center=" + centerLatLng + ",zoom=" + zoom;
            }
            return desc;
        }
    }
}
