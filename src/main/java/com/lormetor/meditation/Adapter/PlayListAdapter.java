/*
 * Shows playlist models in a RecyclerView, either as rows or as grid cells chosen by isList.
 * onCreateViewHolder inflates one of two layouts, MyViewHolder binds whichever views that layout
 * has, and onBindViewHolder fills only the matching field set. Each bind stores the adapter
 * position as a tag on the delete, edit and body views; taps read that tag back, send delete and
 * edit to the onMenuSelected callback, and a body tap opens TrackListActivity for that playlist.
 * Click handlers index into the list by tag, so the list must still match the positions last
 * bound.
 */
package com.lormetor.meditation.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meditation.Activity.TrackListActivity;
import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.MyViewHolder> {

    /**
     * Read by onCreateViewHolder and onBindViewHolder. Holders inflated under one value have null
     * views for the other layout, so it is also the item's view type and a change gets new holders.
     * It must never be null, because the if checks unbox it.
     */
    Boolean isList = false;
    /**
     * Called from delete and edit taps without a null check, so it must be set before any of those
     * taps.
     */
    onMenuSelected onMenuSelected;
    /**
     * Used both to build the TrackListActivity intent and to start it.
     */
    private Context mContext;
    /**
     * Held by reference; getItemCount, every bind and every click read it directly.
     */
    private List<PlayListModel> playListModelList;

    public PlayListAdapter(Context context, List<PlayListModel> playListModelList, onMenuSelected onMenuSelected) {
        mContext = context;
        this.playListModelList = playListModelList;
        this.onMenuSelected = onMenuSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Unboxes isList; the same value must pick the layout here and the field set in
        // onBindViewHolder.
        if (isList) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_list_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_list_grid_item, parent, false);
        }
        // MyViewHolder binds only the ids present in itemView, leaving the other layout's fields
        // null.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PlayListModel playListModel = playListModelList.get(position);
        if (isList) {
            holder.tvPlaylistName.setText(playListModel.getName());
            // A playlist with null tracks shows "0 Tracks"; one with 3 tracks shows "3 Tracks".
            if (playListModel.getTracks() != null) {
                holder.tvPlaylistTrack.setText(playListModel.getTracks().size() + " Tracks");
            } else {
                holder.tvPlaylistTrack.setText("0 Tracks");
            }
            // 0 is never a valid resource id, so in that case the default playlist icon is shown.
            if (playListModel.getImage_resource() != 0) {
                holder.ivTrackImage.setImageResource(playListModel.getImage_resource());
            } else {
                holder.ivTrackImage.setImageResource(R.drawable.ic_playlist);
            }
            // Stored as a boxed Integer and read back on tap, so a recycled holder's listener acts
            // on the position of its latest bind, not its first.
            holder.iv_delete.setTag(position);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unboxes the tag; a view bound by this method always carries an Integer.
                    int pos = (int) view.getTag();
                    // Passes the playlist's id here, while onEdit below receives the adapter
                    // position.
                    onMenuSelected.onDeletePlaylist(playListModelList.get(pos).getId());
                }
            });
            holder.iv_edit.setTag(position);
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    onMenuSelected.onEdit(pos);
                }
            });
            holder.llTrack.setTag(position);
            holder.llTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Opens the track list for this playlist, passing its id and the tracks-only
                    // flag set to true.
                    Intent intent = new Intent(mContext, TrackListActivity.class);
                    intent.putExtra(AppUtils.PLAYLISTID, playListModelList.get(pos).getId());
                    intent.putExtra(AppUtils.PLAYLISTTRACKSONLY, true);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Mirrors the list branch using the _grid fields, which are the only non-null ones in
            // a grid holder.
            holder.tvPlaylistName_grid.setText(playListModel.getName());
            if (playListModel.getTracks() != null) {
                holder.tvPlaylistTrack_grid.setText(playListModel.getTracks().size() + " Tracks");
            } else {
                holder.tvPlaylistTrack_grid.setText("0 Tracks");
            }
            if (playListModel.getImage_resource() != 0) {
                holder.ivTrackImage_grid.setImageResource(playListModel.getImage_resource());
            } else {
                holder.ivTrackImage_grid.setImageResource(R.drawable.ic_playlist);
            }
            holder.iv_delete_grid.setTag(position);
            holder.iv_delete_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    onMenuSelected.onDeletePlaylist(playListModelList.get(pos).getId());
                }
            });
            holder.iv_edit_grid.setTag(position);
            holder.iv_edit_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    onMenuSelected.onEdit(pos);
                }
            });
            holder.llTrack_grid.setTag(position);
            holder.llTrack_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    Intent intent = new Intent(mContext, TrackListActivity.class);
                    intent.putExtra(AppUtils.PLAYLISTID, playListModelList.get(pos).getId());
                    intent.putExtra(AppUtils.PLAYLISTTRACKSONLY, true);
                    mContext.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list; nothing here notifies RecyclerView when it
        // changes.
        return playListModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for rows and 0 for grid cells; all positions share one type at any moment.
        return isList ? 1 : 0;
    }

    public Boolean getList() {
        return isList;
    }

    /**
     * Only stores the flag; rows already on screen keep their old layout until the adapter is
     * notified and rebinds them.
     */
    public void setList(Boolean list) {
        isList = list;
    }

    /**
     * Implemented by the adapter's owner; this adapter calls onEdit with a position and
     * onDeletePlaylist with a playlist id.
     */
    public interface onMenuSelected {
        void onAddTrack(int pos);

        void onEdit(int pos);

        void onDeletePlaylist(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_track_image)
        ImageView ivTrackImage;

        @Nullable
        @BindView(R.id.tv_playlist_name)
        TextView tvPlaylistName;

        @Nullable
        @BindView(R.id.tv_playlist_track)
        TextView tvPlaylistTrack;

        @BindView(R.id.llTrack)
        @Nullable
        LinearLayout llTrack;

        @BindView(R.id.iv_delete)
        @Nullable
        ImageView iv_delete;

        @BindView(R.id.iv_edit)
        @Nullable
        ImageView iv_edit;


        @Nullable
        @BindView(R.id.iv_track_image_grid)
        ImageView ivTrackImage_grid;

        @Nullable
        @BindView(R.id.tv_playlist_name_grid)
        TextView tvPlaylistName_grid;

        @Nullable
        @BindView(R.id.tv_playlist_track_grid)
        TextView tvPlaylistTrack_grid;

        @BindView(R.id.llTrack_grid)
        @Nullable
        RelativeLayout llTrack_grid;

        @BindView(R.id.iv_delete_grid)
        @Nullable
        ImageView iv_delete_grid;

        @BindView(R.id.iv_edit_grid)
        @Nullable
        ImageView iv_edit_grid;


        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields through PlayListAdapter$MyViewHolder_ViewBinding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
