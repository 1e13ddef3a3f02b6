/*
 * Configures a TaskType.POST call to UserWebUrl.SERVICE_LIST for a team, a bindStauts value and a
 * pageTime; the callback receives a ResJO holding its own pageTime beside a ServiceEntity list.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

//查询售后服务列表
public class ServiceListTask extends BaseTask {
    public ServiceListTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.SERVICE_LIST, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
        /**
         * Declared as a boxed Integer, so it may be left null, unlike an int field that would
         * default to 0.
         */
        public Integer bindStauts;
        public String pageTime;
    }

    public final static class ResJO {
        public String pageTime;
        public ArrayList<ServiceEntity> teamServieList;
    }

}
