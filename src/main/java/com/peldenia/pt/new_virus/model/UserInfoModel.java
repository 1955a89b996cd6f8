package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * A stored user's basic info. Sex, nation, education, marital status and profession are the
 * dictionary names, not codes. It is also sent back as userBasicInfo in HivInfoRequest.
 */
public class UserInfoModel implements Serializable {
    private String name;
    private String idCardNo;
    private String phone;
    private String sex;
    /**
     * 民族
     */
    private String nation;
    /**
     * 文化程度
     */
    private String education;
    /**
     * 婚姻状况
     */
    private String maritalStatus;
    /**
     * 职业
     */
    private String profession;
    /**
     * 户籍地址
     */
    private String householdAddr;
    /**
     * 现住址
     */
    private String currentAddr;

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getEducation() {
        return education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getProfession() {
        return profession;
    }

    public String getHouseholdAddr() {
        return householdAddr;
    }

    public String getCurrentAddr() {
        return currentAddr;
    }
}
