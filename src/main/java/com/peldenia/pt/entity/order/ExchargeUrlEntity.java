/*
 * Holds the recharge page address as a single string.
 */
package com.peldenia.pt.entity.order;

/**
 * 充值兑换页面地址
 */
public class ExchargeUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
