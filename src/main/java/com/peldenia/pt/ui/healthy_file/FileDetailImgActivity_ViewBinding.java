/*
 * Binding for the image detail screen. It stores the required ImageView in the target and attaches
 * a debouncing listener to the back control, keeping that view so unbind can detach it.
 */
package com.peldenia.pt.ui.healthy_file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

/**
 * Binds FileDetailImgActivity's picture and routes the back control's clicks to onViewClicked.
 */
public class FileDetailImgActivity_ViewBinding<T extends FileDetailImgActivity> implements Unbinder {
  protected T target;

  private View viewFdImgBack;

  @UiThread
  public FileDetailImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ImageView is only stored, with no listener, so unbind just nulls the field.
    target.fdImg = Utils.findRequiredViewAsType(source, R.id.fd_img, "field 'fdImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fd_img_back, "method 'onViewClicked'");
    viewFdImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the target cannot tell which view was tapped;
        // this is the only control wired here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fdImg = null;

    viewFdImgBack.setOnClickListener(null);
    viewFdImgBack = null;

    this.target = null;
  }
}
