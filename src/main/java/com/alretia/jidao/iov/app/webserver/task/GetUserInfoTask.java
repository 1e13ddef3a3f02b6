/*
 * Fetches user info with a POST to the user info URL. When isOwn is true, BaseTask is given a
 * GetUserInfoTaskProcessor, which writes the returned user into the shared AppHelper user data and
 * returns the same object. When isOwn is false, no processor is passed and this class stores
 * nothing.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

/**
 * 用途：获取用户信息
 */

public class GetUserInfoTask extends BaseTask {

    public GetUserInfoTask(boolean isAsync, BodyJO bodyJO, boolean isOwn, MyAppServerCallBack<UserInfoEntity> callback) {
        super(TaskType.POST, UserWebUrl.USR_INFO, isAsync, bodyJO,
                callback, isOwn ? new GetUserInfoTaskProcessor() : null);
    }

    private static class GetUserInfoTaskProcessor implements BaseProcessor<UserInfoEntity, UserInfoEntity> {

        @Override
        public UserInfoEntity onProcessor(UserInfoEntity user) {
            AppHelper.getInstance().getUserData().saveUserData(user);
            if (user != null) {
                AppHelper.getInstance().getUserData().uptUserDriverLicenseData(user.getDriverLicense());
            }
            return user;
        }
    }

    public static class BodyJO {
        public String userId;
        public String teamId;
    }
}
