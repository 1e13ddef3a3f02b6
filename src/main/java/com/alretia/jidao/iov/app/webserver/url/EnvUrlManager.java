/*
 * Applies the gate list from EnvConfig: a non-empty first entry goes to BackendServerManager.init
 * and a non-empty second entry to BaseUrl.h5Host. Then UserWebUrl, CarWebUrl, WebViewUrl and
 * FileUrl build their endpoints, in that order.
 */
package com.alretia.jidao.iov.app.webserver.url;

import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.cc680.http.BackendServerManager;

import java.util.List;

public class EnvUrlManager {

    public static void init() {
        // The list needs at least two entries, because get(1) otherwise throws
        // IndexOutOfBoundsException.
        List<String> gate = EnvConfig.getGate();
        if (MyTextUtils.isNotEmpty(gate.get(0))) {
            BackendServerManager.init(gate.get(0), true);
        }

        // Index 1 holds the H5 host, so h5Host changes only when that entry is non-empty.
        if (MyTextUtils.isNotEmpty(gate.get(1))) {
            BaseUrl.h5Host = gate.get(1);
        }

        initUrl();
    }

    private static void initUrl() {
        UserWebUrl.initUrl();
        CarWebUrl.initUrl();
        WebViewUrl.initUrl();
        FileUrl.initUrl();
    }
}
