/*
 * Maps Bluetooth adapter state broadcasts to EventBus MsgOPenBluetooth events, so screens can
 * react once Bluetooth is turned on.
 */
package com.peldenia.pt.new_virus;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldenia.pt.new_virus.eventbus.MsgOPenBluetooth;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙开关状态：正在打开时发 MsgOPenBluetooth("正在打开")，打开后发 "已打开"
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR, which matches neither branch. The turning-off and off
        // states are ignored as well.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_TURNING_ON) {
            EventBus.getDefault().post(new MsgOPenBluetooth("正在打开"));
        } else if (state == BluetoothAdapter.STATE_ON) {
            EventBus.getDefault().post(new MsgOPenBluetooth("已打开"));
        }
    }
}
