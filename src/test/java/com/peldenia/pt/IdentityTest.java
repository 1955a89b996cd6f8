/*
 * Robolectric tests drive the identity screens: the ID card step that passes a name and number to
 * the online face check, the face check's success, failure and retry paths, the survey form's
 * checks and hospital picker, and the scan screen's result. The tests choose what the camera sees
 * through the stub.camera property or Screens.cameraShows, set before a screen reads it.
 * runForResult plays each screen a caller starts and feeds its result back, recursing when that
 * screen starts another of its own. Each test signs in first, and clear resets the camera property
 * and the face key so one test's settings do not carry into the next.
 */
package com.peldenia.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldenia.pt.facePrint.Config;
import com.peldenia.pt.facePrint.FaceOnlineVerifyActivity;
import com.peldenia.pt.facePrint.OfflineFaceLivenessActivity;
import com.peldenia.pt.new_virus.ConnectBluetoothActivity;
import com.peldenia.pt.new_virus.IDCardRecognitionActivity;
import com.peldenia.pt.new_virus.hospital_scene.InvestigationActivity;
import com.peldenia.pt.new_virus.hospital_scene.VirusInvestigationActivity;
import com.peldenia.pt.new_virus.scan.TestScanActivity;
import com.peldenia.pt.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The identity check (ID card, online face check), the hospital survey form and the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * ID number on the scanned card and in the face checks; ZHAO_PHOTO's file name is built from
     * it.
     */
    private static final String ZHAO = "110101199003070011";
    /** 赵一's photo the face service holds. */
    private static final File ZHAO_PHOTO = new File("stubs/faces/" + ZHAO + ".png");

    /**
     * Signs in before every test, so each screen opens as a signed-in user.
     */
    @Before
    public void start() throws Exception {
        DetectionHome.signedIn();
    }

    /**
     * Removes the camera property some tests set and restores the face key that the token-failure
     * test changes, so a test that fails midway cannot leave the next one with the wrong picture
     * or key.
     */
    @After
    public void clear() {
        System.clearProperty("stub.camera");
        Config.secretKey = "pt-face-secret-key";
    }

    /** An ID card's picture: its fields in a QR code, as the card reader stand-in reads them. */
    private static void cameraShowsCard(String name, String number) throws Exception {
        // The QR payload has one key=value pair per line, with the ID number last.
        Screens.cameraShows("姓名=" + name + "\n性别=男\n民族=汉\n出生=19900307\n住址=北京市东城区\n公民身份号码=" + number, true);
    }

    /**
     * Runs the screen the caller started for its result (and the screens that one starts for
     * theirs), then hands the result back to the caller.
     */
    private static Activity runForResult(Activity caller) throws Exception {
        // getNextStartedActivity takes the caller's most recently started intent off its queue, so
        // a later call on the caller sees only screens started after this one.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The class comes from the intent's component name, so whichever screen the caller chose
        // runs, with the caller's extras.
        Activity callee = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // A callee that has not finished on its own is waiting on a screen it started, which is
        // run first so its result reaches the callee before the callee's own result is read.
        if (!callee.isFinishing()) {
            runForResult(callee);
        }
        // Delivers the callee's result code and data to the caller's onActivityResult, matched by
        // the intent the caller started it with.
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // Runs work the result posted to the main looper, so toasts and next started screens exist
        // before the test checks them.
        ShadowLooper.idleMainLooper();
        // Returns the callee so a test can inspect it, as the face tests do with the capture
        // screen.
        return callee;
    }

    /**
     * Opens the face check directly with the username and idnumber extras the card step puts on
     * its intent, skipping the card step.
     */
    private static FaceOnlineVerifyActivity faceCheck(String name, String number) {
        return Robolectric.buildActivity(FaceOnlineVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FaceOnlineVerifyActivity.class).putExtra("username", name).putExtra("idnumber", number)).setup().get();
    }

    /**
     * Works for EditText fields too, since EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void idCardStepHandsTheCardToTheFaceCheck() throws Exception {
        // A picture without card fields must give a toast and start nothing; a card picture must
        // start the face check with the card's name and number.
        IDCardRecognitionActivity card = Robolectric.buildActivity(IDCardRecognitionActivity.class).setup().get();
        // Lets the card screen's start-up work on the main looper finish before the scan button is
        // clicked.
        ShadowLooper.idleMainLooper();
        // a picture with no card on it
        Screens.cameraShows("NCP20260001", true);
        Screens.click(card, R.id.tv_scan);
        runForResult(card);
        assertEquals("未识别到身份证信息，请重新拍摄", ShadowToast.getTextOfLatestToast());
        // Nothing queued after the failed read shows the card step stayed where it was.
        assertNull(shadowOf(card).getNextStartedActivity());

        cameraShowsCard("赵一", ZHAO);
        Screens.click(card, R.id.tv_scan);
        runForResult(card);
        Intent face = shadowOf(card).getNextStartedActivity();
        assertEquals(FaceOnlineVerifyActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("赵一", face.getStringExtra("username"));
        assertEquals(ZHAO, face.getStringExtra("idnumber"));
    }

    /** In the graphics mode the start command draws its screens in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void matchingFaceOpensTheDeviceScreen() throws Exception {
        // The camera yields the held photo, so the captured face should match the record for this
        // number.
        System.setProperty("stub.camera", ZHAO_PHOTO.getAbsolutePath());
        FaceOnlineVerifyActivity face = faceCheck("赵一", ZHAO);
        // Until the capture returns, the tip shows the loading text.
        assertEquals("加载中…", text(face, R.id.result_tip_tv));
        // The face check starts the liveness capture on setup; runForResult plays it and returns
        // it.
        OfflineFaceLivenessActivity capture = (OfflineFaceLivenessActivity) runForResult(face);
        // The capture screen writes its best frame here; the assertion below requires the face
        // check to have removed it by the time it finishes.
        File picture = new File(capture.getFilesDir(), "face_best.jpg");
        // Verification completes later, so the test polls until the screen finishes instead of
        // reading the tip at once.
        assertTrue(Screens.waitFor(face::isFinishing));
        assertEquals("身份核验成功", text(face, R.id.result_tip_tv));
        assertFalse(picture.exists());
        // Success leads on to the device connection screen.
        assertEquals(ConnectBluetoothActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
    }

    /** A picture on the held photo's background: with another person's face on it, or none. */
    private static void cameraShowsFace(boolean face) throws Exception {
        // A 320 by 320 plain field; when face is true an oval head, two eye ovals and a mouth bar
        // are drawn on it, a face that is not the record's.
        BufferedImage picture = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(0xC8E1F5));
        graphics.fillRect(0, 0, 320, 320);
        if (face) {
            graphics.setColor(new Color(0xE0B890));
            graphics.fillOval(70, 40, 180, 230);
            graphics.setColor(new Color(0x281E14));
            graphics.fillOval(110, 140, 30, 20);
            graphics.fillOval(180, 140, 30, 20);
            graphics.fillRect(130, 220, 60, 10);
        }
        graphics.dispose();
        // The JPEG goes into a temp file removed when the JVM exits, and its path becomes
        // stub.camera for the next capture.
        File file = File.createTempFile("camera", ".jpg");
        file.deleteOnExit();
        ImageIO.write(picture, "jpg", file);
        System.setProperty("stub.camera", file.getAbsolutePath());
    }

    @Test
    public void anotherFaceOrAnUnknownNumberFails() throws Exception {
        // The same check runs twice, with the drawn face and with the face-less picture; both must
        // end on the failure tip with no next screen.
        for (boolean face : new boolean[] {true, false}) {
            cameraShowsFace(face);
            FaceOnlineVerifyActivity other = faceCheck("赵一", ZHAO);
            runForResult(other);
            assertTrue(Screens.waitFor(other::isFinishing));
            assertEquals("身份核验失败", text(other, R.id.result_tip_tv));
            assertNull(shadowOf(other).getNextStartedActivity());
        }

        // The right photo with a number the service does not hold fails differently: a toast
        // instead of the tip, and again no next screen.
        System.setProperty("stub.camera", ZHAO_PHOTO.getAbsolutePath());
        FaceOnlineVerifyActivity unknown = faceCheck("赵一", "110101199001010012");
        runForResult(unknown);
        assertTrue(Screens.waitFor(unknown::isFinishing));
        assertEquals("身份核验失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void noFacePictureClosesAndATokenFailureOffersRetry() throws Exception {
        // With stub.camera unset the capture gives no picture, so the face check toasts and is
        // already finishing, without polling.
        FaceOnlineVerifyActivity none = faceCheck("赵一", ZHAO);
        runForResult(none);
        assertEquals("没有获取到人脸图片", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // A different key makes the token request fail; the check then shows the authorisation
        // failure tip and a retry button instead of finishing.
        Config.secretKey = "another-secret";
        FaceOnlineVerifyActivity refused = faceCheck("赵一", ZHAO);
        // Drops whatever setup already queued, so the screen runForResult reads below is the one
        // the retry starts.
        shadowOf(refused).getNextStartedActivity();
        // The token failure arrives later, so the tip is polled.
        assertTrue(Screens.waitFor(() -> "获取授权失败".equals(text(refused, R.id.result_tip_tv))));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.retry_btn).getVisibility());
        // the retry asks for the token again, so with the right key the new picture is checked
        Config.secretKey = "pt-face-secret-key";
        cameraShowsFace(true);
        Screens.click(refused, R.id.retry_btn);
        // The retry must start the capture again; the drawn face then fails the check.
        assertEquals(OfflineFaceLivenessActivity.class.getName(), runForResult(refused).getClass().getName());
        assertTrue(Screens.waitFor(refused::isFinishing));
        assertEquals("身份核验失败", text(refused, R.id.result_tip_tv));
    }

    @Test
    public void surveyFormLeadsToTheVisitCardScan() throws Exception {
        // Granted up front, because the scan button below must open the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VirusInvestigationActivity survey = Robolectric.buildActivity(VirusInvestigationActivity.class).setup().get();
        // The hospital list loads later; the test waits until the adapter field is set before
        // using the form.
        assertTrue(Screens.waitFor(() -> ReflectionHelpers.getField(survey, "hospitalAdapter") != null));

        // Next checks the name, then the ID number, then the hospital, and toasts the first one
        // that is empty.
        Screens.click(survey, R.id.tv_next);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) survey.findViewById(R.id.ed_name)).setText("临时");
        Screens.click(survey, R.id.tv_next);
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());

        // 扫描身份证 fills the name and number from the card
        cameraShowsCard("赵一", ZHAO);
        Screens.click(survey, R.id.tv_scan);
        // The card read overwrites the name typed earlier and fills the ID field.
        runForResult(survey);
        assertEquals("赵一", text(survey, R.id.ed_name));
        assertEquals(ZHAO, text(survey, R.id.ed_ID));
        Screens.click(survey, R.id.tv_next);
        assertEquals("就诊医院不能为空", ShadowToast.getTextOfLatestToast());

        // the hospital button lists the hospitals; a tap fills the field
        Screens.click(survey, R.id.img_hospital);
        // The popup and its list are reached through the activity's field by reflection.
        PopupWindow popup = ReflectionHelpers.getField(survey, "popupWindow");
        ListView list = popup.getContentView().findViewById(R.id.listview);
        // Three hospitals are listed; clicking position 1, the second, must fill the field and
        // close the popup.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("武侯区妇幼保健院", text(survey, R.id.edit_hospital));
        assertFalse(popup.isShowing());

        Screens.click(survey, R.id.tv_next);
        // A complete form starts the scan screen and stores the name, which FileUtils.readFileData
        // reads back under its key.
        assertEquals(TestScanActivity.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
        assertEquals("赵一", FileUtils.readFileData(survey, "调查名字"));

        // then the visit card scanned on the device screen opens the survey's details
        ConnectBluetoothActivity device = Robolectric.buildActivity(ConnectBluetoothActivity.class).setup().get();
        Screens.cameraShows("JZK-0001", false);
        Screens.click(device, R.id.tv_scan);
        InvestigationActivity details = Screens.next(device);
        assertTrue(Screens.texts(details).containsAll(java.util.Arrays.asList("赵一", ZHAO, "H102", "JZK-0001")));
    }

    @Test
    public void surveyFormListsTheHospitalsAlsoWhileTheCameraIsAskedFor() throws Exception {
        // With the camera denied the form must still load its hospital list while the permission
        // is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VirusInvestigationActivity survey = Robolectric.buildActivity(VirusInvestigationActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> ReflectionHelpers.getField(survey, "hospitalAdapter") != null));
        ((EditText) survey.findViewById(R.id.ed_name)).setText("赵\n一");
        // The name field drops a typed line break, so a two-line entry reads back joined.
        assertEquals("赵一", text(survey, R.id.ed_name));
    }

    @Test
    public void scanScreenReturnsTheScannedText() throws Exception {
        Screens.cameraShows("YG-20261217-01", false);
        TestScanActivity scan = Robolectric.buildActivity(TestScanActivity.class,
                TestScanActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // After the looper idles the scan has already finished; no button press is needed.
        ShadowLooper.idleMainLooper();
        assertTrue(scan.isFinishing());
        assertEquals(112, shadowOf(scan).getResultCode());
        assertEquals("YG-20261217-01", shadowOf(scan).getResultIntent().getStringExtra("qr_data"));
    }
}
