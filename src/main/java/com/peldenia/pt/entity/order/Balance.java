/*
 * Holds the balance as a string, so parse it before doing arithmetic.
 */
package com.peldenia.pt.entity.order;

/**
 * 账户余额（元）
 */
public class Balance {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
