/*
 * Shows one patient's health file: a header with name, sex, age and completion, four history
 * sections, and a list of medical records. The patient arrives as a Parcelable extra and fills the
 * header at once. Three presenter requests then refresh the screen through the FileDetailsView
 * callbacks, which replace the shared mPatient and mPatientHealthInfo fields. Tapping a record or
 * the add button opens the history editor, and the completion text opens the basic health info
 * editor. A record's button passes its content and pictures to the quick inquiry screen. Any
 * activity result that comes back reruns all three requests.
 */
package com.peldenia.pt.ui.healthy_file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leley.android.consultation.pt.ui.patient.PatientHistoryModifyActivity;
import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.PatientHistory;
import com.leley.consulation.entities.patient.PatientHealthInfo;
import com.peldenia.pt.R;
import com.peldenia.pt.adapter.FileDetailsAdapter;
import com.peldenia.pt.base.BaseMVPActivity;
import com.peldenia.pt.presenter.FileDetailsPresenter;
import com.peldenia.pt.ui.quick_diagnosis.quick_inquiry.QuickInquiryActivity;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.view.FileDetailsView;

import java.util.ArrayList;
import java.util.List;

public class FileDetailsActivity extends BaseMVPActivity<FileDetailsPresenter> implements FileDetailsView {

    @BindView(R.id.file_details_back)
    ImageView fileDetailsBack;
    @BindView(R.id.file_details_more)
    ImageView fileDetailsMore;
    @BindView(R.id.file_details_name)
    TextView fileDetailsName;
    @BindView(R.id.file_details_sex)
    TextView fileDetailsSex;
    @BindView(R.id.file_details_age)
    TextView fileDetailsAge;
    @BindView(R.id.file_details_success)
    TextView fileDetailsSuccess;
    @BindView(R.id.file_details_one)
    TextView fileDetailsOne;
    @BindView(R.id.file_details_two)
    TextView fileDetailsTwo;
    @BindView(R.id.file_details_three)
    TextView fileDetailsThree;
    @BindView(R.id.file_details_four)
    TextView fileDetailsFour;
    @BindView(R.id.file_details_add)
    TextView fileDetailsAdd;
    @BindView(R.id.file_details_recycler)
    RecyclerView fileDetailsRecycler;
    @BindView(R.id.file_details_non)
    RelativeLayout fileDetailsNon;
    @BindView(R.id.file_detail_ry_one)
    RelativeLayout fileDetailRyOne;
    @BindView(R.id.file_detail_ry_two)
    RelativeLayout fileDetailRyTwo;
    @BindView(R.id.file_detail_ry_three)
    RelativeLayout fileDetailRyThree;
    @BindView(R.id.file_detail_ry_four)
    RelativeLayout fileDetailRyFour;

    /**
     * Starts as the intent extra and is replaced by onPatientData; every request and outgoing
     * intent uses whichever instance is current.
     */
    private volatile Patient mPatient;
    /**
     * Request code for the basic health info editor; the history editor uses 1, and
     * onActivityResult refetches for either code.
     */
    public static final int REQUEST_CODE_MODIFY = 4;
    /**
     * Holds an empty instance until onMedicalHistory replaces it, possibly with null; whatever it
     * holds is what the completion click sends to the editor.
     */
    private PatientHealthInfo mPatientHealthInfo = new PatientHealthInfo();
    /**
     * Rebuilt on every onMedicalRecords call; the item click reads records from it, and the child
     * click reads from the list that built it.
     */
    private FileDetailsAdapter fileDetailsAdapter;

    @Override
    protected FileDetailsPresenter createPresenter() {
        return new FileDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because initDetail writes to the bound text views.
        ButterKnife.bind(this);
        // The fileDetail extra is required: initDetail and requestData both dereference mPatient
        // right away.
        mPatient = getIntent().getParcelableExtra("fileDetail");
        initDetail();
        requestData();
    }

    /**
     * Issues the record list, health history and patient lookups; the last two go by the patient's
     * rid. The results fill the list, the sections and the header through this screen's view
     * callbacks.
     */
    private void requestData() {
        presenter.medicalRecords(mPatient);
        presenter.medicalHistory(mPatient.getRid());
        presenter.getPatientById(mPatient.getRid());
    }

