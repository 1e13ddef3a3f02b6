/*
 * The base for the service singletons. It stores the context that each subclass passes in and
 * gives shortcuts to the AppHelper singleton and the current user id.
 */
package com.alretia.jidao.iov.app.webserver;

import android.content.Context;

import com.alretia.jidao.iov.app.sys.AppHelper;

public abstract class WebService {

    private final Context mContext;

    protected WebService(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    protected String getUserId() {
        return AppHelper.getInstance().getUserId();
    }

}
