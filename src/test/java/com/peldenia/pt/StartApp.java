package com.peldenia.pt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.soloader.SoLoader;
import com.peldenia.pt.ui.login2.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric from its launcher (README: "Start"): prints each screen's text
 * and writes its picture to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1100dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== server stand-in at " + Screens.server().url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity consent = Screens.next(splash);
        show(consent, "1-consent");
        // 同意 initialises the libraries: Fresco's SoLoader finds no native library dir on the JVM
        SoLoader.setInTestMode();
        Screens.click(consent, R.id.dialog_yes);
        final Activity home = Screens.next(splash);
        Screens.shown(home);
        // the home page once its rows and pictures have come from the server stand-in
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        Screens.waitFor(() -> list.getChildCount() == 3
                && ((SimpleDraweeView) home.findViewById(R.id.iv_net_hospital_image)).getHierarchy().hasImage());
        // the pictures fade in from their first drawing on
        Screens.png(home, new File("target/start/2-home.png"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show(home, "2-home");
    }

    private static void show(Activity activity, String name) throws Exception {
        File file = new File("target/start/" + name + ".png");
        Screens.png(activity, file);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