    /**
     * Formats the header from mPatient: age gets the 岁 suffix and integrity the 完成度 prefix, so an
     * age of 30 shows as 30岁.
     */
    private void initDetail() {
        fileDetailsName.setText(mPatient.getName());
        fileDetailsAge.setText(mPatient.getAge() + "岁");
        fileDetailsSex.setText(mPatient.getSex());
        fileDetailsSuccess.setText("完成度" + mPatient.getIntegrity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestData();
    }

    @OnClick({R.id.file_details_back, R.id.file_details_more, R.id.file_details_success, R.id.file_details_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_details_back:
                finish();
                break;
            case R.id.file_details_success:
                // Sends flag true, the current patient and the cached health info to the editor;
                // its return is caught by onActivityResult.
                Intent intent = new Intent(this, BaseHealthInfoActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("patient_detail", mPatient);
                intent.putExtra("patient_history", mPatientHealthInfo);
                startActivityForResult(intent, REQUEST_CODE_MODIFY);
                break;
            case R.id.file_details_add:
                // Unlike a record tap, no history extra is attached here; only the patient is
                // sent, with request code 1.
                startActivityForResult(new Intent(this, PatientHistoryModifyActivity.class).putExtra("patient", mPatient), 1);
                break;
        }
    }

    @Override
    public void onMedicalRecords(List<PatientHistory> patientHistories) {
        // The guard keeps get(0) off an empty list; the branch only logs the first record's
        // pictures.
        if (!patientHistories.isEmpty()) {
            Log.e("---------------",""+patientHistories.get(0).getPictures().toString());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileDetailsRecycler.setLayoutManager(layoutManager);
        fileDetailsAdapter = new FileDetailsAdapter(R.layout.item_file_details, patientHistories);
        fileDetailsRecycler.setAdapter(fileDetailsAdapter);
        fileDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Edits the tapped record: the adapter item is cast to Parcelable and sent as
                // history together with the patient, using request code 1.
                startActivityForResult(new Intent(FileDetailsActivity.this, PatientHistoryModifyActivity.class).putExtra("history", (Parcelable) fileDetailsAdapter.getData().get(position)).putExtra("patient", mPatient), 1);
            }
        });
        fileDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_fd_btn:
                        // hand the record's text and pictures to the quick inquiry screen via the cache
                        ACache aCache = ACache.get(FileDetailsActivity.this);
                        // The pictures are copied into an ArrayList before they are cached under
                        // qi_img; the record text goes under qi_content.
                        ArrayList<String> img = new ArrayList<String>();
                        for(int i = 0;i<patientHistories.get(position).getPictures().size();i++){
                            img.add(patientHistories.get(position).getPictures().get(i));
                        }
                        aCache.put("qi_content",patientHistories.get(position).getContent());
                        aCache.put("qi_img",img);
                        Intent intent = new Intent(FileDetailsActivity.this, QuickInquiryActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onMedicalHistory(PatientHealthInfo patientHealthInfo) {
        mPatientHealthInfo = patientHealthInfo;
        if (patientHealthInfo != null) {
            fileDetailRyOne.setVisibility(View.VISIBLE);
            fileDetailRyTwo.setVisibility(View.VISIBLE);
            fileDetailRyThree.setVisibility(View.VISIBLE);
            fileDetailRyFour.setVisibility(View.VISIBLE);

            // Each section shows its checked items joined by ListToString, with the free-text
            // other value appended when it is non-null. For example, checked [pollen, dust] with
            // other mold gives pollen,dust,mold.
            String strOn = ListToString(patientHealthInfo.getAllergyhistory().getChecked());
            String strtwo = ListToString(patientHealthInfo.getMedicalhistory().getChecked());
            String strthree = ListToString(patientHealthInfo.getOperationhistory().getChecked());
            String strfour = ListToString(patientHealthInfo.getFamilymedicalhistory().getChecked());
            if (patientHealthInfo.getAllergyhistory().getOther() != null) {
                fileDetailsOne.setText(strOn + patientHealthInfo.getAllergyhistory().getOther());
            } else {
                fileDetailsOne.setText(strOn);
            }
            if (patientHealthInfo.getMedicalhistory().getOther() != null) {
                fileDetailsTwo.setText(strtwo + patientHealthInfo.getMedicalhistory().getOther());
            } else {
                fileDetailsTwo.setText(strtwo);
            }
            if (patientHealthInfo.getOperationhistory().getOther() != null) {
                fileDetailsThree.setText(strthree + patientHealthInfo.getOperationhistory().getOther());
            } else {
                fileDetailsThree.setText(strthree);
            }
            if (patientHealthInfo.getFamilymedicalhistory().getOther() != null) {
                fileDetailsFour.setText(strfour + patientHealthInfo.getFamilymedicalhistory().getOther());
            } else {
                fileDetailsFour.setText(strfour);
            }
        }
    }

    @Override
    public void onPatientData(Patient patient) {
        mPatient = patient;
        initDetail();
    }

    //list转字符串
    public static String ListToString(List<?> list) {
        // Flattens the list recursively into text, ending every kept element with a comma. Null
        // elements and empty strings are skipped, and a null or empty list gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && !"".equals(list.get(i))) {
                    // A nested list is expanded in place and then gets its own comma, so [a, [b,
                    // c]] becomes a,b,c,, with two closing commas.
                    if (list.get(i) instanceof List<?>) {
                        sb.append(ListToString((List<?>) list.get(i)));
                        sb.append(",");
                    } else {
                        sb.append((list.get(i)));
                        sb.append(",");
                    }
                }
            }
        }
        return sb.toString();
    }
}
