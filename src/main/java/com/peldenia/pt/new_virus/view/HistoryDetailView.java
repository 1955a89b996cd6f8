/*
 * Screen callback contract, extending BaseView, that receives a ResultDetailModel through
 * onDetails.
 */
package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.model.ResultDetailModel;

public interface HistoryDetailView extends BaseView {

    void onDetails(ResultDetailModel resultDetailModel);
}
