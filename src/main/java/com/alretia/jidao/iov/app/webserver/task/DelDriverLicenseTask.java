/*
 * Posts to UserWebUrl.DRIVER_LICENSE_DEL with a null body, so the request carries no parameters
 * from this class; the empty ResJO gives the callback no fields to read.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 删除驾驶证
 */

public class DelDriverLicenseTask extends BaseTask<DelDriverLicenseTask.ResJO, DelDriverLicenseTask.ResJO> {

    public DelDriverLicenseTask(boolean async, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DRIVER_LICENSE_DEL, async, null, myAppServerCallBack, null);
    }

    public static final class ResJO {
    }

}
