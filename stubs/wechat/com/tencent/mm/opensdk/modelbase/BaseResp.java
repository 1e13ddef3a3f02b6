// Stand-in for the WeChat SDK, a sign-in and billing service that is not rebuilt: an answer WeChat hands back to the app.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
