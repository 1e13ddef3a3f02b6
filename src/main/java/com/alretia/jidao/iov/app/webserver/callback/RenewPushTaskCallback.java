/*
 * Callback for RenewPushTask.ResJO whose success, error and failure handlers all do nothing. It
 * extends BaseCallback directly rather than MyAppServerCallBack.
 */
package com.alretia.jidao.iov.app.webserver.callback;

import com.alretia.jidao.iov.app.webserver.task.RenewPushTask;
import com.cc680.http.callback.BaseCallback;

public class RenewPushTaskCallback extends BaseCallback<RenewPushTask.ResJO> {

    @Override
    public void onSucceed(RenewPushTask.ResJO data) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onFailed(Throwable t) {
    }
}
