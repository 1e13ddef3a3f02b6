/*
 * Posts a DriverLicense.LicenseInfo to one of two endpoints, chosen by the upt flag, and gives the
 * callback an empty ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 上传驾驶证信息
 */

public class DriverLicenseTask extends BaseTask<DriverLicenseTask.ResJO, DriverLicenseTask.ResJO> {

    public DriverLicenseTask(boolean async, DriverLicense.LicenseInfo body, boolean upt, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        // upt true selects UserWebUrl.DRIVER_LICENSE_UPT and false selects
        // UserWebUrl.DRIVER_LICENSE; the body and callback are the same either way.
        super(TaskType.POST, upt ? UserWebUrl.DRIVER_LICENSE_UPT : UserWebUrl.DRIVER_LICENSE, async, body, myAppServerCallBack, null);
    }

    public static final class ResJO {
    }
}
