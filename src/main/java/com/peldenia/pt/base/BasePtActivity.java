/*
 * Base activity that adds to BaseUIActivity a dark status-bar font, a touch-blocking loading
 * overlay, a prompt dialog fragment and a progress overlay. Both overlays are plain views added to
 * and removed from getMyRootView, and the add paths guard against attaching the same view twice.
 * Each prompt replaces any earlier one registered under the same tag, and hidePromptDialog
 * dismisses the most recent one. onCreate sets up the status bar and the progress view before any
 * of these helpers are used.
 */
package com.peldenia.pt.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.peldenia.pt.R;
import com.peldenia.pt.widgets.LoadingView;

import dt.peldenia.com.basemodule.base.BaseUIActivity;

public abstract class BasePtActivity extends BaseUIActivity {

    private static final String TAG_PROGRESS_DIALOG = "tag_progress_dialog";
    private static final String TAG_PROMPT_DIALOG = "tag_prompt_dialog";

    /**
     * Created lazily by getLoadingView, then reused for every show and hide.
     */
    private View loadingView;

    private FragmentManager mFragmentManager = null;
    /**
     * The most recently shown prompt, kept so that hidePromptDialog can dismiss it.
     */
    private PromptDialogFragment mPromptDialogFragment = null;
    /**
     * Progress overlay created in onCreate and re-created by showProgressDialog if it is null.
     */
    private LoadingView proView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏字体黑色
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        //初始化数据
        mFragmentManager = getSupportFragmentManager();
        proView = new LoadingView(this, null);
    }

    /**
     * 获取loading View对象
     */
    public View getLoadingView() {
        // Built once; subclasses can override setLoadingView to supply a different view.
        if (loadingView == null) {
            loadingView = setLoadingView();
        }
        return loadingView;
    }

    /**
     * 设置loading view
     */
    protected View setLoadingView() {
        View view = getLayoutInflater().inflate(R.layout.view_loading_layout, null);
        // Returning true consumes every touch, so views under the overlay cannot be tapped while
        // it is shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    /**
     * 显示加载View
     */
    public final void showLoadingView() {
        //根据给定的宽度和高度来确定Layout
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Without an action-bar view the overlay covers the root from its top-left corner; with
        // one, it sits below the bar so the bar stays visible and usable.
        if (getMyActionBarView() == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.BELOW, getMyActionBarView().getId());
        }

        //不是第一次是否再次加入的判断
        if (getMyRootView() != null && getLoadingView() != null && getLoadingView().getParent() == null) {
            // The parent check makes repeated calls harmless; adding a view that already has a
            // parent would throw.
            getMyRootView().addView(getLoadingView(), layoutParams);
        }
    }

    /**
     * 隐藏加载View
     */
    public final void hideLoadingView() {
        // Removes the overlay only if it is attached, so calling this without a prior show does
        // nothing.
        if (getMyRootView() != null && getLoadingView() != null && getLoadingView().getParent() != null) {
            getMyRootView().removeView(getLoadingView());
        }
    }


    @Override
    public void showPromptDialog(String title, String msg) {
        // The casts make null match the overload that takes DialogInterface listeners instead of
        // the View listener overloads declared here.
        showPromptDialog(title, msg, null, null, (DialogInterface.OnClickListener)null, (DialogInterface.OnClickListener)null, true);
    }
    @Override
    public void showPromptDialog(String title, String msg, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener) {
        // Uses fixed confirm and cancel labels and keeps the dialog cancelable.
        showPromptDialog(title, msg, "确定", "取消", positiveOnClickListener, negativeOnClickListener, true);
    }
    @Override
    public void showPromptDialog(String title, String msg, String positiveText, String negativeText, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener) {
        showPromptDialog(title, msg, positiveText, negativeText, positiveOnClickListener, negativeOnClickListener, true);
    }
    @Override
    public void showPromptDialog(final String title, final String msg, final String positiveText, final String negativeText, final View.OnClickListener positiveOnClickListener, final View.OnClickListener negativeOnClickListener, final boolean cancelable) {
        // A new fragment is created on every call, never reused.
        mPromptDialogFragment = PromptDialogFragment.newInstance(title, msg, positiveText, negativeText);

        // Removing any fragment already under this tag keeps a single prompt attached.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROMPT_DIALOG);
        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        mPromptDialogFragment.setOnPositiveClickListener(positiveOnClickListener);
        mPromptDialogFragment.setOnNegativeClickListener(negativeOnClickListener);
        mPromptDialogFragment.setCancelable(cancelable);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mPromptDialogFragment, TAG_PROMPT_DIALOG);
        // Allowing state loss lets the prompt be replaced and added after onSaveInstanceState without throwing,
        // but it is not restored with the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void hidePromptDialog() {
        // Runs the inherited hide first, then dismisses this class's own prompt; allowing state
        // loss avoids an exception after the state has been saved.
        super.hidePromptDialog();
        if (mPromptDialogFragment != null) {
            mPromptDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String message) {
        // Re-created here so the method still works if onCreate did not set it.
        if (proView == null) {
            proView = new LoadingView(this, null);
        }
        //设置文字
        proView.setLoadingMessage(message);
        //保证Llayout的唯一性
        FrameLayout.LayoutParams loadingParmes = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Removing before adding keeps one copy and moves it above the other children; a message
        // set on an already visible view simply updates its text.
        if (getMyRootView() != null) {
            getMyRootView().removeView(proView);
            getMyRootView().addView(proView, loadingParmes);
        }
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(int messageID) {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        String message = getResources().getString(messageID);
        showProgressDialog(message);
    }

    /**
     * 移除显示ProgressDialog
     */
    public void removeProgressDialog() {
        // Clears both any fragment registered under the progress tag and the progress overlay
        // view.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS_DIALOG);
        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev).commit();
        }
        if (getMyRootView() != null && proView != null) {
            getMyRootView().removeView(proView);
        }
    }



}
