/*
 * Configures a TaskType.POST call to UserWebUrl.UPT_OR_ADD_ADDRESS, using a UserAddress object
 * directly as the body; the fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//设置常去地址或新增地址
public class UptOrAddAddressTask extends BaseTask {
    public UptOrAddAddressTask(boolean on, UserAddress body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.UPT_OR_ADD_ADDRESS, on, body, callBack, null);
    }

    public final static class ResJO {
    }
}
