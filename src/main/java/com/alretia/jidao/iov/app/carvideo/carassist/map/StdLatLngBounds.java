/*
 * Rectangle given by two corner coordinates, passed to doAnimateMapStatus.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.map;

final class StdLatLngBounds {
    double latitude0;
    double longitude0;
    double latitude1;
    double longitude1;

    @Override
    public String toString() {
        return "(" + latitude0 + "/" + longitude0 + "-" + latitude1 + "/" + longitude1 + ")";
    }

    /**
     * Empty when both corners lie within 0.0001 of each other on each axis.
     */
    boolean isEmpty() {
        return Math.abs(latitude0 - latitude1) < 0.0001 && Math.abs(longitude0 - longitude1) < 0.0001;
    }
}
