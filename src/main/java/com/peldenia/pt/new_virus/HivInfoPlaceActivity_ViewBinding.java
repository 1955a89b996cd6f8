/*
 * Connects HivInfoPlaceActivity's @BindView fields and its @OnClick handler to the views under a
 * given root view, and undoes this in unbind. The constructor looks up each id in source, casts
 * the view to the field's type and assigns it on the target. The four clickable views also get a
 * listener that forwards to onViewClicked, and are kept in private fields so that unbind can
 * detach them. unbind works once; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

public class HivInfoPlaceActivity_ViewBinding<T extends HivInfoPlaceActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View hivInfoBackView;

  private View editUserSexView;

  private View editUserMajorView;

  private View saveOfflineView;

  @UiThread
  public HivInfoPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.hiv_info_back, "field 'hivInfoBack' and method 'onViewClicked'");
    target.hivInfoBack = Utils.castView(view, R.id.hiv_info_back, "field 'hivInfoBack'", ImageView.class);
    hivInfoBackView = view;
    // A debouncing listener, so that rapid repeated taps do not run onViewClicked several times at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in this
    // object.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", AppCompatEditText.class);
    target.editUserCard = Utils.findRequiredViewAsType(source, R.id.edit_user_card, "field 'editUserCard'", AppCompatEditText.class);
    target.editUserAge = Utils.findRequiredViewAsType(source, R.id.edit_user_age, "field 'editUserAge'", AppCompatEditText.class);
    target.editUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'editUserPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_user_sex, "field 'editUserSex' and method 'onViewClicked'");
    target.editUserSex = Utils.castView(view, R.id.edit_user_sex, "field 'editUserSex'", TextView.class);
    editUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_major, "field 'editUserMajor' and method 'onViewClicked'");
    target.editUserMajor = Utils.castView(view, R.id.edit_user_major, "field 'editUserMajor'", TextView.class);
    editUserMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_offline, "field 'saveOffline' and method 'onViewClicked'");
    target.saveOffline = Utils.castView(view, R.id.tv_save_offline, "field 'saveOffline'", TextView.class);
    saveOfflineView = view;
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
    // Guards against a second unbind or an unbind after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hivInfoBack = null;
    target.editUserName = null;
    target.editUserCard = null;
    target.editUserAge = null;
    target.editUserPhone = null;
    target.editUserSex = null;
    target.editUserMajor = null;
    target.saveOffline = null;

    // Uses the saved view references, because the target's fields were set to null just above.
    hivInfoBackView.setOnClickListener(null);
    hivInfoBackView = null;
    editUserSexView.setOnClickListener(null);
    editUserSexView = null;
    editUserMajorView.setOnClickListener(null);
    editUserMajorView = null;
    saveOfflineView.setOnClickListener(null);
    saveOfflineView = null;

    this.target = null;
  }
}
