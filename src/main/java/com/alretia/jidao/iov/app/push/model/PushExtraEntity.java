/*
 * Plain holder for a push message's id and its sound flag.
 */
package com.alretia.jidao.iov.app.push.model;

public class PushExtraEntity {
	public String messageId;
	public String sound;//是否播放推送提示音
}
