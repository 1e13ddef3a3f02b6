/*
 * Posts an image url and an int face to UserWebUrl.DRIVER_LICENSE_REC and returns the reply as
 * DriverLicense.LicenseInfo, the same type DriverLicenseTask takes as its request body.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 识别驾驶证
 */

public class DriverLicenseRecTask extends BaseTask<DriverLicense.LicenseInfo, DriverLicense.LicenseInfo> {

    public DriverLicenseRecTask(boolean async, BodyJO body, MyAppServerCallBack<DriverLicense.LicenseInfo> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DRIVER_LICENSE_REC, async, body, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public String url;
        public int face;
    }
}
