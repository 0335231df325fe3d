/*
 * Binds QuickStartFragment to its inflated layout. The constructor finds each of the four panels,
 * casts it to RelativeLayout and stores it in the fragment's field. It also gives each panel a
 * click listener that calls the fragment's onViewClicked. The binding keeps its own references to
 * the four panel views, so that unbind can detach those listeners after clearing the fragment's
 * fields. unbind succeeds only once per instance.
 */
package com.lormetor.meditation.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class QuickStartFragment_ViewBinding implements Unbinder {
    private QuickStartFragment target;

    /**
     * These view fields mirror the panels that received listeners, and only unbind reads them.
     */
    private View view2131296571;
    private View view2131296572;
    private View view2131296575;
    private View view2131296576;

    @UiThread
    public QuickStartFragment_ViewBinding(final QuickStartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the layout lacks
        // the id. A renamed or removed panel therefore shows up at bind time rather than as a null
        // field later.
        view = Utils.findRequiredView(source, R.id.rl_improve_mood, "field 'rlImproveMood' and method 'onViewClicked'");
        target.rlImproveMood = Utils.castView(view, R.id.rl_improve_mood, "field 'rlImproveMood'", RelativeLayout.class);
        view2131296571 = view;
        // The debouncing listener passes the clicked view itself to onViewClicked, which switches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_improve_sleep_quality, "field 'rlImproveSleepQuality' and method 'onViewClicked'");
        target.rlImproveSleepQuality = Utils.castView(view, R.id.rl_improve_sleep_quality, "field 'rlImproveSleepQuality'", RelativeLayout.class);
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_reduce_anxiety, "field 'rlReduceAnxiety' and method 'onViewClicked'");
        target.rlReduceAnxiety = Utils.castView(view, R.id.rl_reduce_anxiety, "field 'rlReduceAnxiety'", RelativeLayout.class);
        view2131296575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_reduce_pain, "field 'rlReducePain' and method 'onViewClicked'");
        target.rlReducePain = Utils.castView(view, R.id.rl_reduce_pain, "field 'rlReducePain'", RelativeLayout.class);
        view2131296576 = view;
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
        QuickStartFragment target = this.target;
        // target is set to null before the cleanup, so a second call hits this check and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlImproveMood = null;
        target.rlImproveSleepQuality = null;
        target.rlReduceAnxiety = null;
        target.rlReducePain = null;

        // Detaching the listeners drops the anonymous classes that capture the fragment, so the
        // released views no longer keep it reachable.
        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296575.setOnClickListener(null);
        view2131296575 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
    }
}
