/*
 * Start and end points of a route request, both null until set. The from and to methods write the
 * same fields as the setters but return this, so calls chain, e.g. new
 * RoutePlanOption().from(a).to(b).
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class RoutePlanOption {

	private GpsLatLng from = null;
	private GpsLatLng to = null;
	public GpsLatLng getFrom() {
		return from;
	}
	public void setFrom(GpsLatLng from) {
		this.from = from;
	}
	public GpsLatLng getTo() {
		return to;
	}
	public void setTo(GpsLatLng to) {
		this.to = to;
	}

	public RoutePlanOption from(GpsLatLng from) {
		this.from = from;
		return this;
	}

	public RoutePlanOption to(GpsLatLng to) {
		this.to = to;
		return this;
	}
}
