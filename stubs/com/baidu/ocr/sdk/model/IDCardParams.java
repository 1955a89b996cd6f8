/*
 * Stand-in for the Baidu OCR SDK's ID-card request (the SDK is not served here).
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /** Accepted; the stand-in reads whatever the picture shows. */
    public void setIdCardSide(String idCardSide) {
    }

    /** Accepted; the stand-in's pictures are upright. */
    public void setDetectDirection(boolean detectDirection) {
    }
}
