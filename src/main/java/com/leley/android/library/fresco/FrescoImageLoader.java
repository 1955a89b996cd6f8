/*
 * Loads images into Fresco views. displayImagePublic wraps a path as a PUBLIC-bucket request, and
 * displayImage attaches a controller for the request's resolved URL and listener.
 */
package com.leley.android.library.fresco;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用 Fresco 加载图片
 */
public class FrescoImageLoader {

    /**
     * 公共图片服务器上的图片
     */
    public static void displayImagePublic(SimpleDraweeView view, String path) {
        displayImage(new FrescoImageRequest.Builder(view, path, BucketType.PUBLIC).build());
    }

    public static void displayImage(FrescoImageRequest request) {
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one on every bind.
        request.view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(request.url)
                .setControllerListener(request.controllerListener)
                .setOldController(request.view.getController())
                .build());
    }
}
