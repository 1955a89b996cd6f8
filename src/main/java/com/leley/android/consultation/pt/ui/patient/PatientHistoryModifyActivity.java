/*
 * Shows one patient's medical record read from the launching Intent. The "patient" extra fills the
 * patient line, and the optional "history" extra fills the time and content and picks the title.
 * Without a history the screen is in add mode, and those two fields keep their layout defaults.
 */
package com.leley.android.consultation.pt.ui.patient;

import android.view.View;
import android.widget.TextView;

import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.PatientHistory;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 病历记录：显示就诊人和交给它的病历（patient、history），没有病历时为添加
 */
public class PatientHistoryModifyActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_patient_history, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The "patient" extra is required, because its name is read below without a null check.
        Patient patient = getIntent().getParcelableExtra("patient");
        PatientHistory history = getIntent().getParcelableExtra("history");
        setMyActionBarTitle(history == null ? "添加病历" : "病历");
        ((TextView) findViewById(R.id.patient_history_patient)).setText("就诊人：" + patient.getName());
        if (history != null) {
            ((TextView) findViewById(R.id.patient_history_time)).setText(history.getCreatetime());
            ((TextView) findViewById(R.id.patient_history_content)).setText(history.getContent());
        }
    }
}
