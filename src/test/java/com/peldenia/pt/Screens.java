package com.peldenia.pt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.peldenia.pt.commons.Config;
import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.ui.login2.LoginActivity;
import com.peldenia.pt.ui.login2.SplashActivity;
import com.peldenia.pt.util.ACache;

import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Test helpers: the text a screen shows, its picture, and the screen an activity started next.
 */
public class Screens {

    /**
     * Puts a picture in front of the camera stand-in: a QR code (or, with qr false, a Code 128
     * barcode) of the text, written as a PNG and named by the camera setting.
     */
    public static File cameraShows(String text, boolean qr) throws Exception {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        com.google.zxing.common.BitMatrix matrix = qr
                ? new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300, hints)
                : new com.google.zxing.oned.Code128Writer().encode(text, com.google.zxing.BarcodeFormat.CODE_128, 400, 120, hints);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        System.setProperty("stub.camera", file.getAbsolutePath());
        return file;
    }

    /** Starts the server stand-in with its data file's data and points the app at it. */
    public static StubServer server() throws Exception {
        // answers a previous test left on their way arrive now, before this test's data and screens
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        org.robolectric.shadows.ShadowToast.reset();
        org.robolectric.shadows.ShadowDialog.reset();
        org.robolectric.shadows.ShadowAlertDialog.reset();
        StubServer server = StubServer.start();
        server.reset();
        Config.setSaveUrl(RuntimeEnvironment.getApplication(), server.url());
        return server;
    }

    /** Starts the app from its launcher, consent already given, and returns the home screen. */
    public static MainActivity home() {
        ACache.get(RuntimeEnvironment.getApplication()).put("user_privacy_status", "1");
        // as the application does when it starts with consent given (Fresco's SoLoader finds no
        // native library dir on the JVM unless in test mode)
        SoLoader.setInTestMode();
        PTApplication.getInstance().init();
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Signs in on the sign-in screen with the phone; returns the screen. */
    public static LoginActivity signIn(String phone) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        org.robolectric.shadows.ShadowToast.reset();
        click(login, R.id.login_btn);
        waitFor(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return login;
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The next activity the given one started, created and resumed; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the activity's window visible as on a device: Robolectric leaves it GONE, so views
     * attached later (Fresco's images in lists, banner pages) would never show their images.
     */
    public static void shown(Activity activity) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            root.dispatchAppVisibility(true);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife's debounce re-enables then). */
    public static void click(View view) {
        try {
            view.performClick();
        } finally {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks the view with the given id on the activity's screen. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Runs the main looper until the condition holds or the time runs out. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
