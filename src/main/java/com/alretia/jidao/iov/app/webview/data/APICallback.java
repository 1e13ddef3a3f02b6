/*
 * Immutable pair of an API name and the ResultEntity to report back; only the constructor sets
 * them.
 */
package com.alretia.jidao.iov.app.webview.data;

public class APICallback {

    private String apiName;
    private ResultEntity callback;

    public APICallback(String apiName, ResultEntity callback) {
        this.apiName = apiName;
        this.callback = callback;
    }

    public ResultEntity getCallback() {
        return callback;
    }

    public String getApiName() {
        return apiName;
    }
}
