/*
 * Fills the history screen's list, tab labels, underline views and tab containers from the root
 * view. It also attaches a click listener to each of the three tab containers, and every listener
 * forwards to onViewClicked. unbind nulls the fields and removes those listeners.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

public class HistoryTestActivity_ViewBinding<T extends HistoryTestActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable tab container, so unbind can remove its
   * listener.
   */
  private View view2131821200;

  private View view2131821197;

  private View view2131821203;

  @UiThread
  public HistoryTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn.
    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.historyVirusText = Utils.findRequiredViewAsType(source, R.id.history_virus_text, "field 'historyVirusText'", TextView.class);
    target.historyVirusView = Utils.findRequiredView(source, R.id.history_virus_view, "field 'historyVirusView'");
    // Each clickable view is found untyped first, because the listener is set on that View, and
    // then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.history_virus, "field 'historyVirus' and method 'onViewClicked'");
    target.historyVirus = Utils.castView(view, R.id.history_virus, "field 'historyVirus'", LinearLayout.class);
    view2131821200 = view;
    // The listener is ButterKnife's debouncing type, which ignores a repeated click that comes at
    // the same moment as the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells the tabs apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.historyHivText = Utils.findRequiredViewAsType(source, R.id.history_hiv_text, "field 'historyHivText'", TextView.class);
    target.historyHivView = Utils.findRequiredView(source, R.id.history_hiv_view, "field 'historyHivView'");
    view = Utils.findRequiredView(source, R.id.history_hiv, "field 'historyHiv' and method 'onViewClicked'");
    target.historyHiv = Utils.castView(view, R.id.history_hiv, "field 'historyHiv'", LinearLayout.class);
    view2131821197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTuberculosisText = Utils.findRequiredViewAsType(source, R.id.history_tuberculosis_text, "field 'historyTuberculosisText'", TextView.class);
    target.historyTuberculosisView = Utils.findRequiredView(source, R.id.history_tuberculosis_view, "field 'historyTuberculosisView'");
    view = Utils.findRequiredView(source, R.id.history_tuberculosis, "field 'historyTuberculosis' and method 'onViewClicked'");
    target.historyTuberculosis = Utils.castView(view, R.id.history_tuberculosis, "field 'historyTuberculosis'", LinearLayout.class);
    view2131821203 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.historyVirusText = null;
    target.historyVirusView = null;
    target.historyVirus = null;
    target.historyHivText = null;
    target.historyHivView = null;
    target.historyHiv = null;
    target.historyTuberculosisText = null;
    target.historyTuberculosisView = null;
    target.historyTuberculosis = null;

    // Removing the listeners ensures the views no longer call into the activity once it is
    // unbound.
    view2131821200.setOnClickListener(null);
    view2131821200 = null;
    view2131821197.setOnClickListener(null);
    view2131821197 = null;
    view2131821203.setOnClickListener(null);
    view2131821203 = null;

    this.target = null;
  }
}
