/*
 * Immutable token with its lifetime in seconds; APIService records 0 when the reply had no
 * expires_in, so a 0 may mean the field was missing.
 */
package com.peldenia.pt.facePrint.model;

/**
 * 人脸服务的授权：access_token 和有效秒数
 */
public class AccessToken {

    private String accessToken;
    private long expiresIn;

    public AccessToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
