package com.alretia.jidao.iov.app.webview.jsbridge;

import org.json.JSONObject;

/**
 * js桥接监听
 */
public interface JSBridgeListener {

    /**
     * 当java脚本中接受到js端调用的时候时候的回调
     * 
     * @param api 启用的API
     * @param message 从js端传过来的数据
     * @param callbackId 当前调用所需要的回调id
     * @param origin 来自js中持有的origin参数
     */
    public JSONObject onApiCall(String api, JSONObject message, String callbackId, String origin);

}
