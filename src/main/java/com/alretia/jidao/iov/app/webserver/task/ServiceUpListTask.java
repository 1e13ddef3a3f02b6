/*
 * Configures a TaskType.POST call to UserWebUrl.SERVICE_UP_LIST for a team, with the callback
 * typed for a ServiceEntity rather than a list.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//查询售后服务列表
public class ServiceUpListTask extends BaseTask {
    public ServiceUpListTask(boolean success, BodyJO body, MyAppServerCallBack<ServiceEntity> callback) {
        super(TaskType.POST, UserWebUrl.SERVICE_UP_LIST, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
        /**
         * Both bindStauts and sysType start at 1, so a caller that sets only teamId still sends 1
         * for each.
         */
        public Integer bindStauts = 1;
        public int sysType = 1;
    }

}
