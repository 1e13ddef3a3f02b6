package com.alretia.jidao.iov.app.carvideo.carassist.util;

/**
 * Network side of the dash cam connection: the server (dash cam) the phone found on the network.
 */
public interface NetworkListener {

    class ServerInfo {
        /** The Wi-Fi name (SSID) the dash cam is reached through. */
        public String name;
        public String ipAddr;
        public int port;
    }
}
