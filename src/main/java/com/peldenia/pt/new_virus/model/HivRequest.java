/*
 * Serializable request that sends one bar code together with a system code that starts as "wuhou"
 * on every object.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

public class HivRequest implements Serializable {

    private String systemCode = "wuhou";
    /**
     * 条码号
     */
    private String barCode;

    @Override
    public String toString() {
        return "HivRequest{" +
                "barCode=" + barCode +
                ", systemCode=" + systemCode +
                '}';
    }

    public void setBarCode(String barCode){
        this.barCode = barCode;
    }
}
