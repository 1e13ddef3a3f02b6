/*
 * A lazily created singleton that sends request tasks. execute() reads the task's type and calls
 * the matching get, post or fileUpload method on BackendServerManager. It passes the task's async
 * flag, URL, header, request body, processor and callback unchanged.
 */
package com.alretia.jidao.iov.app.webserver;

import com.alretia.jidao.iov.app.webserver.task.BaseTask;
import com.cc680.http.BackendServerManager;

public class OkHttpManager {

    /**
     * Marked volatile so that the double-checked lock in getInstance() never publishes a partly
     * built instance to another thread.
     */
    private static volatile OkHttpManager sInstance = null;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {

        if (null == sInstance) {
            synchronized (OkHttpManager.class) {
                if (null == sInstance) {
                    sInstance = new OkHttpManager();
                }
            }
        }

        return sInstance;
    }

    public void execute(BaseTask baseTask) {
        // A task type other than GET, POST or UPLOAD sends no request, and its callback is never
        // called.
        switch (baseTask.taskType()) {
            case GET:
                BackendServerManager.getInstance().get(baseTask.isAsync(), baseTask.url(), baseTask.header(), baseTask.request(), baseTask.processor(), baseTask.callback());
                break;
            case POST:
                BackendServerManager.getInstance().post(baseTask.isAsync(), baseTask.url(), baseTask.header(), baseTask.request(), baseTask.processor(), baseTask.callback());
                break;
            case UPLOAD:
                // Only uploads pass the task's file in addition to the shared arguments.
                BackendServerManager.getInstance().fileUpload(baseTask.isAsync(), baseTask.url(), baseTask.header(), baseTask.request(), baseTask.file(), baseTask.processor(), baseTask.callback());
                break;
        }
    }
}
