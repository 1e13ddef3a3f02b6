/*
 * Loads cash withdrawal records: BodyJO's pageTime is POSTed to the cash detail URL, and the
 * callback receives ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MyMoney;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 用途：提现明细
 */

public class GetCashDetailListTask extends BaseTask {

    public GetCashDetailListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.CASH_DETAIL, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String pageTime;
    }

    /**
     * Holds the list of MyMoney records with a pageTime of the same String form as the request
     * field.
     */
    public static class ResJO {
        public String pageTime;
        public ArrayList<MyMoney> records;
    }
}
