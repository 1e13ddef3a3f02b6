/*
 * Runs one Retrofit call and sends its outcome to a BaseCallback as success, HTTP error, failure
 * or cancellation. request picks either a blocking call on the current thread or an enqueued call.
 * On the async path every callback is posted to the main looper through mHandler; on the sync path
 * callbacks run directly on the calling thread. On the async path the response headers are checked
 * first and can stop processing. Subclasses turn a successful body into a result in parseData and
 * report it through onSucceed. The mDelivered flag lets exceptions thrown by the caller's own sync
 * callback escape instead of being reported as failures.
 */
package com.cc680.http.call;

import android.os.Handler;
import android.os.Looper;

import com.cc680.http.callback.BaseCallback;
import com.cc680.http.response.ResponseError;
import com.cc680.http.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallWrapper<ModelT> {

    /**
     * Fixed at construction; request uses it to choose the blocking or enqueued path.
     */
    private boolean mAsync;

    private Call<ResponseBody> mCall;

    protected BaseCallback<ModelT> mCallback;

    /**
     * Non-null only for async wrappers, and each delivery method uses it to choose between posting
     * to the main thread and calling directly.
     */
    private Handler mHandler;

    /**
     * Set only on the sync path, just before onSucceed or onError calls the caller's callback, so
     * a RuntimeException reaching the catch blocks after this point came from that callback.
     */
    protected boolean mDelivered;

    public CallWrapper(boolean async, Call<ResponseBody> call, BaseCallback<ModelT> callback) {
        mAsync = async;
        mCall = call;
        mCallback = callback;
        if (async) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }
    /**
     * Cancels the underlying Retrofit call; a cancelled call is then reported through onCanceled
     * rather than onFailed.
     */
    public void cancel() {
        mCall.cancel();
    }
    public boolean isCanceled() {
        return mCall.isCanceled();
    }
    public void request() {
        if (mAsync) {
            asyncRequest();
        } else {
            syncRequest();
        }
    }
    private void asyncRequest() {
        // On Android, Retrofit's default executor runs these callbacks on the main thread.
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // 检查头
                if (!checkHeader(response)) return;
                // 成功
                if (response.isSuccessful()) {
                    // Parsing runs on a new thread so it stays off the callback thread. A
                    // RuntimeException thrown there becomes onFailed, and the result still reaches
                    // the main thread through mHandler.
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        parseData(response);
                                    } catch (RuntimeException e) {
                                        onFailed(e);
                                    }
                                }
                            }
                    ).start();
                } else {
                    // 出错
                    try {
                        // Reads a copy of the bytes already buffered in the error body and parses
                        // them as a ResponseError; its msg becomes the error message. Any
                        // exception here, including a missing body or an unparseable error, is
                        // reported through onFailed instead.
                        ResponseError error = JsonUtils.jsonToBean(response.errorBody().source().buffer().clone().readString(Charset.forName("UTF-8")), new TypeToken<ResponseError>(){}.getType());
                        onError(response.code(), error.msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 失败
                if (mCall.isCanceled()) {
                    // Failures caused by cancel() go to onCanceled; all others go to onFailed.
                    onCanceled();
                } else {
                    onFailed(t);
                }
            }

        });
    }
    // 检查头部并回调 返回是否继续往下走
    private boolean checkHeader(Response<ResponseBody> response) {
        // All four headers are always read. Only a non-empty zoom-auth makes this return false,
        // which drops the response so no success or error callback follows. The other headers only
        // notify the callback, and processing continues.
        boolean result = true;
        Headers headers = response.headers();
        // 检查防刷
        String zoomAuth = headers.get("zoom-auth");
        if (zoomAuth != null && zoomAuth.length() != 0) {
            // The single-argument URLDecoder.decode uses the platform default charset.
            zoomAuth = URLDecoder.decode(zoomAuth);
            onCheck(zoomAuth);
            result = false;
        }
        // 检查登录超时
        String authToken = headers.get("auth-token");
        if (authToken != null && authToken.length() != 0) {
            authToken = URLDecoder.decode(authToken);
            onToken(authToken);
        }

        // 检查权限失效
        String permInvalid = headers.get("perm-invalid");
        if (permInvalid != null && permInvalid.length() != 0) {
            permInvalid = URLDecoder.decode(permInvalid);
            onPerm(permInvalid);
        }
        // 检查team杯管理员删除
        String teamDelete = headers.get("team-delete");
        if (teamDelete != null && teamDelete.length() != 0) {
            teamDelete = URLDecoder.decode(teamDelete);
            onTeam(teamDelete);
        }
        return result;
    }

    private void syncRequest() {
        try {
            // Blocks the calling thread, so this path must not run on the main thread. The header
            // checks are not applied here.
            Response<ResponseBody> response = mCall.execute();
            if (response.isSuccessful()) {
                    parseData(response);
            } else {
                // Unlike the async path, the sync path does not parse the error body; the HTTP
                // status message is passed as the message.
                onError(response.code(), response.message());
            }
        } catch (IOException e) {
            if (mCall.isCanceled()) {
                onCanceled();
            } else {
                onFailed(e);
            }
        }catch (RuntimeException e) {
            // Runtime exceptions thrown while parsing are caught too, so they reach onFailed or
            // onCanceled instead of the caller. One thrown by the caller's own callback is rethrown.
            if (mDelivered) {
                throw e;
            }
            if (mCall.isCanceled()) {
                onCanceled();
            } else {
                onFailed(e);
            }
        }
    }
    protected abstract void parseData(Response<ResponseBody> response);

    /**
     * onFinal always runs before onSucceed, whether posted to the main thread or called directly;
     * a null mCallback discards the result.
     */
    protected void onSucceed(final ModelT data) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onFinal();
                                mCallback.onSucceed(data);
                            }
                        }
                );
            } else {
                // Marks the outcome as handed to the caller before calling it, so syncRequest can
                // rethrow an exception from the callback.
                mDelivered = true;
                mCallback.onFinal();
                mCallback.onSucceed(data);
            }
        }
    }
    protected void onError(final int code, final String message) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onFinal();
                                mCallback.onError(code, message);
                            }
                        }
                );
            } else {
                mDelivered = true;
                mCallback.onFinal();
                mCallback.onError(code, message);
            }
        }
    }
    protected void onFailed(final Throwable t) {
        t.printStackTrace();
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onFinal();
                                mCallback.onFailed(t);
                            }
                        }
                );
            } else {
                mCallback.onFinal();
                mCallback.onFailed(t);
            }
        }
    }
    /**
     * Unlike the other outcomes, cancellation does not call onFinal.
     */
    protected void onCanceled() {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onCanceled();
                            }
                        }
                );
            } else {
                mCallback.onCanceled();
            }
        }
    }

    /**
     * The four header notifications share this shape: on the async path only the header callback
     * is posted, while on the sync path onFinal is called first.
     */
    private void onCheck(final String notice) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.zoomAuthCheck(notice);
                            }
                        }
                );
            } else {
                mCallback.onFinal();
                mCallback.zoomAuthCheck(notice);
            }
        }
    }
    private void onToken(final String token) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.authToken(token);
                            }
                        }
                );
            } else {
                mCallback.onFinal();
                mCallback.authToken(token);
            }
        }
    }
    private void onPerm(final String perm) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.permInvalid(perm);
                            }
                        }
                );
            } else {
                mCallback.onFinal();
                mCallback.permInvalid(perm);
            }
        }
    }
    private void onTeam(final String team) {
        if (mCallback != null) {
            if (mHandler != null) {
                mHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                mCallback.teamDelete(team);
                            }
                        }
                );
            } else {
                mCallback.onFinal();
                mCallback.teamDelete(team);
            }
        }
    }
}
