/*
 * Connects the fragment's view fields and click handlers to the inflated layout. Each view is
 * looked up by id in the source view and cast to its field type, and each clickable view gets a
 * debouncing listener that forwards to a fragment method. unbind clears every field and listener.
 * A second call throws, because the target is nulled on the first call.
 */
package com.lormetor.meditation.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MeditationLibraryFragment_ViewBinding implements Unbinder {
  private MeditationLibraryFragment target;

  /**
   * Holds the click-bound view so unbind can detach its listener. The three fields below do the
   * same for the other clickable views.
   */
  private View view2131296499;

  private View view2131296706;

  private View view2131296446;

  private View view2131296473;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
   * wrong type, so the layout must contain every listed view.
   */
  @UiThread
  public MeditationLibraryFragment_ViewBinding(final MeditationLibraryFragment target, View source) {
    this.target = target;

    View view;
    target.rcv_plalist = Utils.findRequiredViewAsType(source, R.id.rcv_plalist, "field 'rcv_plalist'", RecyclerView.class);
    target.rcvTracks = Utils.findRequiredViewAsType(source, R.id.rcv_tracks, "field 'rcvTracks'", RecyclerView.class);
    // ll_createPlayList and tv_new_playlist both route to onViewClicked(View), which chooses the
    // action by view id.
    view = Utils.findRequiredView(source, R.id.ll_createPlayList, "field 'llCreatePlayList' and method 'onViewClicked'");
    target.llCreatePlayList = Utils.castView(view, R.id.ll_createPlayList, "field 'llCreatePlayList'", LinearLayout.class);
    view2131296499 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sgTrackplasylist = Utils.findRequiredViewAsType(source, R.id.sg_trackplasylist, "field 'sgTrackplasylist'", SegmentedGroup.class);
    target.rbTracks = Utils.findRequiredViewAsType(source, R.id.rb_tracks, "field 'rbTracks'", RadioButton.class);
    target.rbPlaylist = Utils.findRequiredViewAsType(source, R.id.rb_playlist, "field 'rbPlaylist'", RadioButton.class);
    target.llPlaylist = Utils.findRequiredViewAsType(source, R.id.ll_playlist, "field 'llPlaylist'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_playlist, "field 'tvNewPlaylist' and method 'onViewClicked'");
    target.tvNewPlaylist = Utils.castView(view, R.id.tv_new_playlist, "field 'tvNewPlaylist'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyPlaylist = Utils.findRequiredViewAsType(source, R.id.empty_playlist, "field 'emptyPlaylist'", TextView.class);
    target.emptyTracks = Utils.findRequiredViewAsType(source, R.id.empty_tracks, "field 'emptyTracks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_list_grid, "field 'ivListGrid' and method 'onViewClicked'");
    target.ivListGrid = Utils.castView(view, R.id.iv_list_grid, "field 'ivListGrid'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_list_grid calls the no-argument onViewClicked overload, which toggles the playlist
        // layout.
        target.onViewClicked();
      }
    });
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_track_list_grid, "field 'ivTrackListGrid' and method 'ontoggleTrackListGrid'");
    target.ivTrackListGrid = Utils.castView(view, R.id.iv_track_list_grid, "field 'ivTrackListGrid'", ImageView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontoggleTrackListGrid();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeditationLibraryFragment target = this.target;
    // target is cleared before the fields, so any later call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_plalist = null;
    target.rcvTracks = null;
    target.llCreatePlayList = null;
    target.sgTrackplasylist = null;
    target.rbTracks = null;
    target.rbPlaylist = null;
    target.llPlaylist = null;
    target.main = null;
    target.tvNewPlaylist = null;
    target.emptyPlaylist = null;
    target.emptyTracks = null;
    target.ivListGrid = null;
    target.ivPlus = null;
    target.ivTrackListGrid = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
