/*
 * Supplies the update library's network layer: version checks go through the app's OkHttpManager
 * as a PublicBaskTask, and package downloads go through OkHttpUtils. asyncGet and asyncPost build
 * the same callback adapter and differ only in the task type. A parsed response object is turned
 * back into JSON text for the library, and error codes become Exceptions. Each download is tagged
 * with its URL, so cancelDownload cancels it by passing the same URL.
 */
package com.alretia.jidao.iov.app.launch.xupdate;

import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.webserver.OkHttpManager;
import com.alretia.jidao.iov.app.webserver.task.BaseTask;
import com.alretia.jidao.iov.app.webserver.task.PublicBaskTask;
import com.cc680.http.callback.BaseCallback;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 *  自定义版本更新请求网络层接口IUpdateHttpService
 *      使用OkHttpManager平台通用接口返回版本更新数据,使用OkHttpUtils下载安装包
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {


    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        //使用OkHttpManager返回版本更新数据,进行版本更新
        PublicBaskTask publicBaskTask = new PublicBaskTask(BaseTask.TaskType.GET, url, true, params, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // The code and the message are joined into one exception message, so code 500 with
                // "timeout" becomes "500:timeout".
                callBack.onError(new Exception(errorCode + ":" + errorMsg));
            }

            @Override
            public void onSucceed(Object response) {
                // A null response is reported as success with an empty string, not as an error.
                if (response != null) {
                    // The task hands back an object rather than raw text, so it is serialized to
                    // JSON again for the library to parse.
                    callBack.onSuccess(MyJsonUtils.beanToJson(response));
                } else {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                callBack.onError(e);
            }
        }, null);
        // The callback above is the only path by which results reach the library.
        OkHttpManager.getInstance().execute(publicBaskTask);
    }

    /**
     * Same flow as asyncGet, except that the task is sent as a POST.
     */
    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        //使用OkHttpManager返回版本更新数据,进行版本更新
        PublicBaskTask publicBaskTask = new PublicBaskTask(BaseTask.TaskType.POST, url, true, params, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                callBack.onError(new Exception(errorCode + ":" + errorMsg));
            }

            @Override
            public void onSucceed(Object response) {
                if (response != null) {
                    callBack.onSuccess(MyJsonUtils.beanToJson(response));
                } else {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                callBack.onError(e);
            }
        }, null);
        OkHttpManager.getInstance().execute(publicBaskTask);
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // The URL is also the request tag that cancelDownload passes to cancelTag, so two
        // downloads of the same URL share a tag and are cancelled together.
        OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .build()
                .execute(new FileCallBack(path, fileName)
                {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The file saved under path and fileName is passed to the library.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The base behaviour runs first, and only then is the library told that
                        // the download has started.
                        super.onBefore(request, id);
                        callback.onStart();
                    }
                });
    }

    @Override
    public void cancelDownload(String url) {
        OkHttpUtils.getInstance().cancelTag(url);
    }
}
