/*
 * Fetches invoice details for one order: BodyJO's outTradeNo is sent with a GET to the fee detail
 * URL. ResJO carries the expressionNum and expression strings, an applyStatus int and the list of
 * FeeRecordDetail rows, and is passed to the callback with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.FeeRecordDetail;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 用途：发票明细
 */

public class GetFeeDetailListTask extends BaseTask {

    public GetFeeDetailListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<GetFeeDetailListTask.ResJO> callback) {
        super(TaskType.GET, UserWebUrl.FEE_DETAIL, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String outTradeNo;
    }

    public static class ResJO {
        public String expressionNum;
        public String expression;
        public int applyStatus;
        public ArrayList<FeeRecordDetail> list;
    }
}
