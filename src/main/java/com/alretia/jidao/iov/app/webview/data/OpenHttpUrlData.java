/*
 * Serializable description of a web page to open: url, display mode, webId and flag.
 * GoZoomDataUtils builds one from an h5 url's JSON fragment.
 */
package com.alretia.jidao.iov.app.webview.data;

import java.io.Serializable;

public class OpenHttpUrlData implements Serializable {
	public String url;
	public int display;
	public int webId;

    public static final int FLAG_DEFAULT = -1;
    // flag == 1 的时候 直接关闭，并且返回到activity的时候要不要关闭
	public static final int FLAG_1 = 1;
	/**
	 * Starts at FLAG_DEFAULT (-1) under every constructor, so only an explicit assignment or a
	 * JSON value gives FLAG_1.
	 */
	public int flag = FLAG_DEFAULT;

	public OpenHttpUrlData() {
	}

	public OpenHttpUrlData(int display) {
		this.display = display;
	}

	public OpenHttpUrlData(String url, int display) {
		this.url = url;
		this.display = display;
	}

}
