package com.peldenia.pt.new_virus.bean;

import java.util.List;

/**
 * Stored under "bluetoothData" by UseData. The list is cleared in place when a test is finished.
 */
public class BluetoothBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
