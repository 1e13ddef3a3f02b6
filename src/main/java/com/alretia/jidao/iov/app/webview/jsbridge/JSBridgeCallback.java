package com.alretia.jidao.iov.app.webview.jsbridge;

import org.json.JSONObject;

/**
 * JSBridge的回调,负责将java的执行结果转发给html
 */
public interface JSBridgeCallback {

    /**
     * 将java的执行结果转发给html
     *
     * @param result 转发的数据
     */
    void callBack(JSONObject result);

}
