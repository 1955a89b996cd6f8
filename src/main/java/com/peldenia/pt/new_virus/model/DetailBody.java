/*
 * Request body that names one detection session by sessionId plus a type string; both are set
 * through setters after no-argument construction, and toString prints them for logging.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * Asks for the detail of one detection session.
 */
public class DetailBody implements Serializable {
    private String sessionId;
    private String type;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DetailBody{" +
                "sessionId='" + sessionId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
