/*
 * Passes all six constructor arguments straight to BaseTask, so callers can choose the method,
 * address, body, callback and processor without writing a dedicated subclass.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;

public class PublicBaskTask extends BaseTask {

    public PublicBaskTask(BaseTask.TaskType taskType, String url, boolean bsync,
                          Object bodyJO, BaseCallback callBack, BaseProcessor processor) {
        super(taskType, url, bsync, bodyJO, callBack, processor);
    }

}
