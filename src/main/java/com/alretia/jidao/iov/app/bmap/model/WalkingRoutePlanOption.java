/*
 * Walking form of RoutePlanOption; it adds nothing, so only its type sets it apart.
 */
package com.alretia.jidao.iov.app.bmap.model;

public class WalkingRoutePlanOption extends RoutePlanOption {

	public WalkingRoutePlanOption() {
		super();
	}
}
