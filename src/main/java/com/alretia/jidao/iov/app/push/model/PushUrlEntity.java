/*
 * Serializable holder of four public fields: one int, two longs and one string.
 */
package com.alretia.jidao.iov.app.push.model;

import java.io.Serializable;

public class PushUrlEntity implements Serializable {
	public int t;
	public long s;
	public long e;
	public String c;
}
