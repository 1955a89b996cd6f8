/*
 * Stand-in for zbar's scanner options (cn.bertsir.zbar is not served here). The stand-in scanner
 * has no screen of its own, so only the scan type is kept; the look-and-feel options are accepted
 * and have nothing to change.
 */
package cn.bertsir.zbar;

/**
 * Only the scan type is stored, starting at the QR-code type. create() hands back the builder's
 * single config object, so setScanType calls made after create() still change that config.
 */
public class QrConfig {

    /** 二维码 */
    public static final int TYPE_QRCODE = 1;
    /** 条形码 */
    public static final int TYPE_BARCODE = 2;
    /** 全部 */
    public static final int TYPE_ALL = 3;

    int scanType = TYPE_QRCODE;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        public Builder setDesText(String text) {
            return this;
        }

        public Builder setShowDes(boolean show) {
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setTitleText(String text) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public Builder setShowZoom(boolean show) {
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            return this;
        }

        public Builder setFingerZoom(boolean finger) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            return this;
        }

        public Builder setOpenAlbumText(String text) {
            return this;
        }

        public Builder setLooperScan(boolean looper) {
            return this;
        }

        public Builder setLooperWaitTime(int time) {
            return this;
        }

        public Builder setScanLineStyle(int style) {
            return this;
        }

        public Builder setAutoLight(boolean auto) {
            return this;
        }

        public Builder setShowVibrator(boolean show) {
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
