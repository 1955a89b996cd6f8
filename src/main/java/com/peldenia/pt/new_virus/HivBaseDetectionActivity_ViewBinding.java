/*
 * Connects the views of the activity's layout to its fields and sends taps on ten of them to a
 * single click handler. The constructor looks up each required view in the source hierarchy by its
 * R.id, checks its type and stores it on the target. For each clickable view it also keeps the
 * view in a private field and installs a listener that calls target.onViewClicked with the tapped
 * view. unbind reverses this: it nulls every target field, detaches the ten listeners and drops
 * the target, so a second call fails. The constructor must run on the UI thread after the layout
 * exists, and unbind may run at most once per instance.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

/**
 * Implementing Unbinder lets the activity hold this object and release all its views through one
 * unbind call. The type parameter lets a subclass of the activity be bound by the same code.
 */
public class HivBaseDetectionActivity_ViewBinding<T extends HivBaseDetectionActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; its null state is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the back view apart from the target field so unbind can remove its listener even after
   * the target fields are nulled. The other nine private view fields do the same, each paired with
   * the clickable view the constructor assigns to it.
   */
  private View view2131821210;

  private View view2131821212;

  private View view2131821216;

  private View view2131821220;

  private View view2131821221;

  private View view2131821224;

  private View view2131821227;

  private View view2131821230;

  private View view2131821234;

  private View view2131821238;

  @UiThread
  public HivBaseDetectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then both cast into the target field
    // and kept for listener removal.
    View view;
    // The description names the method as well as the field, so an error for a missing view says
    // it was needed for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_back, "field 'hivBaseDetectionBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView before assigning it. A layout that places
    // another widget at this id fails here rather than at first use.
    target.hivBaseDetectionBack = Utils.castView(view, R.id.hiv_base_detection_back, "field 'hivBaseDetectionBack'", ImageView.class);
    view2131821210 = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the main thread, so a quick double tap yields one doClick. The anonymous class captures
    // the final target parameter, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method and passes the tapped view, so
        // onViewClicked must tell the views apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or updated need no listener, so the one-step typed lookup is enough
    // and no extra field is kept.
    target.hivBaseDetectionTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_title, "field 'hivBaseDetectionTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_scan_qr, "field 'hivBaseDetectionScanQr' and method 'onViewClicked'");
    target.hivBaseDetectionScanQr = Utils.castView(view, R.id.hiv_base_detection_scan_qr, "field 'hivBaseDetectionScanQr'", TextView.class);
    view2131821212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionLinBtn2 = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_lin_btn2, "field 'hivBaseDetectionLinBtn2'", LinearLayout.class);
    // The EditText type means the activity can read typed text straight from this field. The same
    // holds for the id, phone and address inputs.
    target.hivBaseDetectionName = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_name, "field 'hivBaseDetectionName'", EditText.class);
    target.hivBaseDetectionId = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_id, "field 'hivBaseDetectionId'", EditText.class);
    target.hivBaseDetectionPhone = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_phone, "field 'hivBaseDetectionPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_scan, "field 'hivBaseDetectionScan' and method 'onViewClicked'");
    target.hivBaseDetectionScan = Utils.castView(view, R.id.hiv_base_detection_scan, "field 'hivBaseDetectionScan'", TextView.class);
    view2131821216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionSeriTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_seri_title, "field 'hivBaseDetectionSeriTitle'", TextView.class);
    target.hivBaseDetectionSeriStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_seri_status, "field 'hivBaseDetectionSeriStatus'", TextView.class);
    // In this group the image takes clicks, not its layout row. In the groups that follow, the
    // whole layout row is clickable, while its title and status text stay plain fields.
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_seri_img, "field 'hivBaseDetectionSeriImg' and method 'onViewClicked'");
    target.hivBaseDetectionSeriImg = Utils.castView(view, R.id.hiv_base_detection_seri_img, "field 'hivBaseDetectionSeriImg'", ImageView.class);
    view2131821220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is bound without a listener, unlike the layouts of the later groups.
    target.hivBaseDetectionSeriLayout = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_seri_layout, "field 'hivBaseDetectionSeriLayout'", RelativeLayout.class);
    target.hivBaseDetectionMarryTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_marry_title, "field 'hivBaseDetectionMarryTitle'", TextView.class);
    target.hivBaseDetectionMarryStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_marry_status, "field 'hivBaseDetectionMarryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_marry_layout, "field 'hivBaseDetectionMarryLayout' and method 'onViewClicked'");
    target.hivBaseDetectionMarryLayout = Utils.castView(view, R.id.hiv_base_detection_marry_layout, "field 'hivBaseDetectionMarryLayout'", RelativeLayout.class);
    view2131821221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionSexTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_sex_title, "field 'hivBaseDetectionSexTitle'", TextView.class);
    target.hivBaseDetectionSexStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_sex_status, "field 'hivBaseDetectionSexStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_sex_layout, "field 'hivBaseDetectionSexLayout' and method 'onViewClicked'");
    target.hivBaseDetectionSexLayout = Utils.castView(view, R.id.hiv_base_detection_sex_layout, "field 'hivBaseDetectionSexLayout'", RelativeLayout.class);
    view2131821224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionNationTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_nation_title, "field 'hivBaseDetectionNationTitle'", TextView.class);
    target.hivBaseDetectionNationStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_nation_status, "field 'hivBaseDetectionNationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_nation_layout, "field 'hivBaseDetectionNationLayout' and method 'onViewClicked'");
    target.hivBaseDetectionNationLayout = Utils.castView(view, R.id.hiv_base_detection_nation_layout, "field 'hivBaseDetectionNationLayout'", RelativeLayout.class);
    view2131821227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionProfessionTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_profession_title, "field 'hivBaseDetectionProfessionTitle'", TextView.class);
    target.hivBaseDetectionProfessionStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_profession_status, "field 'hivBaseDetectionProfessionStatus'", TextView.class);
    // location3 is a plain field; only the profession layout around it receives clicks.
    target.hivBaseDetectionProfessionLocation3 = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_profession_location3, "field 'hivBaseDetectionProfessionLocation3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_profession_layout, "field 'hivBaseDetectionProfessionLayout' and method 'onViewClicked'");
    target.hivBaseDetectionProfessionLayout = Utils.castView(view, R.id.hiv_base_detection_profession_layout, "field 'hivBaseDetectionProfessionLayout'", RelativeLayout.class);
    view2131821230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionEducationalTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_educational_title, "field 'hivBaseDetectionEducationalTitle'", TextView.class);
    target.hivBaseDetectionEducationalStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_educational_status, "field 'hivBaseDetectionEducationalStatus'", TextView.class);
    target.hivBaseDetectionEducationalLocation = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_educational_location, "field 'hivBaseDetectionEducationalLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_educational_layout, "field 'hivBaseDetectionEducationalLayout' and method 'onViewClicked'");
    target.hivBaseDetectionEducationalLayout = Utils.castView(view, R.id.hiv_base_detection_educational_layout, "field 'hivBaseDetectionEducationalLayout'", RelativeLayout.class);
    view2131821234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hivBaseDetectionSampleTitle = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_sample_title, "field 'hivBaseDetectionSampleTitle'", TextView.class);
    target.hivBaseDetectionSampleStatus = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_sample_status, "field 'hivBaseDetectionSampleStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hiv_base_detection_sample_layout, "field 'hivBaseDetectionSampleLayout' and method 'onViewClicked'");
    target.hivBaseDetectionSampleLayout = Utils.castView(view, R.id.hiv_base_detection_sample_layout, "field 'hivBaseDetectionSampleLayout'", RelativeLayout.class);
    view2131821238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The house and current address groups close the bindings with no clickable view, so taps
    // there reach no handler through this class.
    target.hivBaseDetectionHouseAdd = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_house_add, "field 'hivBaseDetectionHouseAdd'", TextView.class);
    target.hivBaseDetectionHouseAddress = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_house_address, "field 'hivBaseDetectionHouseAddress'", EditText.class);
    target.hivBaseDetectionHouseLocation = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_house_location, "field 'hivBaseDetectionHouseLocation'", TextView.class);
    target.hivBaseDetectionHouseLayout = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_house_layout, "field 'hivBaseDetectionHouseLayout'", RelativeLayout.class);
    target.hivBaseDetectionCurrAdd = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_curr_add, "field 'hivBaseDetectionCurrAdd'", TextView.class);
    target.hivBaseDetectionCurrAddress = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_curr_address, "field 'hivBaseDetectionCurrAddress'", EditText.class);
    target.hivBaseDetectionAddress = Utils.findRequiredViewAsType(source, R.id.hiv_base_detection_address, "field 'hivBaseDetectionAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the null check and the clearing below work on one reference.
    T target = this.target;
    // Calling unbind twice fails here because its last step nulls this.target. Callers must make
    // sure they unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references after unbind. Code that
    // touches them later sees null, not stale views.
    target.hivBaseDetectionBack = null;
    target.hivBaseDetectionTitle = null;
    target.hivBaseDetectionScanQr = null;
    target.hivBaseDetectionLinBtn2 = null;
    target.hivBaseDetectionName = null;
    target.hivBaseDetectionId = null;
    target.hivBaseDetectionPhone = null;
    target.hivBaseDetectionScan = null;
    target.hivBaseDetectionSeriTitle = null;
    target.hivBaseDetectionSeriStatus = null;
    target.hivBaseDetectionSeriImg = null;
    target.hivBaseDetectionSeriLayout = null;
    target.hivBaseDetectionMarryTitle = null;
    target.hivBaseDetectionMarryStatus = null;
    target.hivBaseDetectionMarryLayout = null;
    target.hivBaseDetectionSexTitle = null;
    target.hivBaseDetectionSexStatus = null;
    target.hivBaseDetectionSexLayout = null;
    target.hivBaseDetectionNationTitle = null;
    target.hivBaseDetectionNationStatus = null;
    target.hivBaseDetectionNationLayout = null;
    target.hivBaseDetectionProfessionTitle = null;
    target.hivBaseDetectionProfessionStatus = null;
    target.hivBaseDetectionProfessionLocation3 = null;
    target.hivBaseDetectionProfessionLayout = null;
    target.hivBaseDetectionEducationalTitle = null;
    target.hivBaseDetectionEducationalStatus = null;
    target.hivBaseDetectionEducationalLocation = null;
    target.hivBaseDetectionEducationalLayout = null;
    target.hivBaseDetectionSampleTitle = null;
    target.hivBaseDetectionSampleStatus = null;
    target.hivBaseDetectionSampleLayout = null;
    target.hivBaseDetectionHouseAdd = null;
    target.hivBaseDetectionHouseAddress = null;
    target.hivBaseDetectionHouseLocation = null;
    target.hivBaseDetectionHouseLayout = null;
    target.hivBaseDetectionCurrAdd = null;
    target.hivBaseDetectionCurrAddress = null;
    target.hivBaseDetectionAddress = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the target. Nulling the private field then drops this object's reference to the view. The
    // ten pairs match the ten views given listeners in the constructor.
    view2131821210.setOnClickListener(null);
    view2131821210 = null;
    view2131821212.setOnClickListener(null);
    view2131821212 = null;
    view2131821216.setOnClickListener(null);
    view2131821216 = null;
    view2131821220.setOnClickListener(null);
    view2131821220 = null;
    view2131821221.setOnClickListener(null);
    view2131821221 = null;
    view2131821224.setOnClickListener(null);
    view2131821224 = null;
    view2131821227.setOnClickListener(null);
    view2131821227 = null;
    view2131821230.setOnClickListener(null);
    view2131821230 = null;
    view2131821234.setOnClickListener(null);
    view2131821234 = null;
    view2131821238.setOnClickListener(null);
    view2131821238 = null;

    // Done last, so a failure in an earlier step leaves target set. Once it is null, the guard
    // above rejects any further call.
    this.target = null;
  }
}
