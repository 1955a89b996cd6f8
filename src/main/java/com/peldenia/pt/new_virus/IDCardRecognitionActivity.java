/*
 * First step of the flow: takes a photo of the front of an ID card with the Baidu OCR camera
 * screen, reads the name and ID number, and hands them to the face check. onCreate starts an
 * asynchronous token request, and the scan button opens the camera only once a token is present.
 * The camera writes to the fixed FileUtil file, and onActivityResult reads that same file back
 * into recIDCard. A successful read starts FaceOnlineVerifyActivity.
 */
package com.peldenia.pt.new_virus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.facePrint.FaceOnlineVerifyActivity;
import com.peldenia.pt.facePrint.utils.FileUtil;
import com.peldenia.pt.new_virus.utils.AppManagerLx;
import com.peldenia.pt.widget.ProcessView;

import java.io.File;

/**
 * 身份认证：拍身份证人像面识别姓名和身份证号，交给人脸核验（FaceOnlineVerifyActivity）
 */
public class IDCardRecognitionActivity extends BaseTextActionBarActivity {

    /**
     * Used to match the camera's result in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 102;

    private ProcessView processView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_recognition);
        processView = (ProcessView) findViewById(R.id.process_view);
        initBar();
        AppManagerLx.getInstance().addActivity(this);
        // Both callbacks are empty, so success shows up only later through
        // OCR.getInstance().getAccessToken(), and a failure is silent.
        initOCRSDK();
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanIDCard();
            }
        });
    }

    @Override
    protected View setMyContentView() {
        return null;
    }

    private void initBar() {
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_id_card_title));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        processView.add(getString(R.string.iot_step_identify_auth));
        processView.add(getString(R.string.iot_step_device_bind));
        processView.add(getString(R.string.iot_step_start_sampling));
        processView.add(getString(R.string.iot_step_start_detection));
        // Marks position 0, the identification step, of the same four labels that
        // BloodTestActivity marks at 2.
        processView.setCheckedPosition(0);
    }

    private void initOCRSDK() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext());
    }

    /**
     * 没有 OCR 授权时先重新获取，再点一次才打开相机
     */
    private void scanIDCard() {
        AccessToken accessToken = OCR.getInstance().getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
            initOCRSDK();
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // onActivityResult reads the same FileUtil file, so every scan overwrites the previous
        // photo.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance().getLicense());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or any other request code, leaves the screen as it is.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            recIDCard(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }

    private void recIDCard(String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        // Direction detection lets a rotated photo still be read.
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result, or a missing name or number field, leaves the value null and
                // leads to the failure toast below.
                String name = result == null || result.getName() == null ? null : result.getName().getWords();
                String idNumber = result == null || result.getIdNumber() == null ? null : result.getIdNumber().getWords();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                    showToast(getString(R.string.iot_id_card_msg_fail), Toast.LENGTH_SHORT);
                    return;
                }
                // The values go out under the keys "username" and "idnumber". This screen is not
                // finished, so it stays beneath the face check.
                Intent intent = new Intent(IDCardRecognitionActivity.this, FaceOnlineVerifyActivity.class);
                intent.putExtra("username", name);
                intent.putExtra("idnumber", idNumber);
                startActivity(intent);
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors show the same toast as an incomplete read, and the user can
                // scan again.
                showToast(getString(R.string.iot_id_card_msg_fail), Toast.LENGTH_SHORT);
            }
        });
    }
}
