// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves: the server's token, which is never granted here.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
