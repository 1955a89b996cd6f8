package com.peldenia.pt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.peldenia.pt.new_virus.InternetOfThingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Test helpers: the signed-in start, and the detection home opened by a user who gave it its
 * location permissions before (so it asks for none).
 */
class DetectionHome {

    /** The app started with the server stand-in, the CDC user 13800000001 signed in. */
    static StubServer signedIn() throws Exception {
        StubServer server = Screens.server();
        Screens.home();
        Screens.signIn("13800000001");
        ShadowToast.reset();
        return server;
    }

    static InternetOfThingsActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(InternetOfThingsActivity.class).setup().get();
    }
}
