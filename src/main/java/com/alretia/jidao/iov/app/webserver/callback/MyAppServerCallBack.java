/*
 * Abstract base for server callbacks. Subclasses must supply the success, error and failure
 * handlers, while the final and cancel hooks default to no-ops. The remaining hooks pass session
 * events to the AppHelper singleton: the new-token hook saves the token, and the others forward
 * their message to the network manager.
 */
package com.alretia.jidao.iov.app.webserver.callback;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.cc680.http.callback.BaseCallback;

public abstract class MyAppServerCallBack<ModelT> extends BaseCallback<ModelT> {

    @Override
    public void onFinal() {

    }

    @Override
    public abstract void onSucceed(ModelT data);

    @Override
    public abstract void onError(int code, String msg);

    @Override
    public abstract void onFailed(Throwable t);

    @Override
    public void onCanceled() {

    }

    @Override
    public void zoomAuthCheck(String msg) {
        // Forwards the message to the network manager's onChecksumInvalid, not to a handler named
        // after this method.
        AppHelper.getInstance().getNetworkManager().onChecksumInvalid(msg);
    }

    @Override
    public void authToken(String newToken) {
        AppHelper.getInstance().saveLoginToken(newToken);
    }

    @Override
    public void permInvalid(String msg) {
        AppHelper.getInstance().getNetworkManager().onPermInvalid(msg);
    }

    @Override
    public void teamDelete(String msg) {
        AppHelper.getInstance().getNetworkManager().onTeamDelete(msg);
    }
}
