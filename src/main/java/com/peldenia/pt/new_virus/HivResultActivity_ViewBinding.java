/*
 * Connects HivResultActivity's annotated fields to the views found under a source View, and routes
 * back-button clicks to onViewClicked. The constructor looks up each view, casts it to its field's
 * type and attaches a debounced click listener. unbind nulls every field and detaches the
 * listener. A second unbind throws, because target is cleared at the end of the first.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

public class HivResultActivity_ViewBinding<T extends HivResultActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view after binding so that unbind can remove its click listener.
   */
  private View view2131821312;

  @UiThread
  public HivResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hivResultName = Utils.findRequiredViewAsType(source, R.id.hiv_result_name, "field 'hivResultName'", TextView.class);
    target.hivResultTime = Utils.findRequiredViewAsType(source, R.id.hiv_result_time, "field 'hivResultTime'", TextView.class);
    target.hivResultStatus = Utils.findRequiredViewAsType(source, R.id.hiv_result_status, "field 'hivResultStatus'", TextView.class);
    target.hivResultFirst = Utils.findRequiredViewAsType(source, R.id.hiv_result_first, "field 'hivResultFirst'", TextView.class);
    target.hivResultSecond = Utils.findRequiredViewAsType(source, R.id.hiv_result_second, "field 'hivResultSecond'", TextView.class);
    target.hivResultImg = Utils.findRequiredViewAsType(source, R.id.hiv_result_img, "field 'hivResultImg'", ImageView.class);
    target.hivResultResult = Utils.findRequiredViewAsType(source, R.id.hiv_result_result, "field 'hivResultResult'", TextView.class);
    // A required lookup throws IllegalStateException, naming the field, if the id is missing from
    // the source.
    view = Utils.findRequiredView(source, R.id.hiv_result_back, "field 'hivResultBack' and method 'onViewClicked'");
    target.hivResultBack = Utils.castView(view, R.id.hiv_result_back, "field 'hivResultBack'", ImageView.class);
    view2131821312 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click's handling has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hivResultName = null;
    target.hivResultTime = null;
    target.hivResultStatus = null;
    target.hivResultFirst = null;
    target.hivResultSecond = null;
    target.hivResultImg = null;
    target.hivResultResult = null;
    target.hivResultBack = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131821312.setOnClickListener(null);
    view2131821312 = null;

    this.target = null;
  }
}
