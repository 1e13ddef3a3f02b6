/*
 * Configures a TaskType.POST call to CarWebUrl.ADD_OR_UPDATE_NOTE with a long time, the note text
 * and an int useFlag; ResJO holds no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//新增或修改备注
public class UptNoteTask extends BaseTask {
    public UptNoteTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.ADD_OR_UPDATE_NOTE, success, body, callback, null);
    }

    public static class BodyJO {

        public long time;
        public String noteText;     //备注内容
        /**
         * An int, so it is sent as 0 unless the caller sets it.
         */
        public int useFlag;
    }

    public final static class ResJO {
    }
}
