// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves: a recognition answer, which the server would send.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String jsonRes;

    public IDCardResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
