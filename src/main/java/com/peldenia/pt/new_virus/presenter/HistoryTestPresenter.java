/*
 * Loads the test history list for one reagent type and forwards it to the view's onHistory;
 * failures are only logged.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.model.HistoryListModel;
import com.peldenia.pt.new_virus.model.PageModel;
import com.peldenia.pt.new_virus.view.HistoryTestView;

public class HistoryTestPresenter extends BasePresenter<HistoryTestView> {

    public HistoryTestPresenter(HistoryTestView baseView) {
        super(baseView);
    }

    public void getHistory(String reagentTpye){
        // Always asks for page 1 with size 10; there is no parameter for other pages, so repeated
        // calls request the same page.
        PageModel pageModel = new PageModel();
        pageModel.setCurrent(1);
        pageModel.setSize(10);
        pageModel.setReagentType(reagentTpye);
        Log.d("http_getHistory", "request params : " + pageModel.toString());
        addDisposable(apiServerNew.testHistory(pageModel), new BaseObserver<BaseModel<HistoryListModel>>(baseView) {
            @Override
            public void onSuccess(BaseModel<HistoryListModel> o) {
                // A response without data produces no view callback at all, so the view keeps
                // whatever it showed before.
                if (o.getData()!=null) {
                    HistoryTestPresenter.this.baseView.onHistory(o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("======>>history", "error:" + msg);
            }
        });
    }
}
