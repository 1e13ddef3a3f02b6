/*
 * Sends a GET to CarWebUrl.DELETE_MEDIA using a DelMedia object from the request package as the
 * body, where most tasks here define their own BodyJO; the callback gets an empty ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.DelMedia;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 删除录音或视频
 */

public class DeleteMediasTask extends BaseTask<DeleteMediasTask.ResJO, DeleteMediasTask.ResJO> {

    public DeleteMediasTask(boolean async, DelMedia bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.GET, CarWebUrl.DELETE_MEDIA, async, bodyJO, myAppServerCallBack, null);
    }

    public static class ResJO {
    }
}
