/*
 * Binds the views of HivInfoActivity's layout to its fields and sends clicks on fourteen of them
 * to the activity's single onViewClicked method, then undoes both in unbind. The constructor looks
 * up each view in source by resource id and casts it to the field's declared type. Each clickable
 * view is also kept in a private field of this binding, so unbind can detach its listener after
 * the activity's own fields have been cleared. Construct the binding once the layout exists, and
 * call unbind exactly once, because a second call throws.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

/**
 * T is bounded by HivInfoActivity so the constructor can write the activity's view fields
 * directly, which means those fields cannot be private.
 */
public class HivInfoActivity_ViewBinding<T extends HivInfoActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held here as well as in the activity's fields because unbind nulls the
   * activity's fields first and still needs these references to remove the click listeners; each
   * stays non-null from construction until unbind.
   */
  private View view2131624232;

  private View view2131624233;

  private View view2131624235;

  private View view2131624237;

  private View view2131624239;

  private View view2131624241;

  private View view2131624243;

  private View view2131624245;

  private View view2131624249;

  private View view2131624251;

  private View view2131624253;

  private View view2131624255;

  private View view2131624256;

  private View view2131624258;

  /**
   * Must run on the main thread, since it touches views. It throws if any id is missing from
   * source or the view found has the wrong type, so a layout without one of these thirty views
   * fails here rather than with a null later.
   */
  @UiThread
  public HivInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first so the same reference can be
    // cast for the field, cached, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.hiv_info_back, "field 'hivInfoBack' and method 'onViewClicked'");
    target.hivInfoBack = Utils.castView(view, R.id.hiv_info_back, "field 'hivInfoBack'", ImageView.class);
    view2131624232 = view;
    // Every listener forwards to the same onViewClicked with the clicked view as argument, so that
    // method has to tell the fourteen sources apart by the view it receives.
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by this listener, so the view keeps a
        // reference to the activity until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one call, with nothing cached in this
    // binding.
    target.hivInfoName = Utils.findRequiredViewAsType(source, R.id.hiv_info_name, "field 'hivInfoName'", EditText.class);
    target.hivInfoPhone = Utils.findRequiredViewAsType(source, R.id.hiv_info_phone, "field 'hivInfoPhone'", EditText.class);
    target.hivInfoAddress = Utils.findRequiredViewAsType(source, R.id.hiv_info_address, "field 'hivInfoAddress'", EditText.class);
    // The seri row's layout gets no listener; only hivSeriImg is clickable here, unlike the rows
    // below, where the whole RelativeLayout is.
    target.hivSeri = Utils.findRequiredViewAsType(source, R.id.hiv_seri_layout, "field 'hivSeri'", RelativeLayout.class);
    target.hivSeriStatus = Utils.findRequiredViewAsType(source, R.id.hiv_seri_status, "field 'hivSeriStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_seri_img, "field 'hivSeriImg' and method 'onViewClicked'");
    target.hivSeriImg = Utils.castView(view, R.id.hiv_seri_img, "field 'hivSeriImg'", ImageView.class);
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the sample row, the row's RelativeLayout is the clickable element and its
    // status TextView is bound right after as a plain field.
    view = Utils.findRequiredView(source, R.id.hiv_nation_layout, "field 'hivNation' and method 'onViewClicked'");
    target.hivNation = Utils.castView(view, R.id.hiv_nation_layout, "field 'hivNation'", RelativeLayout.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivNationStatus = Utils.findRequiredViewAsType(source, R.id.hiv_nation_status, "field 'hivNationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_sex_layout, "field 'hivSex' and method 'onViewClicked'");
    target.hivSex = Utils.castView(view, R.id.hiv_sex_layout, "field 'hivSex'", RelativeLayout.class);
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivSexStatus = Utils.findRequiredViewAsType(source, R.id.hiv_sex_status, "field 'hivSexStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_marry_layout, "field 'hivMarry' and method 'onViewClicked'");
    target.hivMarry = Utils.castView(view, R.id.hiv_marry_layout, "field 'hivMarry'", RelativeLayout.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivMarryStatus = Utils.findRequiredViewAsType(source, R.id.hiv_marry_status, "field 'hivMarryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_educational_layout, "field 'hivEducation' and method 'onViewClicked'");
    target.hivEducation = Utils.castView(view, R.id.hiv_educational_layout, "field 'hivEducation'", RelativeLayout.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivEducationalStatus = Utils.findRequiredViewAsType(source, R.id.hiv_educational_status, "field 'hivEducationalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_profession_layout, "field 'hivProfession' and method 'onViewClicked'");
    target.hivProfession = Utils.castView(view, R.id.hiv_profession_layout, "field 'hivProfession'", RelativeLayout.class);
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivProfessionStatus = Utils.findRequiredViewAsType(source, R.id.hiv_profession_status, "field 'hivProfessionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_sample_layout, "field 'hivSample' and method 'onViewClicked'");
    target.hivSample = Utils.castView(view, R.id.hiv_sample_layout, "field 'hivSample'", RelativeLayout.class);
    view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivSampleStatus = Utils.findRequiredViewAsType(source, R.id.hiv_sample_status, "field 'hivSampleStatus'", TextView.class);
    // The house and current address rows are bound without listeners, so input goes only through
    // their EditTexts.
    target.hivhouseLayout = Utils.findRequiredViewAsType(source, R.id.hiv_house_layout, "field 'hivhouseLayout'", RelativeLayout.class);
    target.hivHouseAddress = Utils.findRequiredViewAsType(source, R.id.hiv_info_house_address, "field 'hivHouseAddress'", EditText.class);
    target.hivCurrLayout = Utils.findRequiredViewAsType(source, R.id.hiv_curr_layout, "field 'hivCurrLayout'", RelativeLayout.class);
    target.hivCurrAddress = Utils.findRequiredViewAsType(source, R.id.hiv_info_curr_address, "field 'hivCurrAddress'", EditText.class);
    // The location, button, sex, age and scan views below are TextViews that act as buttons and
    // share the same handler.
    view = Utils.findRequiredView(source, R.id.hiv_info_location, "field 'hivInfoLocation' and method 'onViewClicked'");
    target.hivInfoLocation = Utils.castView(view, R.id.hiv_info_location, "field 'hivInfoLocation'", TextView.class);
    view2131624249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiv_info_btn1, "field 'hivInfoBtn1' and method 'onViewClicked'");
    target.hivInfoBtn1 = Utils.castView(view, R.id.hiv_info_btn1, "field 'hivInfoBtn1'", TextView.class);
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiv_info_btn2, "field 'hivInfoBtn2' and method 'onViewClicked'");
    target.hivInfoBtn2 = Utils.castView(view, R.id.hiv_info_btn2, "field 'hivInfoBtn2'", TextView.class);
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiv_info_sex, "field 'hivInfoSex' and method 'onViewClicked'");
    target.hivInfoSex = Utils.castView(view, R.id.hiv_info_sex, "field 'hivInfoSex'", TextView.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiv_info_age, "field 'hivInfoAge' and method 'onViewClicked'");
    target.hivInfoAge = Utils.castView(view, R.id.hiv_info_age, "field 'hivInfoAge'", TextView.class);
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's references lets the views be collected once the activity is gone;
    // any code that reads these fields after unbind sees null.
    target.hivInfoBack = null;
    target.hivInfoName = null;
    target.hivInfoPhone = null;
    target.hivInfoAddress = null;
    target.hivSeri = null;
    target.hivSeriStatus = null;
    target.hivSeriImg = null;
    target.hivNation = null;
    target.hivNationStatus = null;
    target.hivSex = null;
    target.hivSexStatus = null;
    target.hivMarry = null;
    target.hivMarryStatus = null;
    target.hivEducation = null;
    target.hivEducationalStatus = null;
    target.hivProfession = null;
    target.hivProfessionStatus = null;
    target.hivSample = null;
    target.hivSampleStatus = null;
    target.hivhouseLayout = null;
    target.hivHouseAddress = null;
    target.hivCurrLayout = null;
    target.hivCurrAddress = null;
    target.hivInfoLocation = null;
    target.hivInfoBtn1 = null;
    target.hivInfoBtn2 = null;
    target.hivInfoSex = null;
    target.hivInfoAge = null;
    target.hivInfoId = null;
    target.hivInfoScan = null;

    // Removing each listener also removes the captured activity from the view. The cached fields
    // are used because the matching activity fields, such as hivInfoBack, were already nulled
    // above.
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;

    // Cleared last; this null is what the guard at the top checks.
    this.target = null;
  }
}
