/*
 * An immutable EventBus message that BluetoothStateReceiver posts with a Bluetooth state text.
 */
package com.peldenia.pt.new_virus.eventbus;

/**
 * EventBus 消息
 */
public class MsgOPenBluetooth {

    private final String type;

    public MsgOPenBluetooth(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
