/*
 * Posts a teamId to UserWebUrl.DRIVER_BOARD and, unlike most tasks here, passes BaseTask a
 * TaskProcessor. Its onProcessor merges the three category lists of the parsed ResJO into one list
 * and tags each item with a numeric type that names the list it came from.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

/**
 * 看板数据
 */

public class DriverBoardTask extends BaseTask<DriverBoardTask.ResJO, DriverBoardTask.ResJO> {

    public DriverBoardTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DRIVER_BOARD, async, bodyJO, myAppServerCallBack, new TaskProcessor());
    }

    public static final class ResJO {
        public ArrayList<DriverOutCar> outCarList;
        public ArrayList<DriverOutCar> waitCarList;
        public ArrayList<DriverOutCar> expireCarList;
        public ArrayList<DriverOutCar> list;
        public int historyJobNum;
    }

    public static class BodyJO {
        public String teamId;
    }

    public static class TaskProcessor implements BaseProcessor<ResJO, ResJO> {

        @Override
        public ResJO onProcessor(ResJO resjo) {
            // Built fresh on each call, so any list the server sent in resjo.list is replaced, not
            // added to; order is every outCarList item, then waitCarList, then expireCarList.
            ArrayList<DriverOutCar> list = new ArrayList<>();

            // A null response is returned as null and no list is built into it; null or empty
            // category lists are skipped.
            if(resjo != null) {
                if(resjo.outCarList != null && !resjo.outCarList.isEmpty()) {
                    for(DriverOutCar carInfo : resjo.outCarList) {
                        // Sets type on the same DriverOutCar object held in outCarList, so the
                        // item keeps the tag in both lists; two out cars, a null waitCarList and
                        // one expired car give list types 1, 1, 3.
                        carInfo.type = 1;
                        list.add(carInfo);
                    }
                }

                if(resjo.waitCarList != null && !resjo.waitCarList.isEmpty()) {
                    for(DriverOutCar carInfo : resjo.waitCarList) {
                        carInfo.type = 2;
                        list.add(carInfo);
                    }
                }

                if(resjo.expireCarList != null && !resjo.expireCarList.isEmpty()) {
                    for(DriverOutCar carInfo : resjo.expireCarList) {
                        carInfo.type = 3;
                        list.add(carInfo);
                    }
                }

                resjo.list = list;
            }

            return resjo;
        }
    }
}
