/*
 * Configures a TaskType.POST call to CarWebUrl.SET_EYE carrying din, a deviceParameter string and
 * an int deviceType; ResJO declares no fields, so an instance of it holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//设置天眼
public class SetEyeSettingTask extends BaseTask {
    public SetEyeSettingTask(boolean on, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.SET_EYE, on, body, callBack, null);
    }

    public static final class BodyJO {
        public String din;
        public String deviceParameter;
        public int deviceType;
    }

    public static final class ResJO {
    }
}
