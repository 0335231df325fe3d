/*
 * Assigns and clears the @BindView fields of ScoreResultPercentageActivity; ButterKnife.bind(this)
 * in that activity's onCreate uses this class. The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up each id under source and casts it to the field's
 * type. A missing or wrongly typed view throws. unbind sets the same fields back to null and works
 * only once.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lormetor.meditation.R;

public class ScoreResultPercentageActivity_ViewBinding implements Unbinder {
  private ScoreResultPercentageActivity target;

  @UiThread
  public ScoreResultPercentageActivity_ViewBinding(ScoreResultPercentageActivity target) {
    // The decor view is the root of the whole window, so this must run after setContentView or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreResultPercentageActivity_ViewBinding(ScoreResultPercentageActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is not found or the view
    // has a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.tvMoodScore = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tvMoodScore'", TextView.class);
    target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvSleepScore'", TextView.class);
    target.tvAnxietyScore = Utils.findRequiredViewAsType(source, R.id.tv_score_3, "field 'tvAnxietyScore'", TextView.class);
    target.tvPainScore = Utils.findRequiredViewAsType(source, R.id.tv_score_4, "field 'tvPainScore'", TextView.class);
    target.ivMoodIndicator = Utils.findRequiredViewAsType(source, R.id.iv_mood_indicator, "field 'ivMoodIndicator'", ImageView.class);
    target.ivSleepIndicator = Utils.findRequiredViewAsType(source, R.id.iv_sleep_indicator, "field 'ivSleepIndicator'", ImageView.class);
    target.ivAnxietyIndicator = Utils.findRequiredViewAsType(source, R.id.iv_anxiety_indicator, "field 'ivAnxietyIndicator'", ImageView.class);
    target.ivPainIndicator = Utils.findRequiredViewAsType(source, R.id.iv_pain_indicator, "field 'ivPainIndicator'", ImageView.class);
    target.spnSymptom = Utils.findRequiredViewAsType(source, R.id.spn_symptom, "field 'spnSymptom'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreResultPercentageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mChart = null;
    target.tvMoodScore = null;
    target.tvSleepScore = null;
    target.tvAnxietyScore = null;
    target.tvPainScore = null;
    target.ivMoodIndicator = null;
    target.ivSleepIndicator = null;
    target.ivAnxietyIndicator = null;
    target.ivPainIndicator = null;
    target.spnSymptom = null;
  }
}
