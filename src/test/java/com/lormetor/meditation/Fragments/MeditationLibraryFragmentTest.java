/*
 * Tests the library page, page 1 of the dashboard's ViewPager, which lists a six-track catalogue
 * and the user's playlists, each in a grid or a list layout. setUp opens the dashboard, finds the
 * MeditationLibraryFragment among the attached fragments so tests can reach its views and adapters
 * directly, and drains activities that other pages started. The tests cover sorting and storing
 * the catalogue, the layout toggles, playing from a tapped track, a download driven by a broadcast
 * and then by DownloadService, and creating, picking an image for, renaming, deleting and opening
 * playlists, each checked against the Realm store.
 */
package com.lormetor.meditation.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetor.meditation.Activity.DashboardActivity;
import com.lormetor.meditation.Activity.DashboardActivityTest;
import com.lormetor.meditation.Activity.PlayerActivity;
import com.lormetor.meditation.Activity.SelectImageActivity;
import com.lormetor.meditation.Activity.TrackListActivity;
import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.DownloadService;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeditationLibraryFragmentTest {

    Application app;
    DashboardActivity dashboard;
    MeditationLibraryFragment fragment;
    RealmController realm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        DashboardActivityTest.pastFirstRun(app);
        Hawk.put(SP.TAP_TARGET_MEDITATION_LIB, true);
        realm = RealmController.with(app);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idling after the page change lets the library page attach, so the loop below can find
        // it.
        idle();
        // If the page never attached, fragment stays null and every test fails on its first use of
        // it.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments())
            if (f instanceof MeditationLibraryFragment) fragment = (MeditationLibraryFragment) f;
        // the daily compassion page next door asks for storage access
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(View v) {
        v.performClick();
        idle();
    }

    View item(RecyclerView rv, int position, int id) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and this
        // lookup throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    void showPlaylists() {
        // Tapping rbPlaylist switches the page from the catalogue to the playlists section.
        click(fragment.rbPlaylist);
    }

    /**
     * Opens the new-playlist dialog and types name without confirming, so each test decides when
     * to tap create.
     */
    Dialog createDialog(String name) {
        click(fragment.tvNewPlaylist);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_playlistname)).setText(name);
        return dialog;
    }

    // a stored playlist, listed once the playlists tab shows
    void storePlaylist() {
        PlayListModel p = new PlayListModel();
        // Id 7 keeps this stored playlist apart from ones created through the dialog, which the
        // create tests find at id 1.
        p.setId(7);
        p.setName("Calm");
        realm.InsertPlayList(p);
    }

    @Test
    public void catalogueSortedByNameAndStored() {
        // The catalogue must come out in alphabetical order. Row 0 shows the first name, the empty
        // message is hidden, and all six tracks are saved to Realm.
        String[] names = {"Abdominal Pain", "Anxiety", "Chronic Pain", "Depression", "Insomnia", "Relaxation"};
        for (int i = 0; i < names.length; i++) assertEquals(names[i], fragment.list.get(i).getName());
        assertEquals("Abdominal Pain", ((TextView) item(fragment.rcvTracks, 0, R.id.tv_tracktitle_grid)).getText().toString());
        assertEquals(View.GONE, fragment.emptyTracks.getVisibility());
        assertEquals(6, realm.getTracks().size());
    }

    @Test
    public void gridListTogglesSwitchLayouts() {
        // Each tap flips between grid and list. List rows contain tv_tracktitle and grid rows
        // contain tv_tracktitle_grid, so finding one proves which layout is bound; the toggle icon
        // shows ic_grid while the list layout is active.
        click(fragment.ivTrackListGrid);
        assertFalse(fragment.rcvTracks.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(fragment.rcvTracks, 0, R.id.tv_tracktitle));
        assertEquals(R.drawable.ic_grid, shadowOf(fragment.ivTrackListGrid.getDrawable()).getCreatedFromResId());
        click(fragment.ivTrackListGrid);
        assertTrue(fragment.rcvTracks.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(fragment.rcvTracks, 0, R.id.tv_tracktitle_grid));
        // a mode set on a shown adapter takes effect at its next refresh
        fragment.adapter.setList(true);
        fragment.adapter.notifyDataSetChanged();
        idle();
        assertNotNull(item(fragment.rcvTracks, 0, R.id.tv_tracktitle));
        // The playlists section needs a stored entry before it has a row to inspect; the same
        // toggle cycle is then repeated there.
        storePlaylist();
        showPlaylists();
        click(fragment.ivListGrid);
        assertFalse(fragment.rcv_plalist.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(fragment.rcv_plalist, 0, R.id.tv_playlist_name));
        click(fragment.ivListGrid);
        assertTrue(fragment.rcv_plalist.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(fragment.rcv_plalist, 0, R.id.tv_playlist_name_grid));
        fragment.playListAdapter.setList(true);
        fragment.playListAdapter.notifyDataSetChanged();
        idle();
        assertNotNull(item(fragment.rcv_plalist, 0, R.id.tv_playlist_name));
    }

    @Test
    public void tapPlaysTheListFromTheTappedTrack() {
        // Tapping grid row 2 puts the whole sorted catalogue of 6 into the shared PlayList with
        // position 2, so playback starts at Chronic Pain, and the free-track count is stored as
        // the string 1.
        click(item(fragment.rcvTracks, 2, R.id.llTrack_grid));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, PlayList.getInstance().getPosition());
        assertEquals(6, PlayList.getInstance().getJcAudios().size());
        assertEquals("Chronic Pain", PlayList.getInstance().getJcAudios().get(2).getTitle());
        assertEquals("1", SP.getPreferences(app, SP.FREETRACKCOUNT));
    }

    @Test
    public void downloadShowsProgressAndEndsDownloaded() {
        click(item(fragment.rcvTracks, 0, R.id.iv_download_grid));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        int id = fragment.list.get(0).getId();
        // A broadcast carrying progress 40 under the key service receiver, with the track id as a
        // string, switches row 0 from the download icon to the progress bar.
        app.sendBroadcast(new Intent("service receiver").putExtra("service receiver", 40).putExtra(AppUtils.TRACKID, "" + id));
        idle();
        assertEquals(View.VISIBLE, item(fragment.rcvTracks, 0, R.id.cpb_trackdownload_grid).getVisibility());
        assertEquals(View.GONE, item(fragment.rcvTracks, 0, R.id.iv_download_grid).getVisibility());
        // The recorded intent is run synchronously through handleIntent, so the download finishes
        // before the next checks. Afterwards the Realm track and the fragment's list entry are
        // both marked downloaded, and both icons are hidden.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        idle();
        assertTrue(realm.getTrack(id).isdownloaded());
        assertTrue(fragment.list.get(0).isdownloaded());
        assertEquals(View.GONE, item(fragment.rcvTracks, 0, R.id.cpb_trackdownload_grid).getVisibility());
        assertEquals(View.GONE, item(fragment.rcvTracks, 0, R.id.iv_download_grid).getVisibility());
        // A non-empty file at the path AppUtils.getTrackFile derives from the service's url extra
        // shows that the bytes were written.
        assertTrue(AppUtils.getTrackFile(app, service.getStringExtra("url")).length() > 0);
    }

    @Test
    public void createRefusesEmptyNameThenStoresAndOpensPlaylist() {
        showPlaylists();
        assertEquals(View.VISIBLE, fragment.llPlaylist.getVisibility());
        // With no playlists stored, the playlist section shows its empty message.
        assertEquals(View.VISIBLE, fragment.emptyPlaylist.getVisibility());
        Dialog dialog = createDialog("");
        // An empty name opens an alert with the playlist_name_must message, while the create
        // dialog stays open and nothing is stored.
        click(dialog.findViewById(R.id.tv_create));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.playlist_name_must), message.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, realm.getPlayList().size());
        ((EditText) dialog.findViewById(R.id.et_playlistname)).setText("Morning");
        // With a name, create dismisses the dialog, stores the playlist as id 1 and opens
        // TrackListActivity for it in tracks-only mode. The new row appears in the grid layout,
        // which is the starting layout.
        click(dialog.findViewById(R.id.tv_create));
        assertFalse(dialog.isShowing());
        assertEquals("Morning", realm.getPlayList(1).getName());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(AppUtils.PLAYLISTID, 0));
        assertTrue(started.getBooleanExtra(AppUtils.PLAYLISTTRACKSONLY, false));
        assertEquals(View.GONE, fragment.emptyPlaylist.getVisibility());
        assertEquals("Morning", ((TextView) item(fragment.rcv_plalist, 0, R.id.tv_playlist_name_grid)).getText().toString());
    }

    @Test
    public void pickedImageIsShownAndStored() {
        showPlaylists();
        Dialog dialog = createDialog("Evening");
        click(dialog.findViewById(R.id.iv_playlist_thumb));
        // The thumbnail opens SelectImageActivity for a result through the dashboard. The reply's
        // id extra holds a drawable resource, which the dialog thumbnail shows and create stores
        // as the playlist image.
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", R.drawable.image_3));
        ImageView thumb = dialog.findViewById(R.id.iv_playlist_thumb);
        assertEquals(R.drawable.image_3, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        click(dialog.findViewById(R.id.tv_create));
        assertEquals(R.drawable.image_3, realm.getPlayList(1).getImage_resource());
    }

    @Test
    public void editRenamesPlaylistInPlace() {
        storePlaylist();
        showPlaylists();
        // The edit icon opens the dialog filled with the current name and a Save button. Saving
        // renames id 7 in place, leaves its image reading ic_playlist, adds no playlist and opens
        // no screen.
        click(item(fragment.rcv_plalist, 0, R.id.iv_edit_grid));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_playlistname);
        assertEquals("Calm", name.getText().toString());
        assertEquals("Save", ((TextView) dialog.findViewById(R.id.tv_create)).getText().toString());
        name.setText("Calmer");
        click(dialog.findViewById(R.id.tv_create));
        assertEquals(1, realm.getPlayList().size());
        assertEquals("Calmer", realm.getPlayList(7).getName());
        assertEquals(R.drawable.ic_playlist, realm.getPlayList(7).getImage_resource());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Calmer", ((TextView) item(fragment.rcv_plalist, 0, R.id.tv_playlist_name_grid)).getText().toString());
    }

    @Test
    public void deleteOnlyAfterConfirming() {
        storePlaylist();
        showPlaylists();
        click(item(fragment.rcv_plalist, 0, R.id.iv_delete_grid));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_to_delete_plalist), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // button2 is the alert's negative button and keeps the playlist; button1, the positive
        // one, deletes it, and the empty message comes back.
        click(confirm.findViewById(android.R.id.button2));
        assertNotNull(realm.getPlayList(7));
        click(item(fragment.rcv_plalist, 0, R.id.iv_delete_grid));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertNull(realm.getPlayList(7));
        assertEquals(View.VISIBLE, fragment.emptyPlaylist.getVisibility());
    }

    @Test
    public void tappingPlaylistOpensItsTracks() {
        storePlaylist();
        showPlaylists();
        // Opening a stored playlist sends its own id, 7, with tracks-only mode, the same way a
        // newly created one is opened.
        click(item(fragment.rcv_plalist, 0, R.id.llTrack_grid));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra(AppUtils.PLAYLISTID, 0));
        assertTrue(started.getBooleanExtra(AppUtils.PLAYLISTTRACKSONLY, false));
    }
}
