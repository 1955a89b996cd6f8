package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * Asks whether a person has been tested before. Only idCard is always set; patientNo and phone
 * are null unless a code was scanned.
 */
public class CheckRepeatReq implements Serializable {
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 条码号
     */
    private String patientNo;
    private String phone;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
