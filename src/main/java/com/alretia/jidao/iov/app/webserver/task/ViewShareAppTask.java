/*
 * Fetches share data for one share id with a GET to the share view endpoint. The result is
 * delivered to the callback as WeiXinShareData.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;

public class ViewShareAppTask extends BaseTask {

    public static class BodyJO {
        public String shareId;
    }

    public ViewShareAppTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<WeiXinShareData> callBack) {
        super(BaseTask.TaskType.GET, UserWebUrl.VIEW_SHARE_APP, isAsync, bodyJO, callBack, null);
    }

}
