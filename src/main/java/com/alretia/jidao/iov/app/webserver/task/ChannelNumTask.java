/*
 * Sends a GET with a din to the channel-number address, with no processor. The callback gets a
 * ResJO, which is a VResJO carrying a List of Integer.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.VResJO;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.List;

public class ChannelNumTask extends BaseTask {
    public ChannelNumTask(boolean isAsync, ChannelNumTask.BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CHANNEL_NUM,
                isAsync,
                body,
                callback,
                null);
    }

    public static class BodyJO {
        public String din;
    }

    public static class ResJO extends VResJO<List<Integer>>{
    }
}
