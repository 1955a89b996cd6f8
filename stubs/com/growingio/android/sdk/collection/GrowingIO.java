/*
 * Stand-in for GrowingIO's entry point (the analytics SDK is not served here). Banner tracking
 * records nothing.
 */
package com.growingio.android.sdk.collection;

import android.view.View;

import java.util.List;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackBanner(View banner, List<String> descriptions) {
    }
}
