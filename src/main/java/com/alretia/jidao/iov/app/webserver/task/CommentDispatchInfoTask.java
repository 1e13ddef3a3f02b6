/*
 * Sends a GET with a dispatch id to the COMMENT_DRIVER_INFO address. The attached CommentProcessor
 * turns the returned dicList into a score-to-description map stored on the same CommentDispatch.
 * That object then goes to the callback.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CommentDispatch;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.HashMap;
import java.util.Map;

public class CommentDispatchInfoTask extends BaseTask {
    public CommentDispatchInfoTask(boolean isAsync,
                                   CommentDispatchInfoTask.BodyJO body,
                                   MyAppServerCallBack<CommentDispatch> callBack) {
        super(BaseTask.TaskType.GET,
                UserWebUrl.COMMENT_DRIVER_INFO,
                isAsync,
                body,
                callBack,
                new CommentProcessor());
    }

    public static class BodyJO {
        public String dispatchId;
    }

    public static class CommentProcessor implements BaseProcessor<CommentDispatch, CommentDispatch> {
        @Override
        public CommentDispatch onProcessor(CommentDispatch data) {
            // A null reply, a null dicList or an empty dicList leaves dicMap untouched and returns
            // data as it is.
            if (data != null && data.dicList != null && !data.dicList.isEmpty()) {
                final Map<Integer, String> dicMap = new HashMap<>();
                for (CommentDispatch.DicList dic : data.dicList) {
                    // Keys on score, so duplicate scores keep the last description: entries (5,
                    // "a") then (5, "b") leave 5 mapped to "b".
                    dicMap.put(dic.score, dic.evaluaDesc);
                }
                data.dicMap = dicMap;
            }
            return data;
        }
    }
}
