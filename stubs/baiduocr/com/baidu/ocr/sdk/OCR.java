// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves: every call answers, on the main thread, that no recognition server is available here.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private static final String NO_SERVER = "没有可用的文字识别服务";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuse(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        refuse(listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        refuse(listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        refuse(listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        refuse(listener);
    }

    /**
     * Every call here ignores its parameters and only posts onError, never onResult, unlike the
     * Baidu SDK, which sends the request to its recognition service.
     */
    private void refuse(final OnResultListener<?> listener) {
        mainHandler.post(() -> listener.onError(new OCRError(NO_SERVER)));
    }
}
