/*
 * Eager singleton that hands out the API, mobile-site and WeChat base URLs, each passed through
 * Config.formUrl.
 */
package com.leley.app;

import com.peldenia.pt.commons.Config;

/**
 * 接口、M站和微信的基地址，保存了服务地址时由它构成
 */
public class ConfigApp {

    private static final ConfigApp INSTANCE = new ConfigApp();

    public static ConfigApp getInstance() {
        return INSTANCE;
    }

    /**
     * Recomputed on every call rather than cached, which is what lets ApiProvides notice a changed
     * address.
     */
    public String getUrl_api() {
        return Config.formUrl("https://api.sample-health.example/");
    }

    public String getUrl_msite() {
        return Config.formUrl("https://m.sample-health.example/");
    }

    public String getUrl_weixin() {
        return Config.formUrl("https://wx.sample-health.example/");
    }
}
