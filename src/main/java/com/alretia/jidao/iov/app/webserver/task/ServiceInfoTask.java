/*
 * Configures a TaskType.POST call to UserWebUrl.SERVICE_INFO whose body holds one serviceId, with
 * the callback typed for a single ServiceEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//查询单个售后服务信息
public class ServiceInfoTask extends BaseTask {
    /**
     * The boolean is passed unchanged to BaseTask, and no processor is supplied.
     */
    public ServiceInfoTask(boolean showDialog, BodyJO body, MyAppServerCallBack<ServiceEntity> callback) {
        super(TaskType.POST, UserWebUrl.SERVICE_INFO, showDialog, body, callback, null);
    }

    public static class BodyJO {
        public String serviceId;
    }
}
