package com.peldenia.pt.new_virus.bean;

/**
 * Holder of the hospital row type. The getHospitals reply is read as a list of HospitalBean2.
 */
public class HospitalBean {

    public static class HospitalBean2 {
        private String hospitalId;
        /**
         * 医院名称
         */
        private String name;

        public String getHospitalId() {
            return hospitalId;
        }

        public String getName() {
            return name;
        }
    }
}
