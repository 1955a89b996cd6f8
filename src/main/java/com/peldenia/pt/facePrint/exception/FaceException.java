/*
 * Checked exception that carries an int code next to the message. APIService uses -1 for local and
 * parse failures, the HTTP status for non-2xx replies, and the service's error_code otherwise.
 */
package com.peldenia.pt.facePrint.exception;

/**
 * 人脸接口的错误：服务返回的错误码和说明，或网络、解析错误（错误码为 -1）
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FaceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
