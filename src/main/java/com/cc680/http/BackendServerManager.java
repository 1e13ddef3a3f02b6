/*
 * Holds one process-wide Retrofit service and turns each HTTP call into a CallWrapper that runs at
 * once. init builds an OkHttp client with 60-second timeouts and optional body logging, and binds
 * it to a base URL and a Gson converter. getInstance returns that instance and throws until init
 * has run. Each request method asks BackendServerService for a Call, wraps it in a
 * JsonDataCallWrapper (or a DownloadCallWrapper for downloads), calls request(), and returns the
 * wrapper so the caller can cancel it. With async false, the method blocks and runs the callback
 * on the calling thread before returning.
 */
package com.cc680.http;

import com.cc680.http.call.CallWrapper;
import com.cc680.http.call.DownloadCallWrapper;
import com.cc680.http.call.JsonDataCallWrapper;
import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;
import com.cc680.http.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BackendServerManager {

    /**
     * Written only by the synchronized init and read without a lock by getInstance; volatile makes
     * a newly built instance visible to other threads. Each call to init replaces the previous
     * instance.
     */
    private static volatile BackendServerManager mInstance;

    private final String mBaseUrl;

    private final BackendServerService mServerService;
    private BackendServerManager(String baseUrl, boolean logWithJson) {
        mBaseUrl = baseUrl;

        // OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 超时时间 单位妙
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60,TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        // Log
        if (logWithJson) {
            // BODY level logs full request and response bodies; it is added only when logWithJson
            // is true.
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);
        }
        // Retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create());
        // Retrofit generates the implementation of BackendServerService, and every request method
        // below goes through this one proxy.
        mServerService = retrofitBuilder.build().create(BackendServerService.class);

    }

    /**
     * Must run before any getInstance call. It can run again later, for example with another base
     * URL, and callers that already hold the old instance keep using it.
     */
    public synchronized static void init(String baseUrl, boolean logWithJson) {
        mInstance = new BackendServerManager(baseUrl, logWithJson);
    }

    public static BackendServerManager getInstance() {
        if (mInstance == null) {
            throw new RuntimeException("You need to first call init method!");
        }
        return mInstance;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public <ResponseT, ModelT> CallWrapper post(boolean async, String url, Map<String, String> headerData, Map<String, Object> jsonData, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        // This adds the Content-Type entry to the caller's own map, so headerData must be non-null
        // and writable, and a map reused later keeps the entry. put does the same; get and delete
        // leave the map unchanged.
        headerData.put("Content-Type", "application/json");
        Call<ResponseBody> call= mServerService.post(url, headerData, jsonData);
        CallWrapper<ModelT> callWrapper = new JsonDataCallWrapper<>(async, call, processor, callback);
        callWrapper.request();
        return callWrapper;

    }
    public <ResponseT, ModelT> CallWrapper get(boolean async,String url, Map<String, String> headerData, Map<String, Object> jsonData, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        Call<ResponseBody> call= mServerService.get(url, headerData, jsonData);
        CallWrapper<ModelT> callWrapper = new JsonDataCallWrapper<>(async, call, processor, callback);
        callWrapper.request();
        return callWrapper;

    }
    public <ResponseT, ModelT> CallWrapper put(boolean async,String url, Map<String, String> headerData, Map<String, Object> jsonData, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        headerData.put("Content-Type", "application/json");
        Call<ResponseBody> call= mServerService.put(url,headerData, jsonData);
        CallWrapper<ModelT> callWrapper = new JsonDataCallWrapper<>(async, call, processor, callback);
        callWrapper.request();
        return callWrapper;

    }

    public <ResponseT, ModelT> CallWrapper delete(boolean async, String url, Map<String, String> headerData, Map<String, Object> jsonData, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        Call<ResponseBody> call= mServerService.delete(url, headerData, jsonData);
        CallWrapper<ModelT> callWrapper = new JsonDataCallWrapper<>(async, call, processor, callback);
        callWrapper.request();
        return callWrapper;

    }

    public <ResponseT, ModelT> CallWrapper fileUpload(boolean async, String url, Map<String, String> headerData, Map<String, Object> jsonData, File file, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        // Each extra value is sent as a form-data text part built from its toString(), so a null
        // value fails here. When jsonData is null, params stays null and is passed to the service
        // as it is.
        Map<String, RequestBody> params = null;
        if (jsonData != null) {
            params = new HashMap<>();
            Set<String> set = jsonData.keySet();
            for (String key : set) {
                Object value = jsonData.get(key);
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, value.toString());
                params.put(key, requestBody);
            }
        }
        // The file goes in a part named "file"; FileUtils builds that part from the given File.
        MultipartBody.Part file_part = FileUtils.getFilePart("file", file);
        final Call<ResponseBody> call = mServerService.fileUpload(url, headerData, params, file_part);
        CallWrapper<ModelT> callWrapper = new JsonDataCallWrapper<>(async, call, processor, callback);
        callWrapper.request();
        return callWrapper;


    }
    /**
     * Only the HTTP status decides between the success and error paths; DownloadCallWrapper writes
     * the body to saveFilePath and reports the write result as a Boolean.
     */
    public CallWrapper fileDownload(boolean async, String url, String saveFilePath, BaseCallback<Boolean> callback) {
        final Call<ResponseBody> call = mServerService.fileDownload(url);
        CallWrapper<Boolean> callWrapper = new DownloadCallWrapper(async, call, callback, saveFilePath);
        callWrapper.request();
        return callWrapper;
    }


}
