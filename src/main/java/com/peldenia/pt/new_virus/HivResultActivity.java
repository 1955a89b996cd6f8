/*
 * Shows one test session's result: the person's name, the test time, the first and second
 * reviewers with masked names, and a result text, colour, status and image. onCreate takes a
 * session id from the launching intent, or else from the stored "sessionId" file, and passes it to
 * postDetail. postDetail sends that id to the HistoryDetailPresenter, which was built with this
 * activity as its HistoryDetailView. onDetails hands the returned ResultDetailModel to viewUpdate,
 * which fills every view. postData is a second query path that posts straight to
 * InterfaceUrl.CITYBLUETOOTH through httpPost.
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
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.constant.InterfaceUrl;
import com.peldenia.pt.new_virus.bean.ResulitBean;
import com.peldenia.pt.new_virus.model.DetailBody;
import com.peldenia.pt.new_virus.model.ResultDetailModel;
import com.peldenia.pt.new_virus.presenter.HistoryDetailPresenter;
import com.peldenia.pt.new_virus.view.HistoryDetailView;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;

import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;
import dt.peldenia.com.basemodule.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HivResultActivity extends BaseTextActionBarActivity implements HistoryDetailView {
    @BindView(R.id.hiv_result_name)
    TextView hivResultName;
    @BindView(R.id.hiv_result_time)
    TextView hivResultTime;
    @BindView(R.id.hiv_result_status)
    TextView hivResultStatus;
    @BindView(R.id.hiv_result_first)
    TextView hivResultFirst;
    @BindView(R.id.hiv_result_second)
    TextView hivResultSecond;
    @BindView(R.id.hiv_result_img)
    ImageView hivResultImg;
    @BindView(R.id.hiv_result_back)
    ImageView hivResultBack;
    @BindView(R.id.hiv_result_result)
    TextView hivResultResult;
    /**
     * The presenter is created with this activity as its view, so showError, onErrorCode and
     * onDetails are the callbacks it can reach.
     */
    private HistoryDetailPresenter historyDetailPresenter = new HistoryDetailPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_result);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout it inflates. Until then every @BindView field is null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Log.e("------detail", "hiv");
        // The intent extra wins over the stored file. When both are empty, no request is sent and
        // the views keep their layout defaults.
        if (!EmptyUtils.isEmpty(intent.getStringExtra("sessionId"))) {
            String hivSessionId = intent.getStringExtra("sessionId");
            Log.d("------detail hiv intent", hivSessionId + "");
            postDetail(hivSessionId);
        } else if (!EmptyUtils.isEmpty(FileUtils.readFileData(this, "sessionId"))) {
            String hivFileSessionId = FileUtils.readFileData(this, "sessionId");
            Log.d("------detail hiv file", hivFileSessionId + "");
            postDetail(hivFileSessionId);
        }
    }

    /**
     * 查询结果
     */
    public void postDetail(String sessionid) {
        DetailBody detailBody = new DetailBody();
        detailBody.setSessionId(sessionid);
        // Every request from this screen is sent with type "1", the same value postData puts in
        // its params.
        detailBody.setType("1");
        historyDetailPresenter.detail(detailBody);
    }

    /**
     * 查询结果
     */
    public void postData(String sessionid) {
        // The status text is set before the request goes out, so it shows even if the call fails.
        hivResultStatus.setText("待审核");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionid);
        params.put("type", "1");
        httpPost(InterfaceUrl.CITYBLUETOOTH, "getDetectionDetailPic", params,
                new TypeToken<ResulitBean>() {
                }.getType(), new HttpResponseHandler<ResponseParams<ResulitBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog(getString(R.string.is_login));
                    }

                    @Override
                    public void onSuccess(ResponseParams<ResulitBean> resulitBeanResponseParams) {
                        super.onSuccess(resulitBeanResponseParams);
                        if (resulitBeanResponseParams != null) {
                            if ("000".equals(resulitBeanResponseParams.getCode())) {
                                Log.e("结果返回值11", new Gson().toJson(resulitBeanResponseParams) + "看看");
                                // Every backslash is stripped from the data string before Gson
                                // parses it, so escaped quotes such as \"name\" become "name".
                                String unescapedData = resulitBeanResponseParams.getData().replace("\\", "");
                                int length = unescapedData.length();
                                String dataJson = unescapedData.substring(0, length);
                                Log.e("结果返回值33", dataJson + "");
                                Gson gson = new Gson();
                                ResulitBean resulitBean = gson.fromJson(dataJson, ResulitBean.class);

                            } else if (!TextUtils.isEmpty(resulitBeanResponseParams.getCode())
                                    && 4 == resulitBeanResponseParams.getCode().length()) {
                                // A four-character code and any other code that is not "000" are
                                // handled alike: the server message is toasted and the dialog is
                                // closed.
                                showToast(resulitBeanResponseParams.getMsg(), Toast.LENGTH_SHORT);
                                removeProgressDialog();
                            } else {
                                showToast(resulitBeanResponseParams.getMsg(), Toast.LENGTH_SHORT);
                                removeProgressDialog();
                            }
                        } else {
                            removeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        // On a network failure the dialog is closed first, then the Volley error
                        // message is toasted and logged.
                        removeProgressDialog();
                        ToastUtils.makeText(getApplicationContext(), error.getMessage());
                        Log.e("连接失败", "" + error.getMessage());

                    }
                });
    }

    @Override
    protected View setMyContentView() {
        // Returning null leaves the content to the setContentView call in onCreate.
        return null;
    }

    @OnClick(R.id.hiv_result_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onDetails(ResultDetailModel resultDetailModel) {
        Log.e("zhouzhou", "model : " + resultDetailModel);
        viewUpdate(resultDetailModel);
    }

    private void viewUpdate(ResultDetailModel resultDetailModel) {

        // A null model leaves every view as it was.
        if (resultDetailModel != null) {
            ResultDetailModel.CheckInfosBean firstCheckInfo = null;
            ResultDetailModel.CheckInfosBean reCheckInfo = null;
            hivResultName.setText(EmptyUtils.isEmpty(resultDetailModel.getName()) ? "" : resultDetailModel.getName());
            // Reviewer lines are filled only when there are at least two check entries. Each entry
            // is matched on its exact order description, and a later duplicate overwrites an
            // earlier one. If neither description matches, both texts keep their layout values and
            // both check infos stay null.
            if ((!EmptyUtils.isEmpty(resultDetailModel.getCheckInfos())) && (resultDetailModel.getCheckInfos().size() >= 2)) {
                for (ResultDetailModel.CheckInfosBean temp : resultDetailModel.getCheckInfos()) {
                    if (TextUtils.equals(temp.getCheckOrderDesc(), "初审医生")) {
                        hivResultFirst.setText(getString(R.string.iot_check_info_first_check_doctor) + changeName(temp.getDoctorName()));
                        firstCheckInfo = temp;
                    }
                    if (TextUtils.equals(temp.getCheckOrderDesc(), "复审医生")) {
                        hivResultSecond.setText(getString(R.string.iot_check_info_re_check_doctor) + changeName(temp.getDoctorName()));
                        reCheckInfo = temp;
                    }
                }
            } else {
                hivResultFirst.setText(getString(R.string.iot_check_result_ncp_msg_no_audit_doctor_info));
                hivResultSecond.setText(getString(R.string.iot_check_result_ncp_msg_detection_auditing_prompt));
            }
            // The raw time may use either a 'T' or a space between date and time, and the format
            // is picked by checking for 'T'. SimpleDateFormat.parse(String) ignores trailing text,
            // so a value with milliseconds after the seconds still parses. A parse failure only
            // prints the stack trace, and the time text is then set to empty.
            Date detectionTime = null;
            if (EmptyUtils.isNotEmpty(resultDetailModel.getDetectionTime())) {
                try {
                    if (resultDetailModel.getDetectionTime().contains("T")) {
                        detectionTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(resultDetailModel.getDetectionTime());
                    } else {
                        detectionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(resultDetailModel.getDetectionTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The displayed time drops the seconds and is parsed and formatted in the device's
            // default time zone.
            hivResultTime.setText((null != detectionTime) ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(detectionTime) : "");
            // When both reviewers are found and their check results differ, the pending-review
            // display is shown whatever resultStatus says.
            if ((null != reCheckInfo) && (null != firstCheckInfo) && (firstCheckInfo.getCheckResult() != reCheckInfo.getCheckResult())) {
                hivResultResult.setText(getString(R.string.iot_check_info_is_auditing));
                hivResultResult.setTextColor(Color.GRAY);
                hivResultStatus.setText(getString(R.string.iot_check_info_to_auditing));
                hivResultImg.setImageResource(R.mipmap.hiv_null);

            } else
            // Otherwise only "-1", "0", "1" and "4" have their own display. Any other value uses the
            // default branch, which shows the invalid text from a different string resource than "0"
            // does.
            switch (resultDetailModel.getResultStatus()) {
                // "-1" shows the same pending-review display as the reviewer-disagreement case
                // above.
                case "-1":
                    hivResultResult.setText(getString(R.string.iot_check_info_is_auditing));
                    hivResultResult.setTextColor(Color.GRAY);
                    hivResultStatus.setText(getString(R.string.iot_check_info_to_auditing));
                    hivResultImg.setImageResource(R.mipmap.hiv_null);
                    break;
                case "0":
                    hivResultResult.setText(getString(R.string.iot_check_info_hiv_result_detection_invalid));//检测无效
                    hivResultResult.setTextColor(Color.GRAY);
                    hivResultStatus.setText(getString(R.string.iot_check_info_is_audited));
                    hivResultImg.setImageResource(R.mipmap.hiv_null);
                    break;
                case "1":

                    hivResultResult.setText(getString(R.string.iot_check_info_hiv_result_detection_green_negative));//检测阴性
                    hivResultResult.setTextColor(getResources().getColor(R.color.hiv_green));
                    hivResultStatus.setText(getString(R.string.iot_check_info_is_audited));
                    hivResultImg.setImageResource(R.mipmap.hiv_img_icon);
                    break;
                // Only "4" gets the red text and the red image.
                case "4":
                    hivResultResult.setText(getString(R.string.iot_check_info_hiv_result_detection_red_positive));//检测阳性
                    hivResultResult.setTextColor(Color.RED);
                    hivResultStatus.setText(getString(R.string.iot_check_info_is_audited));
                    hivResultImg.setImageResource(R.mipmap.hiv_red);
                    break;
                default:
                    hivResultResult.setText(getString(R.string.iot_check_info_result_detection_invalid));//检测无效
                    hivResultResult.setTextColor(Color.GRAY);
                    hivResultStatus.setText(getString(R.string.iot_check_info_is_audited));
                    hivResultImg.setImageResource(R.mipmap.hiv_null);
                    break;
            }
        }
    }

    // Masks every character of the name except the first and the last
    private String changeName(String name) {
        // The length is counted in UTF-16 chars. For example, "AB" gives "A*", "ABC" gives "A*C"
        // and "ABCDE" gives "A**E", because any name longer than three keeps only its first and
        // last char with exactly two asterisks between them. An empty name returns "".
        char[] chars = name.toCharArray();
        String dName = "";
        if (chars.length == 1)
            dName = name;
        if (chars.length == 2)
            dName = name.substring(0, 1) + "*";
        if (chars.length == 3)
            dName = name.substring(0, 1) + "*" + name.substring(chars.length - 1);
        if (chars.length > 3)
            dName = name.substring(0, 1) + "**" + name.substring(chars.length - 1);
        return dName;
    }
}
