package com.peldenia.pt.ui;

/**
 * Body of startDetection: opens a detection session for one reader (its scanned code) with the
 * test's reagent type, for the signed-in user's phone.
 */
public class StartDetectionBody {

    private String deviceId;
    private String reagentType;
    private String phone;

    public StartDetectionBody(String deviceId, String reagentType, String phone) {
        this.deviceId = deviceId;
        this.reagentType = reagentType;
        this.phone = phone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getReagentType() {
        return reagentType;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "StartDetectionBody{" +
                "deviceId='" + deviceId + '\'' +
                ", reagentType='" + reagentType + '\'' +
                '}';
    }
}
