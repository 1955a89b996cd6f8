/*
 * Request body holding only the order number to report.
 */
package com.peldenia.pt.entities.userspace;

/**
 * 支付回调的请求参数
 */
public class PayCallBackReqEntity {

    private String orderno;

    public PayCallBackReqEntity(String orderno) {
        this.orderno = orderno;
    }
}
