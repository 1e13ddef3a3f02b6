/*
 * Configures a TaskType.GET call to CarWebUrl.TTS_LIST for one teamId, with the callback typed for
 * an ArrayList of TTSEntity directly, with no wrapper class and no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.TTSEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

//查询TTS语音简约提示
public class TTSListTask extends BaseTask {
    public TTSListTask(boolean success, BodyJO body, MyAppServerCallBack<ArrayList<TTSEntity>> callback) {
        super(TaskType.GET, CarWebUrl.TTS_LIST, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }

}
