/*
 * Binds PlayerActivity's views to its fields and routes their clicks to the activity. The
 * constructor looks up each required view by id under the source view, casts it to the field's
 * type and assigns it on the target. Eight of those views also get a debouncing click listener
 * that calls the activity's onViewClicked handler, and they are kept here so unbind can later
 * detach those listeners and null every bound field. Binding must run after the activity's layout
 * is inflated, and unbind may run only once.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lormetor.meditation.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class PlayerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is what marks the binding as
     * already cleared.
     */
    private PlayerActivity target;

    /**
     * Views that carry a click listener, held only so unbind can remove those listeners; views
     * bound without a listener are not stored.
     */
    private View toolbarView;
    private View ivPreviousView;
    private View cpTrackProgressView;
    private View ivPlayPauseView;
    private View ivNextView;
    private View tvDownloadView;
    private View cpbTrackdownloadView;
    private View ivRepeatView;

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found; calling this before the content view is set makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout, and
        // castView throws if the view is not of the given class, so a layout change fails at bind
        // time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        // Each listener captures the final target, so the view keeps the activity reachable until
        // unbind removes the listener; the debouncing base class suppresses rapid repeated clicks
        // before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
        target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
        ivPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cp_track_progress, "field 'cpTrackProgress' and method 'onViewClicked'");
        target.cpTrackProgress = Utils.castView(view, R.id.cp_track_progress, "field 'cpTrackProgress'", CircularProgressBar.class);
        cpTrackProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
        target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        ivPlayPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener, so findRequiredViewAsType combines lookup and cast and no
        // separate reference is kept for unbind.
        target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", AppCompatSeekBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.csPlayer = Utils.findRequiredViewAsType(source, R.id.cs_player, "field 'csPlayer'", CircularSeekBar.class);
        target.ivSoundOff = Utils.findRequiredViewAsType(source, R.id.iv_sound_off, "field 'ivSoundOff'", ImageView.class);
        target.ivSoundOn = Utils.findRequiredViewAsType(source, R.id.iv_sound_on, "field 'ivSoundOn'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        // The layout element behind tv_download has to be an ImageView, matching the field's
        // declared type, or the cast fails here.
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", ImageView.class);
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpb_trackdownload, "field 'cpbTrackdownload' and method 'onViewClicked'");
        target.cpbTrackdownload = Utils.castView(view, R.id.cpb_trackdownload, "field 'cpbTrackdownload'", CircularProgressBar.class);
        cpbTrackdownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFreetrack = Utils.findRequiredViewAsType(source, R.id.tv_freetrack, "field 'tvFreetrack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
        target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        ivRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This listener calls the overload of onViewClicked that takes no argument, so the
                // handler is not told which view was clicked.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlayerActivity target = this.target;
        // A second call finds target already null and fails instead of touching views that were
        // released by the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to the view hierarchy; this
        // list has to match the fields assigned in the constructor.
        target.toolbar = null;
        target.ivPrevious = null;
        target.cpTrackProgress = null;
        target.ivPlayPause = null;
        target.ivNext = null;
        target.sbVolume = null;
        target.tvTime = null;
        target.csPlayer = null;
        target.ivSoundOff = null;
        target.ivSoundOn = null;
        target.tvName = null;
        target.llControl = null;
        target.tvDownload = null;
        target.cpbTrackdownload = null;
        target.tvFreetrack = null;
        target.ivRepeat = null;

        // Removing the listener breaks the path from each view back to the activity through the
        // captured target, and then the stored view itself is released.
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        cpTrackProgressView.setOnClickListener(null);
        cpTrackProgressView = null;
        ivPlayPauseView.setOnClickListener(null);
        ivPlayPauseView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
        cpbTrackdownloadView.setOnClickListener(null);
        cpbTrackdownloadView = null;
        ivRepeatView.setOnClickListener(null);
        ivRepeatView = null;
    }
}
