/*
 * Feeds a RecyclerView from a list of TrackModel items and shows each one as either a list row or
 * a grid cell, chosen by the isList flag. That flag decides both the inflated layout and the item
 * view type. Binding fills in the image, the title and the download state, and attaches click
 * handlers. Tapping a row either loads the whole list into the shared PlayList singleton and opens
 * PlayerActivity, or, in select mode, toggles the item's checked flag and reports the change to
 * onCheckedListener. The download icon passes the track URL and id to DownloadService.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lormetor.meditation.Activity.PlayerActivity;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.DownloadService;
import com.lormetor.meditation.Utils.PlayList;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.MyViewHolder> {

    /**
     * Defaults to false, so the grid layout is used until setList(true) is called.
     * onCreateViewHolder, onBindViewHolder and getItemViewType all read this flag.
     */
    Boolean isList = false;
    /**
     * Stores the caller's list object itself, so changes the caller makes to it appear once the
     * adapter is notified.
     */
    private List<TrackModel> trackModelList;
    private Context mContext;
    /**
     * When true, rows show a checkbox instead of download controls, and taps toggle selection
     * instead of starting playback. Only the four-argument constructor can set it.
     */
    private boolean isForSelect = false;
    /**
     * The two-argument constructor leaves this null. Select mode, the only path that calls it,
     * then stays off.
     */
    private onCheckedListener onCheckedListener;

    /**
     * Browse-mode constructor, with no selection and no listener.
     */
    public TrackListAdapter(Context mContext, List<TrackModel> trackModelList) {
        this.mContext = mContext;
        this.trackModelList = trackModelList;
    }

    public TrackListAdapter(Context mContext, List<TrackModel> trackModelList, Boolean isForSelect, onCheckedListener onCheckedListener) {
        this.mContext = mContext;
        this.trackModelList = trackModelList;
        this.isForSelect = isForSelect;
        this.onCheckedListener = onCheckedListener;
    }


    /**
     * Picks the layout from isList rather than from viewType. The two always agree because
     * getItemViewType derives the type from the same flag.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        if (isList) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_track_list, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_track_grid, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (isList) {
            getListView(holder, position);
        } else {
            getGridView(holder, position);
        }
    }

    /**
     * Binds one row of the list layout, using the holder fields without the _grid suffix.
     */
    void getListView(final MyViewHolder holder, final int position) {
        final TrackModel trackModel = trackModelList.get(position);

        // A non-empty URL is loaded from the network, and an empty one falls back to the model's
        // image resource. The launcher icon shows while the image loads.
        if (!trackModel.getImageurl().isEmpty()) {
            Picasso.with(mContext)
                    .load(trackModel.getImageurl())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivTrackImage);
        } else {
            Picasso.with(mContext)
                    .load(trackModel.getImage_resource())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivTrackImage);
        }
        holder.tvTracktitle.setText(trackModel.getName());

        // The bound position is kept in the view's tag and read back when the view is clicked.
        holder.llTrack.setTag(position);
        holder.llTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // When this check returns false, the tap does nothing at all.
                if (AppUtils.isFreeTracksForOuter(mContext)) {
                    if (!isForSelect) {
                        // The player gets the full adapter list, not just the tapped item, and a
                        // second, separate conversion is stored as the copy. setPosition then
                        // picks the tapped index, so tapping the third row sets position 2.
                        PlayList.getInstance().setJcAudios(AppUtils.getAudioLis(mContext, trackModelList));
                        PlayList.getInstance().setJcAudiosCopy(AppUtils.getAudioLis(mContext, trackModelList));
                        Logger.d("Size:" + PlayList.getInstance().getJcAudios().size());
                        PlayList.getInstance().setPosition(pos);
                        Intent i = new Intent(mContext, PlayerActivity.class);
                        // NEW_TASK lets startActivity work from a context that is not an Activity.
                        // SINGLE_TOP reuses a PlayerActivity already at the top of the stack
                        // instead of stacking another one.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra(AppUtils.TITLE, mContext.getString(R.string.string_meditation_library));
                        mContext.startActivity(i);
                    } else {
                        // Flips the item's checked flag and passes the new state to the listener.
                        // notifyDataSetChanged then rebinds every row so that each checkbox's
                        // selected state matches.
                        if (trackModelList.get(pos).isChecked()) {
                            trackModelList.get(pos).setChecked(false);
                            onCheckedListener.onCheckedListener(false);
                        } else {
                            trackModelList.get(pos).setChecked(true);
                            onCheckedListener.onCheckedListener(true);
                        }
                        notifyDataSetChanged();

                    }
                }
            }
        });
        holder.ivDownload.setTag(position);
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                Logger.d("Clicked.....");
                // The track id is converted to a String by concatenation before it is handed to
                // the service along with the track URL.
                DownloadService.startActionDownload(mContext, trackModelList.get(position).getTrackurl(), trackModelList.get(position).getId() + "");
            }
        });

        // A downloaded track shows neither the download icon nor the progress bar. A track not yet
        // downloaded with progress above 0 shows the bar at that value; for example, progress 40
        // hides the icon and draws 40 on the bar. Otherwise only the download icon shows.
        if (!isForSelect) {
            if (!trackModel.isdownloaded()) {
                if (trackModel.getProgress() > 0) {
                    holder.ivDownload.setVisibility(View.GONE);
                    holder.cpbTrackdownload.setVisibility(View.VISIBLE);
                    holder.cpbTrackdownload.setProgress(trackModel.getProgress());
                } else {
                    holder.ivDownload.setVisibility(View.VISIBLE);
                    holder.cpbTrackdownload.setVisibility(View.GONE);
                }
            } else {
                holder.ivDownload.setVisibility(View.GONE);
                holder.cpbTrackdownload.setVisibility(View.GONE);
            }
        } else {
            // Select mode hides the download controls whatever the download state, and shows
            // isChecked through the checkbox's selected state.
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.ivDownload.setVisibility(View.GONE);
            holder.cpbTrackdownload.setVisibility(View.GONE);
            if (trackModel.isChecked()) {
                holder.checkbox.setSelected(true);
            } else {
                holder.checkbox.setSelected(false);
            }

            holder.checkbox.setTag(position);
            // Same toggle as the row tap, but without the isFreeTracksForOuter check, so the
            // checkbox still toggles when a row tap would do nothing.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    if (trackModelList.get(pos).isChecked()) {
                        trackModelList.get(pos).setChecked(false);
                        onCheckedListener.onCheckedListener(false);
                    } else {
                        trackModelList.get(pos).setChecked(true);
                        onCheckedListener.onCheckedListener(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Grid counterpart of getListView. It applies the same logic to the _grid holder fields.
     */
    void getGridView(final MyViewHolder holder, final int position) {
        final TrackModel trackModel = trackModelList.get(position);
        if (!trackModel.getImageurl().isEmpty()) {
            Picasso.with(mContext)
                    .load(trackModel.getImageurl())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivTrackImage_grid);
        } else {
            Picasso.with(mContext)
                    .load(trackModel.getImage_resource())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivTrackImage_grid);
        }
        holder.tvTracktitle_grid.setText(trackModel.getName());


        holder.llTrack_grid.setTag(position);
        holder.llTrack_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // As in the list row, the whole tap depends on this check.
                if (AppUtils.isFreeTracksForOuter(mContext)) {
                    if (!isForSelect) {
                        PlayList.getInstance().setJcAudios(AppUtils.getAudioLis(mContext, trackModelList));
                        PlayList.getInstance().setJcAudiosCopy(AppUtils.getAudioLis(mContext, trackModelList));
                        Logger.d("Size:" + PlayList.getInstance().getJcAudios().size());
                        PlayList.getInstance().setPosition(pos);
                        Intent i = new Intent(mContext, PlayerActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra(AppUtils.TITLE, mContext.getString(R.string.string_meditation_library));
                        mContext.startActivity(i);
                    } else {
                        if (trackModelList.get(pos).isChecked()) {
                            trackModelList.get(pos).setChecked(false);
                            onCheckedListener.onCheckedListener(false);
                        } else {
                            trackModelList.get(pos).setChecked(true);
                            onCheckedListener.onCheckedListener(true);
                        }
                        notifyDataSetChanged();

                    }
                }
            }
        });
        // Starts a download for the bound item through DownloadService, as the list row's icon
        // does.
        holder.ivDownload_grid.setTag(position);
        holder.ivDownload_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                Logger.d("Clicked.....");
                DownloadService.startActionDownload(mContext, trackModelList.get(position).getTrackurl(), trackModelList.get(position).getId() + "");
            }
        });

        // Same download-state rules as the list row, applied to the grid views.
        if (!isForSelect) {
            if (!trackModel.isdownloaded()) {
                if (trackModel.getProgress() > 0) {
                    holder.ivDownload_grid.setVisibility(View.GONE);
                    holder.cpbTrackdownload_grid.setVisibility(View.VISIBLE);
                    holder.cpbTrackdownload_grid.setProgress(trackModel.getProgress());
                } else {
                    holder.ivDownload_grid.setVisibility(View.VISIBLE);
                    holder.cpbTrackdownload_grid.setVisibility(View.GONE);
                }
            } else {
                holder.ivDownload_grid.setVisibility(View.GONE);
                holder.cpbTrackdownload_grid.setVisibility(View.GONE);
            }
        } else {
            holder.checkbox_grid.setVisibility(View.VISIBLE);
            holder.ivDownload_grid.setVisibility(View.GONE);
            holder.cpbTrackdownload_grid.setVisibility(View.GONE);
            if (trackModel.isChecked()) {
                holder.checkbox_grid.setSelected(true);
            } else {
                holder.checkbox_grid.setSelected(false);
            }
            holder.checkbox_grid.setTag(position);
            // Toggles without the isFreeTracksForOuter check, like the list checkbox.
            holder.checkbox_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    if (trackModelList.get(pos).isChecked()) {
                        trackModelList.get(pos).setChecked(false);
                        onCheckedListener.onCheckedListener(false);
                    } else {
                        trackModelList.get(pos).setChecked(true);
                        onCheckedListener.onCheckedListener(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the live list object that was passed to the constructor.
        return trackModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for list and 0 for grid, from the same flag onCreateViewHolder uses to pick
        // the layout.
        return isList ? 1 : 0;
    }


    public Boolean getList() {
        return isList;
    }

    /**
     * Holders inflated under the other layout are not reused after this call, since the layout is
     * also the item's view type.
     */
    public void setList(Boolean list) {
        // Only later creates and binds see the new value, so rows already on screen keep their
        // layout until they are rebound.
        isList = list;
    }

    /**
     * Called after every toggle with the item's new checked state, not with the item or its
     * position.
     */
    public interface onCheckedListener {
        void onCheckedListener(Boolean isCheck);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_track_image)
        ImageView ivTrackImage;
        @Nullable
        @BindView(R.id.tv_tracktitle)
        TextView tvTracktitle;
        @Nullable
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @Nullable
        @BindView(R.id.llTrack)
        RelativeLayout llTrack;
        @Nullable
        @BindView(R.id.cpb_trackdownload)
        CircularProgressBar cpbTrackdownload;
        @Nullable
        @BindView(R.id.checkbox)
        View checkbox;
        @Nullable
        @BindView(R.id.iv_track_image_grid)
        ImageView ivTrackImage_grid;
        @Nullable
        @BindView(R.id.tv_tracktitle_grid)
        TextView tvTracktitle_grid;
        @Nullable
        @BindView(R.id.iv_download_grid)
        ImageView ivDownload_grid;
        @Nullable
        @BindView(R.id.llTrack_grid)
        RelativeLayout llTrack_grid;
        @Nullable
        @BindView(R.id.cpb_trackdownload_grid)
        CircularProgressBar cpbTrackdownload_grid;
        @Nullable
        @BindView(R.id.checkbox_grid)
        View checkbox_grid;

        public MyViewHolder(View view) {
            super(view);
            // Runs the generated binding, which looks up each annotated id in the item view.
            ButterKnife.bind(this, view);
        }
    }
}
