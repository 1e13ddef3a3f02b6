/*
 * Sends a POST with no body to the my-car address and hands the reply to the callback as a
 * YiBiaoEntity. The bsync flag passes through to BaseTask unchanged.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class MyCarTask extends BaseTask {

    public MyCarTask(boolean bsync,
                     MyAppServerCallBack<YiBiaoEntity> callBack) {
        super(TaskType.POST, CarWebUrl.MY_CAR, bsync, null, callBack, null);
    }

}
