/*
 * Screen contract, extending BaseView, with one argument-free onOfflineUpload callback.
 */
package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;

public interface OfflineUploadView extends BaseView {

    void  onOfflineUpload();
}
