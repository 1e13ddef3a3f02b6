/*
 * Posts a url and a face selector to the recognition endpoint. The callback receives the
 * recognized fields as a CarInfoEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 基本同CarInfoEntity
 * 蓝光单据识别
 */
public class VehicleLicenseRecTask extends BaseTask {

    public static class BodyJO {
        public String url;
        // 1: 行驶证，2: 登记证
        public int face;
    }

    public VehicleLicenseRecTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<CarInfoEntity> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.VEHICLE_LICENSE_REC, isAsync, bodyJO, callBack, null);
    }
}
