/*
 * Holds one text string.
 */
package com.alretia.jidao.iov.app.webview.data;

public class KickOutData {
	public String text;
}
