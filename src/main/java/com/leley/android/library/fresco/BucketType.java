/*
 * Turns a stored image path into a full address by putting the bucket's prefix in front, and
 * leaves null and absolute URLs unchanged.
 */
package com.leley.android.library.fresco;

import dt.peldenia.com.basemodule.util.OssUtil;

/**
 * 图片所在的空间：相对路径前面加上该空间的地址
 */
public enum BucketType {

    /** 公共图片服务器 */
    PUBLIC;

    public String getUrl(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return OssUtil.getOssPublicImagePrefix() + path;
    }
}
