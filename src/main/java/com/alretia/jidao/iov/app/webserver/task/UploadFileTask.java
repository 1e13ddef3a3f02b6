/*
 * Configures a TaskType.UPLOAD call for one local file to either FileUrl.UPLOAD_FILE or
 * FileUrl.UPLOAD_FILE_PRIVATE; the callback receives a list of ResJO, each with its own status.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.FileUrl;

import java.io.File;
import java.util.ArrayList;

//上传文件
public class UploadFileTask extends BaseTask {
    public UploadFileTask(boolean success, BodyJO body, MyAppServerCallBack<ArrayList<ResJO>> callback) {
        // isPrivate is fixed to false, so this constructor always targets FileUrl.UPLOAD_FILE.
        this(success, false, body, callback);
    }

    public UploadFileTask(boolean success, boolean isPrivate, BodyJO body, MyAppServerCallBack<ArrayList<ResJO>> callback) {
        // body.filePath is read here, so a null body or null path throws NullPointerException at
        // construction; no body object is passed.
        super(TaskType.UPLOAD, isPrivate ? FileUrl.UPLOAD_FILE_PRIVATE : FileUrl.UPLOAD_FILE, success, null, new File(body.filePath), callback, null);
    }

    public final static class ResJO {
        public int status;
        public String fileName;
        public String errorCode;
        public String errorDecs;
        public String url;

        /**
         * Only a status of exactly 200 counts as success; 201 or 0 gives false.
         */
        public boolean isSuccess() {
            return status == 200;
        }
    }

    public static class BodyJO {
        public String filePath;
    }
}
