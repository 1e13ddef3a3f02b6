/*
 * Configures a TaskType.POST call to UserWebUrl.UPT_MOBILE with a code and a userMobile string;
 * the fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//更新电话号码
public class UptMobileTask extends BaseTask {
    public UptMobileTask(boolean on, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.UPT_MOBILE, on, body, callback, null);
    }

    public final static class ResJO {
    }

    public static class BodyJO {
        public String code;
        public String userMobile;
    }
}
