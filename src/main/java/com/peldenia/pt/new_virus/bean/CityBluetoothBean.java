/*
 * Carries a session id, which can be read and set, and an upload URL that can only be read.
 */
package com.peldenia.pt.new_virus.bean;

public class CityBluetoothBean {
    private String sessionId;
    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
