/*
 * Holds one vehicle id; GoZoomDataUtils parses carStatus url fragments into it.
 */
package com.alretia.jidao.iov.app.webview.data;

public class CarIdData {
	// 车辆Id
	public String carId;
}
