/*
 * Sends detection requests through apiServerNew and reports each outcome to a StartDetectionView.
 * Each method logs its request body and registers the call with addDisposable. On success, it
 * forwards the result to the matching view callback. The overridden onError of both observers only
 * logs the message and calls nothing on the view.
 */
package com.peldenia.pt.ui;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;

public class StartDetectionPresenter extends BasePresenter<StartDetectionView> {
    public static final String TAG = "StartDetection_http";
    public StartDetectionPresenter(StartDetectionView baseView) {
        super(baseView);
    }

    /**
     * deviceId is not part of the request; the observer captures it and hands it to
     * onStartDetection together with the response data.
     */
    public void startDetection(final StartDetectionBody startDetectionBody,String deviceId) {
        Log.d("startDetection_http","startDetection request params: " + startDetectionBody.toString());
        addDisposable(apiServerNew.startDetection(startDetectionBody), new BaseObserver<BaseModel<CityBluetoothBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<CityBluetoothBean> o) {
                Log.d("======>PT>sD", "success");
                baseView.onStartDetection(o.getData(),deviceId);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>sD", "error"+msg);
            }
        });
    }

    public void toLeXin(final LeXinBody leXinBody) {
        Log.d("detectionPicLeXin_http","detectionPicLeXin request params: " + leXinBody.toString());
        // The response body is not read; success only triggers onLeXin() with no arguments.
        addDisposable(apiServerNew.toLeXin(leXinBody), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                Log.d("======>PT>lexin", "success");
                baseView.onLeXin();
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>lexin", "error"+msg);
            }
        });
    }
}
