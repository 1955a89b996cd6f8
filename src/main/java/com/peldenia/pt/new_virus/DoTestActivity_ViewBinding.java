/*
 * Looks up each required view of DoTestActivity in the given root and stores it in the matching
 * activity field; unbind sets those fields back to null.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldenia.pt.R;
import com.peldenia.pt.widget.ProcessView;

import pl.droidsonroids.gif.GifImageView;

public class DoTestActivity_ViewBinding<T extends DoTestActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public DoTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an error that names the field.
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", ProcessView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvDataUp = Utils.findRequiredViewAsType(source, R.id.tv_data_up, "field 'tvDataUp'", TextView.class);
    target.tvDataOver = Utils.findRequiredViewAsType(source, R.id.tv_data_over, "field 'tvDataOver'", TextView.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.gif2 = Utils.findRequiredViewAsType(source, R.id.gif2, "field 'gif2'", GifImageView.class);
    target.dotBack = Utils.findRequiredViewAsType(source, R.id.dot_back, "field 'dotBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLook = null;
    target.processView = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvDataUp = null;
    target.tvDataOver = null;
    target.linTime = null;
    target.gif2 = null;
    target.dotBack = null;

    // Drops the reference so this binding no longer holds the activity.
    this.target = null;
  }
}
