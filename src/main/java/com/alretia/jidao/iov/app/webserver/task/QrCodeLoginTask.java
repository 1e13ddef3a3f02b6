/*
 * Logs in a PC session from a scanned QR code by posting the code string to the PC login address.
 * ResJO is empty, so the callback's result object carries no data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 二维码扫描登录
 */
public class QrCodeLoginTask extends BaseTask {

    public QrCodeLoginTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.PC_LOGIN, async, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String qrCode;
    }

    public static class ResJO {

    }
}
