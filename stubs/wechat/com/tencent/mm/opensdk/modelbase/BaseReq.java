// Stand-in for the WeChat SDK, a sign-in and billing service that is not rebuilt: a request WeChat hands to the app.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
