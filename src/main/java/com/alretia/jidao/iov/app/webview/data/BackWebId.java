/*
 * Serializable holder for a page's webId together with an invoke string.
 */
package com.alretia.jidao.iov.app.webview.data;

import java.io.Serializable;

public class BackWebId implements Serializable {
	// 返回的那个页面的webId
	public int webId;
	public String invoke;
}
