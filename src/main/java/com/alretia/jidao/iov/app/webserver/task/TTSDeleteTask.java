/*
 * Configures a TaskType.GET call to CarWebUrl.TTS_DELETE that names the entry by keyId; the
 * fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//删除一条TTS
public class TTSDeleteTask extends BaseTask {
    public TTSDeleteTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.GET, CarWebUrl.TTS_DELETE, success, body, callback, null);
    }

    public static class BodyJO {
        public String keyId;
    }

    public final static class ResJO {
    }
}
