/*
 * Drives the sampling screen under Robolectric. Each test starts a stub server, signs a user in,
 * grants camera and microphone and gives the shadow camera manager one front camera. open() then
 * builds the activity with a detection's extras, makes the preview surface available itself and
 * waits until the private mCameraDevice field is set. Helpers read private fields by reflection
 * and read the shadows of the latest dialog, recorder and image, so tests can check the prompt,
 * the recorder's state, the step texts and pictures, and the upload. prompt(), agree() and
 * recorder() all need a screen that open() has already built.
 */
package com.peldenia.pt.new_virus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The sampling screen (HivSuccessActivity) as the info form's submit opens it: the steps, the
 * recording prompt, the recorded video's upload and its binding to the detection.
 */
@RunWith(RobolectricTestRunner.class)
public class SamplingTest {

    /**
     * Its shadow grants and denies permissions and holds the camera service that start() fills.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Holds only the latest open() call's controller, so a test that opens two screens drives the
     * lifecycle of the second.
     */
    private ActivityController<HivSuccessActivity> controller;

    @Before
    public void start() throws Exception {
        // A fresh server per test; finishUploadsTheVideoAndBindsItToTheDetection later reads its
        // "detections" and "videos" tables.
        server = Screens.server();
        Screens.home();
        Screens.signIn("13800000001");
        // the device: camera and microphone allowed, a front camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers a single camera, with id "1" and facing front; open() waits for the screen to
        // open a camera device.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
    }

    /** The screen as the info form opens it after pushing detection D902, for the test type. */
    private HivSuccessActivity open(String testStatus) throws Exception {
        // Stored before the activity is built, so the value is already in the cache when setup()
        // creates and resumes the screen; "hiv" and "xg" give different step texts in the steps
        // test.
        ACache.get(app).put("test_status", testStatus);
        Intent intent = new Intent(app, HivSuccessActivity.class)
                .putExtra("patientNo", "P0001").putExtra("detectionId", "D902").putExtra("isVideo", true);
        // setup() takes the activity through create, start and resume, so the prompt and preview
        // exist when it returns.
        controller = Robolectric.buildActivity(HivSuccessActivity.class, intent).setup();
        final HivSuccessActivity sampling = controller.get();
        // what the system does once the preview is first drawn: its surface becomes available
        TextureView preview = (TextureView) sampling.findViewById(R.id.video_textureview);
        // Robolectric draws nothing, so the test attaches a SurfaceTexture and calls the screen's
        // listener itself with a 1080x1920 size; without this the camera would never be opened.
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
        final Field camera = HivSuccessActivity.class.getDeclaredField("mCameraDevice");
        camera.setAccessible(true);
        // Polls until the screen has stored its opened camera; the assertion fails if that never
        // happens.
        assertTrue(Screens.waitFor(() -> camera.get(sampling) != null));
        return sampling;
    }

    /**
     * Returns the most recent alert dialog, failing unless it is showing and carries the
     * recording-consent message.
     */
    private static AlertDialog prompt() {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("采样过程需要录制视频，是否同意录制？", shadowOf(prompt).getMessage().toString());
        return prompt;
    }

    /**
     * Reads the private recorder by reflection so its shadow can report the state, video source
     * and output path.
     */
    private static MediaRecorder recorder(HivSuccessActivity sampling) throws Exception {
        Field field = HivSuccessActivity.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        return (MediaRecorder) field.get(sampling);
    }

    /** Agrees to the recording; returns the recorder, recording. */
    private static MediaRecorder agree(HivSuccessActivity sampling) throws Exception {
        Screens.click(prompt().getButton(AlertDialog.BUTTON_POSITIVE));
        MediaRecorder recorder = recorder(sampling);
        // A recording state with a SURFACE video source shows the recorder takes its frames from a
        // surface.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(MediaRecorder.VideoSource.SURFACE, shadowOf(recorder).getVideoSource());
        return recorder;
    }

