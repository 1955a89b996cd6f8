/*
 * Serializable detail of one detection. It records who was tested and when the sample was taken
 * and tested, and holds the reagent, detection status and result status each as a code plus a
 * description. A list of CheckInfosBean entries holds one entry per check. The nested bean carries
 * a check's hospital, doctor, check order, numeric result and time. Both classes only store values
 * through plain accessors and print them in toString.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;
import java.util.List;

public class ResultDetailModel implements Serializable {

    private String detectionId;
    private String idCardNo;
    /**
     * Times are kept as strings; no parsing or format check happens here.
     */
    private String sampleTime;
    private String detectionTime;
    /**
     * Typed Object rather than String, so whatever value deserialization or a caller supplies is
     * kept without conversion, and toString prints it without quotes.
     */
    private Object hospitalName;
    private String name;
    /**
     * reagentType and reagentTypeName follow the same code and name pairing as the status fields
     * below.
     */
    private String reagentType;
    private String reagentTypeName;
    /**
     * Status and result each come as a code with a matching description field; the pairs are set
     * separately, so nothing keeps them in step.
     */
    private String detectionStatus;
    private String detectionStatusDesc;
    private String resultStatus;
    private String resultStatusDesc;
    private String detectionAddr;
    private String checkResultDeclare;
    /**
     * Null until set; the list passed to setCheckInfos is kept, not copied.
     */
    private List<CheckInfosBean> checkInfos;

    public String getDetectionId() {
        return detectionId;
    }

    public void setDetectionId(String detectionId) {
        this.detectionId = detectionId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public Object getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(Object hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReagentType() {
        return reagentType;
    }

    public void setReagentType(String reagentType) {
        this.reagentType = reagentType;
    }

    public String getReagentTypeName() {
        return reagentTypeName;
    }

    public void setReagentTypeName(String reagentTypeName) {
        this.reagentTypeName = reagentTypeName;
    }

    public String getDetectionStatus() {
        return detectionStatus;
    }

    public void setDetectionStatus(String detectionStatus) {
        this.detectionStatus = detectionStatus;
    }

    public String getDetectionStatusDesc() {
        return detectionStatusDesc;
    }

    public void setDetectionStatusDesc(String detectionStatusDesc) {
        this.detectionStatusDesc = detectionStatusDesc;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatusDesc() {
        return resultStatusDesc;
    }

    public void setResultStatusDesc(String resultStatusDesc) {
        this.resultStatusDesc = resultStatusDesc;
    }

    public String getDetectionAddr() {
        return detectionAddr;
    }

    public void setDetectionAddr(String detectionAddr) {
        this.detectionAddr = detectionAddr;
    }

    public String getCheckResultDeclare() {
        return checkResultDeclare;
    }

    public void setCheckResultDeclare(String checkResultDeclare) {
        this.checkResultDeclare = checkResultDeclare;
    }

    public List<CheckInfosBean> getCheckInfos() {
        return checkInfos;
    }

    public void setCheckInfos(List<CheckInfosBean> checkInfos) {
        this.checkInfos = checkInfos;
    }

    /**
     * checkInfos prints through each CheckInfosBean's own toString.
     */
    @Override
    public String toString() {
        return "ResultDetailModel{" +
                "detectionId='" + detectionId + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", sampleTime='" + sampleTime + '\'' +
                ", detectionTime='" + detectionTime + '\'' +
                ", hospitalName=" + hospitalName +
                ", name='" + name + '\'' +
                ", reagentType='" + reagentType + '\'' +
                ", reagentTypeName='" + reagentTypeName + '\'' +
                ", detectionStatus='" + detectionStatus + '\'' +
                ", detectionStatusDesc='" + detectionStatusDesc + '\'' +
                ", resultStatus='" + resultStatus + '\'' +
                ", resultStatusDesc='" + resultStatusDesc + '\'' +
                ", detectionAddr='" + detectionAddr + '\'' +
                ", checkResultDeclare='" + checkResultDeclare + '\'' +
                ", checkInfos=" + checkInfos +
                '}';
    }

    /**
     * Static nested bean, so it can be built and deserialized without an outer ResultDetailModel.
     * It is Serializable so the outer list can be serialized along with the parent object.
     */
    public static class CheckInfosBean implements Serializable {

        /**
         * Typed Object like the outer hospitalName, so its value is kept as received.
         */
        private Object hospitalName;
        private String doctorName;
        /**
         * checkOrder is a code and checkOrderDesc its text; they are set independently.
         */
        private String checkOrder;
        /**
         * A primitive int, so an unset result reads as 0 rather than null.
         */
        private int checkResult;
        private String resultDesc;
        /**
         * Typed Object, unlike the string times in the outer class, so any value form is passed
         * through.
         */
        private Object checkTime;
        private String checkOrderDesc;

        public Object getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(Object hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getCheckOrder() {
            return checkOrder;
        }

        public void setCheckOrder(String checkOrder) {
            this.checkOrder = checkOrder;
        }

        public int getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(int checkResult) {
            this.checkResult = checkResult;
        }

        public String getResultDesc() {
            return resultDesc;
        }

        public void setResultDesc(String resultDesc) {
            this.resultDesc = resultDesc;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckOrderDesc() {
            return checkOrderDesc;
        }

        public void setCheckOrderDesc(String checkOrderDesc) {
            this.checkOrderDesc = checkOrderDesc;
        }

        /**
         * hospitalName, checkResult and checkTime print without quotes; the string fields print
         * with them.
         */
        @Override
        public String toString() {
            return "CheckInfosBean{" +
                    "hospitalName=" + hospitalName +
                    ", doctorName='" + doctorName + '\'' +
                    ", checkOrder='" + checkOrder + '\'' +
                    ", checkResult=" + checkResult +
                    ", resultDesc='" + resultDesc + '\'' +
                    ", checkTime=" + checkTime +
                    ", checkOrderDesc='" + checkOrderDesc + '\'' +
                    '}';
        }
    }
}
