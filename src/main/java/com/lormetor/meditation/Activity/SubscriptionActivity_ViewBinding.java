package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

/**
 * Binds SubscriptionActivity's toolbar, status text and subscribe button; a button click goes to
 * onSubscribeClicked().
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
    private SubscriptionActivity target;

    private View btnSubscribeView;

    @UiThread
    public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSubscriptionStatus = Utils.findRequiredViewAsType(source, R.id.tv_subscription_status, "field 'tvSubscriptionStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onSubscribeClicked'");
        target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
        btnSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SubscriptionActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSubscriptionStatus = null;
        target.btnSubscribe = null;

        btnSubscribeView.setOnClickListener(null);
        btnSubscribeView = null;
    }
}
