/*
 * Collects a patient's name, ID number and hospital for an epidemiological survey, then moves on
 * to a scan screen. On create it binds the views, requests an OCR access token, asks for camera
 * permission, strips line breaks from the name and hospital fields and fetches the hospital list.
 * The scan button opens the OCR camera for the front of an ID card, and the recognised image fills
 * the ID and name fields. Picking a hospital from a popup writes its id to file storage. The next
 * button checks all three fields, saves name and ID the same way, then starts the scan screen and
 * closes this one.
 */
package com.peldenia.pt.new_virus.hospital_scene;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.constant.InterfaceUrl;
import com.peldenia.pt.facePrint.utils.FileUtil;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;
import com.peldenia.pt.new_virus.bean.HospitalBean;
import com.peldenia.pt.new_virus.scan.TestScanActivity;
import com.peldenia.pt.new_virus.utils.view.PopWindowUtils;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;

import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VirusInvestigationActivity extends BaseTextActionBarActivity implements View.OnClickListener {


    @BindView(R.id.img_hospital)
    ImageView imgHospital;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ed_ID)
    EditText edID;
    @BindView(R.id.edit_hospital)
    EditText editHospital;
    @BindView(R.id.ed_name)
    EditText edName;
    /**
     * Request codes separate the results returned to onActivityResult and the permission
     * callbacks.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    public static final int REQUEST_CODE_CAMERA = 102;
    private final int REQUEST_QRCODE=1010;
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    PopupWindow popupWindow;
    /**
     * Replaced with the parsed hospital list when getData succeeds; popup item positions index
     * into it.
     */
    List<HospitalBean.HospitalBean2> list = new ArrayList<>();
    /**
     * Built in getData's success callback; the hospital popup attaches whichever adapter exists at
     * the moment it opens.
     */
    HospitalAdapter hospitalAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_investigation);
        ButterKnife.bind(this);
        initBar();
        initOCRSDK();
        // Camera permission is asked for when missing; the line-break filters and the hospital
        // list request do not need it and are set up either way.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA);

        }

        // Returns the typed or pasted text with every newline removed, so pasting "a\nb" inserts
        // "ab". Returning non-null text replaces the source.
        InputFilter mInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                return source.toString().replace("\n", ""); // 这里只需要控制换行，不屏蔽掉,所以替换为空
            }
        };
        // Keeps the field's first existing filter and appends the newline filter, because setting
        // a new array replaces all previous filters.
        edName.setFilters(new InputFilter[]{edName.getFilters()[0], mInputFilter});
        editHospital.setFilters(new InputFilter[]{editHospital.getFilters()[0], mInputFilter});
        getData();


    }

    @Override
    protected View setMyContentView() {
        return null;
    }

    /**
     * 以license文件方式初始化
     */
    private void initOCRSDK() {
        // The token request is asynchronous; both callbacks pass their text to displayToastTip.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                displayToastTip("accesstoken->" + token);
            }

            @Override
            public void onError(OCRError error) {
                displayToastTip(error.getMessage());
            }
        }, getApplicationContext());
    }

    private void displayToastTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Sets the title bar text, and the navigation button acts like the back key.
     */
    private void initBar() {
        Bar bar = new Bar(this);
        bar.setTitle("流行病学调查");
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_scan, R.id.tv_next,R.id.img_hospital})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                // 激活相机
                AccessToken accessToken = OCR.getInstance().getAccessToken();
                // Without a token, the scan tap only requests a new one and does not open the
                // camera, so the user must tap again once the token has arrived.
                if (accessToken==null||TextUtils.isEmpty(accessToken.getAccessToken())) {
                    initOCRSDK();
                    break;
                }
                // The output path comes from FileUtil.getSaveFile, the same call onActivityResult
                // uses to find the photo, so the two must point to the same file.
                Intent intent = new Intent(VirusInvestigationActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                // "IDCardFront" comes back as contentType in the result and picks the front-side
                // recognition.
                intent.putExtra("contentType", "IDCardFront");
                intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                intent.putExtra("nativeEnable", true);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);

                break;
            case R.id.tv_next:
                // The fields are checked in order (name, ID, hospital), and the first empty one
                // shows a toast and stops the step.
                if (EmptyUtils.isEmpty(edName.getText().toString())) {
                    Toast.makeText(VirusInvestigationActivity.this, "名字不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (EmptyUtils.isEmpty(edID.getText().toString())) {
                    Toast.makeText(VirusInvestigationActivity.this, "身份证不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (EmptyUtils.isEmpty(editHospital.getText().toString())) {
                    Toast.makeText(VirusInvestigationActivity.this, "就诊医院不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Name and ID are stored under fixed keys here; the hospital id is written
                // separately when a hospital is picked.
                FileUtils.writeFileData(VirusInvestigationActivity.this, "调查名字", edName.getText().toString());
                FileUtils.writeFileData(VirusInvestigationActivity.this, "调查身份证号", edID.getText().toString());
                customScan();
                break;
            case R.id.img_hospital:
                // The popup lists hospitals through the shared adapter; picking a row writes that
                // hospital's id, shows its name in the field and closes the popup.
                popupWindow = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_age);
                ListView listView = popupWindow.getContentView().findViewById(R.id.listview);
                listView.setAdapter(hospitalAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes list, the same list the adapter was built from, so
                        // it matches the row that was tapped.
                        FileUtils.writeFileData(VirusInvestigationActivity.this, "医院id", list.get(position).getHospitalId() + "");
                        editHospital.setText(list.get(position).getName());
                        popupWindow.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * 当activity返回结果集时会执行该方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled here; other request codes, including the QR
        // code one, pass through with no action.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image path is taken again from FileUtil rather than from the returned
                // intent.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // The side constant passed on tells the OCR call which face of the card is
                        // in the image.
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }

        }

    /**
     * 身份证识别
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // Recognition runs asynchronously, and its result is written into the ID and name fields.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Each field is overwritten only if that word was recognised; a missing word
                // leaves the user's text in place.
                if (result != null) {
                    Word idnumWord = result.getIdNumber();
                    Word nameWord = result.getName();
                    if (idnumWord != null) {
                        String idnumber = idnumWord.getWords();
                        edID.setText(idnumber);
                    }
                    if (nameWord != null) {
                        String username = nameWord.getWords();
                        edName.setText(username);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
            }
        });
    }




    /**
     * Closes this screen right after starting the scan screen, so going back from the scan screen
     * does not return here.
     */
    public void customScan() {
        startActivityForResult(new Intent(this, TestScanActivity.class), REQUEST_QRCODE);
        finish();
    }

    /**
     * 获取医院列表
     */
    private void getData() {
        // The request sends an empty parameter map with the action "getHospitals" to the
        // CITYBLUETOOTH endpoint.
        HashMap<String, String> hashMap = new HashMap<>();
        httpPost(InterfaceUrl.CITYBLUETOOTH, "getHospitals", hashMap, new com.google.gson.reflect.TypeToken<CityBluetoothBean>() {
        }.getType(), new HttpResponseHandler<ResponseParams<CityBluetoothBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("人脸识别", "看看");
            }

            @Override
            public void onSuccess(ResponseParams<CityBluetoothBean> response) {
                super.onSuccess(response);
                Log.e("列表", new Gson().toJson(response) + "看看");
                // Only a response whose code equals "000" is used; its data is then parsed by Gson
                // as a list of HospitalBean2.
                if ("000".equals(response.getCode())){
                    Log.e("列表22", new Gson().toJson(response) + "看看");
                        list = new Gson().fromJson(response.getData(),new com.google.gson.reflect.TypeToken<List<HospitalBean.HospitalBean2>>() {
                        }.getType());
                        // A new adapter is built around the new list, and the hospital popup uses
                        // it when it next opens.
                        hospitalAdapter = new HospitalAdapter(VirusInvestigationActivity.this, list);
                }
            }
        });
    }


}
