package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

/**
 * Binds DashboardActivity's views and the mini player's three click handlers. Every lookup is
 * required, so a layout missing any of these ids makes construction throw.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
    private DashboardActivity target;

    /**
     * Views with a click listener, kept so unbind can detach it.
     */
    private View ivAudioIconView;
    private View tvTrackNameView;
    private View ivPlayPauseView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        // The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.navBottom = Utils.findRequiredViewAsType(source, R.id.nav_bottom, "field 'navBottom'", NavigationView.class);
        target.llBgPlay = Utils.findRequiredViewAsType(source, R.id.ll_bg_play, "field 'llBgPlay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_audio_icon, "field 'ivAudioIcon' and method 'onIvAudioIconClicked'");
        target.ivAudioIcon = Utils.castView(view, R.id.iv_audio_icon, "field 'ivAudioIcon'", ImageView.class);
        ivAudioIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvAudioIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_track_name, "field 'tvTrackName' and method 'onTvTrackNameClicked'");
        target.tvTrackName = Utils.castView(view, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
        tvTrackNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTrackNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onIvPlayPauseClicked'");
        target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        ivPlayPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvPlayPauseClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // A second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawerLayout = null;
        target.navView = null;
        target.viewPager = null;
        target.tabs = null;
        target.navBottom = null;
        target.llBgPlay = null;
        target.ivAudioIcon = null;
        target.tvTrackName = null;
        target.ivPlayPause = null;

        ivAudioIconView.setOnClickListener(null);
        ivAudioIconView = null;
        tvTrackNameView.setOnClickListener(null);
        tvTrackNameView = null;
        ivPlayPauseView.setOnClickListener(null);
        ivPlayPauseView = null;
    }
}
