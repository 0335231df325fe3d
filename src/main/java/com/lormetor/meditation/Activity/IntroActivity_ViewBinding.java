package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

/**
 * Binds the start button of IntroActivity to onStartClicked.
 */
public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    /**
     * Kept so unbind can detach the listener, which captures the activity.
     */
    private View btnStartView;

    @UiThread
    public IntroActivity_ViewBinding(IntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroActivity_ViewBinding(final IntroActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartClicked'");
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntroActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
