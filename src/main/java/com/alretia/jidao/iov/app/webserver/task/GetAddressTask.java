/*
 * Sends a userId with a GET to UserWebUrl.GET_ADDRESS; the reply is typed as UserAddress, a class
 * from the request package, and goes to the callback without a processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 获取联系人
 */

public class GetAddressTask extends BaseTask<UserAddress, UserAddress> {

    public GetAddressTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<UserAddress> myAppServerCallBack) {
        super(TaskType.GET, UserWebUrl.GET_ADDRESS, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public String userId;
    }
}
