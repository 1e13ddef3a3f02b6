/*
 * Serializable holder for the display fields of one push message, all public strings.
 */
package com.alretia.jidao.iov.app.push.model;

import java.io.Serializable;

public class MessageEntity implements Serializable{
	public String icon;
	public String title;
	public String subtitle;
	public String message;
	public String url;
	public String time;
	public String sound;
}
