/*
 * Wires HivAgreeActivity's views in the constructor and releases them in unbind. Both buttons
 * forward to the same onViewClicked, which must tell them apart by view id. The kept view
 * references let unbind remove the listeners.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

/**
 * Binds HivAgreeActivity's web view and its two buttons; both buttons go to onViewClicked.
 * unbind() undoes every binding.
 */
public class HivAgreeActivity_ViewBinding<T extends HivAgreeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this button's click listener.
   */
  private View dialogNoView;

  /**
   * Kept for the same reason, for the yes button.
   */
  private View dialogYesView;

  @UiThread
  public HivAgreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // already be set when this runs.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.dialog_no, "field 'dialogNo' and method 'onViewClicked'");
    target.dialogNo = Utils.castView(view, R.id.dialog_no, "field 'dialogNo'", TextView.class);
    dialogNoView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_yes, "field 'dialogYes' and method 'onViewClicked'");
    target.dialogYes = Utils.castView(view, R.id.dialog_yes, "field 'dialogYes'", TextView.class);
    dialogYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.dialogNo = null;
    target.dialogYes = null;

    dialogNoView.setOnClickListener(null);
    dialogNoView = null;
    dialogYesView.setOnClickListener(null);
    dialogYesView = null;

    this.target = null;
  }
}
