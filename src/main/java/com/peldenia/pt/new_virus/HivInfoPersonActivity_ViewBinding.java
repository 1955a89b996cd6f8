/*
 * Binds nine views of HivInfoPersonActivity's layout to its fields and sends clicks on four of
 * them (back, scan, next and scanText) to the activity's onViewClicked; unbind reverses this.
 * Lookups throw on a missing or wrongly typed view. Clickable views are cached here so their
 * listeners can be removed after the activity's fields are cleared, and a second unbind throws.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

public class HivInfoPersonActivity_ViewBinding<T extends HivInfoPersonActivity> implements Unbinder {
  protected T target;

  private View view2131624232;

  private View view2131624258;

  private View view2131624267;

  private View view2131624269;

  /**
   * Must be called on the main thread; it fails with an exception if any of the nine ids is
   * missing from source or has the wrong view type.
   */
  @UiThread
  public HivInfoPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hiv_info_back, "field 'hivInfoBack' and method 'onViewClicked'");
    target.hivInfoBack = Utils.castView(view, R.id.hiv_info_back, "field 'hivInfoBack'", ImageView.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivInfoName = Utils.findRequiredViewAsType(source, R.id.hiv_info_name, "field 'hivInfoName'", EditText.class);
    target.hivInfoPhone = Utils.findRequiredViewAsType(source, R.id.hivInfoPhone, "field 'hivInfoPhone'", EditText.class);
    target.hivInfoAddress = Utils.findRequiredViewAsType(source, R.id.hiv_info_address, "field 'hivInfoAddress'", EditText.class);
    target.hivInfoId = Utils.findRequiredViewAsType(source, R.id.hiv_info_id, "field 'hivInfoId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hiv_info_scan, "field 'hivInfoScan' and method 'onViewClicked'");
    target.hivInfoScan = Utils.castView(view, R.id.hiv_info_scan, "field 'hivInfoScan'", TextView.class);
    view2131624258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next and scanText forward to the same onViewClicked as the back and scan views, so that
    // method tells all four apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanText, "field 'scanText' and method 'onViewClicked'");
    target.scanText = Utils.castView(view, R.id.scanText, "field 'scanText'", TextView.class);
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scanEdit takes input only and gets no listener, so this binding keeps no cached reference to
    // it.
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scanEdit, "field 'scanEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hivInfoBack = null;
    target.hivInfoName = null;
    target.hivInfoPhone = null;
    target.hivInfoAddress = null;
    target.hivInfoId = null;
    target.hivInfoScan = null;
    target.btn_next = null;
    target.scanText = null;
    target.scanEdit = null;

    // Listeners are removed through the cached views after the activity's fields are nulled, so no
    // view keeps the captured activity.
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624269.setOnClickListener(null);
    view2131624269 = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
