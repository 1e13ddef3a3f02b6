/*
 * Holds everything needed to send one web request, and builds its header and parameter maps on
 * demand. Subclasses call one of the package-private constructors with fixed values. Code that
 * runs the task then reads taskType, isAsync, url, file, callback and processor, and calls
 * header() and request() for the maps. header() reads current app state from AppHelper on each
 * call, so two calls can return different maps.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.RequestHeaderParams;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.util.WebServerUtil;
import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;

import java.io.File;
import java.util.Map;

/**
 * Describes one request: method, address, body, optional file, callback and optional processor.
 * Subclasses fix all of these in their constructor. ResponseT and ModelT name the parsed reply
 * and the result the callback gets.
 */
public class BaseTask<ResponseT, ModelT> {

    public enum TaskType {
        GET, POST, UPLOAD
    }

    private TaskType taskType;
    private boolean isAsync;
    /**
     * url and processor have package access, so other classes in this package can read or replace
     * them directly. Only body is final.
     */
    String url;
    private final Object body;
    private BaseCallback callBack;
    private File file;
    BaseProcessor processor;

    /**
     * Leaves file null. The second constructor is the only one that sets it.
     */
    BaseTask(TaskType taskType, String url, boolean isAsync, Object body,
             BaseCallback callBack, BaseProcessor processor) {
        this.taskType = taskType;
        this.url = url;
        this.isAsync = isAsync;
        this.body = body;
        this.callBack = callBack;
        this.processor = processor;
    }

    BaseTask(TaskType taskType, String url, boolean isAsync, Object body, File file,
             BaseCallback callBack, BaseProcessor processor) {
        this.taskType = taskType;
        this.url = url;
        this.isAsync = isAsync;
        this.body = body;
        this.file = file;
        this.callBack = callBack;
        this.processor = processor;
    }

    public TaskType taskType() {
        return taskType;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public String url() {
        return url;
    }

    /**
     * Rebuilt on every call from AppHelper: login token, version name, package name, device type,
     * current latitude and longitude, time zone, an empty string in the eighth slot, global team
     * id, ROM version and system model. getLocationInfo must return an object, or getLat throws
     * NullPointerException.
     */
    public Map<String, String> header() {
        GpsLatLng locationInfo = getAppHelper().getLocationInfo();
        return WebServerUtil.createRequestHeaders(
                new RequestHeaderParams(getAppHelper().getLoginToken()
                , getAppHelper().getVersionName()
                , getAppHelper().getPackageName()
                , getAppHelper().getDeviceType(),
                locationInfo.getLat(), locationInfo.getLng()
                , getAppHelper().getTimeZone()
                , ""
                , getAppHelper().getGlobalTeamId()
                , getAppHelper().getRomVersion()
                , getAppHelper().getSystemModel()));
    }

    /**
     * A WebRequestTask.BodyJO supplies its own params map, which is returned as it is. Any other
     * body, null included since instanceof is false for null, goes through
     * WebServerUtil.object2Map.
     */
    public Map<String, Object> request() {
        if (body instanceof WebRequestTask.BodyJO) {
            //noinspection unchecked
            return ((WebRequestTask.BodyJO)body).params;
        }
        return WebServerUtil.object2Map(body);
    }

    public File file() {
        return file;
    }

    public BaseCallback callback() {
        return callBack;
    }

    public BaseProcessor processor() {
        return processor;
    }

    /**
     * Protected, so a subclass can supply a different AppHelper to header().
     */
    protected AppHelper getAppHelper(){
        return AppHelper.getInstance();
    }
}
