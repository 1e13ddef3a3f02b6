// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves: an ID card request's image and options.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    @Override
    public String toString() {
        return "IDCardParams{imageFile=" + imageFile + ", idCardSide=" + idCardSide
                + ", detectDirection=" + detectDirection + ", imageQuality=" + imageQuality + "}";
    }
}
