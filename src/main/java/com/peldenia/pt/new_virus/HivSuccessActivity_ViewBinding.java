/*
 * Connects the views of a HivSuccessActivity layout to that activity's fields and routes five of
 * them to its single onViewClicked handler, using ButterKnife. The constructor looks up every view
 * by id in source, stores it in the target's matching field, and attaches click listeners. It
 * keeps the clickable views in its own fields, which unbind later uses to detach those listeners.
 * Unbind can succeed only once per instance, since it clears target.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

import pl.droidsonroids.gif.GifImageView;

public class HivSuccessActivity_ViewBinding<T extends HivSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields exist only so unbind can reach the clicked views again and remove their
   * listeners.
   */
  private View view2131821326;

  private View view2131821327;

  private View view2131820846;

  private View view2131820849;

  private View view2131820851;

  @UiThread
  public HivSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hiv_suc_back, "field 'hivSucBack' and method 'onViewClicked'");
    target.hivSucBack = Utils.castView(view, R.id.hiv_suc_back, "field 'hivSucBack'", ImageView.class);
    view2131821326 = view;
    // Every listener in this constructor calls the same onViewClicked, so the activity must tell
    // the clicks apart by the id of p0; the debouncing base class skips a click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiv_suc_btn, "field 'hivSucBtn' and method 'onViewClicked'");
    target.hivSucBtn = Utils.castView(view, R.id.hiv_suc_btn, "field 'hivSucBtn'", TextView.class);
    view2131821327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no listener, so only the visibility or layout of this view can be
    // driven from the activity.
    target.testFirstView = Utils.findRequiredView(source, R.id.test_first_view, "field 'testFirstView'");
    view = Utils.findRequiredView(source, R.id.test_first, "field 'testFirst' and method 'onViewClicked'");
    target.testFirst = Utils.castView(view, R.id.test_first, "field 'testFirst'", RelativeLayout.class);
    view2131820846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testSecondView = Utils.findRequiredView(source, R.id.test_second_view, "field 'testSecondView'");
    view = Utils.findRequiredView(source, R.id.test_second, "field 'testSecond' and method 'onViewClicked'");
    target.testSecond = Utils.castView(view, R.id.test_second, "field 'testSecond'", RelativeLayout.class);
    view2131820849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testThirdView = Utils.findRequiredView(source, R.id.test_third_view, "field 'testThirdView'");
    view = Utils.findRequiredView(source, R.id.test_third, "field 'testThird' and method 'onViewClicked'");
    target.testThird = Utils.castView(view, R.id.test_third, "field 'testThird'", RelativeLayout.class);
    view2131820851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here on get no listener, so no reference to them is kept here and unbind
    // only nulls the target fields.
    target.testChoose = Utils.findRequiredViewAsType(source, R.id.test_choose, "field 'testChoose'", LinearLayout.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.tv2Content = Utils.findRequiredViewAsType(source, R.id.tv_2_content, "field 'tv2Content'", TextView.class);
    target.testFirstText = Utils.findRequiredViewAsType(source, R.id.test_first_text, "field 'testFirstText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here instead of
    // reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hivSucBack = null;
    target.hivSucBtn = null;
    target.testFirstView = null;
    target.testFirst = null;
    target.testSecondView = null;
    target.testSecond = null;
    target.testThirdView = null;
    target.testThird = null;
    target.testChoose = null;
    target.gif = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.tv2Content = null;
    target.testFirstText = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbinding.
    view2131821326.setOnClickListener(null);
    view2131821326 = null;
    view2131821327.setOnClickListener(null);
    view2131821327 = null;
    view2131820846.setOnClickListener(null);
    view2131820846 = null;
    view2131820849.setOnClickListener(null);
    view2131820849 = null;
    view2131820851.setOnClickListener(null);
    view2131820851 = null;

    this.target = null;
  }
}
