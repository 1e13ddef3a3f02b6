/*
 * Posts a team id and the id of the user being deleted to the user-delete endpoint. The reply type
 * ResJO declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class UserDeleteTask extends BaseTask {
    public static class BodyJO {
        public String teamId;
        // 被删除的用户id
        public String userId;
    }

    public static final class ResJO {
    }

    public UserDeleteTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.USER_DELETE, isAsync, bodyJO, callBack, null);
    }
}
