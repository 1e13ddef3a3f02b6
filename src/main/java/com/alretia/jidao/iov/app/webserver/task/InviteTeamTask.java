/*
 * Sends a POST to the invite-team address with a UserInfoEntity as the request body and passes the
 * sort flag through to BaseTask. The callback is typed on the empty ResJO and no processor is set.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class InviteTeamTask extends BaseTask {

    public InviteTeamTask(boolean sort, UserInfoEntity bodyJO,
                          MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.INVITE_TEAM, sort, bodyJO, callBack, null);
    }

    public static final class ResJO {

    }
}
