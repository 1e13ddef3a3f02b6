/*
 * Posts a teamId, a list of department ids and a String named lisence to CarWebUrl.DPT_CAR_LIST
 * and delivers the reply, typed as MapDpt, to the callback with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.MapDpt;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取组织下车辆列表
 */

public class DptCarListTask extends BaseTask<MapDpt, MapDpt> {

    public DptCarListTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<MapDpt> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.DPT_CAR_LIST, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public String teamId;
        public ArrayList<String> dptIdList;
        public String lisence;
    }
}
