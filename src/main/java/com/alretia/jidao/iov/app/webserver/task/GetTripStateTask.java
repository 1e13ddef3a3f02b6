/*
 * Fetches the user's trip state with a POST to the trip state URL that sends no body; the callback
 * receives a UserTripState, and no processor is passed.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserTripState;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 用途：用户状态
 */

public class GetTripStateTask extends BaseTask {

    public GetTripStateTask(boolean isAsync, MyAppServerCallBack<UserTripState> callback) {
        super(TaskType.POST, UserWebUrl.TRIP_STATE, isAsync, null, callback, null);
    }
}
