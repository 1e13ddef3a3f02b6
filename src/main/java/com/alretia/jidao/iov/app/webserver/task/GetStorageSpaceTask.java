/*
 * Queries storage usage: BodyJO's teamId and din are POSTed to the storage space URL. The callback
 * receives ResJO with three long counts: useImgBytes, useVideoBytes and spaceTotalBytes.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * description 查询空间
 */

public class GetStorageSpaceTask extends BaseTask {

    public GetStorageSpaceTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.GET_STORAGE_SPACE, isAsync, body, callback, null);
    }

    public static final class ResJO {
        public long useImgBytes;
        public long useVideoBytes;
        public long spaceTotalBytes;
    }

    public static class BodyJO {
        public String teamId;
        public String din;
    }
}
