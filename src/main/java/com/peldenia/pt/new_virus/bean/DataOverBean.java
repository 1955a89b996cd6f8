package com.peldenia.pt.new_virus.bean;

/**
 * Session status from getSessionStatus: 0 still running, 1 finished.
 */
public class DataOverBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
