/*
 * Drives the device flow under Robolectric against the StubServer server and the Reader class.
 * Each test starts signed in with Bluetooth on, reaches the device screen from the detection home,
 * scans a code through the camera setting, and follows the screens that open. Helpers advance the
 * main looper a second at a time so countdown ticks run, write the PNG files the reader returns,
 * and post doctors' reviews straight to the server. Reader.SETTING names those picture files and
 * is cleared after each test, along with the camera setting.
 */
package com.peldenia.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.ApiServerNew;
import com.peldenia.pt.new_virus.BloodTestActivity;
import com.peldenia.pt.new_virus.ConnectBluetoothActivity;
import com.peldenia.pt.new_virus.DoTestActivity;
import com.peldenia.pt.new_virus.HivResultActivity;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.new_virus.ResultDetailsActivity;
import com.peldenia.pt.new_virus.hospital_scene.InvestigationActivity;
import com.peldenia.pt.ui.LeXinBody;
import com.peldenia.pt.ui.StartDetectionBody;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.widget.ProcessView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubdevice.Reader;
import stubserver.StubServer;

/**
 * The device test from the detection home: the reader's QR code, the sampling, the session, the
 * countdown, the reader's pictures and their upload, and the result after the doctors' review.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Kept from setup for record lookups, for reset, and for its base URL in review().
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = DetectionHome.signedIn();
        // The default Bluetooth adapter is switched on for every test, so the device flow runs
        // with Bluetooth already enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void clear() {
        // System properties outlive a single test, so both settings are cleared to keep one test's
        // codes and pictures out of the next.
        System.clearProperty("stub.camera");
        System.clearProperty(Reader.SETTING);
    }

    /** The device screen, opened from the detection home's device entry. */
    private ConnectBluetoothActivity deviceScreen() {
        InternetOfThingsActivity home = DetectionHome.open();
        // The click starts the device screen, and Screens.next returns the activity that the home
        // just started.
        Screens.click(home, R.id.tv_test);
        return Screens.next(home);
    }

    /** Scans the code on the device screen; the screen it opened, or null. */
    private <T extends android.app.Activity> T scan(ConnectBluetoothActivity device, String code) throws Exception {
        // The camera is primed with the code before the scan button is pressed, so the scan reads
        // exactly that code.
        Screens.cameraShows(code, true);
        Screens.click(device, R.id.tv_scan);
        return Screens.next(device);
    }

    /** A picture the reader hands back: a small PNG of one colour. */
    private File picture(int rgb) throws Exception {
        // An 8×8 image with every pixel set to rgb. Tests pass different colours, so the two
        // pictures of a run are different files.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = File.createTempFile("reader", ".png");
        // Temporary files are removed when the test JVM exits.
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** A doctor's review, sent as the doctors' own program sends it. */
    private String review(String sessionId, String doctor, int order, int result) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "app/v1.1/yst/doctor/detection/check").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            // checkOrder is sent as a JSON string and checkResult as a number. For example, order
            // 2 and result 1 give "checkOrder":"2","checkResult":1. Values are not escaped, so the
            // session id and doctor name must not contain quotes.
            out.write(("{\"sessionId\":\"" + sessionId + "\",\"doctorName\":\"" + doctor + "\",\"checkOrder\":\"" + order
                    + "\",\"checkResult\":" + result + "}").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner return the whole reply body as one token.
        return new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the time pass on the main looper, a second at a time (as the countdown ticks). */
    private static void idle(Duration duration) {
        // Runs only whole seconds and drops any fraction, so 1500 ms advances one step.
        for (long s = 0; s < duration.getSeconds(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void deviceScreenTakesTheReaderCodeOnly() throws Exception {
        ConnectBluetoothActivity device = deviceScreen();
        // The device screen starts on the binding step of its progress view.
        assertEquals("设备绑定", ((ProcessView) device.findViewById(R.id.process_view)).getCheckedStep());

        // a code of no reader, no survey pending: nothing
        Reader before = Reader.connected();
        assertNull(scan(device, "CARD-0001"));
        assertTrue(before == Reader.connected());

        // a visit card while a hospital survey is pending: kept, and the survey screen opens
        FileUtils.writeFileData(device, "调查名字", "孙三");
        InvestigationActivity survey = scan(device, "CARD-0002");
        assertEquals("CARD-0002", FileUtils.readFileData(device, "就诊卡号"));
        assertTrue(Screens.texts(survey).contains("CARD-0002"));

        // the reader's code: the reader is taken up and the sampling opens
        BloodTestActivity sampling = scan(device, "NCP20260001");
        assertEquals("NCP20260001", Reader.connected().getCode());
        assertEquals("开始采样", ((ProcessView) sampling.findViewById(R.id.process_view)).getCheckedStep());
    }

    /** Starts the detection on the sampling screen; the countdown it opened, with its controller. */
    private ActivityController<DoTestActivity> startDetection(BloodTestActivity sampling) throws Exception {
        Screens.click(sampling, R.id.tv_result);
        // Polls until the sampling screen has started its next activity, then builds the countdown
        // from that same intent so it sees the same extras.
        assertTrue(Screens.waitFor(() -> shadowOf(sampling).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(DoTestActivity.class, shadowOf(sampling).getNextStartedActivity()).setup();
    }

    @Test
    public void samplingTabsShowTheirSteps() throws Exception {
        BloodTestActivity sampling = scan(deviceScreen(), "NCP20260003");
        // Each tab click shows its own step view and text. Only the third tab hides the animation,
        // and the first tab shows it again.
        Screens.click(sampling, R.id.test_second);
        assertEquals(View.VISIBLE, sampling.findViewById(R.id.test_second_view).getVisibility());
        assertEquals("第二步：采集指尖血", text(sampling, R.id.tv_name2));
        Screens.click(sampling, R.id.test_third);
        assertEquals(View.GONE, sampling.findViewById(R.id.gif).getVisibility());
        assertEquals("第三步：将尿液滴入检测盒的加样孔", text(sampling, R.id.tv_name3));
        Screens.click(sampling, R.id.test_first);
        assertEquals(View.VISIBLE, sampling.findViewById(R.id.gif).getVisibility());
        assertEquals("唾液检测", text(sampling, R.id.test_first_text));
        assertEquals("第二步：采集唾液", text(sampling, R.id.tv_name2));

        // the antigen test has the throat swab only
        ACache.get(sampling).put("test_status", "xg");
        BloodTestActivity antigen = Robolectric.buildActivity(BloodTestActivity.class).setup().get();
        assertEquals(View.GONE, antigen.findViewById(R.id.test_third).getVisibility());
        assertEquals("咽拭子检测", text(antigen, R.id.test_first_text));
        assertEquals("第二步：采集咽拭子", text(antigen, R.id.tv_name2));
    }

    @Test
    public void wholeTestFromTheHomeToTheReviewedResult() throws Exception {
        // The first picture is kept to compare its Base64 text once the reader has sent it.
        File first = picture(0x3366CC);
        System.setProperty(Reader.SETTING, first + "," + picture(0xCC3333));
        BloodTestActivity sampling = scan(deviceScreen(), "NCP20260002");
        ActivityController<DoTestActivity> controller = startDetection(sampling);
        DoTestActivity countdown = controller.get();
        // Starting the detection finishes the sampling screen, so back from the countdown does not
        // return there.
        assertTrue(sampling.isFinishing());
        String sessionId = FileUtils.readFileData(countdown, "sessionId");
        assertEquals("NCP20260002", FileUtils.readFileData(countdown, "BluetoothName"));
        assertEquals("13800000001", FileUtils.readFileData(countdown, "phone"));
        assertEquals("1", FileUtils.readFileData(countdown, "按按钮"));
        // The server's detection record ties the new session to the scanned device code.
        assertEquals("NCP20260002", server.find("detections", "sessionId", sessionId).get("deviceId").getAsString());

        idle(Duration.ofSeconds(1));
        // After one second the display reads 14:59, one tick below the 15:00 start.
        assertEquals("14:59", text(countdown, R.id.tv_minute) + text(countdown, R.id.tv_second));
        // left for five minutes and come back: the same deadline (the app reads the host's clock,
        // so the five minutes are taken off the stored deadline)
        controller.pause();
        // The deadline is stored as epoch milliseconds. Subtracting five minutes stands for five
        // minutes of host time passing while paused.
        long deadline = Long.parseLong(FileUtils.readFileData(countdown, "DoTestActivity_Time"));
        FileUtils.writeFileData(countdown, "DoTestActivity_Time", String.valueOf(deadline - Duration.ofMinutes(5).toMillis()));
        idle(Duration.ofMinutes(5));
        controller.resume();
        idle(Duration.ofSeconds(1));
        // 09:58 equals the 15:00 start less the five minutes cut from the deadline and the two
        // one-second steps.
        assertEquals("09:58", text(countdown, R.id.tv_minute) + text(countdown, R.id.tv_second));

        // back while testing asks; 去上传 stays
        Screens.click(countdown, R.id.dot_back);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button dismisses the exit question and keeps the countdown running.
        Screens.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(countdown.isFinishing());

        // 00:00 before the reader's data: the waiting text
        idle(Duration.ofMinutes(10).minusSeconds(2));
        assertEquals(View.GONE, countdown.findViewById(R.id.lin_time).getVisibility());
        assertEquals(View.VISIBLE, countdown.findViewById(R.id.tv_data_up).getVisibility());

        // the reader's pictures: kept, then uploaded
        idle(Duration.ofSeconds(Reader.SEND_TIME / 1000));
        // The first picture is stored as Base64 without line breaks, the same form Android's
        // NO_WRAP encoding gives.
        assertEquals(android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(first.toPath()), android.util.Base64.NO_WRAP),
                FileUtils.readFileData(countdown, "img1.txt"));
        assertTrue(Screens.waitFor(() -> "查看结果".equals(text(countdown, R.id.tv_look))));
        // After the upload the server marks the session with status 1.
        assertEquals(1, server.find("detections", "sessionId", sessionId).get("status").getAsInt());

        // the result, before and after the review
        Screens.click(countdown, R.id.tv_look);
        // The result screen receives the session id in its intent.
        Intent look = shadowOf(countdown).getNextStartedActivity();
        assertEquals(HivResultActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(sessionId, look.getStringExtra("sessionId"));
        // Before any review the result reads as in review.
        HivResultActivity waiting = Robolectric.buildActivity(HivResultActivity.class, look).setup().get();
        assertTrue(Screens.waitFor(() -> "审核中".equals(text(waiting, R.id.hiv_result_result))));
        review(sessionId, "陈明华", 1, 1);
        review(sessionId, "刘建国", 2, 1);
        // The result is loaded when the screen is set up, so a fresh instance with the same intent
        // shows the reviewed state.
        HivResultActivity reviewed = Robolectric.buildActivity(HivResultActivity.class, look).setup().get();
        assertTrue(Screens.waitFor(() -> "HIV抗体检测阴性".equals(text(reviewed, R.id.hiv_result_result))));
        assertEquals(reviewed.getResources().getColor(R.color.hiv_green), ((TextView) reviewed.findViewById(R.id.hiv_result_result)).getCurrentTextColor());
        // Reviewer names come back masked, with the middle character replaced by an asterisk.
        assertEquals("初审医生：陈*华", text(reviewed, R.id.hiv_result_first));
        assertEquals("复审医生：刘*国", text(reviewed, R.id.hiv_result_second));

        // after the upload back leaves at once
        Screens.click(countdown, R.id.dot_back);
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void antigenTestOpensTheAntigenResult() throws Exception {
        System.setProperty(Reader.SETTING, picture(0x33AA33) + "," + picture(0xAA33AA));
        ConnectBluetoothActivity device = deviceScreen();
        ACache.get(device).put("test_status", "xg");
        DoTestActivity countdown = startDetection(scan(device, "NCP20260004")).get();
        String sessionId = FileUtils.readFileData(countdown, "sessionId");
        // The antigen session is recorded with reagentType 1.
        assertEquals("1", server.find("detections", "sessionId", sessionId).get("reagentType").getAsString());
        // TEST_TIME plus SEND_TIME covers the countdown and the reader's send, in whole seconds.
        idle(Duration.ofMillis(Reader.TEST_TIME + Reader.SEND_TIME));
        assertTrue(Screens.waitFor(() -> "查看结果".equals(text(countdown, R.id.tv_look))));
        Screens.click(countdown, R.id.tv_look);
        Intent look = shadowOf(countdown).getNextStartedActivity();
        // An antigen session opens ResultDetailsActivity instead of the HIV result screen.
        assertEquals(ResultDetailsActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(sessionId, look.getStringExtra("sessionId"));
    }

    @Test
    public void picturesStayOnThePhoneWhenTheUploadFails() throws Exception {
        System.setProperty(Reader.SETTING, picture(0x999933) + "," + picture(0x339999));
        DoTestActivity countdown = startDetection(scan(deviceScreen(), "NCP20260005")).get();
        // The server is reset after the session has started, so the picture upload that follows
        // fails.
        server.reset();
        ShadowToast.reset();
        idle(Duration.ofMillis(Reader.TEST_TIME + Reader.SEND_TIME));
        // Waits for the toast that reports the failed upload.
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("等待联网同步", text(countdown, R.id.tv_look));
        // The second picture's Base64 stays stored on the phone after the failure.
        assertFalse(FileUtils.readFileData(countdown, "img2.txt").isEmpty());
        Screens.click(countdown, R.id.tv_look);
        // While waiting for the sync, the look button opens nothing.
        assertNull(shadowOf(countdown).getNextStartedActivity());
        // the countdown opened again later still waits for the sync
        DoTestActivity again = Robolectric.buildActivity(DoTestActivity.class).setup().get();
        assertEquals("等待联网同步", text(again, R.id.tv_look));
        // and once more, its deadline dropped: no fresh countdown, so no time-up text later
        DoTestActivity later = Robolectric.buildActivity(DoTestActivity.class).setup().get();
        // With no fresh countdown running, fifteen minutes pass without the time-up text
        // appearing.
        idle(Duration.ofMinutes(15));
        assertEquals(View.GONE, later.findViewById(R.id.tv_data_up).getVisibility());
    }

    @Test
    public void twoAgreeingReviewsDecideTheResult() throws Exception {
        // Calls the API directly, without the screens; blockingFirst waits for the first reply.
        ApiServerNew api = ApiRetrofit.getInstance().getApiServiceNew();
        String sessionId = api.startDetection(new StartDetectionBody("NCP20260009", "hiv", "13800000001"))
                .blockingFirst().getData().getSessionId();
        // no review before the reader's pictures, and no upload without both
        assertTrue(review(sessionId, "陈明华", 1, 4).contains("1004"));
        // An upload missing the second picture is refused, while one with both pictures succeeds.
        assertFalse(api.toLeXin(new LeXinBody(sessionId, "aW1nMQ==", "")).blockingFirst().isSuccess());
        assertTrue(api.toLeXin(new LeXinBody(sessionId, "aW1nMQ==", "aW1nMg==")).blockingFirst().isSuccess());

        // The first review and a differing second review leave the result in review, showing no
        // reviewer names at first and then the pending status.
        review(sessionId, "陈明华", 1, 4);
        assertEquals("暂无审核医生信息", result(sessionId, "审核中", R.id.hiv_result_first));
        review(sessionId, "刘建国", 2, 1);
        assertEquals("待审核", result(sessionId, "审核中", R.id.hiv_result_status));
        // the re-check sent again replaces the first one it sent
        review(sessionId, "刘建国", 2, 4);
        HivResultActivity positive = Robolectric.buildActivity(HivResultActivity.class,
                new Intent().putExtra("sessionId", sessionId)).setup().get();
        assertTrue(Screens.waitFor(() -> "HIV抗体检测阳性".equals(text(positive, R.id.hiv_result_result))));
        assertEquals(Color.RED, ((TextView) positive.findViewById(R.id.hiv_result_result)).getCurrentTextColor());
        assertEquals("已审核", text(positive, R.id.hiv_result_status));
    }

    /** The HIV result of the session once it shows the result text; the text of the view asked. */
    private String result(String sessionId, String resultText, int id) throws Exception {
        HivResultActivity result = Robolectric.buildActivity(HivResultActivity.class,
                new Intent().putExtra("sessionId", sessionId)).setup().get();
        // Waits for both the expected result text and a non-empty time, which together show the
        // session's data has arrived, before reading the requested view.
        assertTrue(Screens.waitFor(() -> resultText.equals(text(result, R.id.hiv_result_result))
                && !text(result, R.id.hiv_result_time).isEmpty()));
        return text(result, id);
    }
}
