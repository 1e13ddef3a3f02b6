package com.cc680.http.callback;

/**
 * Receives the outcome of one call. onSucceed, onError and onFailed are the outcomes; onFinal runs
 * just before each of them. The hooks for the response headers (zoom-auth, auth-token,
 * perm-invalid, team-delete) and onCanceled do nothing unless a subclass overrides them.
 *
 * @param <ModelT> the type the response is parsed into
 */
public abstract class BaseCallback<ModelT> {

    public abstract void onSucceed(ModelT data);

    /**
     * @param code the HTTP status code of the reply
     * @param msg  the msg of the reply's ResponseError body
     */
    public abstract void onError(int code, String msg);

    public abstract void onFailed(Throwable t);

    public void onFinal() {
    }

    public void onCanceled() {
    }

    public void zoomAuthCheck(String msg) {
    }

    public void authToken(String newToken) {
    }

    public void permInvalid(String msg) {
    }

    public void teamDelete(String msg) {
    }
}
