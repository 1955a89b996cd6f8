package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * A person's info from the HIS system, looked up by bar code. Any field is null when absent.
 */
public class HivInfoBody implements Serializable {
    /**
     * 身份证号
     */
    private String idCard;
    private String name;
    private String phone;

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
