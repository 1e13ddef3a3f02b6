/*
 * A serializable device entry with key id, type code, url and name.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class DeviceEntity implements Serializable {
    public String keyId;
    public int deviceType;
    public String url;
    public String deviceName;
}
