/*
 * Binds SymptomTrackerFragment to its inflated layout. The constructor finds two TextViews and six
 * LinearLayouts, casts each to its type and stores it in the fragment's matching field. The six
 * layouts also get a click listener that passes the clicked view to the fragment's onViewClicked.
 * The binding keeps its own references to those six views, so unbind can detach their listeners
 * after nulling every bound field of the fragment. unbind succeeds only once per instance.
 */
package com.lormetor.meditation.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class SymptomTrackerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to tell a first call from a repeat.
     */
    private SymptomTrackerFragment target;

    /**
     * There is one field per clickable layout, kept only so unbind can remove the listener it set.
     * The two TextViews need none, because no listener was attached to them.
     */
    private View view2131296502;
    private View view2131296504;
    private View view2131296493;
    private View view2131296494;
    private View view2131296492;
    private View view2131296496;

    @UiThread
    public SymptomTrackerFragment_ViewBinding(final SymptomTrackerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step. It fails with an error naming the
        // field when the id is missing or the view is not a TextView.
        target.tvTotalMins = Utils.findRequiredViewAsType(source, R.id.tv_total_mins, "field 'tvTotalMins'", TextView.class);
        target.tvDailyMins = Utils.findRequiredViewAsType(source, R.id.tv_daily_mins, "field 'tvDailyMins'", TextView.class);
        // Clickable views are looked up and cast in two steps so that the uncast view can be kept
        // for its listener. The description names both the field and onViewClicked for the error
        // message.
        view = Utils.findRequiredView(source, R.id.ll_initila_symptom_score, "field 'llInitilaSymptomScore' and method 'onViewClicked'");
        target.llInitilaSymptomScore = Utils.castView(view, R.id.ll_initila_symptom_score, "field 'llInitilaSymptomScore'", LinearLayout.class);
        view2131296502 = view;
        // Every listener calls the same onViewClicked, so the fragment's switch on the view id
        // decides what each tap does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_most_current_symptom_score, "field 'llMostCurrentSymptomScore' and method 'onViewClicked'");
        target.llMostCurrentSymptomScore = Utils.castView(view, R.id.ll_most_current_symptom_score, "field 'llMostCurrentSymptomScore'", LinearLayout.class);
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_average_symptom_score, "field 'llAverageSymptomScore' and method 'onViewClicked'");
        target.llAverageSymptomScore = Utils.castView(view, R.id.ll_average_symptom_score, "field 'llAverageSymptomScore'", LinearLayout.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_before_meditation_symptom_score, "field 'llBeforeMeditationSymptomScore' and method 'onViewClicked'");
        target.llBeforeMeditationSymptomScore = Utils.castView(view, R.id.ll_before_meditation_symptom_score, "field 'llBeforeMeditationSymptomScore'", LinearLayout.class);
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_after_meditation_symptom_score, "field 'llAfterMeditationSymptomScore' and method 'onViewClicked'");
        target.llAfterMeditationSymptomScore = Utils.castView(view, R.id.ll_after_meditation_symptom_score, "field 'llAfterMeditationSymptomScore'", LinearLayout.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_symptom_score, "field 'llChangeSymptomScore' and method 'onViewClicked'");
        target.llChangeSymptomScore = Utils.castView(view, R.id.ll_change_symptom_score, "field 'llChangeSymptomScore'", LinearLayout.class);
        view2131296496 = view;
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
        SymptomTrackerFragment target = this.target;
        // this.target is set to null right after this check, so a second unbind throws here
        // instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references after onDestroyView.
        target.tvTotalMins = null;
        target.tvDailyMins = null;
        target.llInitilaSymptomScore = null;
        target.llMostCurrentSymptomScore = null;
        target.llAverageSymptomScore = null;
        target.llBeforeMeditationSymptomScore = null;
        target.llAfterMeditationSymptomScore = null;
        target.llChangeSymptomScore = null;

        // Removing the listeners breaks the link from the views to the anonymous listeners, each
        // of which holds the fragment.
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
    }
}
