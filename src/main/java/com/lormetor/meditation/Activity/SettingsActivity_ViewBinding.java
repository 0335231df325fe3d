/*
 * Connects SettingsActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's annotated fields, and attaches click listeners that call the activity's handlers.
 * Each clickable view is also kept in a private field so unbind() can detach its listener later.
 * The bind must happen after the activity's content view is set, because every lookup is required
 * and fails when an id is missing. unbind() may run once; it clears the activity fields, drops the
 * listeners and leaves the binding unusable.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these private views is one clickable row kept only so unbind() can remove its
   * listener; viewd81 has no matching field in the activity.
   */
  private View viewd7c;

  private View viewd7b;

  private View viewd80;

  private View viewd76;

  private View viewd78;

  private View viewd7d;

  private View viewd7e;

  private View viewd7f;

  private View viewd64;

  private View viewd77;

  private View viewd81;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of the wrong type, and the quoted
    // description names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the handler, because this one view fills a field
    // and also gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_symptom_status, "field 'llSymptomStatus' and method 'onViewClicked'");
    target.llSymptomStatus = Utils.castView(view, R.id.ll_symptom_status, "field 'llSymptomStatus'", LinearLayout.class);
    viewd7c = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The score toggle is cast to ImageView to match the field type declared in the activity.
    view = Utils.findRequiredView(source, R.id.sw_symptom_score, "field 'swSymptomScore' and method 'onViewClicked'");
    target.swSymptomScore = Utils.castView(view, R.id.sw_symptom_score, "field 'swSymptomScore'", ImageView.class);
    viewd7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    viewd80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    viewd76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    viewd78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms, "field 'llTerms' and method 'onViewClicked'");
    target.llTerms = Utils.castView(view, R.id.ll_terms, "field 'llTerms'", LinearLayout.class);
    viewd7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewd7e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows call their own no-argument handlers instead of the shared id switch.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onLlFeedbackClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    viewd7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rateus, "field 'llRateus' and method 'onLlRateusClicked'");
    target.llRateus = Utils.castView(view, R.id.ll_rateus, "field 'llRateus'", LinearLayout.class);
    viewd64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRateusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onLlHelpClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    viewd77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlHelpClicked();
      }
    });
    // ll_reminder is bound for its click only, so no cast is done and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_reminder, "method 'onReminderClicked'");
    viewd81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws, rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views once unbound.
    target.toolbar = null;
    target.llSymptomStatus = null;
    target.swSymptomScore = null;
    target.llAboutUs = null;
    target.llPrivacyPolicy = null;
    target.llContactUs = null;
    target.llTerms = null;
    target.llShare = null;
    target.llFeedback = null;
    target.llRateus = null;
    target.llHelp = null;

    // Removing each listener drops the anonymous classes that reference the activity, and then the
    // stored view is released.
    viewd7c.setOnClickListener(null);
    viewd7c = null;
    viewd7b.setOnClickListener(null);
    viewd7b = null;
    viewd80.setOnClickListener(null);
    viewd80 = null;
    viewd76.setOnClickListener(null);
    viewd76 = null;
    viewd78.setOnClickListener(null);
    viewd78 = null;
    viewd7d.setOnClickListener(null);
    viewd7d = null;
    viewd7e.setOnClickListener(null);
    viewd7e = null;
    viewd7f.setOnClickListener(null);
    viewd7f = null;
    viewd64.setOnClickListener(null);
    viewd64 = null;
    viewd77.setOnClickListener(null);
    viewd77 = null;
    viewd81.setOnClickListener(null);
    viewd81 = null;
  }
}
