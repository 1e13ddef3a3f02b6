/*
 * Sends the push token and the push service type to the renew-push address with a GET. Unlike most
 * tasks here, it takes a plain BaseCallback rather than MyAppServerCallBack.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.callback.BaseCallback;

/**
 * 更新推送
 */
public final class RenewPushTask extends BaseTask {

    public RenewPushTask(boolean async, BodyJO bodyJO, BaseCallback<ResJO> callback) {
        super(TaskType.GET, UserWebUrl.RENEW_PUSH, async, bodyJO, callback, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {

        /**
         *   推送类型 默认个推
         *       1，个推
         *       2，信鸽
         *       3，极光推送
         */
        public int pushType;
        /**
         * 令牌
         */
        public String token;

    }

}
