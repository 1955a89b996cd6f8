/*
 * Captures one face photo by handing a fixed file path to the camera screen. The path goes back to
 * the caller only when the camera reports success and the file is non-empty; otherwise the result
 * is RESULT_CANCELED with no path. The activity finishes as soon as the camera result arrives.
 */
package com.peldenia.pt.facePrint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

/**
 * 人脸采集：用相机拍一张人脸，保存后把路径以 bestimage_path 返回；没有拍到时返回的路径为空
 */
public class OfflineFaceLivenessActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_CAMERA = 101;

    public static final String EXTRA_BEST_IMAGE_PATH = "bestimage_path";

    private File faceFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file in private app storage is reused on every run, so each capture overwrites
        // the last one.
        faceFile = new File(getFilesDir(), "face_best.jpg");
        // The camera is launched only on first creation; after recreation the pending camera
        // result still arrives in onActivityResult, so launching again would open a second camera.
        if (savedInstanceState == null) {
            // 旧的照片先删掉，免得拍照失败时拿旧照片去核验
            faceFile.delete();
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, faceFile.getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and the activity stays open.
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        Intent result = new Intent();
        // The file is checked as well as the result code, so a RESULT_OK without a photo, or with
        // a zero-length file, counts as no photo.
        if (resultCode == Activity.RESULT_OK && faceFile.isFile() && faceFile.length() > 0) {
            result.putExtra(EXTRA_BEST_IMAGE_PATH, faceFile.getAbsolutePath());
            setResult(Activity.RESULT_OK, result);
        } else {
            // An empty intent still goes back, so callers reading EXTRA_BEST_IMAGE_PATH get null.
            setResult(Activity.RESULT_CANCELED, result);
        }
        finish();
    }
}
