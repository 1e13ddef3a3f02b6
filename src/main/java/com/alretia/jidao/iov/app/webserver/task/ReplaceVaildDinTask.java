/*
 * Sends a POST with no body to the replace-vaild-din address after a device has been replaced. The
 * callback's result type is a ResJO with no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 替换之后的更改使用设备
 */
public class ReplaceVaildDinTask extends BaseTask {

    public ReplaceVaildDinTask(boolean bsync, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.REPLACE_VAILD_DIN, bsync, null, callBack, null);
    }

    public static class ResJO {

        public ResJO(){

        }
    }


}
