/*
 * Posts a team id, a department id and a staff name to the staff list endpoint. It receives a list
 * of UserInfoEntity records.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class YGListTask extends BaseTask {
    public static final class ResJO {
        public ArrayList<UserInfoEntity> list;
    }

    /**
     * BodyJO is the nested class declared below it. Nothing here requires any of its fields, so
     * each may be left null.
     */
    public YGListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.Y_G_LIST, isAsync, bodyJO, callBack, null);
    }

    public static class BodyJO {
        /**
         * 团队id
         */
        public String teamId;
        /**
         * 部门id
         */
        public String dptId;
        /**
         * 员工姓名
         */
        public String userTeamName;
    }
}
