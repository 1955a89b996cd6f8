/*
 * Serializable result holding the patient number, video URL and detection id as plain strings,
 * each read and written through its own getter and setter; toString quotes all three.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

public class HivSuccessBody implements Serializable {

    private String patientNo;
    /**
     * The URL is stored as text; nothing here parses or checks it.
     */
    private String videoUrl;
    private String detectionId;

    public String getPatientNo() {
        return patientNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDetectionId() {
        return detectionId;
    }

    public void setDetectionId(String detectionId) {
        this.detectionId = detectionId;
    }

    @Override
    public String toString() {
        return "HivSuccessBody{" +
                "patientNo='" + patientNo + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", detectionId='" + detectionId + '\'' +
                '}';
    }
}
