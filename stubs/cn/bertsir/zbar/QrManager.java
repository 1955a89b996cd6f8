/*
 * Stand-in for zbar's scanner (cn.bertsir.zbar is not served here): it decodes the camera stand-in's
 * picture with ZXing — a QR code for scan type 1, a barcode for 2, either for 3 — and hands the text
 * to the callback on the main thread. With no picture or no code in it, nothing is scanned and the
 * callback is not called, as when the user leaves the scanner.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

import stubdevice.Camera;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config = new QrConfig();

    public interface OnScanResultCallback {
        void onScanSuccess(Qr.ScanResult result);
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, final OnScanResultCallback callback) {
        File picture = Camera.picture();
        if (picture == null) {
            return;
        }
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if (config.scanType != QrConfig.TYPE_BARCODE) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (config.scanType != QrConfig.TYPE_QRCODE) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        }
        final String text = Camera.decode(picture, formats);
        if (text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Qr.ScanResult result = new Qr.ScanResult();
                result.content = text;
                callback.onScanSuccess(result);
            }
        });
    }
}
