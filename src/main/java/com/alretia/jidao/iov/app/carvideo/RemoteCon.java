/*
 * Holds four fixed path strings: the root "/" and three single-segment subpaths.
 */
package com.alretia.jidao.iov.app.carvideo;

public class RemoteCon {
    public static final String LOOP_PATH = "/";
    public static final String LOCK_PATH = "/lock";
    public static final String CAPTURE_PATH = "/capture";
    public static final String DOWNLOADING_PATH = "/downloading";
}
