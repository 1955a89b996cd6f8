/*
 * Uploads one file as the "file" part of a multipart POST on AsyncTask's background thread, and
 * reports progress and the outcome to a ProgressVideoListener on the main thread. ProgressBody
 * streams the file and publishes the percentage whenever it changes. doInBackground parses the
 * reply into UploadVideoResponse or records an error string. The callbacks come in this order:
 * onPreExecute, any number of onProgressUpdate, then onSuccess or onError, then onFinish.
 */
package com.peldenia.http;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.peldenia.http.entity.UploadVideoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 上传一个文件（multipart 的 file 字段）：后台线程上传，进度和结果回到主线程交给 ProgressVideoListener
 */
public class FileUploadTask extends AsyncTask<Void, Integer, UploadVideoResponse> {

    /**
     * 上传过程的回调，都在主线程
     */
    public interface ProgressVideoListener {
        void onPreExecute();

        /**
         * 已上传的百分比，0 到 100
         */
        void onProgressUpdate(Integer result);

        void onSuccess(UploadVideoResponse response);

        void onError(String error);

        void onFinish();
    }

    private static final MediaType VIDEO = MediaType.parse("video/mp4");

    private final OkHttpClient client;
    private final String url;
    private final File file;
    private final ProgressVideoListener listener;
    /**
     * Set on the background thread whenever doInBackground returns null and read in onPostExecute;
     * AsyncTask makes that write visible on the main thread.
     */
    private String error;

    /**
     * Package-private, so only code in this package can create a task, as HttpRequest does.
     */
    FileUploadTask(OkHttpClient client, String url, File file, ProgressVideoListener listener) {
        this.client = client;
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute();
    }

    @Override
    protected UploadVideoResponse doInBackground(Void... voids) {
        // A null path, a missing file or a directory fails before any network call.
        if (file == null || !file.isFile()) {
            error = "视频文件不存在";
            return null;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressBody())
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // Any status outside 2xx fails with its code, e.g. a 500 reply gives 上传失败：500.
            if (!response.isSuccessful()) {
                error = "上传失败：" + response.code();
                return null;
            }
            UploadVideoResponse result = new Gson().fromJson(text, UploadVideoResponse.class);
            // An empty or absent body makes Gson return null instead of throwing. Success here
            // means HTTP 2xx plus a parsed body; the code field inside is left to the listener.
            if (result == null) {
                error = "上传失败：返回为空";
            }
            return result;
        } catch (IOException | RuntimeException e) {
            error = "上传失败：" + e.getMessage();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(UploadVideoResponse response) {
        if (response != null) {
            listener.onSuccess(response);
        } else {
            listener.onError(error);
        }
        // Runs after either outcome, so it is the place to reset any upload UI.
        listener.onFinish();
    }

    /**
     * 边写边报告进度的文件内容
     */
    private class ProgressBody extends RequestBody {

        @Override
        public MediaType contentType() {
            return VIDEO;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    written += n;
                    // Long arithmetic avoids overflow on large files. For example, with a
                    // 20000-byte file and full 8192-byte reads, the percentages are 40, 81 and
                    // 100.
                    int percent = total == 0 ? 100 : (int) (written * 100 / total);
                    // Publishing only on a change limits each pass over the file to at most 101
                    // updates, whatever the file size. The total == 0 check avoids dividing by
                    // zero.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
        }
    }
}
