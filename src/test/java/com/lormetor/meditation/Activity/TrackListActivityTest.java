/*
 * Exercises the playlist track screen under Robolectric in two modes, chosen by a boolean intent
 * extra: a tracks-only view of playlist 3, and a selection view that writes the checked tracks
 * back to that playlist. setUp stores a playlist named "Focus" with id 3, and start builds the
 * activity for it. After every interaction the main looper is drained so posted work runs, and
 * stored tracks are read back through RealmController. The first test chains both modes: the
 * intent recorded from the add action is built into a second activity, and that activity's save
 * result is fed back to the first.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.OfflineTrackHelper;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.host.AppHost;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackListActivityTest {

    Application app;
    RealmController realm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        realm = RealmController.with(app);
        PlayListModel playlist = new PlayListModel();
        // Id 3 is the one start puts in PLAYLISTID and the one assertTracks reads back, so these
        // three places must agree.
        playlist.setId(3);
        playlist.setName("Focus");
        realm.InsertPlayList(playlist);
    }

    /**
     * With tracksOnly true the screen shows the playlist's own tracks; with false it shows the
     * selectable list. setup() drives the activity to resumed, and idle then runs whatever it
     * posted to the main looper.
     */
    TrackListActivity start(boolean tracksOnly) {
        Intent intent = new Intent(app, TrackListActivity.class).putExtra(AppUtils.PLAYLISTID, 3).putExtra(AppUtils.PLAYLISTTRACKSONLY, tracksOnly);
        TrackListActivity activity = Robolectric.buildActivity(TrackListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(TrackListActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen or this line throws NullPointerException.
        activity.rcvTracks.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Compares the stored tracks by id and order. The size check runs first, so an extra or
     * missing track fails before indexing; for example, ids (101, 103) against three stored tracks
     * fail on the size.
     */
    void assertTracks(int... ids) {
        RealmList<TrackModel> tracks = realm.getPlayList(3).getTracks();
        assertEquals(ids.length, tracks.size());
        for (int i = 0; i < ids.length; i++) assertEquals(ids[i], tracks.get(i).getId());
    }

    @Test
    public void addTracksSaveAndPlayThem() {
        TrackListActivity main = start(true);
        assertEquals("Focus", main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, main.tvEmpty.getVisibility());
        assertFalse(main.toolbar.getMenu().findItem(R.id.action_save).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_add);
        // The default of true in getBooleanExtra means a missing extra fails this check just like
        // a true one.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertFalse(add.getBooleanExtra(AppUtils.PLAYLISTTRACKSONLY, true));

        // Robolectric only records started intents, so the selection screen is created here from
        // the recorded intent.
        TrackListActivity select = Robolectric.buildActivity(TrackListActivity.class, add).setup().get();
        idle();
        assertEquals(app.getString(R.string.track_list_select_title), select.getSupportActionBar().getTitle());
        assertFalse(select.toolbar.getMenu().findItem(R.id.action_add).isVisible());
        // Checking rows 0 and 2 leaves row 1 unchecked, and saving must store exactly those two
        // rows, read back as ids 101 then 103.
        click(select, 0, R.id.checkbox);
        click(select, 2, R.id.checkbox);
        assertTrue(select.rcvTracks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox).isSelected());
        shadowOf(select).clickMenuItem(R.id.action_save);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTracks(101, 103);

        // Delivering the result is what the first screen is tested to react to: afterwards the
        // empty message is gone and row 1 shows the second saved track.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.GONE, main.tvEmpty.getVisibility());
        TextView second = main.rcvTracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tracktitle);
        assertEquals("Anxiety", second.getText().toString());
        // Tapping row 1 must hand the whole two-track list to the shared PlayList with position 1,
        // and start PlayerActivity.
        click(main, 1, R.id.llTrack);
        assertEquals(PlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, PlayList.getInstance().getJcAudios().size());
        assertEquals(1, PlayList.getInstance().getPosition());
    }

    @Test
    public void selectStartsFromSavedTracksAndSaveReplacesThem() {
        // Stores the first offline track before the activity is built, so the selection screen
        // opens with row 0 already checked.
        realm.getPlayList(3).getTracks().add(OfflineTrackHelper.getInstance().getOfflineTrack().get(0));
        TrackListActivity select = start(false);
        View first = select.rcvTracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox);
        assertTrue(first.isSelected());
        // Unchecking row 0 and tapping the body of row 1 rather than its checkbox leaves only row
        // 1 selected, so save replaces the list with id 102 instead of appending to it.
        click(select, 0, R.id.checkbox);
        click(select, 1, R.id.llTrack);
        shadowOf(select).clickMenuItem(R.id.action_save);
        assertTracks(102);
    }
}
