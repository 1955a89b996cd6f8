/*
 * Central configuration: logging and database constants, a server-address override stored in
 * preferences, base URLs obtained from ConfigApp and OssUtil, fixed page links, and a helper that
 * ends the API base URL with a slash. formUrl applies the stored override to request URLs, and
 * setSaveUrl and getSaveUrl store and read it under a single preference key.
 */
package com.peldenia.pt.commons;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.leley.app.ConfigApp;
import com.peldenia.pt.PTApplication;

import dt.peldenia.com.basemodule.util.OssUtil;
import dt.peldenia.com.basemodule.util.PrefUtils;

public class Config {

    // 是否打印日志
    public static final boolean IS_PRINT_LOG = true;

    // 数据库版本
    public static final int DB_VERSION = 6;

    // 保存服务地址所用的偏好设置键
    private static final String HOST = "API.HUAYCLOUD.COM.release";

    /**
     * Returns what PrefUtils stores under the key; formUrl treats an empty value as no override.
     */
    public static String getSaveUrl(Context context) {
        return PrefUtils.getString(context, HOST);
    }

    /**
     * Returns PrefUtils's result for the write.
     */
    public static boolean setSaveUrl(Context context, String ipUrl) {
        return  PrefUtils.putString(context, HOST, ipUrl);
    }

    /**
     * 保存了服务地址时，基地址换成该地址的协议、主机和端口（路径不变）；未保存时用代码中写定的地址
     */
    public static String formUrl(String url) {
        // The null check lets this run before the application instance exists; in that case the
        // url is returned unchanged.
        String saved = PTApplication.getInstance() == null ? null : getSaveUrl(PTApplication.getInstance());
        if (TextUtils.isEmpty(saved)) {
            return url;
        }
        Uri base = Uri.parse(saved);
        return Uri.parse(url).buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    /**
     * 服务器基地址
     */
    public static String getServerBaseUrl() {
        return  ConfigApp.getInstance().getUrl_api();
    }

    /**
     * M站基地址
     */
    public static String getServerMsiteBaseUrl() {
        return ConfigApp.getInstance().getUrl_msite();
    }

    /**
     * 微信基地址
     */
    public static String getWeixinBaseUrl() {
        return ConfigApp.getInstance().getUrl_weixin();
    }

    /**
     * 获取OSS基地址
     */
    public static String getOSSImageBaseUrl(){
        return OssUtil.getOssPublicImagePrefix();
    }

    /**
     * 获取OSS文件上传鉴权基地址
     */
    public static String getOSSFileBaseUrl(){
        return OssUtil.getOssTokenUrlPrefix();
    }
    /**
     * 功能介绍链接
     */
    public static String getIntroduceUrl() {
        return "http://m.sample-health.example/static/view/embedded/pt_func.html";
    }

    /**
     * 常见问题
     */
    public static String getQuestionUrl() {
        return "http://m.sample-health.example/static/view/embedded/pt_faq.html";
    }

    /**
     * 资费规则
     */
    public static String getPhoneRule() {
        return "http://html.sample-docs.example/html/app/accountingRules.html";
    }


    /**
     * server url前缀
     */
    public static final String GetServerUrlPrefix() {
        // Ensures exactly one trailing slash is appended when missing; for example, "x/api"
        // becomes "x/api/", "x/api/" is returned unchanged, and null or empty gives "".
        String baseUrl = getServerBaseUrl();

        if (!TextUtils.isEmpty(baseUrl)) {
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
        } else {
            baseUrl = "";
        }
        return baseUrl;
    }


}
