/*
 * Talks to the face verification service over OkHttp. init builds the shared client,
 * initAccessTokenWithAkSk exchanges the key pair for a token and stores it on this singleton, and
 * policeVerify sends a Base64 face image with the name and ID number using that token. The calls
 * must come in that order, because the client and the token are shared fields. Each reply is read
 * by a JsonCallback subclass whose parse returns a result or throws a FaceException, and every
 * outcome is posted to the main thread through mainHandler.
 */
package com.peldenia.pt.facePrint;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldenia.pt.facePrint.exception.FaceException;
import com.peldenia.pt.facePrint.model.AccessToken;
import com.peldenia.pt.facePrint.model.LivenessVsIdcardResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * 人脸核验服务：用密钥对取授权，再把拍到的人脸和姓名、身份证号一起提交公安核验，得到相似度。
 * 回调都在主线程
 */
public class APIService {

    /**
     * 服务地址；保存了服务地址时换成该地址的主机
     */
    private static final String TOKEN_URL = "https://face.sample-health.example/oauth/2.0/token";
    private static final String VERIFY_URL = "https://face.sample-health.example/rest/2.0/face/v3/person/verify";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One shared instance, created on the first getInstance call; the method is synchronized so
     * concurrent first calls still produce a single instance.
     */
    private static APIService instance;

    /**
     * Bound to the main looper; every listener callback is posted through it, because OkHttp
     * reports on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    /**
     * Set only by a successful token parse, and read by policeVerify when it builds the verify
     * URL.
     */
    private String accessToken;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Builds the client once, with 30-second connect and read timeouts; later calls keep the
     * existing client.
     */
    public void init(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * 用应用的密钥对取授权（client_credentials），成功后保存，供 policeVerify 使用
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        // Form-encoded client_credentials grant that sends the key pair as client_id and
        // client_secret.
        RequestBody body = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", ak)
                .add("client_secret", sk)
                .build();
        Request request = new Request.Builder().url(com.peldenia.pt.commons.Config.formUrl(TOKEN_URL)).post(body).build();
        client.newCall(request).enqueue(new JsonCallback<AccessToken>(listener) {
            @Override
            AccessToken parse(JsonObject json) throws FaceException {
                // An error field in the body means the grant failed even with a successful HTTP
                // status; its description becomes the message, with code -1.
                if (json.has("error")) {
                    throw new FaceException(-1, text(json, "error_description"));
                }
                // A missing expires_in is recorded as 0 seconds.
                AccessToken token = new AccessToken(text(json, "access_token"),
                        json.has("expires_in") ? json.get("expires_in").getAsLong() : 0);
                // The token is stored on the OkHttp thread before the result is posted, so it is
                // already set when the listener runs.
                accessToken = token.getAccessToken();
                return token;
            }
        });
    }

    /**
     * 公安核验：人脸图片与该身份证号的登记照比对
     */
    public void policeVerify(String name, String idNumber, String picturePath, final OnResultListener<LivenessVsIdcardResult> listener) {
        String image;
        try {
            // Reads the whole image into memory; NO_WRAP keeps the Base64 text on one line inside
            // the JSON field.
            image = Base64.encodeToString(Okio.buffer(Okio.source(new File(picturePath))).readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file is reported on the main thread, and no request is sent.
            deliverError(listener, new FaceException(-1, "读取人脸图片失败", e));
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("image", image);
        params.addProperty("image_type", "BASE64");
        params.addProperty("id_card_number", idNumber);
        params.addProperty("name", name);
        // The token travels as a query parameter, while the image and identity fields go in the
        // JSON body.
        HttpUrl url = HttpUrl.parse(com.peldenia.pt.commons.Config.formUrl(VERIFY_URL)).newBuilder()
                .addQueryParameter("access_token", accessToken)
                .build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, params.toString())).build();
        client.newCall(request).enqueue(new JsonCallback<LivenessVsIdcardResult>(listener) {
            @Override
            LivenessVsIdcardResult parse(JsonObject json) throws FaceException {
                // An absent error_code counts as 0, which is success; any other value becomes a
                // FaceException carrying that code and error_msg.
                int errorCode = json.has("error_code") ? json.get("error_code").getAsInt() : 0;
                if (errorCode != 0) {
                    throw new FaceException(errorCode, text(json, "error_msg"));
                }
                JsonObject result = json.getAsJsonObject("result");
                // A missing result object or score gives 0, so callers cannot tell it apart from a
                // real score of 0.
                return new LivenessVsIdcardResult(result == null || !result.has("score") ? 0 : result.get("score").getAsDouble());
            }
        });
    }

    /**
     * Returns null for absent fields and JSON nulls instead of throwing; for example, text on {}
     * for error_msg gives null.
     */
    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /**
     * Posts the error to the main thread, so the listener never runs on a network thread.
     */
    private <T> void deliverError(final OnResultListener<T> listener, final FaceException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * 把 JSON 返回解析后交回主线程
     */
    private abstract class JsonCallback<T> implements Callback {

        private final OnResultListener<T> listener;

        JsonCallback(OnResultListener<T> listener) {
            this.listener = listener;
        }

        abstract T parse(JsonObject json) throws FaceException;

        @Override
        public void onFailure(Call call, IOException e) {
            // Connection failures and timeouts arrive here and become code -1 with the exception's
            // message.
            deliverError(listener, new FaceException(-1, e.getMessage(), e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            final T result;
            try {
                // The body is read before the status check. A non-2xx status then becomes a
                // FaceException with that code; for example, 401 gives code 401 and the message
                // "HTTP 401".
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new FaceException(response.code(), "HTTP " + response.code());
                }
                result = parse(new JsonParser().parse(text).getAsJsonObject());
            } catch (FaceException e) {
                deliverError(listener, e);
                return;
            } catch (IOException | RuntimeException e) {
                deliverError(listener, new FaceException(-1, e.getMessage(), e));
                return;
            } finally {
                // Closes the response on every path, including the early returns after an error.
                response.close();
            }
            // Reached only when parse succeeded; each failure path above has already returned
            // after delivering its error.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }
    }
}
