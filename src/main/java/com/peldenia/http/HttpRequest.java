/*
 * Uploads that do not go through Retrofit. They share one lazily built OkHttpClient whose write
 * timeout of five minutes allows for large files.
 */
package com.peldenia.http;

import com.peldenia.pt.commons.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 不走 Retrofit 的请求：文件上传
 */
public class HttpRequest {

    /**
     * 采样视频的上传地址；保存了服务地址时换成该地址的主机
     */
    private static final String TEST_VIDEO_URL = "https://video.sample-health.example/video/upload";

    private static OkHttpClient client;

    /**
     * Synchronized, so concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build();
        }
        return client;
    }

    /**
     * 上传采样视频，成功时返回的 vname 为服务器上的视频名
     */
    public static void uploadTestVideo(File file, FileUploadTask.ProgressVideoListener listener) {
        // The fixed URL goes through Config.formUrl. execute must be called on the main thread,
        // and on AsyncTask's default executor uploads started together run one at a time.
        new FileUploadTask(getClient(), Config.formUrl(TEST_VIDEO_URL), file, listener).execute();
    }
}
