/*
 * Wires VirusInvestigationActivity's three buttons and three input fields in the constructor and
 * releases them in unbind. The buttons share a single onClick, so that method must branch on the
 * clicked view's id. The input fields get no listeners.
 */
package com.peldenia.pt.new_virus.hospital_scene;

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

/**
 * Binds VirusInvestigationActivity's views and sends clicks on the hospital button, the scan
 * button and the next button to onClick. unbind() undoes every binding.
 */
public class VirusInvestigationActivity_ViewBinding<T extends VirusInvestigationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the activity's own field is nulled separately.
   */
  private View imgHospitalView;

  /**
   * Kept for the same reason, for the scan button.
   */
  private View tvScanView;

  /**
   * Kept for the same reason, for the next button.
   */
  private View tvNextView;

  @UiThread
  public VirusInvestigationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_hospital, "field 'imgHospital' and method 'onClick'");
    target.imgHospital = Utils.castView(view, R.id.img_hospital, "field 'imgHospital'", ImageView.class);
    imgHospitalView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields are only bound to their fields, and no listener is attached.
    target.edID = Utils.findRequiredViewAsType(source, R.id.ed_ID, "field 'edID'", EditText.class);
    target.editHospital = Utils.findRequiredViewAsType(source, R.id.edit_hospital, "field 'editHospital'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHospital = null;
    target.tvScan = null;
    target.tvNext = null;
    target.edID = null;
    target.editHospital = null;
    target.edName = null;

    // The listeners are cleared before the references, so the views stop calling the target.
    imgHospitalView.setOnClickListener(null);
    imgHospitalView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
