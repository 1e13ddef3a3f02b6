/*
 * Configures a TaskType.POST call to CarWebUrl.TODAY_WARN for a team, a list of dptIds and a page
 * number; the ResJO carries page, totalPage, three counts and a WarnEntity list.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

//查询今日警告信息列表
public class TodayWarnTask extends BaseTask {
    public TodayWarnTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.TODAY_WARN, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
        public ArrayList<String> dptIds;
        public int page;
    }

    public final static class ResJO {
        public int page;
        public int totalPage;
        /**
         * The three counts are Strings, not ints, so they must be parsed before any arithmetic.
         */
        public String lowCount;
        public String middleCount;
        public String highCount;
        public ArrayList<WarnEntity> alarms;
    }
}
