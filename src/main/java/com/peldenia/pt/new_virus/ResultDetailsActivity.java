/*
 * Shows the reviewed outcome of one test session. On creation it binds the layout and sets up the
 * title bar and a four-step progress indicator. It then takes a session id from the launching
 * intent or, failing that, from a stored file, and asks the presenter for that session's details.
 * The presenter answers through the view callbacks: onDetails fills in the name, the detection
 * time, the two reviewing doctors' masked names and a result text with its colour and image.
 * onErrorCode records a code that showError appends to its toast; if no session id is found, no
 * request is made and the views keep their layout contents.
 */
package com.peldenia.pt.new_virus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.new_virus.model.DetailBody;
import com.peldenia.pt.new_virus.model.ResultDetailModel;
import com.peldenia.pt.new_virus.presenter.HistoryDetailPresenter;
import com.peldenia.pt.new_virus.view.HistoryDetailView;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.widget.ProcessView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @描述：结果查看详情
 */
public class ResultDetailsActivity extends BaseTextActionBarActivity implements HistoryDetailView {

    /**
     * Tag for the error log written in onErrorCode.
     */
    public static final String TAG = "ResultDetailsActivity";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.process_view)
    ProcessView processView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_second)
    TextView tvNumSecond;
    @BindView(R.id.tv_result_te)
    TextView tvResultTe;
    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_declaration)
    TextView declarationTv;
    /**
     * Holds the last code passed to onErrorCode; it stays 0 until one arrives, so an earlier
     * showError reports errorCode=0.
     */
    private int errorCode = 0;

    private HistoryDetailPresenter historyDetailPresenter;

    {
        // Built in the instance initializer, so it exists before onCreate and already holds this
        // activity as the view it calls back.
        historyDetailPresenter = new HistoryDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, and initBar must follow bind, because initBar uses the
        // bound processView.
        setContentView(R.layout.activity_result_details);
        ButterKnife.bind(this);
        initBar();
    }

    @Override
    protected View setMyContentView() {
        // Returns null because the layout is set directly in onCreate.
        return null;
    }

    private void initBar() {
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_check_info_result_see));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the tap to the GrowingIO analytics SDK before navigating back.
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });


        // Four steps are added, the last being the same result-viewing title as the bar, and
        // position 3 is then marked checked.
        processView.add(getString(R.string.iot_check_result_ncp_msg_identification), true);
        processView.add(getString(R.string.iot_check_result_ncp_msg_connect_bluth), false);
        processView.add(getString(R.string.iot_check_result_ncp_msg_sampling), true);
        processView.add(getString(R.string.iot_check_info_result_see));
        processView.setCheckedPosition(3);
        Intent intent = getIntent();
        // The intent extra takes priority; the stored file is read only when the extra is empty,
        // and if both are empty no request is sent.
        if (!EmptyUtils.isEmpty(intent.getStringExtra("sessionId"))) {
            String sessionId = intent.getStringExtra("sessionId");
            Log.d("------detail res intent", sessionId + "");
            postDetail(sessionId);
        } else if (!EmptyUtils.isEmpty(FileUtils.readFileData(this, "sessionId"))) {
            String sessionId = FileUtils.readFileData(this, "sessionId");
            Log.d("------detail res file", sessionId + "");
            postDetail(sessionId);
        }
    }

    /**
     * 获得详情
     */
    private void postDetail(String sessionId) {
        DetailBody detailBody = new DetailBody();
        detailBody.setSessionId(sessionId);
        // The type is always the fixed string "1".
        detailBody.setType("1");
        historyDetailPresenter.detail(detailBody);
    }

    /**
     * Masks a name, keeping the first character and, from three characters on, the last one: "AB"
     * becomes "A*", "ABC" becomes "A*C" and "ABCDE" becomes "A**E". A single character is returned
     * as is, and an empty string gives "".
     */
    private String changeName(String name) {
        char[] chars = name.toCharArray();
        String dName = "";
        if (chars.length == 1) dName = name;
        if (chars.length == 2) dName = name.substring(0, 1) + "*";
        if (chars.length == 3)
            dName = name.substring(0, 1) + "*" + name.substring(chars.length - 1);
        if (chars.length > 3)
            dName = name.substring(0, 1) + "**" + name.substring(chars.length - 1);
        return dName;
    }

    /**
     * Maps "0" to invalid, "1" to negative, "2" or "3" to positive and "4" to both positive; any
     * other string is returned unchanged.
     */
    public String getResult(String s) {
        if (s.equals("0")) {
            s = "无效";
        } else if (s.equals("1")) {
            s = "阴性";
        } else if (s.equals("2") || s.equals("3")) {
            s = "阳性";
        } else if (s.equals("4")) {
            s = "都阳性";
        }
        return s;
    }

    @Override
    public void showError(String msg) {
        showToast(msg + " errorCode=" + errorCode, Toast.LENGTH_LONG);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // Only stores the code; the message is shown separately through showError.
        errorCode = model.getCode();
        Log.e(TAG, "onErrorCode: " + errorCode);
    }

    @Override
    public void onDetails(ResultDetailModel resultDetailModel) {
        Log.e("tester", "model : " + resultDetailModel);

        viewUpdate(resultDetailModel);
    }

    private void viewUpdate(ResultDetailModel resultDetailModel) {
        // Set first as the default, so when the model is null this is the only change made.
        tvType.setText(getString(R.string.iot_check_info_to_auditing));
        if (resultDetailModel != null) {
            tvName.setText(EmptyUtils.isEmpty(resultDetailModel.getName()) ? ""
                    : resultDetailModel.getName());
            Date date = null;
            try {
                // Accepts either a 'T' or a space between date and time; a missing, empty or
                // unparseable value leaves date null, and the time view then shows an empty
                // string.
                if (EmptyUtils.isNotEmpty(resultDetailModel.getDetectionTime())) {
                    if (resultDetailModel.getDetectionTime().contains("T")) {
                        date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                .parse(resultDetailModel.getDetectionTime());
                    } else {
                        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(resultDetailModel.getDetectionTime());
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The display drops the seconds, so a parsed time shows as "yyyy-MM-dd HH:mm".
            tvTime.setText(date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(date));
            ResultDetailModel.CheckInfosBean checkInfo = null;
            ResultDetailModel.CheckInfosBean reCheckInfo = null;
            // With fewer than two review entries, placeholder texts are shown and both entries
            // stay null, so the conflict check below is skipped.
            if (EmptyUtils.isEmpty(resultDetailModel.getCheckInfos())
                    || (resultDetailModel.getCheckInfos().size() < 2)) {
                tvNum.setText(getString(R.string.iot_check_result_ncp_msg_no_audit_doctor_info));
                tvNumSecond.setText(getString(R.string.iot_check_result_ncp_msg_detection_auditing_prompt));
            } else {
                // Entries are matched by exact description text. If several entries match, the
                // last one wins; if none match, that view keeps its layout text and its entry
                // stays null.
                for (ResultDetailModel.CheckInfosBean temp : resultDetailModel.getCheckInfos()) {

                    if (TextUtils.equals(temp.getCheckOrderDesc(), "初审医生")) {
                        tvNum.setText(getString(R.string.iot_check_info_first_check_doctor)
                                + changeName(temp.getDoctorName()));
                        checkInfo = temp;
                    }
                    if (TextUtils.equals(temp.getCheckOrderDesc(), "复审医生")) {
                        tvNumSecond.setText(getString(R.string.iot_check_info_re_check_doctor)
                                + changeName(temp.getDoctorName()));
                        reCheckInfo = temp;
                    }
                }
            }

            // When both reviews exist and their results differ, that takes priority over
            // resultStatus, and the session is shown as still under review.
            if (reCheckInfo != null && checkInfo != null
                    && checkInfo.getCheckResult() != reCheckInfo.getCheckResult()) {
                tvResultTe.setText(getString(R.string.iot_check_info_doctor_is_auditing));
                tvResultTe.setTextColor(Color.RED);
                tvType.setText(getString(R.string.iot_check_info_is_auditing));
                resultImg.setImageResource(R.mipmap.hiv_null);
            } else
            // Otherwise "-1" means pending, "0" invalid, "1" negative and "4" positive. Every other
            // status falls to default and is shown as invalid.
            switch (resultDetailModel.getResultStatus()) {
                case "-1": // 待审核
                    tvResultTe.setText(getString(R.string.iot_check_info_doctor_is_auditing));
                    tvResultTe.setTextColor(Color.RED);
                    tvType.setText(getString(R.string.iot_check_info_is_auditing));
                    resultImg.setImageResource(R.mipmap.hiv_null);
                    break;

                case "0": // 无效
                    tvResultTe.setText(getString(R.string.iot_check_info_result_detection_invalid));
                    tvResultTe.setTextColor(Color.RED);
                    tvType.setText(getString(R.string.iot_check_info_is_audited));
                    resultImg.setImageResource(R.mipmap.hiv_null);
                    break;

                case "1": // 阴性
                    tvResultTe.setText(getString(R.string.iot_check_info_ncp_antigen_negative));
                    // Negative is the only outcome drawn in green; every other branch uses red.
                    tvResultTe.setTextColor(Color.rgb(0x04, 0xa6, 0x61));
                    tvType.setText(getString(R.string.iot_check_info_is_audited));
                    resultImg.setImageResource(R.mipmap.hiv_img_icon);
                    break;

                case "4": // 阳性
                    tvResultTe.setText(getString(R.string.iot_check_info_ncp_antigen_positive));
                    tvResultTe.setTextColor(Color.RED);
                    tvType.setText(getString(R.string.iot_check_info_is_audited));
                    resultImg.setImageResource(R.mipmap.hiv_red);
                    break;

                default: // 无效
                    tvResultTe.setText(getString(R.string.iot_check_info_result_detection_invalid));
                    tvResultTe.setTextColor(Color.RED);
                    tvType.setText(getString(R.string.iot_check_info_is_audited));
                    resultImg.setImageResource(R.mipmap.hiv_null);
                    break;

            }

            // An empty or missing declaration leaves the view's existing text in place.
            if (!TextUtils.isEmpty(resultDetailModel.getCheckResultDeclare())) {
                declarationTv.setText(resultDetailModel.getCheckResultDeclare());
            }

        }
    }
}
