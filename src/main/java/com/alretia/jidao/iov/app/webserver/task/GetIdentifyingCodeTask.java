/*
 * Asks the server to send a verification code: BodyJO holds the code type, request type and phone
 * number and is POSTed to the auth code URL. ResJO declares no fields and serves only as the
 * callback's type.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * description 获取验证码
 */
public class GetIdentifyingCodeTask extends BaseTask {

    public GetIdentifyingCodeTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callbac) {
        super(TaskType.POST, UserWebUrl.GET_AUTH_CODE, isAsync, bodyJO, callbac, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        public int codeType;//验证码类型	1.实名认证（身份证认证：获取验证码2.变更用户手机号认证)
        public int reqType;//请求类型	1.验证码点击60秒之后获得 2.新的对话框获得
        public String userMobile;//用户手机号
    }
}
