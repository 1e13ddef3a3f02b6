/*
 * Pairs a vehicle's plate and id with an integer index.
 */
package com.alretia.jidao.iov.app.webview.data;

public class CarInfo {

	// 车牌号码
	public String plate;

	// 车辆id
	public String carId;

    public int index;

}
