/*
 * Saves the response body to mSavePath with FileUtils and reports the Boolean result of the write
 * through onSucceed.
 */
package com.cc680.http.call;

import com.cc680.http.callback.BaseCallback;
import com.cc680.http.utils.FileUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class DownloadCallWrapper extends CallWrapper<Boolean> {

    private String mSavePath;

    public DownloadCallWrapper(boolean async, Call<ResponseBody> call, BaseCallback<Boolean> callback, String saveFilePath) {
        super(async, call, callback);
        mSavePath = saveFilePath;
    }

    @Override
    protected void parseData(final Response<ResponseBody> response) {
        // Even a false result goes through onSucceed, so callers must check the Boolean to know
        // whether the write succeeded.
        Boolean result = FileUtils.writeResponseBodyToDisk(response.body(), mSavePath);
        onSucceed(result);
    }

}
