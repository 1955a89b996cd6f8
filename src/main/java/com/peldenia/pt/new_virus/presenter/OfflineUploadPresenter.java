/*
 * Uploads one cached offline record: uploadOfflineData posts the OfflineCacheEntity through
 * apiServerNew under addDisposable and, on success, calls the view's onOfflineUpload with no data.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.entities.userspace.OfflineCacheEntity;
import com.peldenia.pt.new_virus.view.OfflineUploadView;

public class OfflineUploadPresenter extends BasePresenter<OfflineUploadView> {

    public OfflineUploadPresenter(OfflineUploadView baseView) {
        super(baseView);
    }

    public void uploadOfflineData(OfflineCacheEntity offlineCacheEntity) {
        addDisposable(apiServerNew.uplaodOfflineData(offlineCacheEntity), new BaseObserver<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                Log.e("======>PT>upload data", "success");
                OfflineUploadPresenter.this.baseView.onOfflineUpload();
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>upload data", "error"+msg);
            }
        });
    }
}
