/*
 * Posts metadata for multimedia files from one device, named by din, and one team to the upload
 * address. The body carries a list of MultMediaUploadDto records, and the ResJO reply declares no
 * fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.MultMediaUploadDto;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 终端上传文件
 * 提交多媒体文件信息
 */
public class MultMediaUploadTask extends BaseTask {

    public MultMediaUploadTask(boolean bsync, BodyJO bodyJO,
                               MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.MULT_MEDIA_UPLOAD, bsync, bodyJO, callBack, null);
    }

    public static class ResJO {

        /**
         * An explicit no-argument constructor that does nothing beyond the one Java would supply.
         */
        public ResJO(){

        }
    }

    public static class BodyJO {
        public String din;
        public ArrayList<MultMediaUploadDto> mediaUploadDtos;
        public String teamId;
    }

}
