/*
 * Draws a car's position on an AMap map with two markers: a ZoomMapMarker handed to
 * ZoomMapManager, and a pulsing circle Marker added straight to the map. updateCarState stores the
 * latest point, heading and moving flag, and updateCarStateInfo switches the integer state type.
 * Both re-run setCarMarker and then push the item to the manager. In moving state 1, setCarMarker
 * hides both markers, starts the manager's driving animation, and installs a renderer that appends
 * each moving point to a polyline and moves the circle with it. The point list is shared between
 * that renderer and traceClear under a lock.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapCarStateController {

    private static final String TAG = "CAR_MOVE";
    public static long ANIMATION_TIME = 2000;//缩放时间
    /**
     * Receiver handed to ZoomMapManager.driving. Its methods are invoked by the manager, not by
     * this class.
     */
    public interface MovingCarPosListener {
        //移动点回调
        void movingPos(GpsLatLng point);
        //点移动距离
        void move(final double distance);
    }

    private ZoomMapManager mMapManager;
    private Activity mActivity;
    private String mCid;
    /**
     * Starts at 5, so a marker refresh before any updateCarStateInfo call takes the rotated
     * empty_bg branch.
     */
    private int mCurrentStateType = 5;
    /**
     * Heading from the last updateCarState call, reused when updateCarStateInfo refreshes the
     * marker without a new fix.
     */
    private float mLastPointHead;

    public int getStateType() {
        return mCurrentStateType;
    }

    public LatLng getMovingCarLPosition() {
        return mMapManager.getMovingPointOverlay();
    }

    private final View baChuView;

    private final View drivingView;

    private final View outLineView;

    private final View xiHuoView;

    private Marker mCarCircle;
    private LatLng rubbishPos;


    private ArrayList<LatLng> mLatLngList = new ArrayList<LatLng>();

    private Polyline mMovePolyline;

    private boolean mIsMove;
    private GpsLatLng mCarGeoPoint;
    private ZoomMapMarker mCarOverlayItem;


    /**
     * Inflates the state views with no parent and builds the end view at 28 by 32 dp converted to
     * pixels. initController runs last and needs the manager's map to add the circle.
     */
    public MapCarStateController(Activity activity, String cid, ZoomMapManager mapManager) {
        mActivity = activity;
        mCid = cid;
        mMapManager = mapManager;
        baChuView = activity.getLayoutInflater().inflate(R.layout.map_bachu_layout, null);
        drivingView = mActivity.getLayoutInflater().inflate(R.layout.map_drving_layout, null);
        outLineView = mActivity.getLayoutInflater().inflate(R.layout.map_out_line_layout, null);
        xiHuoView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        initController();
    }

    /**
     * Creates the overlay item, then adds the circle as a separate non-clickable marker at z-index
     * 4, anchored at its centre. The circle's pulse animation starts before any position has been
     * given to it.
     */
    private void initController() {
        mCarOverlayItem = new ZoomMapMarker();
        mCarOverlayItem.setType("location_Point");
        mCarOverlayItem.setZIndex(5);
        mCarOverlayItem.setTop(true);
        mCarOverlayItem.setAnchorY(0.5f);
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.pos_position_bg1);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bm)).zIndex(4.0f);
        mCarCircle = mMapManager.getAMap().addMarker(markerOption);
        mCarCircle.setClickable(false);
        mCarCircle.setAnimation(getAnim());
        mCarCircle.startAnimation();
    }

    /**
     * Combines a linear scale from 0 to 3 on both axes with a fading alpha animation. Each lasts
     * ANIMATION_TIME and repeats without end (repeat count -1). The set is built with true, so its
     * children share one interpolator.
     */
    public static AnimationSet getAnim() {

        //放大的动画

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 3, 0, 3);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(ANIMATION_TIME);
        scaleAnimation.glAnimation.setRepeatCount(-1);
        //透明动画

        AlphaAnimation alphaAnimation = new AlphaAnimation(3, 0);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ANIMATION_TIME);
        alphaAnimation.glAnimation.setRepeatCount(-1);
        AnimationSet animationset = new AnimationSet(true);
        animationset.addAnimation(scaleAnimation);
        animationset.addAnimation(alphaAnimation);
        return animationset;
    }

    public ZoomMapMarker getCarOverlayItem() {
        return mCarOverlayItem;
    }

    /**
     * Driving and the renderer are torn down only when leaving state 1 or 2 for 0, 3, 4 or 5. For
     * example, 1 to 4 stops driving here and then clears the trace in setCarMarker. Going from 1
     * to 2 keeps the renderer, unless the car is flagged moving; in that case setCarMarker stops
     * it.
     */
    public void updateCarStateInfo(int stateType) {

        if (mCurrentStateType == 1 || mCurrentStateType == 2) {
            if (stateType == 0 || stateType == 3
                    || stateType == 4 || stateType == 5) {
                mMapManager.stopDriving();
                mMapManager.getAMap().setCustomRenderer(null);

            }
        }

        setCurrentStateType(stateType);
        // Re-applies the look for the new state with the stored heading. If the car is flagged
        // moving in state 1, driving is restarted with no new trace and a null way line.
        setCarMarker(mLastPointHead, false, null);
        mMapManager.updateOverlayItem(mCarOverlayItem);
    }

    private void setCurrentStateType(int stateType) {
        mCurrentStateType = stateType;
    }

    /**
     * The flag, point and heading are stored before the null check, so even a null point changes
     * what the next updateCarStateInfo uses. Only a non-null point moves the marker.
     */
    public void updateCarState(boolean isMove, GpsLatLng point, float heading, boolean isNewTrace, List<GpsLatLng> wayLine) {
        mIsMove = isMove;
        mCarGeoPoint = point;
        mLastPointHead = heading;
        if (point == null || mCarOverlayItem == null) {
            return;
        }
        mCarOverlayItem.setLatLng(point);
        setCarMarker(heading, isNewTrace, wayLine);
        mMapManager.updateOverlayItem(mCarOverlayItem);
    }


    private void setCarMarker(float heading, boolean isNewTrace, List<GpsLatLng> wayLine) {
        mCarOverlayItem.setType("pop_info_window_no_click");
        switch (mCurrentStateType) {
            case 0:
            case 1:
            case 2:
                mCarOverlayItem.setRotate(heading);
                if(mCurrentStateType == 1){
                    Drawable bg = mActivity.getResources().getDrawable(R.drawable.pos_position_bg1);
                    BitmapDrawable bd = (BitmapDrawable) bg;
                    Bitmap bm = bd.getBitmap();
                    mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bm));
                    mCarOverlayItem.setMarkerView(drivingView);
                }else if(mCurrentStateType == 0){
                    Drawable bg = mActivity.getResources().getDrawable(R.drawable.pos_position_bg4);
                    BitmapDrawable bd = (BitmapDrawable) bg;
                    Bitmap bm = bd.getBitmap();
                    mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bm));
                    mCarOverlayItem.setMarkerView(xiHuoView);

                }else if(mCurrentStateType == 2){
                    Drawable bg = mActivity.getResources().getDrawable(R.drawable.pos_position_bg2);
                    BitmapDrawable bd = (BitmapDrawable) bg;
                    Bitmap bm = bd.getBitmap();
                    mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(bm));
                    mCarOverlayItem.setMarkerView(outLineView);

                }
                mCarOverlayItem.setAnchorY(0.5f);

                // While moving, only state 1 animates. States 0 and 2 show the marker, shut down
                // any driving and renderer, and return without touching the circle.
                if (mIsMove) {
                    if (mCurrentStateType != 1) {
                        mCarOverlayItem.setVisible(true);
                        mMapManager.stopDriving();
                        mMapManager.getAMap().setCustomRenderer(null);
                        return;
                    }
                    // Both markers are hidden while the manager animates. The renderer makes the
                    // circle visible again at the first moving point.
                    mCarOverlayItem.setVisible(false);
                    mCarCircle.setVisible(false);
                    // Created once and reused; traceClear empties it rather than removing it.
                    if (mMovePolyline == null) {
                        PolylineOptions mPolylineOptions = new PolylineOptions()
                                .color(Color.argb(255, 0, 66, 114))
                                .width(ViewUtils.dip2px(mActivity, 5));
                        mMovePolyline = mMapManager.getAMap().addPolyline(mPolylineOptions);
                    }


                    mMapManager.getAMap().setCustomRenderer(new CustomRenderer() {
                        @Override
                        public void onDrawFrame(GL10 gl10) {
                            // The state is read on each frame, so switching to a state other than
                            // 1 or 2 stops the trail without removing the renderer. Each frame
                            // with a non-null moving point appends that point, even if unchanged,
                            // and resets the polyline to the whole list. The list therefore grows
                            // by one entry per such frame.
                            if (mCurrentStateType == 1 || mCurrentStateType == 2) {
                                LatLng latLng = mMapManager.getMovingPointOverlay();
                                if (latLng != null) {
                                    synchronized (mLatLngList) {
                                        mLatLngList.add(latLng);
                                        mMovePolyline.setPoints(mLatLngList);
                                    }
                                    if(!mCarCircle.isVisible()) mCarCircle.setVisible(true);
                                    mCarCircle.setPosition(latLng);
                                }

                            }
                        }

                        @Override
                        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

                        }

                        @Override
                        public void onSurfaceChanged(GL10 gl10, int width, int height) {

                        }

                        @Override
                        public void OnMapReferencechanged() {

                        }
                    });

                    // Passes the listener set at this moment; one set later does not reach a
                    // driving run already started.
                    mMapManager.driving(mActivity, isNewTrace, wayLine, mMovingCarPosListener);


                } else {

                    // When not moving, the marker is shown and the circle is placed at the last
                    // stored fix, if there is one.
                    mCarOverlayItem.setVisible(true);
                    if (mCarGeoPoint != null) {
                        if(!mCarCircle.isVisible()) mCarCircle.setVisible(true);
                        mCarCircle.setPosition(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
                    }
                }
                break;
            case 4:
                // State 4 clears any trace, shows baChuView with the marker bitmap removed, and
                // restarts the circle's pulse at the stored fix.
                traceClear();
                Drawable rubgbg = mActivity.getResources().getDrawable(R.drawable.pos_position_bg2);
                BitmapDrawable rubgbd = (BitmapDrawable) rubgbg;
                Bitmap rubgbm = rubgbd.getBitmap();

                mCarCircle.setIcon(BitmapDescriptorFactory.fromBitmap(rubgbm));
                mCarOverlayItem.setMarkerBitmap(null);

                mCarOverlayItem.setAnchorY(0.5f);
                mCarOverlayItem.setMarkerView(baChuView);
                mCarOverlayItem.setVisible(true);
                if (mCarGeoPoint != null) {
                    if(!mCarCircle.isVisible()) mCarCircle.setVisible(true);
                    mCarCircle.setPosition(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
                    mCarCircle.startAnimation();
                }
                break;
            case 3:
            case 5:
                // States 3 and 5 swap in a rotated drawable and leave the circle as it was. Any
                // unlisted value uses the icon_car_lv drawable instead.
                Drawable emptyDrawable = ImageUtils.rotateImage(mActivity.getResources(), R.drawable.empty_bg, heading, 1f);
                mCarOverlayItem.setMarkerDrawable(emptyDrawable);
                break;
            default:
                Drawable normalDrawable = ImageUtils.rotateImage(mActivity.getResources(), R.drawable.icon_car_lv, heading, 1f);
                mCarOverlayItem.setMarkerDrawable(normalDrawable);
                break;
        }
    }


    /**
     * Clears the manager's line, then this class's point list and polyline. The polyline stays on
     * the map with no points, ready for reuse.
     */
    public void traceClear() {
        Log.e(TAG, "清除轨迹");
        mMapManager.clearLine();
        synchronized (mLatLngList) {
            mLatLngList.clear();
            if (mMovePolyline != null) {
                mMovePolyline.setPoints(null);
            }
        }
    }

    private MovingCarPosListener mMovingCarPosListener;

    public void setMovingCarPosListener(MovingCarPosListener movingCarPosListener) {
        mMovingCarPosListener = movingCarPosListener;
    }
}
