// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): moves a marker along points at a steady speed
// (the whole line in the total duration), in 40 ms steps on the main looper, telling the listener the distance left.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final int STEP_MILLIS = 40;
    private final AMap mMap;
    private final Marker mMarker;
    private final List<LatLng> mPoints = new ArrayList<>();
    private int mIndex;
    private LatLng mPosition;
    private long mTotalDurationMillis = 10000;
    private boolean mMoving;
    private MoveListener mMoveListener;

    public interface MoveListener {
        void move(double distance);
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (!mMoving || mMap.isDestroyed()) {
                mMoving = false;
                return;
            }
            double step = length(mPoints, 0) * STEP_MILLIS / Math.max(1, mTotalDurationMillis);
            while (step > 0 && mIndex < mPoints.size() - 1) {
                LatLng next = mPoints.get(mIndex + 1);
                double toNext = AMapUtils.calculateLineDistance(mPosition, next);
                if (toNext <= step) {
                    step -= toNext;
                    mPosition = next;
                    mIndex++;
                } else {
                    double t = step / toNext;
                    mPosition = new LatLng(mPosition.latitude + (next.latitude - mPosition.latitude) * t,
                            mPosition.longitude + (next.longitude - mPosition.longitude) * t);
                    step = 0;
                }
            }
            mMarker.setPosition(mPosition);
            double left = mIndex >= mPoints.size() - 1 ? 0
                    : AMapUtils.calculateLineDistance(mPosition, mPoints.get(mIndex + 1)) + length(mPoints, mIndex + 1);
            if (left <= 0) {
                mMoving = false;
            } else {
                StandIn.post(this, STEP_MILLIS);
            }
            if (mMoveListener != null) {
                mMoveListener.move(left);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        mMap = map;
        mMarker = marker;
        mPosition = marker.getPosition();
    }

    private static double length(List<LatLng> points, int from) {
        double length = 0;
        for (int i = from; i < points.size() - 1; i++) {
            length += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        return length;
    }

    /** Stops any move and puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        mPoints.clear();
        mPoints.addAll(points);
        mIndex = 0;
        if (!mPoints.isEmpty()) {
            setPosition(mPoints.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        mTotalDurationMillis = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    /** Moves on from where the marker stands. */
    public void startSmoothMove() {
        if (!mMoving && mPoints.size() > 1 && mPosition != null) {
            mMoving = true;
            StandIn.post(mStep, STEP_MILLIS);
        }
    }

    public void stopMove() {
        mMoving = false;
        StandIn.cancel(mStep);
    }

    /** Stops the move for good; the listener hears no more. */
    public void destroy() {
        stopMove();
        mMoveListener = null;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mMarker.setPosition(position);
    }

    /** Index of the point the marker last passed. */
    public int getIndex() {
        return mIndex;
    }

    public void setVisible(boolean visible) {
        mMarker.setVisible(visible);
    }
}
