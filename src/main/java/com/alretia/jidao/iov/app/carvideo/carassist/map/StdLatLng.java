/*
 * Latitude/longitude pair tagged with a coordinate type, used as the target center for map camera
 * moves.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.map;

final class StdLatLng {
    public int coordType;
    double latitude;
    double longitude;

    public StdLatLng(int coordType, double latitude, double longitude) {
        this.coordType = coordType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "/" + longitude + ",coord:" + coordType;
    }

    /**
     * Points within 0.0001 of 0/0 on both axes count as invalid.
     */
    public boolean isValid() {
        return Math.abs(latitude) < 0.0001 && Math.abs(longitude) < 0.0001 ? false : true;
    }
}
