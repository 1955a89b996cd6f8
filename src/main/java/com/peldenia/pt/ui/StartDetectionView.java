/*
 * Screen callbacks: onStartDetection gets the CityBluetoothBean plus the device id given to the
 * request; onLeXin takes no data.
 */
package com.peldenia.pt.ui;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;

public interface StartDetectionView extends BaseView{
    void onStartDetection(CityBluetoothBean cityBluetoothBean,String deviceId);

    void onLeXin();
}
