/*
 * Serializable request describing one person and one test: identity and contact data, birth, sex,
 * addresses, reagent type, hospital id, patient number, four detection user fields, a
 * questionnaire map and two nested info objects. Every field except terminalType starts null and
 * is filled through plain setters; terminalType starts as "1". toString labels the output
 * HivInfoBody and prints all fields except terminalType, userBasicInfo and collectSourceInfo.
 */
package com.peldenia.pt.new_virus.model;

import com.peldenia.pt.new_virus.parameters.Address;

import java.io.Serializable;
import java.util.Map;

public class HivInfoRequest implements Serializable {

    /**
     * Address here is the type from the parameters package, not Android's location Address.
     */
    private Address addr;
    private String birth;
    private String detectionAddr;
    private String hospitalId;
    private String idCardNo;
    private String name;
    private String patientNo;
    private String reagentType;
    private String phone;
    private String sex;
    /**
     * Starts as "1" on every new request and is not printed by toString.
     */
    private String terminalType = "1";
    /**
     * Values are typed Object, so nothing here checks what each answer holds.
     */
    private Map<String, Object> questionnaire;
    /**
     * The four detection user fields are plain strings; nothing here checks them against any
     * dictionary list.
     */
    private String detectionUserEducation;
    private String detectionUserMarital;
    private String detectionUserProfession;
    private String detectionUserNation;
    /**
     * Both nested objects are left out of toString, so a logged request does not show them.
     */
    private UserInfoModel userBasicInfo;
    private CollectSourceInfo collectSourceInfo;
    /**
     * 户籍地址
     */
    private String householdAddr;
    /**
     * 现住址
     */
    private String currentAddr;

    public Address getAddr() {
        return addr;
    }

    public void setAddr(Address addr) {
        this.addr = addr;
    }

    /**
     * Birth is a plain string; no date format is checked here.
     */
    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getDetectionAddr() {
        return detectionAddr;
    }

    public void setDetectionAddr(String detectionAddr) {
        this.detectionAddr = detectionAddr;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * The ID card number is stored as given; no validation happens in this class.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public String getReagentType() {
        return reagentType;
    }

    public void setReagentType(String reagentType) {
        this.reagentType = reagentType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the stored map itself, so later edits to it change this request.
     */
    public Map<String, Object> getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(Map<String, Object> questionnaire) {
        this.questionnaire = questionnaire;
    }

    public String getDetectionUserEducation() {
        return detectionUserEducation;
    }

    public void setDetectionUserEducation(String detectionUserEducation) {
        this.detectionUserEducation = detectionUserEducation;
    }

    public String getDetectionUserMarital() {
        return detectionUserMarital;
    }

    public void setDetectionUserMarital(String detectionUserMarital) {
        this.detectionUserMarital = detectionUserMarital;
    }

    public String getDetectionUserProfession() {
        return detectionUserProfession;
    }

    public void setDetectionUserProfession(String detectionUserProfession) {
        this.detectionUserProfession = detectionUserProfession;
    }

    public String getDetectionUserNation() {
        return detectionUserNation;
    }

    public void setDetectionUserNation(String detectionUserNation) {
        this.detectionUserNation = detectionUserNation;
    }

    public UserInfoModel getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserInfoModel userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    public CollectSourceInfo getCollectSourceInfo() {
        return collectSourceInfo;
    }

    public void setCollectSourceInfo(CollectSourceInfo collectSourceInfo) {
        this.collectSourceInfo = collectSourceInfo;
    }

    public String getHouseholdAddr() {
        return householdAddr;
    }

    public void setHouseholdAddr(String householdAddr) {
        this.householdAddr = householdAddr;
    }

    public String getCurrentAddr() {
        return currentAddr;
    }

    public void setCurrentAddr(String currentAddr) {
        this.currentAddr = currentAddr;
    }

    /**
     * addr, questionnaire and every field after questionnaire print without quotes; the fields
     * between them are quoted.
     */
    @Override
    public String toString() {
        return "HivInfoBody{" +
                "addr=" + addr +
                ", birth='" + birth + '\'' +
                ", detectionAddr='" + detectionAddr + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", name='" + name + '\'' +
                ", patientNo='" + patientNo + '\'' +
                ", reagentType='" + reagentType + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", questionnaire=" + questionnaire +
                ", detectionUserEducation=" + detectionUserEducation +
                ", detectionUserMarital=" + detectionUserMarital +
                ", detectionUserProfession=" + detectionUserProfession +
                ", detectionUserNation=" + detectionUserNation +
                ", householdAddr=" + householdAddr +
                ", currentAddr=" + currentAddr +
                '}';
    }
}
