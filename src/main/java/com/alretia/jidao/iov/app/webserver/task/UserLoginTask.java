/*
 * Logs a user in by posting a mobile number, password, code and push token. The login result is
 * stored in AppHelper before the callback sees it. A processor passed as the constructor's last
 * argument does the saving, in this order: user data, token, auth, team list.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.Custom;
import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

public final class UserLoginTask extends BaseTask {
    public static final class ResJO {
        public UserInfoEntity userInfo;
        public Custom custom;
        public String code;
        public String token;

    }

    public static class BodyJO {
        public String userMobile;
        public String password;
        public String code;
        public String pushToken;
    }

    public UserLoginTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<LoginResult> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.USER_LOGIN, isAsync, bodyJO, callBack,
                new UserLoginTaskProcessor());
    }

    /**
     * Returns its input unchanged, and a null result skips all saving. User data and token are
     * saved only when they are non-null. Auth and the team list are passed on as they are, so a
     * result that lacks them still reaches saveAuth and saveTeams.
     */
    private static class UserLoginTaskProcessor implements BaseProcessor<LoginResult, LoginResult> {
        @Override
        public LoginResult onProcessor(LoginResult data) {
            if (data != null) {
                if (data.userInfo != null) {
                    // 这里就不走合并user了，直接替换，因为是登录
                    AppHelper.getInstance().getUserData().saveUserData(data.userInfo);
                }
                if (data.token != null) {
                    AppHelper.getInstance().saveLoginToken(data.token);
                }
                AppHelper.getInstance().saveAuth(data.auth);

                // save teamList
                AppHelper.getInstance().saveTeams(data.teamList);
            }

            return data;
        }
    }
}
