/*
 * Integer codes for a car's ignition and network state, from engine off to offline.
 */
package com.alretia.jidao.iov.app.car.data;

public class CarAccType {
    //熄火
    public final static int CAR_FLAMEOUT = 0;
    //点火
    public final static int CAR_IGNITION = 1;
    //信号弱
    public final static int CAR_NO_NET = 2;
    //离线
    public final static int CAR_NO_ON_LINE = 3;
}
