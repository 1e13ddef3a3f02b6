// Stand-in for the WeChat SDK, a sign-in service that is not rebuilt: the sign-in request and its answer.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }

    /** The code WeChat issued when the user agreed; null otherwise. */
    public static class Resp extends BaseResp {
        public String code;
    }
}
