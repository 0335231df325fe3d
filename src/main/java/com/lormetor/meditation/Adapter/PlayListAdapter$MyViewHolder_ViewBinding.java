/*
 * Copies the views of one playlist item out of an inflated item view into a
 * PlayListAdapter.MyViewHolder, and nulls them again in unbind. Every lookup is optional, so an id
 * the inflated layout lacks leaves its field null instead of failing; this lets the list layout
 * and the grid layout each fill only their own half of the fields. A binding can be cleared only
 * once, because unbind sets target to null and a second call then throws.
 */
package com.lormetor.meditation.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meditation.R;

public class PlayListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private PlayListAdapter.MyViewHolder target;

  @UiThread
  public PlayListAdapter$MyViewHolder_ViewBinding(PlayListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // ButterKnife's optional lookup returns null when the id is absent, but throws when a view is
    // found and is not the given class; the quoted field name only appears in that error.
    target.ivTrackImage = Utils.findOptionalViewAsType(source, R.id.iv_track_image, "field 'ivTrackImage'", ImageView.class);
    target.tvPlaylistName = Utils.findOptionalViewAsType(source, R.id.tv_playlist_name, "field 'tvPlaylistName'", TextView.class);
    target.tvPlaylistTrack = Utils.findOptionalViewAsType(source, R.id.tv_playlist_track, "field 'tvPlaylistTrack'", TextView.class);
    target.llTrack = Utils.findOptionalViewAsType(source, R.id.llTrack, "field 'llTrack'", LinearLayout.class);
    target.iv_delete = Utils.findOptionalViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_edit = Utils.findOptionalViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    // The six grid ids below are absent from the list layout and vice versa, so in any holder one
    // of the two groups stays null.
    target.ivTrackImage_grid = Utils.findOptionalViewAsType(source, R.id.iv_track_image_grid, "field 'ivTrackImage_grid'", ImageView.class);
    target.tvPlaylistName_grid = Utils.findOptionalViewAsType(source, R.id.tv_playlist_name_grid, "field 'tvPlaylistName_grid'", TextView.class);
    target.tvPlaylistTrack_grid = Utils.findOptionalViewAsType(source, R.id.tv_playlist_track_grid, "field 'tvPlaylistTrack_grid'", TextView.class);
    target.llTrack_grid = Utils.findOptionalViewAsType(source, R.id.llTrack_grid, "field 'llTrack_grid'", RelativeLayout.class);
    target.iv_delete_grid = Utils.findOptionalViewAsType(source, R.id.iv_delete_grid, "field 'iv_delete_grid'", ImageView.class);
    target.iv_edit_grid = Utils.findOptionalViewAsType(source, R.id.iv_edit_grid, "field 'iv_edit_grid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    PlayListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the holder no longer keeps the item's views reachable.
    target.ivTrackImage = null;
    target.tvPlaylistName = null;
    target.tvPlaylistTrack = null;
    target.llTrack = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.ivTrackImage_grid = null;
    target.tvPlaylistName_grid = null;
    target.tvPlaylistTrack_grid = null;
    target.llTrack_grid = null;
    target.iv_delete_grid = null;
    target.iv_edit_grid = null;
  }
}
