/*
 * Home-page ad with title, picture, type code and address. Value equality over all four fields
 * lets two ad lists be compared with equals.
 */
package com.peldenia.pt.entities.home;

import android.text.TextUtils;

/**
 * 首页广告：标题、图片、类型（web / video / live）和地址
 */
public class NewsListEntity {

    private String title;
    private String titlepic;
    private String code;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 内容相同即相等，首页据此判断广告有没有变
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NewsListEntity)) {
            return false;
        }
        NewsListEntity other = (NewsListEntity) o;
        // TextUtils.equals treats two nulls as equal, so ads that lack the same fields still
        // compare equal.
        return TextUtils.equals(title, other.title) && TextUtils.equals(titlepic, other.titlepic)
                && TextUtils.equals(code, other.code) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        // Concatenation turns a null field into the text "null", so equal ads always build the
        // same string and hash, which keeps hashCode consistent with equals.
        return (title + titlepic + code + url).hashCode();
    }
}
