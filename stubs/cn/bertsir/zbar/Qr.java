/*
 * Stand-in for zbar's result holder (cn.bertsir.zbar is not served here).
 */
package cn.bertsir.zbar;

public class Qr {

    public static class ScanResult {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
