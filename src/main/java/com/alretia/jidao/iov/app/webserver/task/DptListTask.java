/*
 * Posts teamId, dptId and dptName to UserWebUrl.DPT_LIST and gives the callback a ResJO that wraps
 * the returned DptItem entries in dptList.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 获取组织列表
 */

public class DptListTask extends BaseTask<DptListTask.ResJO, DptListTask.ResJO> {

    public DptListTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DPT_LIST, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
        public ArrayList<DptItem> dptList;
    }

    /**
     * None of the three String fields has a default here, so any the caller leaves unset stays
     * null in the body.
     */
    public static class BodyJO {
        public String teamId;
        public String dptId;
        public String dptName;
    }
}
