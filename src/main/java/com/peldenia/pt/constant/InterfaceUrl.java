/*
 * Holds the base addresses of the older httpPost interfaces, each passed through Config.formUrl
 * once when the class loads.
 */
package com.peldenia.pt.constant;

import com.peldenia.pt.commons.Config;

/**
 * 老接口（httpPost）的服务地址，方法名接在后面
 */
public class InterfaceUrl {

    public static final String CITYBLUETOOTH = Config.formUrl("https://iot.sample-health.example/cityBluetooth/");

    public static final String FOLLOWUP_V2 = Config.formUrl("https://api.sample-health.example/followup/v2/");
}
