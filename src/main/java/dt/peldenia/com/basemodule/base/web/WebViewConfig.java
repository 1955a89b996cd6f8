/*
 * Serializable settings for the web screen, carried as an intent extra. Setters return this so
 * calls chain, as in new WebViewConfig().setUrl(u).setNeedShare(false).
 */
package dt.peldenia.com.basemodule.base.web;

import java.io.Serializable;

/**
 * 网页界面的设置：地址，是否可以分享（默认可以）
 */
public class WebViewConfig implements Serializable {

    private String url;
    private boolean needShare = true;

    public String getUrl() {
        return url;
    }

    public WebViewConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public WebViewConfig setNeedShare(boolean needShare) {
        this.needShare = needShare;
        return this;
    }
}
