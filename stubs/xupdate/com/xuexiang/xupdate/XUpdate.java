// Stand-in for XUpdate, which no registry serves (JitPack only): holds the app's settings, failure listener and http service.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private Application application;
    private boolean debug;
    private boolean autoMode;
    private final Map<String, Object> params = new TreeMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Only a check against an update URL heeds this; the project hands its entity in itself. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    /** Only a check against an update URL heeds this; the project hands its entity in itself. */
    public XUpdate isGet(boolean get) {
        return this;
    }

    /** Auto mode downloads without a prompt. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter of a check against an update URL, kept with the settings. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** A silent install needs a system app; this one always opens the installer. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.application = application;
        log("init " + params);
    }

    boolean isAutoMode() {
        return autoMode;
    }

    IUpdateHttpService getHttpService() {
        return httpService;
    }

    void onFailure(UpdateError error) {
        log(error.getMessage());
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }

    void log(String message) {
        if (debug) {
            Log.d("XUpdate", message);
        }
    }
}
