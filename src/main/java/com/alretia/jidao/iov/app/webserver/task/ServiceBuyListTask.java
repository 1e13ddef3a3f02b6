/*
 * Posts a BodyJO to the service-buy-list address and receives an ArrayList of ServiceBuyEntity.
 * The bsync flag passes to BaseTask unchanged.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceBuyEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 增值服务列表
 */
public class ServiceBuyListTask extends BaseTask {

    public ServiceBuyListTask(boolean bsync, BodyJO bodyJO,
                              MyAppServerCallBack<ArrayList<ServiceBuyEntity>> callBack) {
        super(TaskType.POST, UserWebUrl.SERVICE_BUY_LIST, bsync, bodyJO, callBack, null);
    }

    public static class BodyJO {
        /**
         * Every new BodyJO starts with showFlag set to 1, so the request carries 1 unless the
         * caller changes it.
         */
        public int showFlag = 1;
    }
}
