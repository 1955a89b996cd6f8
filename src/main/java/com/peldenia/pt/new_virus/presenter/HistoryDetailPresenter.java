/*
 * Fetches one history record's details: detail logs the request, hands the API call to
 * addDisposable with a BaseObserver, and on success passes the response data to the view's
 * onDetails.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.model.DetailBody;
import com.peldenia.pt.new_virus.model.ResultDetailModel;
import com.peldenia.pt.new_virus.view.HistoryDetailView;

public class HistoryDetailPresenter  extends BasePresenter<HistoryDetailView> {

    public static final String TAG = "HistoryDetail_http";

    public HistoryDetailPresenter(HistoryDetailView baseView) {
        super(baseView);
    }

    public void detail(DetailBody detailBody) {
        // detailBody must be non-null, since toString is called on it before any request is made.
        Log.d(TAG, "request param detailBody = "+detailBody.toString());
        addDisposable(apiServerNew.detailHistory(detailBody), new BaseObserver<BaseModel<ResultDetailModel>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ResultDetailModel> o) {
                Log.e("BaseObserver_http", "HistoryDetail success");
                // getData() is forwarded without a check, so the view may receive null.
                HistoryDetailPresenter.this.baseView.onDetails(o.getData());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>>historyDetail", "error:" + msg);
            }
        });
    }
}
