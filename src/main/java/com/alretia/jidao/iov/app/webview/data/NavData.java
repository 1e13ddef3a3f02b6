package com.alretia.jidao.iov.app.webview.data;

/**
 * Plain doubles with no range check. An unset point reads as 0,0.
 */
public class NavData {

	// 开始纬度
	public double slat;
	// 开始经度
	public double slng;
	// 目的纬度
	public double elat;
	// 目的经度
	public double elng;
}
