/*
 * Checks that before any address is saved Config's built-in bases apply, and that a saved address
 * then forms every base, each with one trailing slash and the OSS file base adding a token path.
 */
package com.peldenia.pt.commons;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Config's bases follow the saved service address.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void theSavedServiceAddressFormsEveryBase() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so nothing is saved yet.
        assertEquals("", Config.getSaveUrl(app));
        assertEquals("https://api.sample-health.example/", Config.getServerBaseUrl());
        assertEquals("https://img.sample-health.example/", Config.getOSSImageBaseUrl());

        // The address is saved without a trailing slash; each getter adds exactly one.
        Config.setSaveUrl(app, "http://10.0.0.5:8080");
        assertEquals("http://10.0.0.5:8080", Config.getSaveUrl(app));
        assertEquals("http://10.0.0.5:8080/", Config.getServerBaseUrl());
        assertEquals("http://10.0.0.5:8080/", Config.getServerMsiteBaseUrl());
        assertEquals("http://10.0.0.5:8080/", Config.getWeixinBaseUrl());
        assertEquals("http://10.0.0.5:8080/", Config.getOSSImageBaseUrl());
        assertEquals("http://10.0.0.5:8080/token/", Config.getOSSFileBaseUrl());
        // one trailing slash, not two
        assertEquals("http://10.0.0.5:8080/", Config.GetServerUrlPrefix());
    }
}
