/*
 * Presenter that starts three HealthFileDao requests and forwards each result to the matching
 * FileDetailsView callback. All three share one error action that only logs, so on failure the
 * view gets no call at all and keeps what it already shows.
 */
package com.peldenia.pt.presenter;

import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.PatientHistory;
import com.leley.consulation.entities.patient.PatientHealthInfo;
import com.peldenia.pt.api.HealthFileDao;
import com.peldenia.pt.utils.LogUtil;
import com.peldenia.pt.view.FileDetailsView;

import java.util.List;

import rx.functions.Action1;

/**
 * 健康档案详情：病历、病史和就诊人；失败只记日志，界面保留已有内容
 */
public class FileDetailsPresenter {

    private static final String TAG = "FileDetailsPresenter";

    private final FileDetailsView view;

    /**
     * Shared by every request in this class; it writes the throwable to the debug log and does
     * nothing else.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.d(TAG, "请求失败: " + throwable);
        }
    };

    public FileDetailsPresenter(FileDetailsView view) {
        this.view = view;
    }

    /**
     * Takes the whole Patient but sends only its rid, so a null patient throws before any request
     * starts.
     */
    public void medicalRecords(Patient patient) {
        HealthFileDao.medicalrecords(patient.getRid()).subscribe(new Action1<List<PatientHistory>>() {
            @Override
            public void call(List<PatientHistory> patientHistories) {
                view.onMedicalRecords(patientHistories);
            }
        }, onError);
    }

    /**
     * Same flow as getPatientById, but delivers the history record through onMedicalHistory.
     */
    public void medicalHistory(String rid) {
        HealthFileDao.getmedicalhistory(rid).subscribe(new Action1<PatientHealthInfo>() {
            @Override
            public void call(PatientHealthInfo patientHealthInfo) {
                view.onMedicalHistory(patientHealthInfo);
            }
        }, onError);
    }

    public void getPatientById(String rid) {
        HealthFileDao.getpatientbyid(rid).subscribe(new Action1<Patient>() {
            @Override
            public void call(Patient patient) {
                view.onPatientData(patient);
            }
        }, onError);
    }
}
