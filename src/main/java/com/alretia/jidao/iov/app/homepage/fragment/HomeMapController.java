/*
 * Drives the home-screen vehicle map by polling car locations for the selected department ids
 * every 6000 ms through a Handler loop. Each response becomes either one marker per car or, once a
 * first load has more than 300 cars with non-zero coordinates, a ClusterOverlay whose circle
 * backgrounds this class draws as its ClusterRender. Marker adds, updates and removals are queued
 * as HandlerLocation messages, while mMapManagerMarkers holds the markers on the map and
 * mChooseMarker the selected one. Selecting a car raises its marker, dims the others, shows a
 * shade overlay and the detail panel, and keeps the camera on it until the user drags the map. A
 * set mSearchCarId switches to search mode, where camera moves do not recluster and marker taps
 * only react for the searched car.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.cluster.Cluster;
import com.alretia.jidao.iov.app.bmap.cluster.ClusterItem;
import com.alretia.jidao.iov.app.bmap.cluster.ClusterOverlay;
import com.alretia.jidao.iov.app.bmap.cluster.ClusterRender;
import com.alretia.jidao.iov.app.bmap.cluster.RegionItem;
import com.alretia.jidao.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.jidao.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMapController implements ClusterRender{
    /**
     * Message codes handled by HandlerLocation; every message carries the ZoomMapMarker to act on
     * in obj.
     */
    public static final int UPDATE_MARK = 0;
    public static final int ADD_MARK = 2;
    public static final int REMOVE_MARK = 3;
    /**
     * Bundle key for the CarLocationInfo in each marker's extra info; clickMarker and
     * updateMarkerView read it back and cast it, so every marker they receive must carry it.
     */
    public static final String PREVIEW_LOCATION_ID = "previewCarLocationId";
    private Activity mActivity;
    private ZoomMapManager mMapManager;
    private ClusterOverlay mClusterOverlay;
    /**
     * Delay in milliseconds between the end of one location response and the next request.
     */
    private long timeInterval = 6000;
    private String mSearchCarId;
    /**
     * Points framed by setMapFrameForAllScreen, already passed through fromWgs84ToGaoDe; in
     * cluster mode they come from every valid car, otherwise from the current markers.
     */
    private List<GpsLatLng> mMarkerPoint = new ArrayList<>();
    /**
     * Screen points of mMapManagerMarkers captured when a camera change finishes outside search
     * mode; isOverlay compares against this snapshot, so it reflects the last finished camera
     * position.
     */
    private Map<ZoomMapMarker,Point> mWindowPoint = new HashMap<>();
    /**
     * startRequestStatusData issues a request only while this is true, and each response schedules
     * the next poll only while it is false; volatile makes writes visible to other threads.
     */
    private volatile boolean mIsDataStopped = true;
    /**
     * Markers currently on the map; they are matched to cars by comparing getTitle() with carId.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    /**
     * Scratch list rebuilt by the runnable posted from showCarLocation; its content then replaces
     * mMapManagerMarkers.
     */
    List<ZoomMapMarker> temp = new ArrayList<>();
    private ZoomMapMarker mChooseMarker = null;
    /**
     * Set by clickMarker so the camera move that setCenter starts does not rebuild clusters; reset
     * when a camera change finishes or the map is dragged.
     */
    private boolean isClicking = false;
    /**
     * True until the first response after a reset is drawn; it gates the one-time switch to
     * cluster mode and the first framing of all cars.
     */
    private boolean isFirst = true;
    /**
     * While true and a car is selected, each successful poll recenters the camera on that car.
     */
    private boolean isFollowStatus = true;
    private static final long OUT_TIME_INTERVAL = 30 * 1000;
    /**
     * Created during field initialization with no Looper argument, so it uses the Looper of the
     * thread that builds the controller; poll runnables and marker messages all run there.
     */
    private HandlerLocation mHandler = new HandlerLocation();
    private ArrayList<String> mDptIds;

    public ArrayList<CarLocationInfo> getMapCars() {
        return mMapCars;
    }

    public ArrayList<String> getDptIds() {
        return mDptIds;
    }

    /**
     * Car list from the latest successful response, including cars whose coordinates are zero.
     */
    private ArrayList<CarLocationInfo> mMapCars;
    /**
     * Single shade overlay created once in initMap and only toggled visible or hidden afterwards.
     */
    private ZoomMapMarker mShadeMaker;
    private HomeMapDetailFunctionView mFunctionView;
    /**
     * Resets to non-cluster mode for a new set of department ids; the ids are copied into mDptIds,
     * so later changes to the caller's list do not affect the polling.
     */
    public void setOrgId(ArrayList<String> orgId, final boolean isGetLocation) {
        isFirst = true;
        isCluster = false;
        mFunctionView.showClusterMode(false);
        if(mDptIds == null){
            mDptIds = new ArrayList<>();
        }
        mDptIds.clear();
        mDptIds.addAll(orgId);
        // modeChange(1) clears the cluster overlay and restarts polling with the new ids.
        modeChange(1);
        if(isGetLocation){
            // clearMap marks polling stopped, so the following startRequestStatusData issues
            // another request against the emptied map.
            clearMap();
            mFunctionView.hideCarInfoLayout();
            startRequestStatusData();
        }
    }

    public HomeMapController(Activity activity, ZoomMapManager manager, HomeMapDetailFunctionView functionView){
        mActivity = activity;
        mMapManager = manager;
        mFunctionView = functionView;
        // clusterRadius is already 100 here, because field initializers run before the constructor
        // body whatever their position in the class.
        mClusterOverlay = new ClusterOverlay(mMapManager.getAMap(), clusterRadius, activity);
        // When the overlay reports that the chosen cluster items were cleared, the expanded
        // single-car markers and the detail panel are removed with them.
        mClusterOverlay.setChooseClearListener(new ClusterOverlay.ChooseClearListener() {
            @Override
            public void chooseClear() {
                mFunctionView.hideCarInfoLayout();
                mMapManager.clearAllMapMarkersEx("coordinate");
                mMapManagerMarkers.clear();
            }
        });
        // Makes getDrawAble supply the background drawables for the overlay's cluster markers.
        mClusterOverlay.setClusterRenderer(this);
        initMap();
    }
    private boolean isCluster = false;

    public boolean isCluster() {
        return isCluster;
    }

    public void setCluster(boolean cluster) {
        this.isCluster = cluster;
    }

    public void setFollowStatus(boolean isFollowStatus){
        this.isFollowStatus = isFollowStatus;
    }
    private void initMap() {
        // Placed at (0,0) and added to the map once; showShade and hideShade only flip its
        // visibility.
        mShadeMaker = TrackDetailUtils.handleShade(mActivity, new GpsLatLng(0,0));
        mMapManager.addOverlayItem(mShadeMaker);
        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // In search mode the camera move neither reclusters nor refreshes mWindowPoint, so
                // the searched car stays the only one shown.
                if(MyTextUtils.isNotEmpty(mSearchCarId)){
                    isClicking = false;
                    return;
                }
                // A camera move started by clickMarker skips reclustering so the expanded markers
                // around the selected car stay in place.
                if(isCluster && !isClicking){
                    mClusterOverlay.onCameraChangeFinish(cameraPosition);
                }
                isClicking = false;
                // Rebuilds the screen-point snapshot used by isOverlay for taps on nearby markers.
                mWindowPoint.clear();
                for (ZoomMapMarker marker : mMapManagerMarkers) {
                    Point point = mMapManager.screenCoorToLatlng(marker.getLatLng());
                    mWindowPoint.put(marker,point);
                }
            }
        });
        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {
            @Override
            public void onMapMarkerClick(ZoomMapMarker mapMarker) {
                // During search only a tap on the searched car's marker selects it; taps on any
                // other marker are ignored.
                if(MyTextUtils.isNotEmpty(mSearchCarId)){
                    if(mSearchCarId.equals(mapMarker.getTitle())){
                        clickMarker(mapMarker);
                    }
                    return;
                }
                Point point = mMapManager.screenCoorToLatlng(mapMarker.getLatLng());
                // When other markers lie within the tap radius, isOverlay shows a list of those
                // cars instead of selecting one.
                if(isOverlay(point,mapMarker)){
                    return;
                }
                // Selects the tracked marker with the same title, since the marker handed to the
                // listener may not be the instance in mMapManagerMarkers.
                for (ZoomMapMarker marker : mMapManagerMarkers) {
                    if(mapMarker.getTitle().equals(marker.getTitle())){
                        clickMarker(marker);
                    }
                }

            }
        }, new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only cluster markers carry a Cluster as their object; for any other marker this
                // is null and the click falls through to return false.
                Cluster cluster = (Cluster) marker.getObject();
                if (cluster != null) {
                    //点击聚合点
                    List<ClusterItem> clusterItems = cluster.getClusterItems();
                    List<GpsLatLng> regionItem = new ArrayList<>();
                    // Expanding a cluster replaces whatever was shown with one marker per car in
                    // that cluster.
                    mClusterOverlay.clear();
                    mMapManagerMarkers.clear();
                    ArrayList<String> strings = new ArrayList<String>();
                    for(ClusterItem item : clusterItems){
                        if(item instanceof RegionItem){
                            if(((RegionItem) item).getData() instanceof CarLocationInfo){
                                CarLocationInfo carLocationInfo = (CarLocationInfo)(((RegionItem) item).getData());
                                ZoomMapMarker marker1 = TrackDetailUtils.handleCarLocationData(carLocationInfo, PREVIEW_LOCATION_ID);
                                marker1.setMarkerView(getMarkerView(carLocationInfo));
                                // These car ids become the overlay's chosen cluster items, which
                                // showCarLocation later uses to limit its updates to the expanded
                                // cars.
                                strings.add(carLocationInfo.carId);
                                regionItem.add(ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(carLocationInfo.latitude, carLocationInfo.longitude)));
                                // The add is queued on HandlerLocation while the marker goes into
                                // mMapManagerMarkers at once, so the list is ahead of the map
                                // until the queue runs.
                                Message msg = mHandler.obtainMessage();
                                msg.what = ADD_MARK;
                                msg.obj = marker1;
                                mHandler.sendMessage(msg);
                                mMapManagerMarkers.add(marker1);
                            }
                        }
                    }
                    mClusterOverlay.setChooseClusterItems(strings);
                    // Frames the expanded cars with a dip2px(100) padding, and 200 ms after the
                    // frame callback asks the overlay to refresh its chosen items.
                    mMapManager.frameMap(regionItem, ViewUtils.dip2px(mActivity, 100), new ZoomBaseMap.FrameCallBack() {
                        @Override
                        public void callBack() {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mClusterOverlay.refreshChoosePXInMeters();

                                }
                            },200);

                        }
                    });
                    // Returning true tells AMap the cluster click was handled; false lets AMap's
                    // own marker click handling proceed.
                    return true;
                }

                return false;
            }

        });
        mMapManager.setOnMapClickListener(mActivity, new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clears the selection on a map tap only when isMaskGone reports true.
                if(mFunctionView.isMaskGone()){
                    unClickMarker();
                }
            }
        });
        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                //拖动地图
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    // Dragging ends camera following until a car is selected again, and drops any
                    // pending click guard.
                    isFollowStatus = false;
                    isClicking = false;
                }
            }
        });

    }

    /**
     * 取消选中车辆，恢复所有车辆标记
     */
    public void unClickMarker() {
        // Hides the panel only when something was selected, but always restores the normal look of
        // every marker and hides the shade.
        if(mChooseMarker != null){
            mChooseMarker = null;
            mFunctionView.hideCarInfoLayout();
        }
        for (ZoomMapMarker marker : mMapManagerMarkers) {
            updateClickMark(marker,false);
        }
        hideShade();
    }


    /**
     * 显示mask
     */
    private void showShade(){
        mShadeMaker.setVisible(true);
        mMapManager.updateOverlayItem(mShadeMaker);
    }

    /**
     * 隐藏mask
     */
    private void hideShade(){
        mShadeMaker.setVisible(false);
        mMapManager.updateOverlayItem(mShadeMaker);
    }

    /**
     * 判断当前位置是否有车
     */
    private boolean isOverlay(Point point, ZoomMapMarker mapMarker) {
        // Collects markers other than the tapped one (different title) whose snapshot screen point
        // lies closer than dip2px(30) to the tapped marker's point.
        List<ZoomMapMarker> markers = new ArrayList<>();
        int x = point.x;
        int y = point.y;
        for (Map.Entry<ZoomMapMarker, Point> entry : mWindowPoint.entrySet()) {
            if(mapMarker.getTitle().equals(entry.getKey().getTitle())){
                continue;
            }
            Point point1 = entry.getValue();
            int tempX = point1.x;
            int tempY = point1.y;
            int sub1 = tempX - x;
            int sub2 = tempY - y;
            // Euclidean pixel distance; for example offsets of 18 and 24 give sqrt(324 + 576) =
            // 30, counted as overlapping when dip2px(30) is greater than 30.
            double distance = Math.sqrt(sub1 * sub1 + sub2 * sub2);
            if(distance < ViewUtils.dip2px(mActivity,30)){
                markers.add(entry.getKey());
            }
        }
        // The tapped marker joins the list so the car list shows every car in that spot, and its
        // z-index of 5 is applied to the map.
        if(markers.size() > 0){
            markers.add(mapMarker);
            mFunctionView.showCarList(markers);
            mapMarker.setZIndex(5);
            mMapManager.updateOverlayItem(mapMarker);
            return true;
        }
        return false;
    }

    public void clickMarker(ZoomMapMarker marker) {
        // Tapping the already selected car does nothing, matched by title.
        if(mChooseMarker != null && mChooseMarker.getTitle().equals(marker.getTitle())){
            return;
        }
        // Set before setCenter so the camera change it triggers does not rebuild clusters.
        isClicking = true;
        showShade();
        if(mChooseMarker != null){
            // The previous selection is demoted first; its updateMarkerView still sees the old
            // mChooseMarker, so it is drawn dimmed.
            updateClickMark(mChooseMarker,false);
        }
        updateClickMark(marker,true);
        Bundle extraInfo = marker.getExtraInfo();
        CarLocationInfo carLocationInfo = (CarLocationInfo) extraInfo.getSerializable(PREVIEW_LOCATION_ID);
        // The CarLocationInfo comes from the marker's extra info under PREVIEW_LOCATION_ID and
        // feeds both the panel and a SingleCarLocationEntity built from its fields.
        mFunctionView.displayCarInfo(carLocationInfo,new SingleCarLocationEntity(carLocationInfo.acc,carLocationInfo.carAge,carLocationInfo.carId,carLocationInfo.carTypeName,carLocationInfo.license,carLocationInfo.picPath));
        mFunctionView.showCarInfo(carLocationInfo);
        // mChooseMarker must be set before setCenter, which only moves the camera when a marker is
        // selected.
        mChooseMarker = marker;
        setCenter();
        // Redraws every other marker now that a selection exists, which gives them the 0.6 alpha
        // of unselected cars.
        for (ZoomMapMarker tempMarker : mMapManagerMarkers) {
            if(mChooseMarker != null && mChooseMarker.getTitle().equals(tempMarker.getTitle())){
                continue;
            }
            updateClickMark(tempMarker,false);
        }
    }

    /**
     * Applies the selected (z-index 7, top) or normal (z-index 5) state, rebuilds the marker view
     * and pushes the change to the map immediately, not through the Handler.
     */
    private void updateClickMark(final ZoomMapMarker marker, final boolean isChangeBg) {
        marker.setTop(isChangeBg);
        if(isChangeBg){
            marker.setZIndex(7);
        }else{
            marker.setZIndex(5);
        }
        updateMarkerView(isChangeBg,marker);
        mMapManager.updateOverlayItem(marker);
    }

    public void onResume() {
        startRequestStatusData();
    }

    public void onPause() {
        stopGetCarLocation();
    }

    public void onDestroy() {
        stopGetCarLocation();
        mClusterOverlay.onDestroy();
    }

    public void startRequestStatusData() {
        // Only starts when no chain is marked as running; the stop call removes any delayed
        // runnable still queued before the new request.
        if (mIsDataStopped) {
            stopGetCarLocation();
            mIsDataStopped = false;
            getCarLocation();
        }
    }

    /**
     * Marks polling stopped and removes a queued poll; a response already in flight still arrives
     * but then schedules no next poll.
     */
    public void stopGetCarLocation() {
        mIsDataStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
    }

    /**
     * Each run issues one request; the next one is only scheduled from the response callbacks.
     */
    private Runnable mCarDynamicRunnable = new Runnable() {
        @Override
        public void run() {
            getCarLocation();
        }
    };
    /**
     * Passed to TrackDetailUtils.coordinate on every poll and changed through mapPoint.
     */
    private boolean isMapPointShow = true;
    private void getCarLocation() {
        // Removes any queued poll so this request does not run alongside an earlier scheduled one.
        mHandler.removeCallbacks(mCarDynamicRunnable);
        CarWebService.getInstance().getCarLocation(true, mDptIds, new MyAppServerCallBack<CarLocationEntity>() {
            @Override
            public void onSucceed(CarLocationEntity data) {
                if (data != null) {
                    mMapCars = data.cars;
                    // Centers on the selected marker's position before showCarLocation applies
                    // this response, so the camera follows the previous fix.
                    if (mChooseMarker != null && isFollowStatus) {
                        setCenter();
                    }
                    mFunctionView.displayView(data,mChooseMarker);
                    TrackDetailUtils.coordinate(mActivity, mMapManager,isMapPointShow);
                    showCarLocation(data);
                    // When the response is not map data, polling stops and the web view is shown
                    // in its place.
                    if (data.isMap()) {
                        mFunctionView.showWebView(false,data.status, mMapCars == null || mMapCars.isEmpty());
                    } else {
                        mIsDataStopped = true;
                        mFunctionView.showWebView(true,data.status, mMapCars == null || mMapCars.isEmpty());
                    }
                }

                // Success, error and failure all schedule the next poll timeInterval later unless
                // polling was stopped meanwhile.
                if (!mIsDataStopped) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showFailure(mActivity, msg);
                if (!mIsDataStopped) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showError(mActivity);
                if (!mIsDataStopped) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

        });
    }

    /**
     * Recentering also turns following back on, so selecting a car resumes tracking after a drag.
     */
    private void setCenter() {
        if(mChooseMarker != null){
            isFollowStatus = true;
            mMapManager.setCenter(mChooseMarker.getLatLng());
        }
    }


    /**
     * Turns one location response into map state, either by handing all valid cars to the cluster
     * overlay or by diffing single-car markers against mMapManagerMarkers.
     */
    private void showCarLocation(final CarLocationEntity data) {
        final ArrayList<CarLocationInfo> cars = data.cars;
        if(cars == null){
            return;
        }
        final ArrayList<CarLocationInfo> validationCars = new ArrayList<>();
        for (CarLocationInfo sour : cars) {
            // Cars with a zero latitude or longitude are skipped everywhere below.
            if (sour.latitude != 0 && sour.longitude != 0) {
                validationCars.add(sour);
            }
        }
        // Only the first response after a reset can switch modes: 301 valid cars turn clustering
        // on, while exactly 300 keep single markers.
        if(isFirst && validationCars.size() > 300){
            isCluster = true;
            mFunctionView.showClusterMode(true);
        }
        if(isCluster){
            mMarkerPoint.clear();
            List<RegionItem> regionItem = new ArrayList<RegionItem>();
            for(CarLocationInfo info :validationCars){
                GpsLatLng gpsLatLng = new GpsLatLng(info.latitude, info.longitude);
                // Cluster items and framing points use coordinates converted by fromWgs84ToGaoDe,
                // the same conversion applied to single markers.
                gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);
                mMarkerPoint.add(gpsLatLng);
                regionItem.add(new RegionItem(new LatLng(gpsLatLng.latitude,gpsLatLng.longitude),info.license,info));
            }
            // The overlay always receives the full list, even in search mode or while a cluster is
            // expanded.
            mClusterOverlay.setRegionItem(regionItem);

            if(MyTextUtils.isNotEmpty(mSearchCarId)) return;

            // With no expanded cluster, the overlay draws all cars and the method stops here; only
            // an expanded cluster continues into the marker diff below.
            if(mClusterOverlay.getChooseClusterItems() == null || mClusterOverlay.getChooseClusterItems().isEmpty()){
                mClusterOverlay.addClusterItem(regionItem);
                if(isFirst){
                    setMapFrameForAllScreen();
                    isFirst = false;
                }
                return;
            }
        }
        // The diff runs as a posted runnable on a new Handler of the calling thread's Looper, so
        // it executes after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                temp.clear();
                ArrayList<CarLocationInfo> chooseCars = new ArrayList<CarLocationInfo>();
                // With an expanded cluster, only cars whose carId is among the chosen cluster
                // items are kept as markers.
                if(isCluster && mClusterOverlay.getChooseClusterItems() != null && !mClusterOverlay.getChooseClusterItems().isEmpty()){
                    for(CarLocationInfo sour:validationCars){
                        if(mClusterOverlay.getChooseClusterItems().contains(sour.carId)){
                            chooseCars.add(sour);
                        }
                    }
                }else{
                    chooseCars.addAll(validationCars);
                }

                for (CarLocationInfo sour : chooseCars) {
                    boolean isContain = false;
                    for (ZoomMapMarker marker : mMapManagerMarkers) {
                        // An existing marker matched by carId gets the fresh info, redrawn view
                        // and new position, then a queued update.
                        if (marker.getTitle().equals(sour.carId)) {
                            isContain = true;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(PREVIEW_LOCATION_ID, sour);
                            marker.setExtraInfo(bundle);
                            // Keeps the selected marker's extra info in step and draws this marker
                            // in its selected look.
                            boolean isChoose = false;
                            if (mChooseMarker != null) {
                                if (mChooseMarker.getTitle().equals(sour.carId)) {
                                    mChooseMarker.setExtraInfo(bundle);
                                    isChoose = true;
                                }
                            }
                            updateMarkerView(isChoose, marker);
                            marker.setLatLng(ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(sour.latitude, sour.longitude)));
                            Message msg = mHandler.obtainMessage();
                            msg.what = UPDATE_MARK;
                            msg.obj = marker;
                            mHandler.sendMessage(msg);
                            temp.add(marker);
                        }
                    }
                    // A car without a marker gets a new one, hidden while a search is active so
                    // only the searched car remains visible.
                    if (!isContain) {
                        ZoomMapMarker marker = TrackDetailUtils.handleCarLocationData(sour, PREVIEW_LOCATION_ID);
                        marker.setMarkerView(getMarkerView(sour));
                        if(MyTextUtils.isNotEmpty(mSearchCarId)){
                            marker.setVisible(false);
                        }

                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_MARK;
                        msg.obj = marker;
                        mHandler.sendMessage(msg);
                        temp.add(marker);
                    }
                }
                // Tracked markers whose car is missing from this response are queued for removal;
                // for example markers for cars A and B with data for B and C update B, add C and
                // remove A.
                for (ZoomMapMarker marker : mMapManagerMarkers) {
                    boolean isContain = false;
                    for (ZoomMapMarker marker1 : temp) {
                        if (marker.getTitle().equals(marker1.getTitle())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = REMOVE_MARK;
                        msg.obj = marker;
                        mHandler.sendMessage(msg);
                    }
                }
                // After the diff the tracked list holds exactly the markers kept or added for this
                // response.
                mMapManagerMarkers.clear();
                mMapManagerMarkers.addAll(temp);
                // In cluster mode mMarkerPoint already holds every valid car, so it is only
                // rebuilt from markers outside cluster mode.
                if(!isCluster){
                    mMarkerPoint.clear();
                    for (ZoomMapMarker marker : temp) {
                        mMarkerPoint.add(marker.getLatLng());
                    }
                }
                if(isFirst){
                    setMapFrameForAllScreen();
                    isFirst = false;
                }
            }
        });
    }


    /**
     * Runs queued marker operations on the Handler's Looper; objects that are not ZoomMapMarker
     * are ignored.
     */
    private class HandlerLocation extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MARK:
                    if(msg.obj instanceof ZoomMapMarker){
                        ZoomMapMarker marker = (ZoomMapMarker) msg.obj;
                        if(mMapManager != null){
                            mMapManager.updateOverlayItem(marker);
                        }
                    }
                    break;
                case ADD_MARK:
                    if(msg.obj instanceof ZoomMapMarker){
                        ZoomMapMarker marker = (ZoomMapMarker) msg.obj;
                        if(mMapManager != null){
                            mMapManager.addOverlayItem(marker);
                        }
                    }
                    break;
                case REMOVE_MARK:
                    if(msg.obj instanceof ZoomMapMarker){
                        ZoomMapMarker marker = (ZoomMapMarker) msg.obj;
                        // Removing the selected car's marker also clears the selection, the shade
                        // and the detail panel.
                        if(mChooseMarker != null && mChooseMarker.getTitle().equals(marker.getTitle())){
                            hideShade();
                            mFunctionView.hideCarInfoLayout();
                            mChooseMarker = null;
                        }
                        if(mMapManager != null){
                            mMapManager.clearMapMarker(marker);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Rebuilds a marker's view from the CarLocationInfo in its extra info, rotated to the car's
     * direction and colored by selection state and acc.
     */
    private void updateMarkerView(boolean chooseBackGround, ZoomMapMarker marker) {

        View view = View.inflate(mActivity, R.layout.home_car_mark_layout, null);
        TextView car_license = view.findViewById(R.id.car_license);
        ImageView car_icon = view.findViewById(R.id.car_icon);
        View blue_circle = view.findViewById(R.id.blue_circle);
        blue_circle.setVisibility(View.GONE);
        Bundle extraInfo = marker.getExtraInfo();
        CarLocationInfo carLocationInfo = (CarLocationInfo) extraInfo.getSerializable(PREVIEW_LOCATION_ID);
        car_license.setText(carLocationInfo.license);
        // Default icon, so acc values outside 0 to 5 keep this grey icon.
        car_icon.setBackgroundResource(R.drawable.icon_car_hui);
        // Rotation pivots on the icon's center from its layout params, so direction turns the icon
        // in place.
        car_icon.setPivotX(car_icon.getLayoutParams().width / 2);
        car_icon.setPivotY(car_icon.getLayoutParams().height / 2);
        float direction = carLocationInfo.direction;
        car_icon.setRotation(direction);
        car_license.setTextColor(mActivity.getResources().getColor(R.color.black_33));
        car_license.setBackgroundResource(R.drawable.supervise_map_car_bgw);
        if (chooseBackGround) {
            car_license.setTextColor(mActivity.getResources().getColor(R.color.white));
            car_license.setBackgroundResource(R.drawable.supervise_map_car_bg);
            blue_circle.setVisibility(View.VISIBLE);
            car_icon.setAlpha(1.0f);
            car_license.setAlpha(1.0f);
        } else{
            // An unselected marker is fully opaque when nothing is selected and drawn at 0.6 alpha
            // while another car is selected.
            if(mChooseMarker == null){
                car_icon.setAlpha(1.0f);
                car_license.setAlpha(1.0f);
            }else{
                car_icon.setAlpha(0.6f);
                car_license.setAlpha(0.6f);
            }

        }
        // acc 1 and 2 get their own icons; 0 and 3 to 5 use the grey one.
        switch (carLocationInfo.acc) {
            case 0:
                car_icon.setBackgroundResource(R.drawable.icon_car_hui);
                break;
            case 1:
                car_icon.setBackgroundResource(R.drawable.icon_car_lv);
                break;
            case 2:
                car_icon.setBackgroundResource(R.drawable.icon_car_ju);
                break;
            case 3:
            case 4:
            case 5:
                car_icon.setBackgroundResource(R.drawable.icon_car_hui);
                break;
        }
        marker.setMarkerView(view);

    }

    /**
     * Builds an unselected marker view straight from a CarLocationInfo, for markers that do not
     * carry extra info yet; unlike updateMarkerView it sets no default icon before the acc switch.
     */
    private View getMarkerView(CarLocationInfo carLocationInfo) {
        View chooseView = View.inflate(mActivity, R.layout.home_car_mark_layout, null);
        TextView car_license_choose = chooseView.findViewById(R.id.car_license);
        ImageView car_icon_choose = chooseView.findViewById(R.id.car_icon);
        View blue_circle = chooseView.findViewById(R.id.blue_circle);
        blue_circle.setVisibility(View.GONE);
        car_icon_choose.setPivotX(car_icon_choose.getLayoutParams().width / 2);
        car_icon_choose.setPivotY(car_icon_choose.getLayoutParams().height / 2);
        float direction = carLocationInfo.direction;
        car_icon_choose.setRotation(direction);
        if(mChooseMarker == null){
            car_icon_choose.setAlpha(1.0f);
            car_license_choose.setAlpha(1.0f);
        }else{
            car_icon_choose.setAlpha(0.6f);
            car_license_choose.setAlpha(0.6f);
        }

        switch (carLocationInfo.acc) {
            case 0:
                car_icon_choose.setBackgroundResource(R.drawable.icon_car_hui);
                break;
            case 1:
                car_icon_choose.setBackgroundResource(R.drawable.icon_car_lv);
                break;
            case 2:
                car_icon_choose.setBackgroundResource(R.drawable.icon_car_ju);
                break;
            case 3:
            case 4:
            case 5:
                car_icon_choose.setBackgroundResource(R.drawable.icon_car_hui);
                break;
        }
        car_license_choose.setText(carLocationInfo.license);
        return chooseView;
    }


    /**
     * Frames every point in mMarkerPoint with a dip2px(100) padding; with no points the camera is
     * left alone.
     */
    public void setMapFrameForAllScreen() {

        if (mMarkerPoint.size() == 0) {
            return;
        }
        mMapManager.frameMap(mMarkerPoint, ViewUtils.dip2px(mActivity, 100));
    }

    public GpsLatLng getUserLatLng() {

        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    /**
     * Both coordinates must be strictly greater than 1, so zero, fractional values below 1 and any
     * negative latitude or longitude are rejected.
     */
    public boolean isValidLatLng(GpsLatLng latLng) {
        if (latLng != null && (latLng.latitude > 1 && latLng.longitude > 1)) {
            return true;
        }
        return false;
    }


    /**
     * Resets the map and selection for a fresh load: polling is marked stopped, the next response
     * counts as the first again and search mode ends.
     */
    public void clearMap() {
        mMapManager.clearAllMapMarkersEx("coordinate");
        mShadeMaker.setVisible(false);
        mMarkerPoint.clear();
        mWindowPoint.clear();
        mMapManagerMarkers.clear();
        mIsDataStopped = true;
        mChooseMarker = null;
        isFirst = true;
        isFollowStatus = true;
        mSearchCarId = "";
    }

    /**
     * Selects a car by id and enters search mode; in cluster mode the cluster view is replaced by
     * a single marker for that car.
     */
    public void chooseCar(String carNo,boolean isSearch) {
        mSearchCarId = carNo;
        boolean isCarInMap = false;
        if(isCluster){
            List<RegionItem> regionItem = mClusterOverlay.getRegionItem();
            if(regionItem != null && !regionItem.isEmpty()){
                for (RegionItem item : regionItem) {
                    CarLocationInfo carLocationInfo = (CarLocationInfo) item.getData();
                    if(carNo.equals(carLocationInfo.carId)){
                        mMapManager.clearAllMapMarkersEx("coordinate");
                        mMapManagerMarkers.clear();
                        ZoomMapMarker marker1 = TrackDetailUtils.handleCarLocationData(carLocationInfo, PREVIEW_LOCATION_ID);
                        View view = getMarkerView(carLocationInfo);
                        marker1.setMarkerView(view);
                        mMapManager.addOverlayItem(marker1);
                        mMapManagerMarkers.add(marker1);
                        GpsLatLng gpsLatLng = new GpsLatLng(carLocationInfo.latitude, carLocationInfo.longitude);
                        gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng);
                        mMapManager.setCenter(gpsLatLng);
                        // Clearing the selection first keeps clickMarker from returning early when
                        // the same car was already selected.
                        mChooseMarker = null;
                        clickMarker(marker1);
                        // The cluster overlay is cleared after the single marker is shown, leaving
                        // only the searched car on the map.
                        mClusterOverlay.clear();
                        isCarInMap = true;
                    }
                }
            }
        }else{
            // Outside cluster mode every other marker is hidden and the matching one selected.
            for (ZoomMapMarker marker : mMapManagerMarkers) {
                if (carNo.equals(marker.getTitle())) {
                    clickMarker(marker);
                    isCarInMap = true;
                } else {
                    marker.setVisible(false);
                    mMapManager.updateOverlayItem(marker);
                }
            }
        }
        // When the id matches no car, the panel is hidden and a failure toast is shown.
        if(!isCarInMap){
            mFunctionView.hideCarInfoLayout();
            ToastUtils.show(mActivity,"车辆定位数据获取失败");
        }

    }

    /**
     * Leaves search mode: in cluster mode the overlay is asked to redraw through
     * onCameraChangeFinish(null), and every tracked marker is shown again.
     */
    public void exitSearch() {
        mSearchCarId = "";
        if(isCluster){
            mClusterOverlay.onCameraChangeFinish(null);
        }
        for (ZoomMapMarker marker : mMapManagerMarkers) {
            marker.setVisible(true);
            mMapManager.updateOverlayItem(marker);
        }
    }

    /**
     * Mode 1 turns clustering off, mode 2 turns it on and removes all single markers and the
     * selection; any mode, including other values, restarts polling.
     */
    public void modeChange(int mode) {
        switch (mode){
            case 1:
                mClusterOverlay.clear();
                isCluster = false;
                break;
            case 2:
                mFunctionView.hideCarInfoLayout();
                mChooseMarker = null;
                hideShade();
                mMapManager.clearAllMapMarkersEx("coordinate");
                mMapManagerMarkers.clear();
                isCluster = true;
                break;
        }
        // Stopping first sets mIsDataStopped, so the start that follows always issues a fresh
        // request.
        stopGetCarLocation();
        startRequestStatusData();
    }

    /**
     * Stores the choice for later polls and applies it to the map right away.
     */
    public void mapPoint(boolean isChecked) {
        isMapPointShow = isChecked;
        TrackDetailUtils.coordinateShow(isChecked,mMapManager);
    }

    /**
     * Passed to ClusterOverlay in the constructor; changing it later does not affect the existing
     * overlay.
     */
    private int clusterRadius = 100;
    /**
     * Cache of cluster backgrounds keyed by size bucket, so each bucket's bitmap is drawn once per
     * controller.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();

    /**
     * Maps a cluster's item count to a bucket: 1, 2 to 9, 10 to 49 and 50 or more, each a
     * dip2px(80)-radius circle at alpha 204 of 255; for example 12 cars use bucket 3.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        int radius = ViewUtils.dip2px(mActivity,80);
        // Buckets 1 and 2 use the same green but are cached as separate drawables.
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null,drawCircle(radius,Color.argb(204, 34, 183, 91)));
                mBackDrawAbles.put(1, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {

                bitmapDrawable = new BitmapDrawable(null,drawCircle(radius,Color.argb(204, 34, 183, 91)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if(clusterNum < 50){
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null,drawCircle(radius,Color.argb(204, 255, 153, 0)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
            return bitmapDrawable;
        }else{
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null,drawCircle(radius,Color.argb(204, 255, 89, 0)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }
    /**
     * Draws a filled disc of the given color on a transparent ARGB_8888 bitmap 2 * radius pixels
     * square.
     */
    private Bitmap drawCircle(int radius, int colorStr) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint();
        RectF oval = new RectF(0, 0, radius * 2, radius * 2);
        circlePaint.setColor(colorStr);
        // A 360 degree arc with useCenter true fills the whole oval, producing a solid circle.
        canvas.drawArc(oval, 0, 360, true, circlePaint);
        return bitmap;
    }
}
