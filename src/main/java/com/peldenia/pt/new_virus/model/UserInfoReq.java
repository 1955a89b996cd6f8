package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * Looks up a stored user by ID card number and name.
 */
public class UserInfoReq implements Serializable {
    /**
     * 身份证号
     */
    private String idCard;
    private String name;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }
}
