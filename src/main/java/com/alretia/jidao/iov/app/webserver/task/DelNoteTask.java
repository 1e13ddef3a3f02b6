/*
 * Posts a BodyJO whose only field is a long time to CarWebUrl.DELETE_NOTE; the callback receives
 * an empty ResJO and no processor is passed to BaseTask.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 删除用车笔记
 */

public class DelNoteTask extends BaseTask<DelNoteTask.ResJO, DelNoteTask.ResJO> {

    public DelNoteTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.DELETE_NOTE, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        public long time;
    }
}
