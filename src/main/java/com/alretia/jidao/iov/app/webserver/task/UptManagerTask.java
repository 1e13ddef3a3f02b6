/*
 * Configures a TaskType.POST call to UserWebUrl.UPT_MANAGER whose body pairs current and new
 * values for manager id, telephone and code, plus the teamId; ResJO holds no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//修改管理员
public final class UptManagerTask extends BaseTask {
    public UptManagerTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.UPT_MANAGER, isAsync, body, callback, null);
    }

    public static final class BodyJO {
        public String code;
        public String teamId;
        public String managerId;
        public String newManagerId;
        /**
         * Unlike id, telephone and code, the name has no matching current-value field.
         */
        public String newManagerName;
        public String managerTel;
        public String newManagerTel;
        public String newCode;
    }

    public final static class ResJO {
    }
}
