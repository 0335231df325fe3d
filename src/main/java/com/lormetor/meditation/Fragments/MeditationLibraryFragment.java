/*
 * Shows a meditation library with two panes, a track grid and a playlist grid, and a radio button
 * switches between them. Tracks come from OfflineTrackHelper, are copied into Realm once (a Hawk
 * flag guards this), are sorted by name and are shown through TrackListAdapter. Playlists are read
 * from Realm into a list that PlayListAdapter also uses. While the fragment is resumed,
 * download-progress broadcasts update the matching track row, and at 100 the track is marked
 * downloaded in Realm. A dialog creates or edits playlists, and the thumbnail picked in
 * SelectImageActivity returns through onActivityResult into selected_resource_image.
 */
package com.lormetor.meditation.Fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.lormetor.meditation.Activity.BaseFragment;
import com.lormetor.meditation.Activity.SelectImageActivity;
import com.lormetor.meditation.Activity.TrackListActivity;
import com.lormetor.meditation.Adapter.PlayListAdapter;
import com.lormetor.meditation.Adapter.TrackListAdapter;
import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.OfflineTrackHelper;
import com.lormetor.meditation.Utils.SP;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements PlayListAdapter.onMenuSelected so the playlist adapter can call back here for delete,
 * add-track and edit actions on an item.
 */
