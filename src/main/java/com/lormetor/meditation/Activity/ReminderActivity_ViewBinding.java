/*
 * Binds ReminderActivity's toolbar, four reminder toggles and custom label to its fields, and
 * routes clicks on the four toggles to the activity's onViewClicked handler through debouncing
 * listeners. The toggle views are kept here so unbind can remove their listeners after nulling
 * every bound field, and unbind may run only once.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class ReminderActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which treats a null value as already cleared.
     */
    private ReminderActivity target;

    /**
     * Only the four clickable toggles are stored, since only they have a listener to remove later.
     */
    private View swOnceADayView;
    private View swTwiceADayView;
    private View swThreeTimesAWeekView;
    private View swCustomView;

    @UiThread
    public ReminderActivity_ViewBinding(ReminderActivity target) {
        // Uses the window's decor view as the search root, so it has to be called after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar gets no listener here, so it is bound by a single lookup-and-cast call.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.sw_once_a_day, "field 'swOnceADay' and method 'onViewClicked'");
        target.swOnceADay = Utils.castView(view, R.id.sw_once_a_day, "field 'swOnceADay'", ImageView.class);
        swOnceADayView = view;
        // The listener captures the final target, keeping the activity reachable from the view
        // until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_twice_a_day, "field 'swTwiceADay' and method 'onViewClicked'");
        target.swTwiceADay = Utils.castView(view, R.id.sw_twice_a_day, "field 'swTwiceADay'", ImageView.class);
        swTwiceADayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_three_times_a_week, "field 'swThreeTimesAWeek' and method 'onViewClicked'");
        target.swThreeTimesAWeek = Utils.castView(view, R.id.sw_three_times_a_week, "field 'swThreeTimesAWeek'", ImageView.class);
        swThreeTimesAWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_custom, "field 'swCustom' and method 'onViewClicked'");
        target.swCustom = Utils.castView(view, R.id.sw_custom, "field 'swCustom'", ImageView.class);
        swCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws if tvCustom is missing or not a TextView, so the label is not left null after
        // binding succeeds.
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tvCustom, "field 'tvCustom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReminderActivity target = this.target;
        // A repeated unbind fails here rather than calling setOnClickListener on views already
        // released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.swOnceADay = null;
        target.swTwiceADay = null;
        target.swThreeTimesAWeek = null;
        target.swCustom = null;
        target.tvCustom = null;

        // Clearing each listener drops the view's path back to the activity before the stored view
        // reference is released.
        swOnceADayView.setOnClickListener(null);
        swOnceADayView = null;
        swTwiceADayView.setOnClickListener(null);
        swTwiceADayView = null;
        swThreeTimesAWeekView.setOnClickListener(null);
        swThreeTimesAWeekView = null;
        swCustomView.setOnClickListener(null);
        swCustomView = null;
    }
}
