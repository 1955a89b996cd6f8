/*
 * Holds the face service key pair in two mutable static fields.
 */
package com.peldenia.pt.facePrint;

/**
 * 人脸核验服务的应用密钥对。这里是本应用自己的占位值：发布时换成申请到的密钥
 */
public class Config {

    public static String apiKey = "pt-face-api-key";

    public static String secretKey = "pt-face-secret-key";
}
