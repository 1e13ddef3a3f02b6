// Stand-in for the WeChat SDK, a service that is not rebuilt: a shared image (nothing is sent, so it keeps nothing).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public WXImageObject(Bitmap bitmap) {
    }
}
