/*
 * Runs a guided sampling screen that shows step instructions for the chosen test type while it
 * records the user with the front camera, then uploads and binds the clip. Once the TextureView
 * surface is ready, a front camera opens on a background HandlerThread and a preview-only capture
 * session starts. When the user agrees to the prompt shown in onResume, config swaps in a session
 * that feeds both the preview and a MediaRecorder surface, and startRecorder begins writing an MP4
 * file. Pressing the finish button stops the recorder and uploads the file at path; on success,
 * bindVideo passes the returned video name with patientNo and detectionId to the presenter, whose
 * onBindVideo callback closes the screen. isPrepared and isRecording carry the recorder state
 * between these steps, and onDestroy releases the camera, recorder and thread.
 */
package com.peldenia.pt.new_virus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.peldenia.http.FileUploadTask;
import com.peldenia.http.HttpRequest;
import com.peldenia.http.entity.UploadVideoResponse;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.constant.InterfaceUrl;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;
import com.peldenia.pt.new_virus.model.HivSuccessBody;
import com.peldenia.pt.new_virus.presenter.HivSuccessPresenter;
import com.peldenia.pt.new_virus.view.HivSuccessView;
import com.peldenia.pt.util.ACache;

import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements HivSuccessView so the presenter built below can report back to this screen; the
 * camera fields are filled in stages by the listeners and callbacks created in onCreate, not when
 * the object is built.
 */
public class HivSuccessActivity extends BaseActionBarActivity implements HivSuccessView {
    @BindView(R.id.gif)
    GifImageView gif;
    /**
     * Looked up with findViewById in onCreate rather than bound; its SurfaceTexture is sized and
     * wrapped in a Surface each time a session or the recorder is set up.
     */
    private TextureView mTextureView;
    private CameraManager mCameraManager;
    /**
     * Id of the front-facing camera picked by selectCamera; it stays null when no camera reports
     * front facing, and openCamera then does nothing.
     */
    private String mCurrentSelectCamera;
    /**
     * Set in onOpened; config returns early while it is still null, so agreeing to the prompt
     * before the camera opens sets nothing up.
     */
    private CameraDevice mCameraDevice;
    private CameraDevice.StateCallback mCameraDeviceStateCallback;
    /**
     * The session currently running; each newly configured session replaces it in onConfigured,
     * and it is closed in config and onDestroy.
     */
    private CameraCaptureSession mCameraCaptureSession;
    private CameraCaptureSession.StateCallback mSessionStateCallback;
    /**
     * onConfigured builds its repeating request from this builder, so it must be reassigned before
     * each createCaptureSession call; onOpened gives it one target, and config gives it both
     * preview and recorder targets.
     */
    private CaptureRequest.Builder mPreviewCaptureRequest;
    private CameraCaptureSession.CaptureCallback mSessionCaptureCallback;
    private CaptureRequest.Builder mRecorderCaptureRequest;
    /**
     * Handler on the background HandlerThread where camera opening, session setup and capture
     * callbacks are delivered.
     */
    private Handler mChildHandler;
    private static final String TAG = TestVideoDialog.class.getSimpleName();
    private MediaRecorder mMediaRecorder;
    /**
     * Last code reported through onErrorCode and shown by showError; it is 0 until the first
     * report.
     */
    private int errorCode;
    /**
     * Absolute path of the MP4, set only by configMediaRecorder; the upload in stopRecorder reads
     * it, so it stays empty if the recorder was never configured.
     */
    private String path = "";
    /**
     * True between a successful prepare and the start call; startRecorder only starts when it is
     * set, and clears it straight away.
     */
    private boolean isPrepared = false;
    /**
     * True while the recorder runs; it keeps the prompt in onResume from restarting the recorder
     * and keeps stopRecorder from stopping an idle one.
     */
    private boolean isRecording = false;

