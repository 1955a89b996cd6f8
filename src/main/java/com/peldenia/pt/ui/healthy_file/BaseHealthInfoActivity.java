/*
 * Reads a Patient and an optional PatientHealthInfo from the intent extras and writes them as text
 * into two TextViews.
 */
package com.peldenia.pt.ui.healthy_file;

import android.view.View;
import android.widget.TextView;

import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.patient.PatientHealthInfo;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;

/**
 * 基本健康信息：显示就诊人（patient_detail）和交给它的病史（patient_history，可为空）
 */
public class BaseHealthInfoActivity extends BaseActionBarActivity {

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_base_health_info, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("基本健康信息");
        // patient_detail is required: if the extra is missing, patient is null and the next line
        // throws.
        Patient patient = getIntent().getParcelableExtra("patient_detail");
        ((TextView) findViewById(R.id.base_health_patient)).setText(patient.getName() + "  完成度" + patient.getIntegrity());
        PatientHealthInfo info = (PatientHealthInfo) getIntent().getSerializableExtra("patient_history");
        // Without a history, the info text keeps its layout value. With one, four lines are built;
        // for example, the first is 过敏史： followed by the checked items and then the other text.
        if (info != null) {
            ((TextView) findViewById(R.id.base_health_info)).setText("过敏史：" + line(info.getAllergyhistory())
                    + "\n既往病史：" + line(info.getMedicalhistory())
                    + "\n手术史：" + line(info.getOperationhistory())
                    + "\n家族病史：" + line(info.getFamilymedicalhistory()));
        }
    }

    /**
     * Joins the checked items with FileDetailsActivity.ListToString and appends the other text,
     * treating a null other as empty.
     */
    private static String line(PatientHealthInfo.HistoryItem item) {
        return FileDetailsActivity.ListToString(item.getChecked()) + (item.getOther() == null ? "" : item.getOther());
    }
}
