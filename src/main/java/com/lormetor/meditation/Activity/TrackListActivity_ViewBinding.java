/*
 * Looks up three views by id under a root view and stores them straight into TrackListActivity's
 * fields, then nulls them again in unbind. Each lookup fails if its id is absent or the view has
 * another type, so the layout must hold all three.
 */
package com.lormetor.meditation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

/**
 * Assigns the toolbar, track list and empty message of TrackListActivity and clears them in
 * unbind.
 */
public class TrackListActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fields; null marks a binding already cleared.
     */
    private TrackListActivity target;

    @UiThread
    public TrackListActivity_ViewBinding(TrackListActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackListActivity_ViewBinding(TrackListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcvTracks = Utils.findRequiredViewAsType(source, R.id.rcv_tracks, "field 'rcvTracks'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrackListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so a second unbind throws instead of passing silently.
        this.target = null;

        target.toolbar = null;
        target.rcvTracks = null;
        target.tvEmpty = null;
    }
}
