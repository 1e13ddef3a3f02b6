// Stand-in for okhttputils, which no registry serves; it hands on to OkHttp 3: runs one request asynchronously.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback throws here, and cancellation gets no check; okhttputils swaps in a default
     * callback and reports a cancelled call as an error.
     */
    public void execute(final FileCallBack callback) {
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        callback.onBefore(request, id);
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMainThread(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + body.code());
                    }
                    final File file = callback.saveFile(body, id);
                    utils.runOnMainThread(() -> callback.onResponse(file, id));
                } catch (final Exception e) {
                    utils.runOnMainThread(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
