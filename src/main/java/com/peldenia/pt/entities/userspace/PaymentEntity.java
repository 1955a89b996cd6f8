/*
 * Request body for fetching a payment link, with the nested PayReturnEntity as the reply holding
 * the order number and payment page address. version is not set by the constructor and stays null
 * unless setVersion is called.
 */
package com.peldenia.pt.entities.userspace;

/**
 * 获取支付链接的请求参数：订单 rid、支付方式和优惠券
 */
public class PaymentEntity {

    private String rid;
    private String paytype;
    private String coupon;
    private String version;

    public PaymentEntity(String rid, String paytype, String coupon) {
        this.rid = rid;
        this.paytype = paytype;
        this.coupon = coupon;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 支付链接：订单号和支付页地址
     */
    public static class PayReturnEntity {

        private String orderno;
        private String payurl;

        public String getOrderno() {
            return orderno;
        }

        public String getPayurl() {
            return payurl;
        }
    }
}
