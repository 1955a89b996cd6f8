package com.peldenia.pt.form;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldenia.pt.Screens;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.new_virus.location2.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Base of the form tests (the server stand-in with its data, the app started, the device at a
 * place) and their helpers: the detection home of a signed-in user, a card in front of the camera,
 * the dialogs a form opens, and the detections the server stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Forms.PlaceGeocoder.class)
public abstract class Forms {

    protected StubServer server;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        Screens.home();
        place();
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("stub.camera");
        // answers still on their way reach this test's screens, not the next test's
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The place the location stand-in reports: 中国四川省成都市武侯区人民南路四段. */
    public static final String PLACE = "中国四川省成都市武侯区人民南路四段";

    /** Geocoder answers with the place set here (Robolectric's own keeps it per Geocoder). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static final List<Address> place = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(place);
        }
    }

    /** Puts the device at the place: GPS on with a fix, the geocoder's address, permission given. */
    public static void place() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6412);
        fix.setLongitude(104.0431);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setCountryCode("CN");
        address.setAdminArea("四川省");
        address.setLocality("成都市");
        address.setSubLocality("武侯区");
        address.setFeatureName("人民南路四段");
        PlaceGeocoder.place.clear();
        PlaceGeocoder.place.add(address);
        // the location singleton of an earlier test holds that test's screen
        Field instance = LocationUtils.class.getDeclaredField("uniqueInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The location fails: the device has no fix (the forms say so and leave the address to the user). */
    public static void noPlace() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    }

    /** Signs the phone in and opens the detection home with that user's info. */
    public static InternetOfThingsActivity home(String phone) throws Exception {
        user(phone);
        return Robolectric.buildActivity(InternetOfThingsActivity.class).setup().get();
    }

    /** Signs the phone in and fills the signed-in user's info, as the detection home asks for it. */
    public static void user(String phone) throws Exception {
        Screens.signIn(phone);
        final boolean[] filled = {false};
        GetLoginUserInfo.requestLoginUserInfo(new GetLoginUserInfo.getUserInfolisten() {
            @Override
            public void onComplete(GetLoginUserInfo.UserInfo userInfo) {
                filled[0] = true;
            }

            @Override
            public void onErr() {
            }
        });
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return filled[0];
            }
        });
    }

    /** Taps the entry of the home and returns the screen it opens. */
    public static <T extends Activity> T open(Activity home, int entry) throws Exception {
        Screens.click(home, entry);
        return loaded(Screens.next(home));
    }

    /** Waits for the dictionaries a form asks for on opening (the base form always, the others for a serial user). */
    public static <T extends Activity> T loaded(final T form) throws Exception {
        final Field dictionaries;
        try {
            dictionaries = form.getClass().getDeclaredField("hivCommonDataEntity");
        } catch (NoSuchFieldException e) {
            return form;
        }
        dictionaries.setAccessible(true);
        if (form instanceof com.peldenia.pt.new_virus.HivBaseDetectionActivity
                || "1".equals(com.peldenia.pt.api.base.GetLoginUserInfo.getUserInfo().getIsSerialNumberUser())) {
            settle(() -> dictionaries.get(form) != null);
        }
        return form;
    }

    /** Idles the main looper with the clock running until the condition holds (delayed steps too). */
    public static boolean settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until a toast says the text. */
    public static boolean toast(final String text) throws Exception {
        return settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /**
     * Puts an ID card with these fields (lines 标签=值) in front of the camera, taps the form's card
     * button until the OCR camera opens (the first tap may only fetch the token), lets the camera
     * take its picture and hands its result back to the form.
     */
    public static void scanCard(Activity form, int button, String name, String sex, String nation, String address,
                                String id) throws Exception {
        Screens.cameraShows("姓名=" + name + "\n性别=" + sex + "\n民族=" + nation + "\n出生=\n住址=" + address
                + "\n公民身份号码=" + id, true);
        while (shadowOf(form).getNextStartedActivity() != null) {
            // started screens are kept app-wide: drop the earlier ones (the home's permission request)
        }
        for (int i = 0; i < 2 && shadowOf(form).peekNextStartedActivity() == null; i++) {
            Screens.click(form, button);
            ShadowLooper.idleMainLooper();
        }
        Activity camera = Screens.next(form);
        shadowOf(form).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The text of an EditText or TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the row of the latest list dialog. */
    public static void chooseItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the latest dialog. */
    public static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the latest alert dialog. */
    public static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Taps the submit button and checks the form's toast (a late answer's toast may follow it). */
    public static void submitSays(Activity form, int submit, String message) {
        ShadowToast.reset();
        Screens.click(form, submit);
        org.junit.Assert.assertTrue(message, ShadowToast.showedToast(message));
    }

    /** The six choices in the order the submit asks for them: each is asked for, then chosen. */
    public static void chooseWhenAsked(Activity form, int submit, int[] rows, int item) {
        String[] asks = {"请选择性别", "请选择文化程度", "请选择婚姻状况", "请选择职业", "请选择民族", "请选择样本来源"};
        for (int i = 0; i < rows.length; i++) {
            submitSays(form, submit, asks[i]);
            Screens.click(form, rows[i]);
            chooseItem(item);
        }
    }

    /**
     * The household and current addresses as the submit asks for them, then the submit with a QR
     * code of the patient number in front of the camera: the form says "提交成功" and closes.
     */
    public static void addressesWhenAskedThenScan(Activity form, int submit, int house, int current, String patientNo)
            throws Exception {
        submitSays(form, submit, "请填写地址");
        type(form, house, "四川省成都市青羊区东城根街3号");
        submitSays(form, submit, "请填写地址");
        type(form, current, "四川省成都市武侯区人民南路4号");
        Screens.cameraShows(patientNo, true);
        Screens.click(form, submit);
        org.junit.Assert.assertTrue(Screens.waitFor(form::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("提交成功"));
    }

    /** The detection the server stored last. */
    public static JsonObject lastDetection(StubServer server) {
        JsonElement last = server.table("detections").get(server.table("detections").size() - 1);
        return last.getAsJsonObject();
    }

    public static final int OK = DialogInterface.BUTTON_POSITIVE;
    public static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
