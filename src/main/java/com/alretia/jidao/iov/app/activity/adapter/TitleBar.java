/*
 * A Serializable entry with a title and an id, plus peoNum and unit when the four-argument
 * constructor builds it; the two-argument constructor takes the id before the title.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import java.io.Serializable;

public class TitleBar implements Serializable {
	public String title;
	public String id;
	public int peoNum;
	public String unit;

	public TitleBar(String title, String id, int peoNum, String unit) {
		this.title = title;
		this.id = id;
		this.peoNum = peoNum;
		this.unit = unit;
	}

	public TitleBar(String id, String title) {
		this.id = id;
		this.title = title;
	}
}
