/*
 * Requests a car's usage journal by POSTing BodyJO to the use car journal URL, and the callback
 * gets a UseCarJournalDto.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.UseCarJournalDto;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class GetUseCarJournalTask extends BaseTask {

    public GetUseCarJournalTask(boolean isAsync, BodyJO body, MyAppServerCallBack<UseCarJournalDto> callbac) {
        super(TaskType.POST, CarWebUrl.USE_CAR_JOURNAL, isAsync, body, callbac, null);
    }

    public static class BodyJO {
        /**
         * searchTime is a boxed Long, so it stays null unless it is set, unlike the primitive long
         * times in the other bodies.
         */
        public String carId;
        public Long searchTime;
    }
}
