/*
 * Holds the payment QR code link as a single string.
 */
package com.peldenia.pt.entity.order;

/**
 * 支付二维码链接
 */
public class CodeUrl {

    private String codeurl;

    public String getCodeurl() {
        return codeurl;
    }
}
