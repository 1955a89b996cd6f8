/*
 * Binds ConnectBluetoothActivity's step bar and scan button, and sends scan-button clicks to the
 * activity's onClick through a debouncing listener. The constructor fails when either id is
 * missing or has the wrong type. unbind nulls both fields, removes the listener from the view it
 * kept, and clears target, so calling it a second time throws.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;
import com.peldenia.pt.widget.ProcessView;

public class ConnectBluetoothActivity_ViewBinding<T extends ConnectBluetoothActivity> implements Unbinder {
  protected T target;

  private View tvScanView;

  @UiThread
  public ConnectBluetoothActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", ProcessView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    // Kept so that unbind can still detach the listener after tvScan has been nulled.
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.processView = null;
    target.tvScan = null;

    tvScanView.setOnClickListener(null);
    tvScanView = null;

    this.target = null;
  }
}
