/*
 * Posts a din and an sn to the replace-din address and passes a new SaveCarTaskProcessor as the
 * processor. The callback is typed on an ArrayList of CarInfoEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ReplaceDinTask extends BaseTask {

    public ReplaceDinTask(boolean bsync, BodyJO bodyJO, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.POST, CarWebUrl.REPLACE_DIN, bsync, bodyJO, callBack, new SaveCarTaskProcessor());
    }

    public static class BodyJO {
        /**
         * Every new BodyJO starts with loseWarning set to 1, so the request carries 1 unless the
         * caller overwrites it.
         */
        public int loseWarning =1;
        public String din;
        public String sn;
    }
}
