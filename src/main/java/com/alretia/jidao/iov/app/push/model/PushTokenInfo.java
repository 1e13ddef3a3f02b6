/*
 * Registration record for one push channel. The error constructor stamps last_error_time and the
 * alias/token constructor stamps last_reg_time with the current clock, leaving the other time at
 * zero.
 */
package com.alretia.jidao.iov.app.push.model;

public class PushTokenInfo {
	public String alias = "";
	public String token = "";
	public String last_error = "";
	public long last_error_time ;
	public long last_reg_time ;

	public PushTokenInfo(String mLastError) {
		this.last_error = mLastError;
		this.last_error_time = System.currentTimeMillis();
	}

	public PushTokenInfo(String alias, String token) {
		this.alias = alias;
		this.token = token;
		this.last_reg_time = System.currentTimeMillis();
	}
}
