/*
 * Result and error callbacks for face service calls; APIService posts both to the main thread.
 */
package com.peldenia.pt.facePrint;

import com.peldenia.pt.facePrint.exception.FaceException;

/**
 * 人脸接口的回调，在主线程
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceException error);
}
