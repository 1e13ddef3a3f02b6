/*
 * Header parts as distinct power-of-two bits; TITLE|BACK|CLOSE combine to 7.
 */
package com.alretia.jidao.iov.app.webview.data;

public enum Header {
	TITLE(1), BACK(2), CLOSE(4), LINE(8), LOGO(16), BOTTOM(32), STAR(64), GONE(128);
	public int value;

	Header(int value) {
		this.value = value;
	}

}
