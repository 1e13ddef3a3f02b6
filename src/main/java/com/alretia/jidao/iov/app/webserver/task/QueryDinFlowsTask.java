/*
 * Posts an array of device dins and receives an ArrayList of ResJO. Each entry gives the total,
 * used, left and extra data amounts together with the ccid and din they belong to.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 查询流量
 */
public class QueryDinFlowsTask extends BaseTask {

    public QueryDinFlowsTask(boolean async, BodyJO body,
                             MyAppServerCallBack<ArrayList<ResJO>> callback) {
        super(TaskType.POST, CarWebUrl.QUERY_DIN_FLOWS, async, body, callback, null);
    }

    public static class ResJO {

        /**
         * 基础流量包总流量
         */
        public int totalFlows;
        /**
         * 已用流量
         */
        public float usedFlows;
        /**
         * 剩余流量
         */
        public float leftFlows;
        /**
         * 1-代表包含基础流量 默认0
         */
        public int flowFlag;
        /**
         * 多余的流量
         */
        public int freeFlows;
        /**
         * 当前流量对应的ccid
         */
        public String ccid;
        /**
         * 当前流量绑定的设备
         */
        public String din;

    }

    public static class BodyJO {
        public String[] dinList;
    }
}
