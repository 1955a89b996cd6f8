/*
 * Binds the blood-test screen's views to fields of the target activity and sends clicks on four of
 * them (tv_result, test_first, test_second, test_third) to the activity's single onClick method.
 * The constructor looks up each id in the source view, and it fails when a required id is missing
 * or has the wrong type; the quoted field descriptions appear only in those error messages. unbind
 * reverses the work: it nulls each field it set, removes the four click listeners through the
 * views it kept, and clears target, so calling it a second time throws.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;
import com.peldenia.pt.widget.ProcessView;

import pl.droidsonroids.gif.GifImageView;

public class BloodTestActivity_ViewBinding<T extends BloodTestActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * This field and the three below keep the click-wired views, so unbind can still detach their
   * listeners after the matching target fields are nulled.
   */
  private View tvResultView;

  private View testFirstClickView;

  private View testSecondClickView;

  private View testThirdClickView;

  /**
   * Must run on the UI thread, with source already holding the inflated layout that contains every
   * id looked up below.
   */
  @UiThread
  public BloodTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", ProcessView.class);
    target.tvRogress = Utils.findRequiredViewAsType(source, R.id.tv_rogress, "field 'tvRogress'", TextView.class);
    target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress, "field 'idProgress'", ProgressBar.class);
    View view;
    // tv_result is looked up once as a plain View and then cast, so the same object is stored in
    // target.tvResult and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'tvResult' and method 'onClick'");
    target.tvResult = Utils.castView(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    tvResultView = view;
    // All four listeners forward to the same target.onClick, so that method must tell the views
    // apart by id. The debouncing base ignores a click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // test_first_view is bound as a plain View, with no cast and no listener, unlike test_first
    // just below it.
    target.testFirstView = Utils.findRequiredView(source, R.id.test_first_view, "field 'testFirstView'");
    view = Utils.findRequiredView(source, R.id.test_first, "field 'testFirst' and method 'onClick'");
    target.testFirst = Utils.castView(view, R.id.test_first, "field 'testFirst'", RelativeLayout.class);
    testFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testSecondView = Utils.findRequiredView(source, R.id.test_second_view, "field 'testSecondView'");
    view = Utils.findRequiredView(source, R.id.test_second, "field 'testSecond' and method 'onClick'");
    target.testSecond = Utils.castView(view, R.id.test_second, "field 'testSecond'", RelativeLayout.class);
    testSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testThirdView = Utils.findRequiredView(source, R.id.test_third_view, "field 'testThirdView'");
    view = Utils.findRequiredView(source, R.id.test_third, "field 'testThird' and method 'onClick'");
    target.testThird = Utils.castView(view, R.id.test_third, "field 'testThird'", RelativeLayout.class);
    testThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display-only and get no listeners, so unbind only has to null them.
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tv2Content = Utils.findRequiredViewAsType(source, R.id.tv_2_content, "field 'tv2Content'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.testFirstText = Utils.findRequiredViewAsType(source, R.id.test_first_text, "field 'testFirstText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so any later call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.processView = null;
    target.tvRogress = null;
    target.idProgress = null;
    target.tvResult = null;
    target.testFirstView = null;
    target.testFirst = null;
    target.testSecondView = null;
    target.testSecond = null;
    target.testThirdView = null;
    target.testThird = null;
    target.gif = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tv2Content = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.testFirstText = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    tvResultView.setOnClickListener(null);
    tvResultView = null;
    testFirstClickView.setOnClickListener(null);
    testFirstClickView = null;
    testSecondClickView.setOnClickListener(null);
    testSecondClickView = null;
    testThirdClickView.setOnClickListener(null);
    testThirdClickView = null;

    this.target = null;
  }
}
