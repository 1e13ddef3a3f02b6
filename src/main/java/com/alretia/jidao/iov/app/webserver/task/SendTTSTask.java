/*
 * Posts a text message for one device, named by din, to the send-tts address so the device can
 * announce it. The ResJO reply type declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 终端信息播报
 */
public class SendTTSTask extends BaseTask {
    public SendTTSTask(boolean async, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.SEND_TTS, async, body, callback, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        public String din;
        public String message;
    }
}
