// Stand-in for the WeChat SDK, a service that is not rebuilt: a share request to a chat or to Moments.
package com.tencent.mm.opensdk.modelmsg;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
