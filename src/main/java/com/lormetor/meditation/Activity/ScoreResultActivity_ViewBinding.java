/*
 * Connects each @BindView field of ScoreResultActivity to the view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root. Utils.findRequiredViewAsType
 * fails with an error naming the field when an id is missing or its view has another type. So a
 * layout change that drops one of these ids stops the activity at bind time.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.lormetor.meditation.R;

public class ScoreResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ScoreResultActivity target;

  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target) {
    // The decor view holds the content set by setContentView, so this must run after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", PieChart.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tvScore1'", TextView.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvScore2'", TextView.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score_3, "field 'tvScore3'", TextView.class);
    target.tvScore4 = Utils.findRequiredViewAsType(source, R.id.tv_score_4, "field 'tvScore4'", TextView.class);
    target.ivScore1 = Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'ivScore1'", ImageView.class);
    target.tvScore1Name = Utils.findRequiredViewAsType(source, R.id.tv_score_1_name, "field 'tvScore1Name'", TextView.class);
    target.ivScore2 = Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'ivScore2'", ImageView.class);
    target.tvScore2Name = Utils.findRequiredViewAsType(source, R.id.tv_score_2_name, "field 'tvScore2Name'", TextView.class);
    target.ivScore3 = Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'ivScore3'", ImageView.class);
    target.tvScore3Name = Utils.findRequiredViewAsType(source, R.id.tv_score_3_name, "field 'tvScore3Name'", TextView.class);
    target.ivScore4 = Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'ivScore4'", ImageView.class);
    target.tvScore4Name = Utils.findRequiredViewAsType(source, R.id.tv_score_4_name, "field 'tvScore4Name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreResultActivity target = this.target;
    // A second unbind fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first, so the binding no longer holds the activity.
    this.target = null;

    // After this, any access to these fields from the activity sees null.
    target.toolbar = null;
    target.chart1 = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
    target.tvScore4 = null;
    target.ivScore1 = null;
    target.tvScore1Name = null;
    target.ivScore2 = null;
    target.tvScore2Name = null;
    target.ivScore3 = null;
    target.tvScore3Name = null;
    target.ivScore4 = null;
    target.tvScore4Name = null;
  }
}
