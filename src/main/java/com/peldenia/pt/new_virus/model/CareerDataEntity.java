package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * One career of the public-place list. conditional is JSON text of an Info, read with Gson.
 */
public class CareerDataEntity implements Serializable {
    /**
     * 职业名称
     */
    private String dataName;
    /**
     * 必填条件, e.g. {"requiredInfo":{"name":true,"phone":true}}
     */
    private String conditional;

    public String getDataName() {
        return dataName;
    }

    public String getConditional() {
        return conditional;
    }

    public static class Info implements Serializable {
        private RequiredInfo requiredInfo;

        public RequiredInfo getRequiredInfo() {
            return requiredInfo;
        }
    }

    /**
     * Which form fields the career requires. A missing flag reads false.
     */
    public static class RequiredInfo implements Serializable {
        private boolean name;
        private boolean phone;
        private boolean idCardNo;
        private boolean age;
        private boolean sex;

        public boolean isName() {
            return name;
        }

        public boolean isPhone() {
            return phone;
        }

        public boolean isIdCardNo() {
            return idCardNo;
        }

        public boolean isAge() {
            return age;
        }

        public boolean isSex() {
            return sex;
        }
    }
}
