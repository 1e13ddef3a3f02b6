// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves: one request's image and parameters.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, String> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return "OcrRequestParams{imageFile=" + imageFile + ", params=" + params + "}";
    }
}
