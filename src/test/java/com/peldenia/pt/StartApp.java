package com.peldenia.pt;

import android.app.Activity;

import com.peldenia.pt.ui.login2.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric from its launcher (README: "Start"): prints each screen's text
 * and writes its picture to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== server stand-in at " + Screens.server().url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity consent = Screens.next(splash);
        show(consent, "1-consent");
        Screens.click(consent, R.id.dialog_yes);
        show(Screens.next(splash), "2-home");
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
