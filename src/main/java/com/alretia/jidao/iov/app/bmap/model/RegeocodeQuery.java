/*
 * Carries the one coordinate to reverse-geocode; AMapSearch.requestRegeocode reads it, so it must
 * be set first.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class RegeocodeQuery {

	private GpsLatLng latLng;

	public GpsLatLng getLatLng() {
		return latLng;
	}

	public void setLatLng(GpsLatLng latLng) {
		this.latLng = latLng;
	}

}
