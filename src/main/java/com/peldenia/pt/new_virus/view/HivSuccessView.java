/*
 * Screen contract, extending BaseView, with a single argument-free onBindVideo callback.
 */
package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;

public interface HivSuccessView extends BaseView {

    void onBindVideo();

}
