/*
 * Immutable description of one image load, built through Builder. The path is resolved to a full
 * URL once, in the constructor, and FrescoImageLoader reads the package-private fields directly.
 */
package com.leley.android.library.fresco;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 一次图片加载：显示在哪个 view、图片地址和加载监听
 */
public class FrescoImageRequest {

    final SimpleDraweeView view;
    final String url;
    final ControllerListener<ImageInfo> controllerListener;

    private FrescoImageRequest(Builder builder) {
        view = builder.view;
        // The bucket type must be non-null, since its getUrl is called here; a null path stays
        // null through that call.
        url = builder.bucketType.getUrl(builder.path);
        controllerListener = builder.controllerListener;
    }

    public static class Builder {

        private final SimpleDraweeView view;
        private final String path;
        private final BucketType bucketType;
        private ControllerListener<ImageInfo> controllerListener;

        public Builder(SimpleDraweeView view, String path, BucketType bucketType) {
            this.view = view;
            this.path = path;
            this.bucketType = bucketType;
        }

        /**
         * Optional; if it is never called the listener stays null, and the controller is built
         * without one.
         */
        public Builder setControllerListener(ControllerListener<ImageInfo> controllerListener) {
            this.controllerListener = controllerListener;
            return this;
        }

        public FrescoImageRequest build() {
            return new FrescoImageRequest(this);
        }
    }
}
