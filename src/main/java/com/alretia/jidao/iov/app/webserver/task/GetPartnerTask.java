/*
 * Looks up partner details for a recCode: BodyJO's recCode is sent with a GET to the partner URL,
 * and the callback receives ResJO with a flag, the recCode and a partnerId.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * description 获取合作方信息
 */
public class GetPartnerTask extends BaseTask {

    public GetPartnerTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.GET, UserWebUrl.GET_PARTNER, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {

        public String recCode;
    }

    public static final class ResJO {

        public int flag;
        public String recCode;
        public String partnerId;
    }
}
