package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

/**
 * Binds CustomReminderActivity's toolbar and pickers, and its save button to onSaveClicked.
 */
public class CustomReminderActivity_ViewBinding implements Unbinder {
    private CustomReminderActivity target;

    /**
     * Kept so unbind can detach the listener, which captures the activity.
     */
    private View btnSaveView;

    @UiThread
    public CustomReminderActivity_ViewBinding(CustomReminderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomReminderActivity_ViewBinding(final CustomReminderActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomReminderActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.datePicker = null;
        target.timePicker = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
