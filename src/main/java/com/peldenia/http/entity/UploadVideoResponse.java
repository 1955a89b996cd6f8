/*
 * Upload reply that FileUploadTask fills with Gson; checking its code and msg is left to the
 * listener.
 */
package com.peldenia.http.entity;

/**
 * 视频上传的返回：vname 为服务器保存的视频名，绑定检测时作为 videoUrl 发送
 */
public class UploadVideoResponse {

    private int code;
    private String msg;
    private String vname;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVname() {
        return vname;
    }
}
