/*
 * Read-only coupon record. amount is a string and needs converting before arithmetic, and
 * serviceCatalogCode names the service category it applies to.
 */
package com.peldenia.pt.entity.order;

/**
 * 活动券：名称、金额（元）和适用的服务类别
 */
public class CouponEntity {

    private String id;
    private String name;
    private String amount;
    private String serviceCatalogCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getServiceCatalogCode() {
        return serviceCatalogCode;
    }
}