    @BindView(R.id.hiv_suc_back)
    ImageView hivSucBack;
    @BindView(R.id.test_first)
    RelativeLayout testFirst;
    @BindView(R.id.test_second)
    RelativeLayout testSecond;
    @BindView(R.id.test_third)
    RelativeLayout testThird;
    @BindView(R.id.hiv_suc_btn)
    TextView hivSucBtn;
    @BindView(R.id.test_first_view)
    View testFirstView;
    @BindView(R.id.test_second_view)
    View testSecondView;
    @BindView(R.id.test_third_view)
    View testThirdView;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_2_content)
    TextView tv2Content;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.test_choose)
    LinearLayout testChoose;
    @BindView(R.id.test_first_text)
    TextView testFirstText;
    /**
     * Taken from the launching intent and sent with the uploaded video name in bindVideo.
     */
    private String patientNo="";
    private String detectionId="";

    private HivSuccessPresenter hivSuccessPresenter = new HivSuccessPresenter(this);
    /**
     * Read from ACache under test_status; the values "xg" and "hiv" pick the instruction texts in
     * onCreate and onViewClicked.
     */
    private String testType;
    private Boolean isVideo =true;
    private Boolean isPerson =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_success);
        // Binding must follow setContentView so that the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        ACache aCache = ACache.get(this);
        patientNo=getIntent().getStringExtra("patientNo");
        detectionId=getIntent().getStringExtra("detectionId");
        isPerson=getIntent().getBooleanExtra("isVideo",false);

        // The stored test type decides which sample steps are offered: for "xg" the third option
        // is hidden and the throat texts replace the defaults.
        testType = aCache.getAsString("test_status");
        if (testType.equals("xg")){
            testThird.setVisibility(View.GONE);
            testFirstText.setText(getString(R.string.iot_start_sampling_title_throat_detection));
            tvName2.setText(getString(R.string.iot_start_sampling_throat_step_two));
            tv2Content.setText(getString(R.string.iot_start_sampling_throat_step_two_hint));
            tvName3.setText(getString(R.string.iot_start_sampling_throat_step_three));
        }
        mTextureView = (TextureView) findViewById(R.id.video_textureview);
        // The handler is made first because the camera callbacks are delivered on it. The texture
        // listener only fires once the view has a surface, after onCreate returns, so the
        // callbacks created after it are ready by the time openCamera and onOpened use them.
        if (isVideo){
            initChildHandler();
            initTextureViewStateListener();
            initMediaRecorder();
            initCameraDeviceStateCallback();
            initSessionStateCallback();
            initSessionCaptureCallback();
        }else {
            mTextureView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        if (isVideo){
                // The prompt appears on every resume; agreeing rebuilds the session with the
                // recorder surface and starts recording unless it already records, refusing closes
                // the screen.
                SelectDialog.show(this, getString(R.string.iot_start_sampling_msg_title_prompt),
                        getString(R.string.iot_start_sampling_msg_title_prompt_info),
                        getString(R.string.agree), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isRecording) {
                                    config();
                                    startRecorder();
                                }
                            }
                        }, getString(R.string.refuse), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees the camera, its session, the recorder and the camera thread once the screen is gone.
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession.close();
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        if (mChildHandler != null) {
            // quitSafely lets messages already due on the camera thread finish before its looper
            // stops.
            mChildHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Returns null because the layout is set directly with setContentView in onCreate.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    /**
     * The three sample options act as tabs: each one shows only its own indicator view and
     * rewrites the step two and step three texts. The back button closes the screen, and the
     * finish button hands over to stopRecorder, which ends recording and starts the upload.
     */
    @OnClick({R.id.test_first, R.id.test_second, R.id.hiv_suc_back, R.id.hiv_suc_btn, R.id.test_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_first:
                testFirstView.setVisibility(View.VISIBLE);
                testSecondView.setVisibility(View.INVISIBLE);
                testThirdView.setVisibility(View.INVISIBLE);
                gif.setVisibility(View.VISIBLE);
                gif.setImageResource(R.mipmap.blood_test);
                // Only "hiv" gets the saliva texts; every other type, "xg" included, gets the
                // throat texts, which matches what onCreate set.
                if (testType.equals("hiv")) {
                    testFirstText.setText(getString(R.string.iot_start_sampling_title_saliva_detection));
                    tvName2.setText(getString(R.string.iot_start_sampling_saliva_step_two));
                    tv2Content.setText(getString(R.string.iot_start_sampling_saliva_step_two_hint));
                    tvName3.setText(getString(R.string.iot_start_sampling_saliva_step_three));
                }else{
                    testFirstText.setText(getString(R.string.iot_start_sampling_title_throat_detection));
                    tvName2.setText(getString(R.string.iot_start_sampling_throat_step_two));
                    tv2Content.setText(getString(R.string.iot_start_sampling_throat_step_two_hint));
                    tvName3.setText(getString(R.string.iot_start_sampling_throat_step_three));
                }

                break;
            case R.id.test_second:
                testFirstView.setVisibility(View.INVISIBLE);
                testSecondView.setVisibility(View.VISIBLE);
                testThirdView.setVisibility(View.INVISIBLE);
                gif.setVisibility(View.VISIBLE);
                gif.setImageResource(R.mipmap.blood_test_2);
                tvName2.setText(getString(R.string.iot_start_sampling_blood_step_two));
                tv2Content.setText(getString(R.string.iot_start_sampling_blood_step_two_hint));
                tvName3.setText(getString(R.string.iot_start_sampling_blood_step_three));

                break;
            case R.id.test_third:
                testFirstView.setVisibility(View.INVISIBLE);
                testSecondView.setVisibility(View.INVISIBLE);
                testThirdView.setVisibility(View.VISIBLE);
                // The third option has no animation, so the gif is hidden rather than swapped.
                gif.setVisibility(View.GONE);
                tvName2.setText(getString(R.string.iot_start_sampling_urine_step_two));
                tv2Content.setText(getString(R.string.iot_start_sampling_urine_step_two_hint));
                tvName3.setText(getString(R.string.iot_start_sampling_urine_step_three));

                break;
            case R.id.hiv_suc_back:
                finish();
                break;
            case R.id.hiv_suc_btn:
                stopRecorder();
                break;
        }
    }

    /**
     * The thread is started here and lives until onDestroy quits its looper; the camera device,
     * session and capture callbacks all run on it, not on the UI thread.
     */
    private void initChildHandler() {
        HandlerThread handlerThread = new HandlerThread("Camera2Demo");
        handlerThread.start();
        mChildHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * One recorder serves every recording; stopRecorder resets it, and configMediaRecorder sets it
     * up again before the next start.
     */
    private void initMediaRecorder() {
        mMediaRecorder = new MediaRecorder();
    }

    /**
     * Replaces the preview-only session from onOpened with one feeding both preview and recorder.
     * It needs mCameraDevice and the surface texture, so it only works after the camera has
     * opened; before that, or with no front camera, it sets up nothing.
     */
    private void config() {
        if (mCameraDevice == null) {
            return;
        }
        try {
            if (this.mCameraCaptureSession != null) {
                // The preview-only session is stopped and closed first, because a camera device
                // runs only one session at a time; the field stays null until onConfigured stores
                // the new session.
                this.mCameraCaptureSession.stopRepeating();
                this.mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // The recorder must be prepared before getSurface is called, so configMediaRecorder has to
        // come first; without the permission or a successful prepare nothing is set up.
        configMediaRecorder();
        if (!isPrepared) {
            return;
        }
        // The buffers get the display-derived size from getMatchingSize2 before the Surface is
        // wrapped, the same way as in onOpened.
        Size cameraSize = getMatchingSize2();
        final SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
        surfaceTexture.setDefaultBufferSize(cameraSize.getWidth(), cameraSize.getHeight());
        final Surface previewSurface = new Surface(surfaceTexture);
        final Surface recorderSurface = mMediaRecorder.getSurface();

        // 构建画面预览请求并设置surface
        try {
            this.mPreviewCaptureRequest = this.mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            this.mPreviewCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            this.mPreviewCaptureRequest.addTarget(previewSurface);

            // 添加录制Surface
            this.mPreviewCaptureRequest.addTarget(recorderSurface);
            // Both surfaces must be listed when the session is created, because a request may only
            // target surfaces of its own session; onConfigured then repeats the two-target
            // request, so each preview frame is also fed to the recorder.
            this.mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, recorderSurface), mSessionStateCallback, this.mChildHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs right after config returns, while the new session is still being set up on the
     * background thread; without a prepared recorder, for example when audio permission was just
     * requested, it does nothing.
     */
    private void startRecorder() {
        if (isPrepared) {
            mMediaRecorder.start();
            // A prepared recorder can be started only once, so the flag is consumed here and the
            // next recording needs a fresh configMediaRecorder call.
            isPrepared = false;
            isRecording = true;
        }
    }

    /**
     * Calling stop and then reset returns the recorder to its initial state, which is why
     * configMediaRecorder repeats every setter before the next recording. The upload that follows
     * runs whenever isVideo holds, whether or not a recording was stopped, and sends the file
     * named by path.
     */
    private void stopRecorder() {
        if (this.mMediaRecorder != null && isRecording) {
            this.mMediaRecorder.stop();
            this.mMediaRecorder.reset();
            isRecording = false;
        }
        Log.e("-----------videoPath",path+"");
        if (!isVideo){
            finish();
        }else {
            // The wait dialog stays up until onSuccess or onError dismisses it.
            WaitDialog.show(this, getString(R.string.iot_start_sampling_msg_video_update_load));
            File file = new File(path);

            HttpRequest.uploadTestVideo(file, new FileUploadTask.ProgressVideoListener() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onProgressUpdate(Integer result) {

                }

                @Override
                public void onSuccess(UploadVideoResponse response) {
                    // Only a non-null response with a non-null vname goes on to binding; anything
                    // else is a failure, which closes the wait dialog and tells the user.
                    if (response != null && response.getVname() != null) {
                        Log.e("-----------videoUrl", response.getVname());
                        WaitDialog.dismiss();
                        bindVideo(response.getVname());

                    } else {
                        onError("上传失败：没有返回视频名");
                    }
                }

                @Override
                public void onError(String error) {
                    // Shows, as a long toast, the message from the upload task or from onSuccess's
                    // own failure call; the screen stays open.
                    Log.e("-----------videoError", error + "");
                    WaitDialog.dismiss();
                    Toast.makeText(HivSuccessActivity.this, error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }



    /**
     * Packs the uploaded video name with the patient and detection ids from the intent; the
     * presenter was built with this view, and its onBindVideo callback closes the screen.
     */
    private void bindVideo(String videoUrl) {
        HivSuccessBody hivSucc =new HivSuccessBody();
        hivSucc.setVideoUrl(videoUrl);
        hivSucc.setPatientNo(patientNo);
        hivSucc.setDetectionId(detectionId);
        hivSuccessPresenter.bindVideo(hivSucc);
    }

    private void postVideo(String path) {
        HashMap<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("videoUrl",path);
        paramsMap.put("patientNo",patientNo);

        httpPost(InterfaceUrl.CITYBLUETOOTH, "bindDetectionWithVideo", paramsMap,new TypeToken<CityBluetoothBean>(){}.getType(),new HttpResponseHandler<ResponseParams<CityBluetoothBean>>(){

            @Override
            public void onSuccess(ResponseParams<CityBluetoothBean> body) {
                super.onSuccess(body);
                Log.e("-------bindDetection", "success");
                finish();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                finish();
            }
        });
    }

    /**
     * Without the RECORD_AUDIO permission it only requests it and returns, leaving isPrepared as
     * it was, so config stops and nothing records; the prompt shown on every resume offers another
     * try.
     */
    private void configMediaRecorder() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else {
            // 设置配置信息
            File videoDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
            if (!videoDir.exists()) {
                // Only the Camera folder itself is created here; mkdir does not create missing
                // parent folders.
                videoDir.mkdir();
            }
            // The millisecond prefix gives each recording its own file, so earlier clips are not
            // overwritten.
            String fileName = System.currentTimeMillis() + "video.mp4";
            File file = new File(videoDir, fileName);
            // MediaRecorder needs its sources set before the output format and its encoders after
            // it; reordering these calls makes it throw IllegalStateException. The SURFACE video
            // source means frames arrive through getSurface, which the capture session writes
            // into.
            this.mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            this.mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            Size size = getMatchingSize2();
            // Tags the file so that players rotate it by 270 degrees; the frames themselves are
            // not rotated.
            this.mMediaRecorder.setOrientationHint(270);

            //视频最大时长30秒,单位是毫秒
            this.mMediaRecorder.setMaxDuration(30 * 1000);

            //这一步需要注意,设置的预览分辨率需要是摄像头支持的分辨率
            final SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            final Surface previewSurface = new Surface(surfaceTexture);
            this.mMediaRecorder.setPreviewDisplay(previewSurface);

            //文件名全路径,如:/storage/emulated/0/DCIM/Camera/video.mp4
            this.mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // 3 * 1024 * 1024 is 3,145,728 bits per second.
            this.mMediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);

            // The 11025 Hz audio rate is set only on API levels above 22; older devices keep the
            // encoder default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                this.mMediaRecorder.setAudioSamplingRate(11025);
            }
            // path is set before prepare, so it names this file even when prepare then fails.
            path = file.getAbsolutePath();
            // 准备
            try {
                this.mMediaRecorder.prepare();
                isPrepared = true;
            } catch (IOException e) {
                e.printStackTrace();
                // reset returns the failed recorder to its initial state so the next configuration
                // can start over, and isPrepared is not set.
                this.mMediaRecorder.reset();
            }
        }
    }

    /**
     * Opening is asynchronous: the device arrives in mCameraDeviceStateCallback on mChildHandler,
     * and an access failure is only printed.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        if (mCurrentSelectCamera == null) {
            return;
        }
        try {
            this.mCameraManager.openCamera(mCurrentSelectCamera, this.mCameraDeviceStateCallback, this.mChildHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes a fifth of the display width and height in pixels and bumps each odd result up by one
     * so both are even; for example, 1085x2340 gives 217, bumped to 218, and 468, so 218x468. The
     * same method sizes the preview buffers in onOpened, config and configMediaRecorder.
     */
    private Size getMatchingSize2() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        int deviceHeigh = dm.heightPixels;
        int w = deviceWidth / 5;
        int h = deviceHeigh / 5;
        w = isRight(w) ? w : w + 1;
        h = isRight(h) ? h : h + 1;
        Size selectSize = new Size(w, h);
        Log.e(TAG, "getMatchingSize2: 选择的分辨率宽度=" + selectSize.getWidth());
        Log.e(TAG, "getMatchingSize2: 选择的分辨率高度=" + selectSize.getHeight());
        return selectSize;
    }

    /**
     * True for even numbers; zero counts as even, so a result of 0 is kept.
     */
    private boolean isRight(int num) {
        return num % 2 == 0 ? true : false;
    }

    /**
     * Camera setup waits for this callback because onOpened needs the SurfaceTexture to build its
     * preview Surface.
     */
    private void initTextureViewStateListener() {
        this.mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                initCameraManager();
                selectCamera();
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            // Returning false tells the TextureView not to release the SurfaceTexture itself.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }


    private void initCameraManager() {
        mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
    }

    /**
     * Scans every camera and keeps the last front-facing id it finds; a null manager or an empty
     * list is only logged, and with no front camera mCurrentSelectCamera stays null.
     */
    private void selectCamera() {
        if (this.mCameraManager == null) {
            Log.e(TAG, "selectCamera: CameraManager is null");
        }
        try {
            String[] cameraIdList = this.mCameraManager.getCameraIdList();
            if (cameraIdList.length == 0) {
                Log.e(TAG, "selectCamera: cameraIdList length is 0");
            }
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = this.mCameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                //这里选择前置摄像头
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    mCurrentSelectCamera = cameraId;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the device and starts a preview-only session so the user sees the camera before
     * agreeing; config later replaces it with a session that also feeds the recorder.
     * onDisconnected and onError take no action, and the device is closed in onDestroy.
     */
    private void initCameraDeviceStateCallback() {
        this.mCameraDeviceStateCallback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                try {
                    mCameraDevice = camera;
                    Size cameraSize = getMatchingSize2();
                    SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
                    //显示区域size
                    surfaceTexture.setDefaultBufferSize(cameraSize.getWidth(), cameraSize.getHeight());
                    Surface previewSurface = new Surface(surfaceTexture);


                    mPreviewCaptureRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    mPreviewCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    mPreviewCaptureRequest.addTarget(previewSurface);

                    mCameraDevice.createCaptureSession(Arrays.asList(previewSurface), mSessionStateCallback, mChildHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {

            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {

            }
        };
    }


    /**
     * Both the preview-only session and the recording session use this callback, so each newly
     * configured session becomes mCameraCaptureSession and repeats whatever mPreviewCaptureRequest
     * was built last; a failed configuration leaves the field unchanged.
     */
    private void initSessionStateCallback() {
        this.mSessionStateCallback = new CameraCaptureSession.StateCallback() {

            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                mCameraCaptureSession = session;
                try {
                    //----------------重复请求获取预览数据----------------
                    mCameraCaptureSession.setRepeatingRequest(mPreviewCaptureRequest.build(), mSessionCaptureCallback, mChildHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            }
        };
    }


    /**
     * Each override only calls through to the base class, so per-frame results go unused.
     */
    private void initSessionCaptureCallback() {

        this.mSessionCaptureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                super.onCaptureStarted(session, request, timestamp, frameNumber);
            }

            @Override
            public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
                super.onCaptureProgressed(session, request, partialResult);
            }

            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                super.onCaptureCompleted(session, request, result);
            }

            @Override
            public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                super.onCaptureFailed(session, request, failure);
            }
        };
    }


    /**
     * Appends the code stored by the latest onErrorCode call, or 0 if none came.
     */
    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg + " errorCode:" + errorCode, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        errorCode = baseModel.getCode();

    }


    /**
     * Closing the screen here ends a successful stop, upload and bind; onDestroy then releases the
     * camera and the recorder.
     */
    @Override
    public void onBindVideo() {
        finish();

    }
}
