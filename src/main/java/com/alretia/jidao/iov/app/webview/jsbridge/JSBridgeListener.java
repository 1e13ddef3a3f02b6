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
     * @param success 页面接收成功结果的js函数名
     * @param fail 页面接收失败结果的js函数名
     */
    public JSONObject onApiCall(String api, JSONObject message, String success, String fail);

}
