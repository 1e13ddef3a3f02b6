/*
 * A singleton entry point for file uploads. init() must run before getInstance(), which otherwise
 * throws. Each uploadFile call wraps the path in an UploadFileTask body and passes the task to
 * OkHttpManager for execution.
 */
package com.alretia.jidao.iov.app.webserver;

import android.content.Context;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;

import java.util.ArrayList;

public final class CommonDataWebService extends WebService {

    private static CommonDataWebService sInstance;

    private CommonDataWebService(Context applicationContext) {
        super(applicationContext);
    }

    public static CommonDataWebService getInstance() {
        if (null == sInstance) {
            // Thrown on any access before init(), so the service fails loudly rather than running
            // without a context.
            throw new RuntimeException("必须先调用init方法");
        }
        return sInstance;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's context. Calling init again
        // replaces the existing instance.
        sInstance = new CommonDataWebService(context.getApplicationContext());
    }

    // /////////////////////////////////////// start 文件上传 ///////////////////////////////////////////

    /**
     * 上传文件
     */
    public void uploadFile(boolean async, String filePath, final MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>> callBack) {
        // Defaults the type to 0, which makes the task flag false.
        uploadFile(async, 0, filePath, callBack);
    }

    /**
     * 上传文件
     */
    public void uploadFile(boolean async, int type, String filePath, final MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>> callBack) {
        UploadFileTask.BodyJO bodyJO = new UploadFileTask.BodyJO();
        bodyJO.filePath = filePath;
        // Only type 1 sets the task's boolean flag to true. Every other value, including 0 and
        // negative numbers, gives false.
        UploadFileTask task = new UploadFileTask(async, type == 1, bodyJO, callBack);
        OkHttpManager.getInstance().execute(task);
    }

    // /////////////////////////////////////// end 文件上传 ///////////////////////////////////////////

}
