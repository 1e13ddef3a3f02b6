/*
 * Wraps an int array of web ids; the setter stores the array reference as given.
 */
package com.alretia.jidao.iov.app.webview.data;

public class RefreshWebId {
	private int[] webIds;

	public int[] getWebIds() {
		return webIds;
	}

	public void setWebIds(int[] webIds) {
		this.webIds = webIds;
	}
}
