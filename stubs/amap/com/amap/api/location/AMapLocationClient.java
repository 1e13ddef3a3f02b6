// Stand-in for the AMap SDK location (location is a device): reports the position that the Java system
// property amap.standin.location gives ("latitude,longitude" in GCJ-02; default 22.543527,114.059560, Shenzhen Civic
// Center), with the address of the nearest place in the stand-in's place list, to the registered listeners on the
// main looper: once, or every 2 s until stopped.
package com.amap.api.location;

import android.content.Context;

import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final float ACCURACY_METRES = 20f;
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = currentLocation();
            for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onLocationChanged(location);
            }
            if (mOption.isOnce()) {
                mStarted = false;
            } else {
                StandIn.post(this, mOption.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        StandIn.remember(context);
    }

    static AMapLocation currentLocation() {
        double[] position = StandIn.configuredLocation();
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setAccuracy(ACCURACY_METRES);
        location.setTime(System.currentTimeMillis());
        StandIn.Place place = StandIn.nearest(position[0], position[1]);
        if (place != null) {
            location.setAddressFields(place.address(), place.city, place.name);
        }
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public void startLocation() {
        StandIn.cancel(mReport);
        mStarted = true;
        StandIn.post(mReport, 0);
    }

    public void stopLocation() {
        mStarted = false;
        StandIn.cancel(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }
}