public class MeditationLibraryFragment extends BaseFragment implements PlayListAdapter.onMenuSelected {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rcv_tracks)
    RecyclerView rcvTracks;
    @BindView(R.id.ll_createPlayList)
    LinearLayout llCreatePlayList;
    @BindView(R.id.rb_tracks)
    RadioButton rbTracks;
    @BindView(R.id.rb_playlist)
    RadioButton rbPlaylist;
    @BindView(R.id.ll_playlist)
    LinearLayout llPlaylist;
    @BindView(R.id.sg_trackplasylist)
    SegmentedGroup sgTrackplasylist;
    @BindView(R.id.main)
    CoordinatorLayout main;
    @BindView(R.id.rcv_plalist)
    RecyclerView rcv_plalist;
    @BindView(R.id.tv_new_playlist)
    TextView tvNewPlaylist;
    @BindView(R.id.empty_playlist)
    TextView emptyPlaylist;
    @BindView(R.id.empty_tracks)
    TextView emptyTracks;
    @BindView(R.id.iv_list_grid)
    ImageView ivListGrid;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_track_list_grid)
    ImageView ivTrackListGrid;


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate. They stay null when the fragment is built with
     * the plain constructor.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Replaced by a new instance on each track list/grid toggle, but every instance wraps the same
     * list field.
     */
    TrackListAdapter adapter;
    PlayListAdapter playListAdapter;
    /**
     * Backs the track adapter. It is refilled in place with clear and addAll so the adapter keeps
     * the same reference, and the receiver finds rows by index in it.
     */
    List<TrackModel> list = new ArrayList<>();
    /**
     * Backs every PlayListAdapter instance. onEdit uses an adapter position as an index into this
     * list.
     */
    List<PlayListModel> playListModelList = new ArrayList<>();
    /**
     * Points at the thumbnail in the most recently opened playlist dialog, so an image result can
     * be shown in that dialog.
     */
    ImageView iv_playlist_thumb;
    /**
     * Drawable id of the chosen playlist thumbnail. 0 means none has been chosen yet.
     */
    int selected_resource_image = 0;


    public MeditationLibraryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeditationLibraryFragment.
     */
    public static MeditationLibraryFragment newInstance(String param1, String param2) {
        // Puts both strings into the arguments bundle so onCreate can read them back, including
        // after the system recreates the fragment.
        MeditationLibraryFragment fragment = new MeditationLibraryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_meditation_library, container, false);
        // Views must be bound first, because setRecyclerView and the checked-change listener use
        // the bound fields.
        unbinder = ButterKnife.bind(this, v);
        // Must run before getTrackList, because getTrackData calls notifyDataSetChanged on the
        // adapter created here.
        setRecyclerView();
        getTrackList();
        rbPlaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener fires on both check and uncheck. An unchecked playlist button means
                // the tracks pane is shown.
                if (!buttonView.isChecked()) {
                    rcvTracks.setVisibility(View.VISIBLE);
                    llPlaylist.setVisibility(View.GONE);
                } else {
                    rcvTracks.setVisibility(View.GONE);
                    llPlaylist.setVisibility(View.VISIBLE);
                    getPlayListData();
                    // The coach mark is shown each time the playlist tab is checked until the
                    // sequence finishes once. The flag defaults to false.
                    if (!Hawk.get(SP.TAP_TARGET_MEDITATION_LIB, false)) {
                        initTapView();
                    }
                }
            }
        });

        return v;
    }

    private void initTapView() {
        // Single target on the plus icon. cancelable(false) keeps it open until the target is
        // tapped, and only onSequenceFinish stores the flag.
        new TapTargetSequence(getActivity()).targets(TapTarget.forView(ivPlus, "Add Playlist", "Create your own playlist.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        Hawk.put(SP.TAP_TARGET_MEDITATION_LIB, true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                }).start();
    }

    @OnClick({R.id.ll_createPlayList, R.id.tv_new_playlist})
    public void onViewClicked(View view) {
        // Both views open the same empty create dialog.
        switch (view.getId()) {
            case R.id.ll_createPlayList:
                createPlayList(false, null);
                break;
            case R.id.tv_new_playlist:
                createPlayList(false, null);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume, so changes made in other screens show up when
        // the user returns.
        getPlayListData();
        getTrackData();
        // Registered only while resumed and unregistered in onPause, so progress broadcasts sent
        // while paused are not seen here.
        mContext.registerReceiver(receiver, new IntentFilter("service receiver"));
    }

    @Override
    public void onPause() {
        super.onPause();
        mContext.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when the extra is absent.
                int progress = bundle.getInt("service receiver");
                String trackid = bundle.getString(AppUtils.TRACKID);

                Logger.d("Track ID::" + trackid + " Progress::" + progress);
                // Broadcasts with no track id, or a non-numeric one, are ignored. An id such as "
                // 42 " is trimmed and parsed to 42.
                if (trackid == null) {
                    return;
                }
                int trackIdValue;
                try {
                    trackIdValue = Integer.parseInt(trackid.trim());
                } catch (NumberFormatException e) {
                    return;
                }
                int trackIndex = -1;
                // Linear scan that stops at the first track with that id. If no track matches,
                // nothing is updated and trackIndex stays -1.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == trackIdValue) {
                        list.get(i).setProgress(progress);
                        rcvTracks.getAdapter().notifyItemChanged(i);
                        trackIndex = i;
                        break;
                    }
                }

                // Realm is written only when progress is exactly 100 and the track was found in
                // the list.
                if (progress == 100 && trackIndex >= 0) {
                    // if itemdownload completed then update realm.
                    RealmController.with(MeditationLibraryFragment.this).getRealm().beginTransaction();
                    TrackModel trackModel = list.get(trackIndex);
                    trackModel.setIsdownloaded(true);
                    RealmController.with(MeditationLibraryFragment.this).InsertOrupdateTrack(trackModel);
                    RealmController.with(MeditationLibraryFragment.this).getRealm().commitTransaction();
                    // Reloads and re-sorts the list so the row shows its downloaded state.
                    getTrackData();
                }
            }
        }
    };

    /**
     * Only delegates to getTrackData.
     */
    private void getTrackList() {
        getTrackData();
    }

    void getTrackData() {
        // clear followed by addAll keeps the list instance the adapter holds.
        list.clear();
        list.addAll(OfflineTrackHelper.getInstance().getOfflineTrack());

        // On the first load only, every offline track is inserted in one transaction, then the
        // flag is set. The flag is set even if the list was empty, so later loads never insert.
        if (!Hawk.get("ISSAVED", false)) {
            RealmController.with(this).getRealm().beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                RealmController.with(this).InsertTrack(list.get(i));
            }
            RealmController.with(this).getRealm().commitTransaction();
            Hawk.put("ISSAVED", true);
        }
        if (list.isEmpty()) {
            emptyTracks.setVisibility(View.VISIBLE);
        } else {
            emptyTracks.setVisibility(View.GONE);
        }

        // Case-sensitive String.compareTo, so "Zen" sorts before "calm" because uppercase letters
        // come before lowercase ones. The sort runs after the Realm insert, so tracks are inserted
        // in helper order.
        Collections.sort(list, new Comparator<TrackModel>() {
            @Override
            public int compare(TrackModel lhs, TrackModel rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setRecyclerView() {

        // Both adapters wrap the field lists, so later clear and addAll calls plus a notify are
        // enough to refresh them.
        adapter = new TrackListAdapter(mContext, list);
        playListAdapter = new PlayListAdapter(mContext, playListModelList, this);
        // false marks grid mode, which matches the two-column layout below. The toggle methods
        // read this flag to decide which mode to switch to.
        playListAdapter.setList(false);

        rcvTracks.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcvTracks.setItemAnimator(new DefaultItemAnimator());
        rcvTracks.setAdapter(adapter);


        rcv_plalist.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcv_plalist.setItemAnimator(new DefaultItemAnimator());
        rcv_plalist.setAdapter(playListAdapter);


    }


    void getPlayListData() {
        playListModelList.clear();
        // subList over the full range copies every playlist result into the shared list.
        RealmResults<PlayListModel> results = RealmController.with(this).getPlayList();
        playListModelList.addAll(results.subList(0, results.size()));
        playListAdapter.notifyDataSetChanged();

        if (playListModelList.isEmpty()) {
            emptyPlaylist.setVisibility(View.VISIBLE);
        } else {
            emptyPlaylist.setVisibility(View.GONE);

        }
    }

    /**
     * In edit mode playListModel must be non-null, because its name and image are read at once.
     */
    void createPlayList(boolean isedit, PlayListModel playListModel) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_add_playlist);
        final EditText etPlaylistname = dialog.findViewById(R.id.et_playlistname);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvCreate = dialog.findViewById(R.id.tv_create);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvInfo = dialog.findViewById(R.id.tv_info);

        // Reassigned on each open so an image result reaches the thumbnail of this dialog.
        iv_playlist_thumb = dialog.findViewById(R.id.iv_playlist_thumb);
        // A dialog starts with no chosen image, even after one that was cancelled.
        selected_resource_image = 0;

        // Edit mode relabels the dialog and prefills it from the model.
        if (isedit) {
            tvCreate.setText("Save");
            tvTitle.setText("Edit");
            tvInfo.setVisibility(View.GONE);
            etPlaylistname.setText(playListModel.getName());


            // A stored resource above 0 is reused. Otherwise ic_playlist is shown and also becomes
            // the selection, so saving writes ic_playlist.
            if (playListModel.getImage_resource() > 0) {
                iv_playlist_thumb.setImageResource(playListModel.getImage_resource());
                selected_resource_image = playListModel.getImage_resource();
            } else {
                iv_playlist_thumb.setImageResource(R.drawable.ic_playlist);
                selected_resource_image = R.drawable.ic_playlist;
            }

        }
        iv_playlist_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SelectImageActivity.class);
                // Started from the fragment, so the result comes to this fragment's
                // onActivityResult with REQUEST_CODE.
                startActivityForResult(it, SelectImageActivity.REQUEST_CODE);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows an alert and leaves the dialog open. A name made only of
                // spaces is not empty and is accepted.
                if (!TextUtils.isEmpty(etPlaylistname.getText().toString())) {
                    String name = etPlaylistname.getText().toString();

                    // The next id is fetched in both modes but used only when creating.
                    int playlistid = RealmController.with(mContext).getAutoInceamentPlaylist();
                    dialog.dismiss();
                    getPlayListData();

                    // Create mode: the new model is built and inserted in one transaction, the
                    // list is reloaded, and the track picker opens for the last playlist in the
                    // reloaded list.
                    if (!isedit) {
                        RealmController.getInstance().getRealm().beginTransaction();
                        PlayListModel playListModel = new PlayListModel();
                        playListModel.setId(playlistid);
                        playListModel.setName(name);
                        playListModel.setImage_resource(selected_resource_image);
                        RealmController.with(mContext).InsertPlayList(playListModel);
                        RealmController.getInstance().getRealm().commitTransaction();
                        getPlayListData();

                        Intent intent = new Intent(mContext, TrackListActivity.class);
                        intent.putExtra(AppUtils.PLAYLISTID, playListModelList.get(playListModelList.size()-1).getId());
                        // true is passed here, while onAddTrack passes false for an existing
                        // playlist.
                        intent.putExtra(AppUtils.PLAYLISTTRACKSONLY, true);
                        mContext.startActivity(intent);

                    } else {
                        // Edit mode changes the model from the shared list inside the transaction,
                        // then writes it with insert-or-update.
                        RealmController.getInstance().getRealm().beginTransaction();
                        playListModel.setName(name);
                        playListModel.setImage_resource(selected_resource_image);
                        RealmController.with(mContext).InsertOrupdatePlayList(playListModel);
                        RealmController.getInstance().getRealm().commitTransaction();
                    }

                    // Cleared so a later dialog does not inherit this image.
                    selected_resource_image = 0;
                } else {
                    showOKAlert(R.string.playlist_name_must, new onDialogClickListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDeletePlaylist(final int id) {
        // The playlist is removed and the list reloaded only on the positive answer.
        showPositiveNegativeAlert(R.string.confirm_to_delete_plalist, R.string.yes, R.string.no, new onDialogClickListener() {
            @Override
            public void onPositive() {
                RealmController.with(mContext).removePlaylist(id);
                getPlayListData();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void onAddTrack(int id) {

        // Request code 123 matches the check in onActivityResult that shows the success toast.
        Intent intent = new Intent(mContext, TrackListActivity.class);
        intent.putExtra(AppUtils.PLAYLISTID, id);
        intent.putExtra(AppUtils.PLAYLISTTRACKSONLY, false);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onEdit(int position) {
        // position indexes playListModelList, the same list the adapter displays.
        createPlayList(true, playListModelList.get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results for 123 or SelectImageActivity.REQUEST_CODE are handled. Any other
        // result is ignored.
        if (getActivity().RESULT_OK == resultCode && requestCode == 123) {
            showToast("Tracks added to playlist successfully.");
        } else if (getActivity().RESULT_OK == resultCode && requestCode == SelectImageActivity.REQUEST_CODE) {
            // The chosen drawable id arrives in the "id" extra (default 0) and is shown in the
            // open dialog's thumbnail.
            selected_resource_image = data.getIntExtra("id", 0);
            iv_playlist_thumb.setImageResource(selected_resource_image);
        }
    }


    @OnClick(R.id.iv_list_grid)
    public void onViewClicked() {
        toggleListGrid();
    }

    void toggleListGrid() {
        // getList false means grid mode is showing, so a list-mode adapter is built. The last
        // setLayoutManager call decides the layout: linear in list mode, two columns in grid mode.
        // The icon shows the mode the next tap switches to.
        if (!playListAdapter.getList()) {
            playListAdapter = new PlayListAdapter(mContext, playListModelList, this);
            playListAdapter.setList(true);
            rcv_plalist.setLayoutManager(new LinearLayoutManager(mContext));
            rcv_plalist.setItemAnimator(new DefaultItemAnimator());
            rcv_plalist.setAdapter(playListAdapter);
            ivListGrid.setImageResource(R.drawable.ic_grid);
            rcv_plalist.setLayoutManager(new LinearLayoutManager(mContext));

        } else {
            playListAdapter = new PlayListAdapter(mContext, playListModelList, this);
            playListAdapter.setList(false);
            rcv_plalist.setLayoutManager(new LinearLayoutManager(mContext));
            rcv_plalist.setItemAnimator(new DefaultItemAnimator());
            rcv_plalist.setAdapter(playListAdapter);
            ivListGrid.setImageResource(R.drawable.ic_list);
            rcv_plalist.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
    }

    @OnClick(R.id.iv_track_list_grid)
    public void ontoggleTrackListGrid() {

        toggleTrackListGrid();

    }

    void toggleTrackListGrid() {
        // Same switch for the track pane: a new adapter over the same list, with the last layout
        // manager set deciding between linear and a two-column grid.
        if (!adapter.getList()) {
            adapter = new TrackListAdapter(mContext, list);
            adapter.setList(true);
            rcvTracks.setLayoutManager(new LinearLayoutManager(mContext));
            rcvTracks.setItemAnimator(new DefaultItemAnimator());
            rcvTracks.setAdapter(adapter);
            ivTrackListGrid.setImageResource(R.drawable.ic_grid);
            rcvTracks.setLayoutManager(new LinearLayoutManager(mContext));

        } else {
            adapter = new TrackListAdapter(mContext, list);
            adapter.setList(false);
            rcvTracks.setLayoutManager(new GridLayoutManager(mContext, 2));
            rcvTracks.setItemAnimator(new DefaultItemAnimator());
            rcvTracks.setAdapter(adapter);
            ivTrackListGrid.setImageResource(R.drawable.ic_list);
            rcvTracks.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
    }
}
