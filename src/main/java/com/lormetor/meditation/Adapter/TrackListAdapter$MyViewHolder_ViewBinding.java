/*
 * Wires a TrackListAdapter.MyViewHolder to the views inside one inflated item layout, and later
 * clears those references. The constructor looks up each id in the source view and stores the
 * result in the matching holder field. When an id is absent, that field stays null. unbind then
 * nulls every field and drops the holder, and it can succeed only once per binding.
 */
package com.lormetor.meditation.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lormetor.meditation.R;

public class TrackListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private TrackListAdapter.MyViewHolder target;

  @UiThread
  public TrackListAdapter$MyViewHolder_ViewBinding(TrackListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups return null instead of throwing when the id is missing, so the holder can
    // be built from a layout that lacks some of these ids. The quoted string only names the field
    // in error messages.
    target.ivTrackImage = Utils.findOptionalViewAsType(source, R.id.iv_track_image, "field 'ivTrackImage'", ImageView.class);
    target.tvTracktitle = Utils.findOptionalViewAsType(source, R.id.tv_tracktitle, "field 'tvTracktitle'", TextView.class);
    target.ivDownload = Utils.findOptionalViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.llTrack = Utils.findOptionalViewAsType(source, R.id.llTrack, "field 'llTrack'", RelativeLayout.class);
    target.cpbTrackdownload = Utils.findOptionalViewAsType(source, R.id.cpb_trackdownload, "field 'cpbTrackdownload'", CircularProgressBar.class);
    // The checkbox fields are typed as plain View, so no cast is needed and findViewById is called
    // directly. A missing id yields null here too.
    target.checkbox = source.findViewById(R.id.checkbox);
    target.ivTrackImage_grid = Utils.findOptionalViewAsType(source, R.id.iv_track_image_grid, "field 'ivTrackImage_grid'", ImageView.class);
    target.tvTracktitle_grid = Utils.findOptionalViewAsType(source, R.id.tv_tracktitle_grid, "field 'tvTracktitle_grid'", TextView.class);
    target.ivDownload_grid = Utils.findOptionalViewAsType(source, R.id.iv_download_grid, "field 'ivDownload_grid'", ImageView.class);
    target.llTrack_grid = Utils.findOptionalViewAsType(source, R.id.llTrack_grid, "field 'llTrack_grid'", RelativeLayout.class);
    target.cpbTrackdownload_grid = Utils.findOptionalViewAsType(source, R.id.cpb_trackdownload_grid, "field 'cpbTrackdownload_grid'", CircularProgressBar.class);
    target.checkbox_grid = source.findViewById(R.id.checkbox_grid);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackListAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTrackImage = null;
    target.tvTracktitle = null;
    target.ivDownload = null;
    target.llTrack = null;
    target.cpbTrackdownload = null;
    target.checkbox = null;
    target.ivTrackImage_grid = null;
    target.tvTracktitle_grid = null;
    target.ivDownload_grid = null;
    target.llTrack_grid = null;
    target.cpbTrackdownload_grid = null;
    target.checkbox_grid = null;
  }
}
