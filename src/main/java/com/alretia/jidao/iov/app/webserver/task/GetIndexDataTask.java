/*
 * Loads home page data: BodyJO's userId and carId are POSTed to the index URL, and the callback
 * receives an IndexEntity; the sixth BaseTask argument, the processor, is null.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.IndexEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 用途：首页数据
 */

public class GetIndexDataTask extends BaseTask {

    public GetIndexDataTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<IndexEntity> callback) {
        super(TaskType.POST, UserWebUrl.INDEX, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String userId;
        public String carId;
    }
}
