/*
 * Three tests drive SplashActivity from a fresh start and check which activity each step starts,
 * reading the intents Robolectric records rather than running every started screen. On a first
 * start the splash opens PrivacyDialog. Its two links open the agreement screens, and accepting
 * stores the consent flag in ACache, finishes the dialog and the splash, and starts MainActivity.
 * A stored flag sends the splash straight to MainActivity. Declining calls System.exit(0) and
 * stores no flag. nextClass pops one recorded intent, so each call consumes it.
 */
package com.peldenia.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.soloader.SoLoader;
import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.ui.PrivacyDialog;
import com.peldenia.pt.ui.UserPrivacyActivity;
import com.peldenia.pt.ui.login2.SplashActivity;
import com.peldenia.pt.ui.user.RegistDZXYActivity;
import com.peldenia.pt.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: consent on the first start, straight to the home screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Screens.next pops the splash's recorded intent and builds that activity; with no stored
        // flag it must be the consent dialog, or the inferred cast fails.
        PrivacyDialog privacy = Screens.next(splash);
        assertTrue(Screens.texts(privacy).contains("《服务协议》"));

        // Each link click records one intent on the dialog, and nextClass pops it, so the second
        // check sees only the second click's intent.
        Screens.click(privacy, R.id.dialog_service);
        assertEquals(RegistDZXYActivity.class.getName(), nextClass(privacy));
        Screens.click(privacy, R.id.dialog_privacy);
        assertEquals(UserPrivacyActivity.class.getName(), nextClass(privacy));

        // Accepting initialises the app's libraries, so SoLoader must be in test mode before the
        // click to find its way on the JVM.
        SoLoader.setInTestMode();
        Screens.click(privacy, R.id.dialog_yes);
        assertEquals("1", ACache.get(privacy).getAsString("user_privacy_status"));
        assertTrue(privacy.isFinishing());
        // MainActivity is started from the splash, not from the dialog, so its intent is read off
        // the splash.
        assertEquals(MainActivity.class.getName(), nextClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondStartGoesStraightHome() {
        // The same "1" that accepting stores marks consent as already given.
        ACache.get(org.robolectric.RuntimeEnvironment.getApplication()).put("user_privacy_status", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextClass(splash));
        // The MainActivity intent was the only one recorded: no consent dialog was started.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PrivacyDialog privacy = Screens.next(splash);
        SecurityManager previous = System.getSecurityManager();
        final int[] status = {-1};
        // checkExit turns System.exit into a SecurityException after recording the status;
        // checkPermission is left empty so every other check passes while this manager is
        // installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // status starts at -1, so reading 0 afterwards proves exit was called with 0.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            Screens.click(privacy, R.id.dialog_no);
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // Restoring the previous manager lets later tests exit and run normally.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        assertNull(ACache.get(privacy).getAsString("user_privacy_status"));
    }

    private static String nextClass(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
