/*
 * Callback interface for a health-record detail screen. It receives medical records, medical
 * history and patient data through three separate methods.
 */
package com.peldenia.pt.view;

import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.PatientHistory;
import com.leley.consulation.entities.patient.PatientHealthInfo;

import java.util.List;

/**
 * 健康档案详情
 */
public interface FileDetailsView {

    void onMedicalRecords(List<PatientHistory> patientHistories);

    void onMedicalHistory(PatientHealthInfo patientHealthInfo);

    void onPatientData(Patient patient);
}
