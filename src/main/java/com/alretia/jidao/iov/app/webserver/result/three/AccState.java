/*
 * Int codes for ACC and online state: 0 off, 1 driving, 2 offline, 3 online, then BA_CHU 4 and
 * DELETE 5.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

/**
 * type 用途 0:熄火 1:点火 2:离线 3:上线
 */

public class AccState {

    public static final int XI_HUO = 0;
    public static final int DRIVING = 1;
    public static final int OUT_LINE = 2;
    public static final int ON_ON_LINE = 3;
    public static final int BA_CHU = 4;
    public static final int DELETE = 5;

}
