// Stand-in for the dash cam vendor's com.media.tool player, a native video renderer that no registry serves: one position fix of the dash cam.
package com.media.tool;

public class GPSData {
    /** WGS-84, as a GPS receiver reports it. */
    public static final int COORD_TYPE_GPS = 0;
    /** Already in the map's (GCJ-02) coordinates. */
    public static final int COORD_TYPE_AMAP = 1;

    /** Longest gap, in ms, across which two fixes still draw one line. */
    private static final long CONTINUE_GAP_MS = 60 * 1000;
    /** Fastest plausible travel between two fixes, in m/s (about 250 km/h). */
    private static final double MAX_SPEED_MPS = 70;
    private static final double EARTH_RADIUS_M = 6371000;

    /** UTC, in ms; 0 when the fix has no time. */
    public long time;
    public double latitude;
    public double longitude;
    /** Heading in degrees clockwise from north. */
    public float angle;
    public int coordType = COORD_TYPE_GPS;

    public GPSData() {
    }

    public GPSData(GPSData other) {
        time = other.time;
        latitude = other.latitude;
        longitude = other.longitude;
        angle = other.angle;
        coordType = other.coordType;
    }

    public boolean isValid() {
        return time != 0 && !(latitude == 0 && longitude == 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    /** Whether next follows this fix closely enough in time to be joined to it by a line. */
    public boolean isContinue(GPSData next) {
        long gap = next.time - time;
        return isValid() && next.isValid() && gap >= 0 && gap <= CONTINUE_GAP_MS;
    }

    /** Whether next comes later and lies no farther than a car could have travelled since. */
    public boolean isGoodNextPoint(GPSData next) {
        long gap = next.time - time;
        return gap > 0 && distanceTo(next) <= MAX_SPEED_MPS * gap / 1000.0;
    }

    private double distanceTo(GPSData other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @Override
    public String toString() {
        return "GPSData{time=" + time + ", latitude=" + latitude + ", longitude=" + longitude
                + ", angle=" + angle + ", coordType=" + coordType + "}";
    }
}
