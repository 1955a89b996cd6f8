/*
 * An immutable EventBus message text; BloodTestActivity posts upload progress with it.
 */
package com.peldenia.pt.new_virus.eventbus;

/**
 * EventBus 消息
 */
public class DataOver {

    private final String msg;

    public DataOver(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
