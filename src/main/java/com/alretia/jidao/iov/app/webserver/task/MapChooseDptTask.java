/*
 * Fetches a map department tree for one team with a GET to the map-dpt-tree address, sending only
 * a teamId. The callback receives a MapDpt directly, so this file declares no wrapper result
 * class.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.MapDpt;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class MapChooseDptTask extends BaseTask {

    public MapChooseDptTask(boolean sort, BodyJO bodyJO,
                            MyAppServerCallBack<MapDpt> callBack) {
        super(TaskType.GET, CarWebUrl.MAP_DPT_TREE, sort, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
