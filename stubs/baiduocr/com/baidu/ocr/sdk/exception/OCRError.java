// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
