/*
 * Groups one PushTokenInfo per push channel; each field stays null until assigned.
 */
package com.alretia.jidao.iov.app.push.model;

public class PushInfo {
	public PushTokenInfo getui;
	public PushTokenInfo jpush;
	public PushTokenInfo umeng;
	public PushTokenInfo xinge;
	public PushTokenInfo xiaomi;
	public PushTokenInfo huawei;
}
