/*
 * Reads device settings: BodyJO names the device by din and deviceType, lists the wanted
 * paramNames, and is POSTed to the eye setting URL. The callback gets ResJO, which pairs a status
 * int with a YunYanSetting payload.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.YunYanSetting;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.List;

/**
 * 用途：获取云眼设置 task
 */

public class GetEyeSettingTask extends BaseTask {

    public GetEyeSettingTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<GetEyeSettingTask.ResJO> callback) {
        super(TaskType.POST, CarWebUrl.EYE_SETTING, isAsync, bodyJO, callback, null);
    }

    public static final class BodyJO {
        public String din;
        public int deviceType;
        public List<String> paramNames;
    }

    public static class ResJO {
        public int status;
        public YunYanSetting data;
    }
}
