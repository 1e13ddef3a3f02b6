/*
 * Integer codes for a gesture point's three states: normal, selected and wrong.
 */
package com.alretia.jidao.iov.app.widget.gesture.entity;

/**
 * 点的状态
 */
public class Constants {
	public static final int POINT_STATE_NORMAL = 0;
	public static final int POINT_STATE_SELECTED = 1;
	public static final int POINT_STATE_WRONG = 2;
}
