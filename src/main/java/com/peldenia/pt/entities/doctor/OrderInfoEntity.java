/*
 * Read-only order record with its rid, order number and status. The status is a string code, so
 * compare it with equals, not as a number; statusname holds its display text.
 */
package com.peldenia.pt.entities.doctor;

/**
 * 订单信息：status "0" 未支付，"1" 已支付
 */
public class OrderInfoEntity {

    private String rid;
    private String orderno;
    private String status;
    private String statusname;

    public String getRid() {
        return rid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }
}
