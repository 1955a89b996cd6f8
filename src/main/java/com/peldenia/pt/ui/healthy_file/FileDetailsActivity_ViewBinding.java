/*
 * Connects FileDetailsActivity's annotated fields to views found by id under a source view, and
 * routes the clicks of four of those views to onViewClicked. The constructor fills every field and
 * keeps each clickable view in its own field. unbind reverses this: it nulls the activity's
 * fields, detaches the four listeners and drops the target, and it can run only once per binding.
 * A required view missing from the layout makes construction fail rather than leave a null field.
 */
package com.peldenia.pt.ui.healthy_file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

public class FileDetailsActivity_ViewBinding<T extends FileDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * This field and the next three keep the clickable views, so unbind can still remove their
   * listeners after the activity's own references are nulled.
   */
  private View view2131821136;

  private View view2131821137;

  private View view2131821141;

  private View view2131821150;

  @UiThread
  public FileDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.file_details_back, "field 'fileDetailsBack' and method 'onViewClicked'");
    target.fileDetailsBack = Utils.castView(view, R.id.file_details_back, "field 'fileDetailsBack'", ImageView.class);
    view2131821136 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls the activity's shared onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_details_more, "field 'fileDetailsMore' and method 'onViewClicked'");
    target.fileDetailsMore = Utils.castView(view, R.id.file_details_more, "field 'fileDetailsMore'", ImageView.class);
    view2131821137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one step.
    target.fileDetailsName = Utils.findRequiredViewAsType(source, R.id.file_details_name, "field 'fileDetailsName'", TextView.class);
    target.fileDetailsSex = Utils.findRequiredViewAsType(source, R.id.file_details_sex, "field 'fileDetailsSex'", TextView.class);
    target.fileDetailsAge = Utils.findRequiredViewAsType(source, R.id.file_details_age, "field 'fileDetailsAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_details_success, "field 'fileDetailsSuccess' and method 'onViewClicked'");
    target.fileDetailsSuccess = Utils.castView(view, R.id.file_details_success, "field 'fileDetailsSuccess'", TextView.class);
    view2131821141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileDetailsOne = Utils.findRequiredViewAsType(source, R.id.file_details_one, "field 'fileDetailsOne'", TextView.class);
    target.fileDetailsTwo = Utils.findRequiredViewAsType(source, R.id.file_details_two, "field 'fileDetailsTwo'", TextView.class);
    target.fileDetailsThree = Utils.findRequiredViewAsType(source, R.id.file_details_three, "field 'fileDetailsThree'", TextView.class);
    target.fileDetailsFour = Utils.findRequiredViewAsType(source, R.id.file_details_four, "field 'fileDetailsFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_details_add, "field 'fileDetailsAdd' and method 'onViewClicked'");
    target.fileDetailsAdd = Utils.castView(view, R.id.file_details_add, "field 'fileDetailsAdd'", TextView.class);
    view2131821150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.file_details_recycler, "field 'fileDetailsRecycler'", RecyclerView.class);
    target.fileDetailsNon = Utils.findRequiredViewAsType(source, R.id.file_details_non, "field 'fileDetailsNon'", RelativeLayout.class);
    target.fileDetailRyOne = Utils.findRequiredViewAsType(source, R.id.file_detail_ry_one, "field 'fileDetailRyOne'", RelativeLayout.class);
    target.fileDetailRyTwo = Utils.findRequiredViewAsType(source, R.id.file_detail_ry_two, "field 'fileDetailRyTwo'", RelativeLayout.class);
    target.fileDetailRyThree = Utils.findRequiredViewAsType(source, R.id.file_detail_ry_three, "field 'fileDetailRyThree'", RelativeLayout.class);
    target.fileDetailRyFour = Utils.findRequiredViewAsType(source, R.id.file_detail_ry_four, "field 'fileDetailRyFour'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fileDetailsBack = null;
    target.fileDetailsMore = null;
    target.fileDetailsName = null;
    target.fileDetailsSex = null;
    target.fileDetailsAge = null;
    target.fileDetailsSuccess = null;
    target.fileDetailsOne = null;
    target.fileDetailsTwo = null;
    target.fileDetailsThree = null;
    target.fileDetailsFour = null;
    target.fileDetailsAdd = null;
    target.fileDetailsRecycler = null;
    target.fileDetailsNon = null;
    target.fileDetailRyOne = null;
    target.fileDetailRyTwo = null;
    target.fileDetailRyThree = null;
    target.fileDetailRyFour = null;

    // Listeners are cleared on the kept views, since the activity's fields are already null by
    // this point.
    view2131821136.setOnClickListener(null);
    view2131821136 = null;
    view2131821137.setOnClickListener(null);
    view2131821137 = null;
    view2131821141.setOnClickListener(null);
    view2131821141 = null;
    view2131821150.setOnClickListener(null);
    view2131821150 = null;

    this.target = null;
  }
}
