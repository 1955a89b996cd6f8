/*
 * Basic health history of a patient, held as four groups of checked items plus free text and
 * filled by Gson from getmedicalhistory. It is Serializable, so the object and its nested items
 * can go into a Bundle or Intent whole.
 */
package com.leley.consulation.entities.patient;

import java.io.Serializable;
import java.util.List;

/**
 * 基本健康信息：过敏史、既往病史、手术史、家族病史，各为勾选的项目加其他
 */
public class PatientHealthInfo implements Serializable {

    /**
     * Each group starts as an empty item, so a missing key still gives a non-null group whose
     * checked and other are null.
     */
    private HistoryItem allergyhistory = new HistoryItem();
    private HistoryItem medicalhistory = new HistoryItem();
    private HistoryItem operationhistory = new HistoryItem();
    private HistoryItem familymedicalhistory = new HistoryItem();

    public HistoryItem getAllergyhistory() {
        return allergyhistory;
    }

    public HistoryItem getMedicalhistory() {
        return medicalhistory;
    }

    public HistoryItem getOperationhistory() {
        return operationhistory;
    }

    public HistoryItem getFamilymedicalhistory() {
        return familymedicalhistory;
    }

    /** 勾选的项目和其他（自己填写） */
    public static class HistoryItem implements Serializable {

        private List<String> checked;
        private String other;

        public List<String> getChecked() {
            return checked;
        }

        public String getOther() {
            return other;
        }
    }
}
