/*
 * Connects SymptomScoresActivity's annotated fields to views under a root view and routes taps on
 * tv_getstart to onViewClicked. The constructor looks up each id with ButterKnife's required-view
 * helpers, which throw when a view is missing or has the wrong type, naming the field in the
 * message. unbind nulls every field, removes the click listener and may run only once per binding.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;
import com.xw.repo.BubbleSeekBar;

public class SymptomScoresActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private SymptomScoresActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvGetstartView;

  @UiThread
  public SymptomScoresActivity_ViewBinding(SymptomScoresActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomScoresActivity_ViewBinding(final SymptomScoresActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbMood = Utils.findRequiredViewAsType(source, R.id.sb_mood, "field 'sbMood'", BubbleSeekBar.class);
    target.sbSleep = Utils.findRequiredViewAsType(source, R.id.sb_sleep, "field 'sbSleep'", BubbleSeekBar.class);
    target.sbAnxiety = Utils.findRequiredViewAsType(source, R.id.sb_anxiety, "field 'sbAnxiety'", BubbleSeekBar.class);
    target.sbPain = Utils.findRequiredViewAsType(source, R.id.sb_pain, "field 'sbPain'", BubbleSeekBar.class);
    // This view is fetched as a plain View and then cast, because it serves both as the tvGetstart
    // field and as the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_getstart, "field 'tvGetstart' and method 'onViewClicked'");
    target.tvGetstart = Utils.castView(view, R.id.tv_getstart, "field 'tvGetstart'", TextView.class);
    tvGetstartView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right behind another, which
    // limits double taps on the save button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivMoodLow = Utils.findRequiredViewAsType(source, R.id.iv_mood_low, "field 'ivMoodLow'", ImageView.class);
    target.ivMoodMedium = Utils.findRequiredViewAsType(source, R.id.iv_mood_medium, "field 'ivMoodMedium'", ImageView.class);
    target.ivMoodHigh = Utils.findRequiredViewAsType(source, R.id.iv_mood_high, "field 'ivMoodHigh'", ImageView.class);
    target.ivSleepLow = Utils.findRequiredViewAsType(source, R.id.iv_sleep_low, "field 'ivSleepLow'", ImageView.class);
    target.ivSleepMedium = Utils.findRequiredViewAsType(source, R.id.iv_sleep_medium, "field 'ivSleepMedium'", ImageView.class);
    target.ivSleepHigh = Utils.findRequiredViewAsType(source, R.id.iv_sleep_high, "field 'ivSleepHigh'", ImageView.class);
    target.ivAnxietyLow = Utils.findRequiredViewAsType(source, R.id.iv_anxiety_low, "field 'ivAnxietyLow'", ImageView.class);
    target.ivAnxietyMedium = Utils.findRequiredViewAsType(source, R.id.iv_anxiety_medium, "field 'ivAnxietyMedium'", ImageView.class);
    target.ivAnxietyHigh = Utils.findRequiredViewAsType(source, R.id.iv_anxiety_high, "field 'ivAnxietyHigh'", ImageView.class);
    target.ivPainLow = Utils.findRequiredViewAsType(source, R.id.iv_pain_low, "field 'ivPainLow'", ImageView.class);
    target.ivPainMedium = Utils.findRequiredViewAsType(source, R.id.iv_pain_medium, "field 'ivPainMedium'", ImageView.class);
    target.ivPainHigh = Utils.findRequiredViewAsType(source, R.id.iv_pain_high, "field 'ivPainHigh'", ImageView.class);
    target.nestedscore = Utils.findRequiredViewAsType(source, R.id.nestedscore, "field 'nestedscore'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomScoresActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbMood = null;
    target.sbSleep = null;
    target.sbAnxiety = null;
    target.sbPain = null;
    target.tvGetstart = null;
    target.tvMessage = null;
    target.ivMoodLow = null;
    target.ivMoodMedium = null;
    target.ivMoodHigh = null;
    target.ivSleepLow = null;
    target.ivSleepMedium = null;
    target.ivSleepHigh = null;
    target.ivAnxietyLow = null;
    target.ivAnxietyMedium = null;
    target.ivAnxietyHigh = null;
    target.ivPainLow = null;
    target.ivPainMedium = null;
    target.ivPainHigh = null;
    target.nestedscore = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // click callback.
    tvGetstartView.setOnClickListener(null);
    tvGetstartView = null;
  }
}
