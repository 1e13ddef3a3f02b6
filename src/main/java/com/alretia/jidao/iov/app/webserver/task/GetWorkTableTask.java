/*
 * Fetches the workbench entries for a team: BodyJO's teamId is sent with a GET to the work table
 * URL, and the callback receives a list of WorkTable, with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.WorkTable;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 描    述：工作台
 */
public class GetWorkTableTask extends BaseTask {

    public GetWorkTableTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ArrayList<WorkTable>> callback) {
        super(TaskType.GET, UserWebUrl.WORK_TABLE, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
