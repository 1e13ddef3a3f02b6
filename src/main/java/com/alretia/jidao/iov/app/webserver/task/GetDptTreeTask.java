/*
 * Requests a department tree for one team by sending BodyJO's teamId with a GET to the department
 * tree URL, and the callback receives the result as a DptTree.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DptTree;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class GetDptTreeTask extends BaseTask {

    public GetDptTreeTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<DptTree> callback) {
        super(TaskType.GET, UserWebUrl.DPT_TREE, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
