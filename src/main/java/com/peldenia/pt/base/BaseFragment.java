/*
 * Base platform Fragment holding a presenter slot and empty implementations of the BaseView error
 * callbacks. It forwards hidden, pause, resume and visibility-hint changes to VdsAgent, always
 * after the superclass has handled them.
 */
package com.peldenia.pt.base;

import android.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented

public class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Not assigned here; subclasses set it.
     */
    protected P presenter;

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