    /**
     * Passes when all five texts appear anywhere among the screen's texts, in any order; the
     * fourth step's text is the same for every test type, and a failure prints every text found.
     */
    private static void assertStep(HivSuccessActivity sampling, String title, String two, String hint, String three) {
        List<String> texts = Screens.texts(sampling);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(title, two, hint, three, "第四步：等待15分钟后查看结果")));
    }

    private static int picture(HivSuccessActivity sampling) {
        ImageView gif = (ImageView) sampling.findViewById(R.id.gif);
        // Gives 0 when the picture is hidden, otherwise the resource id its drawable was created
        // from, so 0 means "no picture".
        return gif.getVisibility() != View.VISIBLE ? 0 : shadowOf(gif.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stepsShowTheirPictureAndTextsPerTestType() throws Exception {
        // Worked path for "hiv": the second tab shows blood_test_2 with the blood texts, the third
        // hides the picture and shows the urine texts, the first shows blood_test and returns to
        // the saliva texts.
        HivSuccessActivity hiv = open("hiv");
        assertStep(hiv, "唾液检测", "第二步：采集唾液", "将采样棒沿上下牙龈来回轻刷，采集口腔黏膜渗出液", "第三步：将采样棒插入检测盒");
        Screens.click(hiv, R.id.test_second);
        assertEquals(R.mipmap.blood_test_2, picture(hiv));
        assertStep(hiv, "血液检测", "第二步：采集指尖血", "用采血针刺破指尖，用吸管吸取一滴血", "第三步：将血样滴入检测盒的加样孔");
        Screens.click(hiv, R.id.test_third);
        assertEquals(0, picture(hiv));
        assertStep(hiv, "尿液检测", "第二步：采集尿液", "用吸管吸取中段尿液", "第三步：将尿液滴入检测盒的加样孔");
        Screens.click(hiv, R.id.test_first);
        assertEquals(R.mipmap.blood_test, picture(hiv));
        assertStep(hiv, "唾液检测", "第二步：采集唾液", "将采样棒沿上下牙龈来回轻刷，采集口腔黏膜渗出液", "第三步：将采样棒插入检测盒");

        // For "xg" the third tab is gone, and switching to the second tab and back leaves the same
        // throat-swab texts.
        HivSuccessActivity throat = open("xg");
        assertEquals(View.GONE, throat.findViewById(R.id.test_third).getVisibility());
        String[] throatTexts = {"咽拭子检测", "第二步：采集咽拭子", "张口发“啊”音，用拭子在咽后壁及两侧扁桃体来回擦拭数次",
                "第三步：将拭子放入提取液中搅动，再滴入检测盒"};
        assertStep(throat, throatTexts[0], throatTexts[1], throatTexts[2], throatTexts[3]);
        Screens.click(throat, R.id.test_second);
        Screens.click(throat, R.id.test_first);
        assertStep(throat, throatTexts[0], throatTexts[1], throatTexts[2], throatTexts[3]);
    }

    @Test
    public void promptStartsRecordingOrClosesAndBackCloses() throws Exception {
        // Refusing finishes the screen, and the recorder stays in its initial state because
        // recording never started.
        HivSuccessActivity refused = open("hiv");
        Screens.click(prompt().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(refused.isFinishing());
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder(refused)).getState());

        HivSuccessActivity agreed = open("hiv");
        agree(agreed);
        assertFalse(agreed.isFinishing());
        // The back button closes the screen even while it is recording.
        Screens.click(agreed, R.id.hiv_suc_back);
        assertTrue(agreed.isFinishing());
    }

    @Test
    public void withoutTheMicrophoneAgreeingAsksForItAndRecordsOnceAllowed() throws Exception {
        // Denied before opening, so agreeing requests RECORD_AUDIO and leaves the recorder in its
        // initial state.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        HivSuccessActivity sampling = open("hiv");
        Screens.click(prompt().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(sampling).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder(sampling)).getState());
        // the user allows it and, back on the screen, agrees again
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Pausing and resuming stands for coming back from the permission dialog; agree() then
        // requires the prompt to show again and recording to start.
        controller.pause().resume();
        agree(sampling);
    }

    @Test
    public void comingBackWhileRecordingKeepsTheRecording() throws Exception {
        HivSuccessActivity sampling = open("hiv");
        MediaRecorder recorder = agree(sampling);
        String output = shadowOf(recorder).getOutputPath();
        // the user looks at another app for a while, comes back and agrees again
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        agree(sampling);
        // After agreeing again the recorder writes to the same output path as before the pause.
        assertEquals(output, shadowOf(recorder).getOutputPath());
    }

    @Test
    public void closingTheScreenFreesTheCameraAndTheRecorder() throws Exception {
        HivSuccessActivity sampling = open("hiv");
        MediaRecorder recorder = agree(sampling);
        // The camera is read before the screen is destroyed so it can be probed afterwards;
        // createCaptureRequest throwing IllegalStateException shows it was closed.
        Field field = HivSuccessActivity.class.getDeclaredField("mCameraDevice");
        field.setAccessible(true);
        final CameraDevice camera = (CameraDevice) field.get(sampling);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertThrows(IllegalStateException.class, () -> camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }

    @Test
    public void finishUploadsTheVideoAndBindsItToTheDetection() throws Exception {
        // Read once and checked after both runs, so the checks rely on this object showing what
        // the server later writes to the detection.
        final JsonObject detection = server.find("detections", "detectionId", "D902");

        // the recorder left no file: the upload fails, the wait closes, the user is told, and the
        // screen stays
        HivSuccessActivity failed = open("hiv");
        agree(failed);
        // No file exists at the recorder's output yet, which drives the error path checked below.
        Screens.click(failed, R.id.hiv_suc_btn);
        ProgressDialog failedWait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.waitFor(() -> !ShadowLog.getLogsForTag("-----------videoError").isEmpty()));
        assertEquals("视频文件不存在", ShadowLog.getLogsForTag("-----------videoError").get(0).msg);
        assertFalse(failedWait.isShowing());
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
        assertFalse(detection.has("videoUrl"));

        HivSuccessActivity sampling = open("hiv");
        MediaRecorder recorder = agree(sampling);
        // the video the camera wrote at the recorder's output
        byte[] video = "video of the sampling".getBytes("UTF-8");
        File file = new File(shadowOf(recorder).getOutputPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), video);

        Screens.click(sampling, R.id.hiv_suc_btn);
        // Pressing finish stops the recorder, which the shadow reports as the initial state again.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder).getState());
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("视频上传中…", shadowOf(wait).getMessage().toString());
        // The screen finishes only after the upload's wait dialog is dismissed.
        assertTrue(Screens.waitFor(sampling::isFinishing));
        assertFalse(wait.isShowing());

        // The detection's videoUrl holds the uploaded video's vname, and the file at that record's
        // path holds exactly the bytes written above.
        String vname = detection.get("videoUrl").getAsString();
        JsonObject stored = server.find("videos", "vname", vname);
        assertArrayEquals(video, Files.readAllBytes(new File(stored.get("path").getAsString()).toPath()));
    }
}
