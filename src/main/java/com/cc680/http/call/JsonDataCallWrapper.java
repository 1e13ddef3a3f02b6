/*
 * Parses a successful JSON body into the bean type read from the processor's or callback's generic
 * type arguments. If a processor is present, it turns that bean into the model; otherwise the bean
 * itself is the model, and the result is delivered through onSucceed.
 */
package com.cc680.http.call;

import android.util.Log;

import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;
import com.cc680.http.utils.JsonUtils;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 把返回的Json解析为结果并回调
 * @param <ResponseT> 网络请求返回来的Json的bean类型
 * @param <ModelT> 预处理好的结果类型
 */
public class JsonDataCallWrapper<ResponseT, ModelT> extends CallWrapper<ModelT> {
    private BaseProcessor<ResponseT, ModelT> mProcessor;
    private Type mType;
    public JsonDataCallWrapper(boolean async, Call<ResponseBody> call, BaseProcessor<ResponseT, ModelT> processor, BaseCallback<ModelT> callback) {
        super(async, call, callback);
        mProcessor = processor;
        if (processor != null) {
            // The processor's class must directly implement a parameterized interface listed
            // first. For example, a class implementing BaseProcessor<UserResp, User> gives mType =
            // UserResp.
            Class claz = processor.getClass();
            Type[] interfaces = claz.getGenericInterfaces();
            ParameterizedType mainType = (ParameterizedType) interfaces[0];
            mType = mainType.getActualTypeArguments()[0];
        } else if (mCallback != null) {
            // Without a processor, the bean type is the first type argument of the callback
            // class's generic superclass, so that superclass must be parameterized. If both
            // processor and callback are null, mType stays null.
            mType = ((ParameterizedType) mCallback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }

    // Important. 这里不一定是主线程 请不要在此操作与UI有关或者需要是主线程的代码
    @Override
    protected void parseData(final Response<ResponseBody> response) {
        // 解析Json出错 请检查数据
        try {
            // 不需要结果 则回调空就好了
            if (mType == null) {
                // No type to parse into, so the body is not read and success is reported with
                // null.
                onSucceed(null);
                return;
            } else if (mType instanceof Class) {
                // A type whose simple name is Void means that no result is expected, so the body
                // is skipped.
                String typeName = ((Class) mType).getSimpleName();
                if ("Void".equals(typeName)) {
                    onSucceed(null);
                    return;
                }
            }
            ResponseT model = JsonUtils.jsonToBean(response.body().charStream(), mType);

            if (model != null) {
                if (mProcessor != null) {
                    onSucceed(mProcessor.onProcessor(model));
                } else {
                    // Without a processor, the parsed bean is passed on as the model through an
                    // unchecked cast.
                    onSucceed((ModelT) model);
                }
            } else {
                onSucceed(null);
            }
        } catch (JsonParseException e) {
            // Only JsonParseException is caught here. Other exceptions leave parseData. One thrown
            // by the caller's own callback is rethrown.
            if (mDelivered) {
                throw e;
            }
            onFailed(e);
            Log.e("JsonDataCallWrapper","JsonParseException");
            e.printStackTrace();
        }
    }
}
