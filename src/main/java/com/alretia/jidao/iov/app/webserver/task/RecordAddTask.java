/*
 * Posts a record made of a keyId and an int optType to the record-add address. It passes no
 * callback, so the reply goes to a new EmptyTaskProcessor created for each task.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.processor.EmptyTaskProcessor;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class RecordAddTask extends BaseTask {

    public RecordAddTask(boolean async, BodyJO bodyJO) {
        super(TaskType.POST, CarWebUrl.RECORD_ADD, async, bodyJO, null, new EmptyTaskProcessor());
    }

    public static final class ResJO {
    }

    public static class BodyJO {
        public String keyId;
        public int optType;

        public BodyJO() {
        }
    }
}
