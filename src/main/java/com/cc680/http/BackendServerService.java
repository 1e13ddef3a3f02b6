package com.cc680.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The Retrofit service behind BackendServerManager. Every url is resolved against the base url.
 * POST and PUT send the parameters as a JSON body, GET and DELETE as the query, uploads as a
 * multipart form.
 */
interface BackendServerService {

    @POST
    Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> jsonData);

    @GET
    Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryData);

    @PUT
    Call<ResponseBody> put(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> jsonData);

    @DELETE
    Call<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryData);

    @Multipart
    @POST
    Call<ResponseBody> fileUpload(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Call<ResponseBody> fileDownload(@Url String url);
}
