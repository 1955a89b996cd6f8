/*
 * Fills ResultDetailsActivity's view fields from its layout when constructed, and nulls them in
 * unbind. The activity must have set that layout first, because every lookup is required and
 * throws on a missing id or a wrong type.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldenia.pt.R;
import com.peldenia.pt.widget.ProcessView;

/**
 * Binds ResultDetailsActivity's views to its fields; the screen has no bound clicks. unbind()
 * clears the fields.
 */
public class ResultDetailsActivity_ViewBinding<T extends ResultDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResultDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", ProcessView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumSecond = Utils.findRequiredViewAsType(source, R.id.tv_num_second, "field 'tvNumSecond'", TextView.class);
    target.tvResultTe = Utils.findRequiredViewAsType(source, R.id.tv_result_te, "field 'tvResultTe'", TextView.class);
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImg'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The field is named declarationTv while the layout id is tv_declaration, so a rename must
    // change both the activity field and this line.
    target.declarationTv = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'declarationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released. No listeners are bound, so there
    // is nothing else to undo.
    target.tvName = null;
    target.processView = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvNumSecond = null;
    target.tvResultTe = null;
    target.resultImg = null;
    target.tvType = null;
    target.declarationTv = null;

    this.target = null;
  }
}
