package com.alretia.jidao.iov.app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The system's own location (LocationManager), beside the map SDK's.
 */
public final class LocationUtils {

    private static final long MIN_TIME = 2000;
    private static final float MIN_DISTANCE = 0;

    public interface ILocationListener {
        void onSuccessLocation(Location location);
    }

    private LocationUtils() {
    }

    /**
     * Registers for updates from the provider; the last known fix, if any, is reported at once.
     * Without the location permission or the provider nothing is reported. Returns the registered
     * LocationListener, for LocationManager.removeUpdates, or null when none was registered.
     */
    @SuppressLint("MissingPermission")
    public static LocationListener addLocationListener(Context context, String provider, final ILocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || listener == null) {
            return null;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                listener.onSuccessLocation(last);
            }
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onSuccessLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, locationListener, Looper.getMainLooper());
            return locationListener;
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The last known fix of the provider that best fits the criteria, else the newest fix of any
     * enabled provider; null when there is none or the permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static Location getBestLocation(Context context, Criteria criteria) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            String provider = manager.getBestProvider(criteria, true);
            Location location = provider == null ? null : manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
            for (String name : manager.getProviders(true)) {
                Location candidate = manager.getLastKnownLocation(name);
                if (candidate != null && (location == null || candidate.getTime() > location.getTime())) {
                    location = candidate;
                }
            }
            return location;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
