/*
 * Posts the fields of a new team to the create-team address, with no processor. These are a
 * nickname, area id and name, team name, car range, password and district id and name. The reply
 * type ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class CreateTeamTask extends BaseTask {
    public CreateTeamTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.CREATE_TEAM,
                isAsync,
                body,
                callback,
                null);
    }

    public static final class ResJO {
    }

    /**
     * The int fields teamAreaId, carsRange and districId go out as 0 when unset; the string fields
     * stay null.
     */
    public static class BodyJO {
        public String userNickName;
        public int teamAreaId;
        public String teamAreaName;
        public String teamName;
        public int carsRange;
        public String password;
        public int districId;
        public String districName;
    }
}
