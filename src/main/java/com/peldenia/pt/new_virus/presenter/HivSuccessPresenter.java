/*
 * Sends a video binding request: bindVideo logs the body, posts it through apiServerNew under
 * addDisposable, and on success calls the view's argument-free onBindVideo.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.model.HivSuccessBody;
import com.peldenia.pt.new_virus.view.HivSuccessView;

public class HivSuccessPresenter extends BasePresenter<HivSuccessView> {

    public HivSuccessPresenter(HivSuccessView baseView) {
        super(baseView);
    }

    /**
     * 关联视频
     */
    public void bindVideo(HivSuccessBody body) {
        // body must be non-null, because toString is called on it before the request.
        Log.d("bindVideo_http", "bindVideo request params:"+body.toString());
        addDisposable(apiServerNew.bindVideo(body), new BaseObserver<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                Log.d("======>PT>bindVideo", "success");
                HivSuccessPresenter.this.baseView.onBindVideo();
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>bindVideo", "error"+msg);
            }
        });
    }
}
