/*
 * Plain holder for a map area's southwest corner, northeast corner and centre, all public fields.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class MapRange {

    public GpsLatLng southwestLatLng;
    public GpsLatLng northeastLatLng;
    public GpsLatLng centerLatLng;
}
