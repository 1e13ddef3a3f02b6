/*
 * Posts an int positionId to CarWebUrl.GET_AD and passes the reply to the callback as an ArrayList
 * of AdEntity, using the list type itself as the task's result type.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取广告
 */

public class GetAdTask extends BaseTask<ArrayList<AdEntity>, ArrayList<AdEntity>> {

    public GetAdTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ArrayList<AdEntity>> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.GET_AD, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public int positionId;
    }
}
