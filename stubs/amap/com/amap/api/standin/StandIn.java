// Stand-in for the AMap SDK (not an SDK class): shared helpers of the stand-in. The SDK's renderer needs native
// libraries, its location is a device and its search/navi/trace call the maker's servers, so the stand-in answers
// from the setting below and from the small place list places.txt beside this file (read from the class path).
package com.amap.api.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandIn {

    /**
     * Java system property with the position ("latitude,longitude", GCJ-02) that AMapLocationClient reports.
     * Default: Shenzhen Civic Center, Futian, Shenzhen.
     */
    public static final String LOCATION_PROPERTY = "amap.standin.location";
    public static final String DEFAULT_LOCATION = "22.543527,114.059560";
    private static final double EARTH_RADIUS = 6378137.0;

    private static Context sContext;
    private static Handler sMainHandler;
    private static List<Place> sPlaces;

    private StandIn() {
    }

    public static void remember(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context context() {
        return sContext;
    }

    /** Runs the task on the main looper, where the SDK delivers its callbacks. */
    public static void post(Runnable task, long delayMillis) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        if (sMainHandler != null) {
            sMainHandler.removeCallbacks(task);
        }
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The configured device position: {latitude, longitude}. */
    public static double[] configuredLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            parts = DEFAULT_LOCATION.split(",");
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
    }

    public static synchronized List<Place> places() {
        if (sPlaces == null) {
            List<Place> places = new ArrayList<>();
            try (InputStream in = StandIn.class.getResourceAsStream("places.txt")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty() && !line.startsWith("#")) {
                            places.add(new Place(line.split("\\|", -1)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sPlaces = Collections.unmodifiableList(places);
        }
        return sPlaces;
    }

    /** The place nearest to the point, or null when the list is empty. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places()) {
            double d = place.distanceTo(latitude, longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    public static final class Place {
        public final String name, province, city, district, street, number;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            province = f[1];
            city = f[2];
            district = f[3];
            street = f[4];
            number = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        /** Province (left out when it equals the city), city, district, street and number. */
        public String address() {
            return (province.equals(city) ? "" : province) + city + district + street + number;
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }

        /** True when the text names this place, or its address, city or district contains the text. */
        public boolean matches(String text) {
            if (text == null || text.isEmpty()) {
                return true;
            }
            return name.contains(text) || text.contains(name) || address().contains(text)
                    || (text.contains(city) && text.contains(district + street) && !street.isEmpty());
        }

        public boolean inCity(String cityName) {
            return cityName == null || cityName.isEmpty() || city.startsWith(cityName) || cityName.startsWith(city)
                    || province.startsWith(cityName);
        }
    }
}
