// Stand-in for the WeChat SDK, a service that is not rebuilt: shared text.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
