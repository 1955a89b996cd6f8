/*
 * An immutable EventBus message carrying one text value, set in its constructor.
 */
package com.peldenia.pt.new_virus.eventbus;

/**
 * EventBus 消息
 */
public class MsgMainActivity {

    private final String msg;

    public MsgMainActivity(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
