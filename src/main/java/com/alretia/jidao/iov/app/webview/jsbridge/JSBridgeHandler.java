package com.alretia.jidao.iov.app.webview.jsbridge;

import org.json.JSONObject;

/**
 * 消息处理者
 */
public interface JSBridgeHandler {

    /**
     * 处理消息
     * 
     * @param origin 来自js中持有的origin参数
     * @param result 转发的数据
     */
    public void hanlder(JSONObject origin, JSBridgeCallback result);

}
