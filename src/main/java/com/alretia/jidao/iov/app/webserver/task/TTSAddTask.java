/*
 * Configures a TaskType.POST call to CarWebUrl.TTS_ADD with a teamId and a commandName; the
 * fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//新建一条TTS
public class TTSAddTask extends BaseTask {
    public TTSAddTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.TTS_ADD, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
        public String commandName;
    }

    public final static class ResJO {
    }
}
