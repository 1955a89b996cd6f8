/*
 * Verifies a user's identity by matching a live face capture against the name and ID number from
 * the launching intent. onCreate starts the access-token request and the face-capture activity
 * together. Each completion calls policeVerify, which only proceeds once a token has arrived and
 * an image path is set, so the two may finish in either order. A score of 80 or more deletes the
 * image and opens the Bluetooth connection screen. A lower score, a null result or a request error
 * closes the activity, while a token failure shows the retry button.
 */
package com.peldenia.pt.facePrint;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.peldenia.pt.R;
import com.peldenia.pt.facePrint.exception.FaceException;
import com.peldenia.pt.facePrint.model.AccessToken;
import com.peldenia.pt.facePrint.model.LivenessVsIdcardResult;
import com.peldenia.pt.new_virus.ConnectBluetoothActivity;

import java.io.File;

public class FaceOnlineVerifyActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    private boolean policeVerifyFinish = false;

    /**
     * Stays true until a non-empty token arrives. While it is true, policeVerify returns at once.
     * Nothing in this class sets it back to true.
     */
    private boolean waitAccesstoken = true;

    private TextView resultTipTV;

    private TextView scoreTV;

    private ImageView avatarIv;

    private Button retBtn;

    /**
     * Path of the best face image from the capture activity. It is null until that result arrives
     * and is cleared again on retry.
     */
    private String filePath;

    /**
     * Sent with the face image for the identity match. Taken from the intent extras and left null
     * if the extra is absent.
     */
    private String username;

    private String idnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_online_check);

        Intent intent = getIntent();
        if (intent != null) {
            username = intent.getStringExtra("username");
            idnumber = intent.getStringExtra("idnumber");
        }
        resultTipTV = (TextView) findViewById(R.id.result_tip_tv);
        scoreTV = (TextView) findViewById(R.id.score_tv);
        avatarIv = (ImageView) findViewById(R.id.avatar_iv);
        retBtn = (Button) findViewById(R.id.retry_btn);
        retBtn.setOnClickListener(this);

        initAccessToken();

        Intent faceLivenessintent = new Intent(this, OfflineFaceLivenessActivity.class);
        startActivityForResult(faceLivenessintent, OFFLINE_FACE_LIVENESS_REQUEST);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Retry (shown when the token request failed) requests the token again and restarts the
        // face capture; the new picture is the one verified.
        if (v == retBtn) {
            filePath = null;
            initAccessToken();
            Intent faceLivenessintent = new Intent(this, OfflineFaceLivenessActivity.class);
            startActivityForResult(faceLivenessintent, OFFLINE_FACE_LIVENESS_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a capture that closes without returning data, ends this
        // screen.
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
            filePath = data.getStringExtra("bestimage_path");
            if(TextUtils.isEmpty(filePath)){
                Toast.makeText(this,getString(R.string.iot_face_online_msg_no_face_pic),Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            
            BitmapFactory.decodeFile(filePath);
            // If the token has not come back yet, this returns without verifying. The token
            // callback later makes the same call using the stored path.
            policeVerify(filePath);
        } else {
            finish();
        }
    }

    private void initAccessToken() {
        displayTip(resultTipTV, getString(R.string.iot_face_online_msg_loading));
        APIService.getInstance().init(this.getApplicationContext());
        // The key pair comes from Config. This listener is the only place that clears
        // waitAccesstoken.
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // A null result and an empty token both show the same failure tip and retry
                // button. Only the log message differs.
                if (result == null || TextUtils.isEmpty(result.getAccessToken())) {
                    if (result!=null) {
                        displayTip(resultTipTV, getString(R.string.iot_face_online_msg_get_token_fail));
                        retBtn.setVisibility(View.VISIBLE);   
                        Log.e("身份审核失败111","result.getAccessToken is null ");
                    }else {
                        displayTip(resultTipTV, getString(R.string.iot_face_online_msg_get_token_fail));
                        retBtn.setVisibility(View.VISIBLE);
                        Log.e("身份审核失败222","result and token is null");
                    }
                } else {
                    waitAccesstoken = false;
                    // Handles the case where the image arrived first. If it has not arrived yet,
                    // policeVerify returns on the empty path and the later capture result makes
                    // the call.
                    policeVerify(filePath);
                }
            }

            @Override
            public void onError(FaceException error) {
                displayTip(resultTipTV, getString(R.string.iot_face_online_msg_get_token_fail));
                retBtn.setVisibility(View.VISIBLE);
                Log.e("身份审核失败333"," error : "+error.getMessage());
            }
        }, Config.apiKey, Config.secretKey);
    }

    private void policeVerify(String filePath) {
        // Waits for both inputs. Whichever of the two callbacks finishes last is the one that gets
        // past this check.
        if (TextUtils.isEmpty(filePath) || waitAccesstoken) {
            return;
        }
        File file = new File(filePath);
        // If the capture file is missing, nothing new is shown and the screen keeps its current
        // tip.
        if (!file.exists()) {
            return;
        }
        displayTip(resultTipTV, getString(R.string.iot_face_online_msg_police_verification));
        APIService.getInstance().policeVerify(username, idnumber, filePath, new OnResultListener<LivenessVsIdcardResult>() {
            @Override
            public void onResult(LivenessVsIdcardResult result) {
                // The threshold includes 80, so a score of 80.0 passes and 79.9 fails. A low score
                // closes the screen without deleting the image.
                if (result != null && result.getScore() >= 80.0) {
                    delete();
                    displayTip(resultTipTV, getString(R.string.iot_face_online_msg_police_verification_success));
                    Log.e("身份审核成功","kk");
                    Intent intent = new Intent(FaceOnlineVerifyActivity.this,ConnectBluetoothActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Log.e("身份审核失败","kk");
                    displayTip(resultTipTV, getString(R.string.iot_face_online_msg_police_verification_fail));
                    finish();
                }
            }

            @Override
            public void onError(FaceException error) {
                delete();
                Toast.makeText(FaceOnlineVerifyActivity.this
                        , getString(R.string.iot_face_online_msg_police_verification_fail_info), Toast.LENGTH_SHORT).show();
                finish();
                Log.e("身份审核失败666","kk");
            }
        });
    }

    /**
     * Reads the filePath field, not a parameter. It is only reached from policeVerify's callbacks,
     * after filePath was checked to be non-empty.
     */
    private void delete() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Posts the text change to the UI thread, so the API callbacks can call this from any thread.
     * A null view is skipped.
     */
    private void displayTip(final TextView textView, final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (textView != null) {
                    textView.setText(tip);
                }
            }
        });
    }
}
