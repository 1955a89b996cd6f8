/*
 * Serializable holder for two outcomes, each a flag paired with a message, plus a free-text tip;
 * every field is read and written through plain accessors.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

public class CheckRepeatBody implements Serializable {
    private boolean isRepeat;
    private String repeatMsg;
    /**
     * Paired with previousMsg in the same way that isRepeat is paired with repeatMsg.
     */
    private boolean isPrevious;
    private String previousMsg;
    private String otherTips;

    /**
     * Booleans are printed inside quotes like the strings, so a log shows isRepeat='true'.
     */
    @Override
    public String toString() {
        return "CheckRepeatBody{" +
                "isRepeat='" + isRepeat + '\'' +
                ", repeatMsg='" + repeatMsg + '\'' +
                ", isPrevious='" + isPrevious + '\'' +
                ", previousMsg='" + previousMsg + '\'' +
                ", otherTips='" + otherTips + '\'' +
                '}';
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public String getRepeatMsg() {
        return repeatMsg;
    }

    public void setRepeatMsg(String repeatMsg) {
        this.repeatMsg = repeatMsg;
    }

    public boolean isPrevious() {
        return isPrevious;
    }

    public void setPrevious(boolean previous) {
        isPrevious = previous;
    }

    public String getPreviousMsg() {
        return previousMsg;
    }

    public void setPreviousMsg(String previousMsg) {
        this.previousMsg = previousMsg;
    }

    public String getOtherTips() {
        return otherTips;
    }

    public void setOtherTips(String otherTips) {
        this.otherTips = otherTips;
    }
}
