/*
 * Connects an activity's fields and click handling to the views of an inflated layout. The
 * constructor looks up each required view by id inside the given root, casts it to the field's
 * declared type and stores it on the target. For the seven tappable views it also installs a
 * debouncing click listener that forwards to the target's single onClick handler, and it keeps
 * each of those views in a private field. unbind reverses this: it clears the target's fields,
 * detaches those listeners and drops the target, so it can run only once per binding.
 */
package com.peldenia.pt.new_virus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldenia.pt.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets this binding serve any subclass of the activity as well as the activity
 * itself.
 */
public class InternetOfThingsActivity_ViewBinding<T extends InternetOfThingsActivity> implements Unbinder {
  /**
   * Set from construction until unbind, which checks it to detect a second call.
   */
  protected T target;

  /**
   * Holds the tappable view apart from the target's field so that unbind can still remove its
   * listener after the target's fields are nulled; the six fields below follow the same pattern.
   */
  private View tvMyTestView;

  private View tvLookView;

  private View tvHivTestView;

  private View tvHivTestExView;

  private View testHivClickView;

  private View testVirusClickView;

  private View tvHivBaseDetectionView;

  @UiThread
  public InternetOfThingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_my_test, "field 'tvMyTest' and method 'onClick'");
    target.tvMyTest = Utils.castView(view, R.id.tv_my_test, "field 'tvMyTest'", TextView.class);
    tvMyTestView = view;
    // Every listener passes the clicked view, so the target's onClick tells the seven views apart
    // by id; debouncing drops a second tap that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hiv_test, "field 'tvHivTest' and method 'onClick'");
    target.tvHivTest = Utils.castView(view, R.id.tv_hiv_test, "field 'tvHivTest'", TextView.class);
    tvHivTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is display-only: it is looked up and cast in one step, with no listener and so no
    // stored reference.
    target.testHivText = Utils.findRequiredViewAsType(source, R.id.test_hiv_text, "field 'testHivText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hiv_test_ex, "field 'testExHivTestText' and method 'onClick'");
    target.testExHivTestText = Utils.castView(view, R.id.tv_hiv_test_ex, "field 'testExHivTestText'", TextView.class);
    tvHivTestExView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Kept as a plain View, so no cast is done.
    target.testHivView = Utils.findRequiredView(source, R.id.test_hiv_view, "field 'testHivView'");
    view = Utils.findRequiredView(source, R.id.test_hiv, "field 'testHiv' and method 'onClick'");
    // testHiv and testVirus are layouts rather than text views; the cast fails if the layout
    // changes the element type.
    target.testHiv = Utils.castView(view, R.id.test_hiv, "field 'testHiv'", LinearLayout.class);
    testHivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.testVirusText = Utils.findRequiredViewAsType(source, R.id.test_virus_text, "field 'testVirusText'", TextView.class);
    target.testVirusView = Utils.findRequiredView(source, R.id.test_virus_view, "field 'testVirusView'");
    view = Utils.findRequiredView(source, R.id.test_virus, "field 'testVirus' and method 'onClick'");
    target.testVirus = Utils.castView(view, R.id.test_virus, "field 'testVirus'", LinearLayout.class);
    testVirusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout must declare this exact GIF view class for the cast to pass.
    target.testImg = Utils.findRequiredViewAsType(source, R.id.test_img, "field 'testImg'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hiv_base_detection, "field 'tvHivBaseDetection' and method 'onClick'");
    target.tvHivBaseDetection = Utils.castView(view, R.id.tv_hiv_base_detection, "field 'tvHivBaseDetection'", TextView.class);
    tvHivBaseDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields read as null, so any code touching them later
    // must handle that.
    target.tvMyTest = null;
    target.tvLook = null;
    target.tvHivTest = null;
    target.testHivText = null;
    target.testExHivTestText = null;
    target.testHivView = null;
    target.testHiv = null;
    target.testVirusText = null;
    target.testVirusView = null;
    target.testVirus = null;
    target.testImg = null;
    target.tvHivBaseDetection = null;

    // Each anonymous listener holds the target, so removing them stops the views from keeping the
    // activity reachable.
    tvMyTestView.setOnClickListener(null);
    tvMyTestView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvHivTestView.setOnClickListener(null);
    tvHivTestView = null;
    tvHivTestExView.setOnClickListener(null);
    tvHivTestExView = null;
    testHivClickView.setOnClickListener(null);
    testHivClickView = null;
    testVirusClickView.setOnClickListener(null);
    testVirusClickView = null;
    tvHivBaseDetectionView.setOnClickListener(null);
    tvHivBaseDetectionView = null;

    // Cleared last, because it is the value that the check at the top reads.
    this.target = null;
  }
}
