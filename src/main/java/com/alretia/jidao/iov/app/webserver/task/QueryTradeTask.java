/*
 * Fetches the trade list with a GET that sends no body and hands it to the callback as an
 * ArrayList of TradeTree nodes from the team tree package.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.team.tree.TradeTree;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class QueryTradeTask extends BaseTask {

    public QueryTradeTask(boolean sync,
                          MyAppServerCallBack<ArrayList<TradeTree>> callBack) {
        super(TaskType.GET, UserWebUrl.QUERY_TRADE, sync, null, callBack, null);
    }
}
