/*
 * Screen callback contract, extending BaseView, that receives a HistoryListModel through
 * onHistory.
 */
package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.model.HistoryListModel;

public interface HistoryTestView extends BaseView {

    void onHistory(HistoryListModel historyListModel);
}
