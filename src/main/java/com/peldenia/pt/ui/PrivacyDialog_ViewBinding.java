/*
 * ButterKnife-style binding. In its constructor it finds four required TextViews in the source
 * view and stores them in the target's fields. Each one gets a debouncing click listener that
 * passes the clicked view to onViewClicked, so the target tells the buttons apart by view id. The
 * four extra View fields keep the listened views so unbind can detach them.
 */
package com.peldenia.pt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

/**
 * Binds the four texts of the consent screen and sends their clicks to onViewClicked. unbind
 * clears the fields and the listeners.
 */
public class PrivacyDialog_ViewBinding<T extends PrivacyDialog> implements Unbinder {
  protected T target;

  private View dialogServiceView;

  private View dialogPrivacyView;

  private View dialogNoView;

  private View dialogYesView;

  @UiThread
  public PrivacyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in the
    // message. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_service, "field 'dialogService' and method 'onViewClicked'");
    target.dialogService = Utils.castView(view, R.id.dialog_service, "field 'dialogService'", TextView.class);
    dialogServiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_privacy, "field 'dialogPrivacy' and method 'onViewClicked'");
    target.dialogPrivacy = Utils.castView(view, R.id.dialog_privacy, "field 'dialogPrivacy'", TextView.class);
    dialogPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_no, "field 'dialogNo' and method 'onViewClicked'");
    target.dialogNo = Utils.castView(view, R.id.dialog_no, "field 'dialogNo'", TextView.class);
    dialogNoView = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogService = null;
    target.dialogPrivacy = null;
    target.dialogNo = null;
    target.dialogYes = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the dialog reachable.
    dialogServiceView.setOnClickListener(null);
    dialogServiceView = null;
    dialogPrivacyView.setOnClickListener(null);
    dialogPrivacyView = null;
    dialogNoView.setOnClickListener(null);
    dialogNoView = null;
    dialogYesView.setOnClickListener(null);
    dialogYesView = null;

    this.target = null;
  }
}
