/*
 * Stand-in for the Baidu OCR SDK (not served here, and its recognition service can't be had). The
 * access token is granted here. Recognition reads the card's fields from the picture handed in: the
 * card picture carries them in a QR code, one "标签=值" per line (姓名, 性别, 民族, 出生, 住址,
 * 公民身份号码), decoded with ZXing. A picture without a name or ID number is an OCRError. Answers
 * come on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubdevice.Camera;

public class OCR {

    private static final OCR INSTANCE = new OCR();

    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken accessToken;

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(UUID.randomUUID().toString());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(accessToken);
            }
        });
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getLicense() {
        return accessToken == null ? "" : accessToken.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            fail(listener, 110, "Access token invalid or no longer valid");
            return;
        }
        String text = params.getImageFile() == null ? null
                : Camera.decode(params.getImageFile(), Collections.singleton(BarcodeFormat.QR_CODE));
        final Map<String, String> fields = new HashMap<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
        if (!fields.containsKey("姓名") && !fields.containsKey("公民身份号码")) {
            fail(listener, 216633, "识别身份证错误");
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new IDCardResult(fields));
            }
        });
    }

    private void fail(final OnResultListener<?> listener, final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(code, message));
            }
        });
    }
}
