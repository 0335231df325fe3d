/*
 * Exercises DashboardActivity under Robolectric: the first-run and weekly symptom score prompts,
 * the five tabs, the drawer's expandable sections and entries, and playlist creation. It also
 * covers quick-start plays counted against free tracks, the back-press exit prompt and the mini
 * player bar. Most tests first call pastFirstRun, so no score prompt or tap target gets in the
 * way. They then launch, click views by id, idle the main looper after each action, and read each
 * launched screen from the shadow application's queue of started activities. PlayerActivity.player
 * is a static field shared across tests, so setUp clears it and tearDown kills any player a test
 * left behind.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * One day in milliseconds, used to put the last score date just inside or just past seven
     * days.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private Application app;
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        // Marks the dashboard tap target as already shown, so no overlay covers the views the
        // tests click.
        Hawk.put(SP.TAP_TARGET_DASHBOARD, true);
        // A player left in the static field by another test would make the dashboard show its mini
        // player bar.
        PlayerActivity.player = null;
    }

    @After
    public void tearDown() {
        // Kills the player before the reference is dropped, so playback started in a test does not
        // run on into the next.
        if (PlayerActivity.player != null)
            PlayerActivity.player.kill();
        PlayerActivity.player = null;
    }

    private void launch() {
        // setup() runs create, start, resume and visible, so launch-time checks such as the score
        // prompt have run by the time get() returns.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** A dashboard past its first run: no score prompt, no tap targets (the fragment tests use it too). */
    public static void pastFirstRun(Application app) {
        SP.savePreferences(app, SP.IS_DONE_INIT_SCORE, "true");
        // A last score date of now keeps the seven-day re-prompt from firing on launch.
        Hawk.put(SP.LAST_GIVE_DATE, System.currentTimeMillis());
        Hawk.put(SP.TAP_TARGET_DASHBOARD, true);
    }

    private void launchSettled() {
        pastFirstRun(app);
        launch();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Intent next() {
        // Each call takes one intent off the shadow's queue, so successive calls see successive
        // launches, then null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarted(Class<?> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsFiveTitledTabs() {
        launchSettled();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++)
            titles[i] = tabs.getTabAt(i).getText().toString();
        assertEquals(Arrays.asList("Quick Start", "Meditation Library", "Daily Compassion", "Symptom Tracker", "About Us"),
                Arrays.asList(titles));
        // The mini player bar is hidden while nothing is playing.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bg_play).getVisibility());
    }

    @Test
    public void firstRunAsksForInitialScoreOnce() {
        // Taken before launch, so the stored score date can be shown to have been set during
        // launch.
        long before = System.currentTimeMillis();
        launch();
        Intent intent = next();
        assertEquals(SymptomScoresActivity.class.getName(), intent.getComponent().getClassName());
        // The first prompt is the initial score, not the before-session score.
        assertTrue(intent.getBooleanExtra(AppUtils.ISINITIAL, false));
        assertFalse(intent.getBooleanExtra(AppUtils.ISBEFORE, true));
        assertEquals("true", SP.getPreferences(app, SP.IS_DONE_INIT_SCORE));
        assertTrue(Hawk.<Long>get(SP.LAST_GIVE_DATE) >= before);

        // A second launch after the initial score starts nothing and leaves IS_GIVEN reading
        // "false".
        launch();
        assertNull(next());
        assertEquals("false", SP.getPreferences(app, SP.IS_GIVEN));
    }

    @Test
    public void asksForScoresAgainAfterSevenDays() {
        SP.savePreferences(app, SP.IS_DONE_INIT_SCORE, "true");
        SP.savePreferences(app, SP.IS_GIVEN, "true");
        // Worked case: a last date of 7 days minus one hour ago is still inside the window, so
        // launch starts nothing and IS_GIVEN becomes "false".
        Hawk.put(SP.LAST_GIVE_DATE, System.currentTimeMillis() - 7 * DAY + 3_600_000);
        launch();
        assertNull(next());
        assertEquals("false", SP.getPreferences(app, SP.IS_GIVEN));

        SP.savePreferences(app, SP.IS_GIVEN, "true");
        long before = System.currentTimeMillis();
        // Worked case: 7 days plus one minute ago is past the window, so the before-session score
        // screen starts, the date moves to the time of launch and IS_GIVEN reads "true".
        Hawk.put(SP.LAST_GIVE_DATE, before - 7 * DAY - 60_000);
        launch();
        Intent intent = next();
        assertEquals(SymptomScoresActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra(AppUtils.ISINITIAL, true));
        assertTrue(intent.getBooleanExtra(AppUtils.ISBEFORE, false));
        assertTrue(Hawk.<Long>get(SP.LAST_GIVE_DATE) >= before);
        assertEquals("true", SP.getPreferences(app, SP.IS_GIVEN));
    }

    /**
     * For each of the three sections, the expandable layout's visibility and its indicator's
     * selected state must both match the expected flag.
     */
    private void assertSections(boolean quick, boolean library, boolean tracker) {
        assertEquals(quick, activity.findViewById(R.id.expandable_layout_quickstart).getVisibility() == View.VISIBLE);
        assertEquals(quick, activity.findViewById(R.id.v_quickstart_indicator).isSelected());
        assertEquals(library, activity.findViewById(R.id.expandable_layout_meditation_library).getVisibility() == View.VISIBLE);
        assertEquals(library, activity.findViewById(R.id.v_meditation_library_indicator).isSelected());
        assertEquals(tracker, activity.findViewById(R.id.expandable_layout_symptom_tracker).getVisibility() == View.VISIBLE);
        assertEquals(tracker, activity.findViewById(R.id.v_symptom_tracker_indicator).isSelected());
    }

    @Test
    public void drawerSectionsOpenOneAtATime() {
        launchSettled();
        assertSections(false, false, false);
        // Title and indicator act alike: opening one section closes any other, and clicking the
        // open section's title or indicator closes it.
        click(R.id.tv_menu_quickstart);
        assertSections(true, false, false);
        click(R.id.tv_menu_symptom_tracker);
        assertSections(false, false, true);
        click(R.id.v_symptom_tracker_indicator);
        assertSections(false, false, false);
        click(R.id.v_meditation_library_indicator);
        assertSections(false, true, false);
        click(R.id.v_quickstart_indicator);
        assertSections(true, false, false);
        click(R.id.tv_menu_quickstart);
        assertSections(false, false, false);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        launchSettled();
        click(R.id.tv_menu_reminder);
        assertStarted(ReminderActivity.class);
        click(R.id.tv_menu_setting);
        assertStarted(SettingsActivity.class);
        click(R.id.tv_menu_subscription);
        assertStarted(SubscriptionActivity.class);
        // The first three score entries open ScoreResultActivity and the fourth opens
        // ScoreResultPercentageActivity, each with a type extra; index 3 expects CHANGE on the
        // percentage screen.
        int[] entries = {R.id.tv_menu_symptom_tracker_initial_score, R.id.tv_menu_symptom_tracker_currunt_score,
                R.id.tv_menu_symptom_tracker_average_score, R.id.tv_menu_symptom_tracker_perecentage_change_score};
        String[] types = {"INITIAL", "MOST_CURRENT", "AVERAGE", "CHANGE"};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            Intent intent = next();
            assertEquals(i < 3 ? ScoreResultActivity.class.getName() : ScoreResultPercentageActivity.class.getName(),
                    intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void drawerEntriesSwitchTabs() {
        launchSettled();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Tab indices as tested: About Us is 4, Meditation Library is 1 and Daily Compassion is 2.
        click(R.id.tv_about_us);
        assertEquals(4, pager.getCurrentItem());
        click(R.id.tv_menu_meditation_librar_tracks);
        assertEquals(1, pager.getCurrentItem());

        // with a storage permission missing daily compassion asks for both and stays put
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The earlier request is captured so that a new request object can be told apart from it.
        ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        click(R.id.tv_daily_compassion);
        assertEquals(1, pager.getCurrentItem());
        assertNotSame(before, shadowOf(activity).getLastRequestedPermission());
        // With only read storage granted, the click requests permissions with request code 1000.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.tv_daily_compassion);
        // With both permissions granted, the same entry moves the pager to tab 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void addPlaylistFromDrawerRefusesEmptyNameThenOpensTrackList() {
        launchSettled();
        click(R.id.tv_menu_meditation_librar_add_playlist);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Create with the name field left empty.
        dialog.findViewById(R.id.tv_create).performClick();
        idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The empty name brings up an alert with the must-name message, and no playlist is stored.
        assertEquals(app.getString(R.string.playlist_name_must), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, RealmController.with(app).getPlayList().size());
        alert.dismiss();

        ((EditText) dialog.findViewById(R.id.et_playlistname)).setText("Calm");
        // With a name typed, create stores the playlist, closes the dialog and opens its track
        // list.
        dialog.findViewById(R.id.tv_create).performClick();
        idle();
        PlayListModel stored = RealmController.with(app).getPlayList().get(0);
        assertEquals("Calm", stored.getName());
        assertFalse(dialog.isShowing());
        Intent intent = next();
        assertEquals(TrackListActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing id extra fail instead of matching.
        assertEquals(stored.getId(), intent.getIntExtra(AppUtils.PLAYLISTID, -1));
        assertTrue(intent.getBooleanExtra(AppUtils.PLAYLISTTRACKSONLY, false));
    }

    @Test
    public void quickStartEntriesFillPlaylistBehindFreePlays() {
        launchSettled();
        // The first quick-start play fills the shared PlayList with Relaxation then Depression and
        // counts one free play.
        click(R.id.tv_menu_quickstart_improov_mood);
        Intent intent = next();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getString(R.string.improve_mood), intent.getStringExtra(AppUtils.TITLE));
        assertEquals("Relaxation", PlayList.getInstance().getJcAudios().get(0).getTitle());
        assertEquals("Depression", PlayList.getInstance().getJcAudios().get(1).getTitle());
        assertEquals("1", SP.getPreferences(app, SP.FREETRACKCOUNT));

        // Worked case: at a free count of 3 the next quick-start entry opens SubscriptionActivity,
        // and no player starts after it.
        SP.savePreferences(app, SP.FREETRACKCOUNT, "3");
        click(R.id.tv_menu_quickstart_reduce_pain);
        assertStarted(SubscriptionActivity.class);
        assertNull(next());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeLeaving() {
        launchSettled();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once and back closes it instead of
        // prompting.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        activity.onBackPressed();
        idle();
        // With the drawer open, back shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        drawer.closeDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.are_you_sure), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Declining the exit prompt keeps the activity running.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the exit prompt finishes the activity.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void miniPlayerShowsWhilePlayingAndToggles() {
        launchSettled();
        View bar = activity.findViewById(R.id.ll_bg_play);
        // A real JcPlayerView is put in the shared static and set playing, so the dashboard finds
        // audio in progress.
        PlayerActivity.player = new JcPlayerView(app);
        JcAudio audio = JcAudio.createFromURL("Relaxation", app.getString(R.string.base_url) + "files/relaxation.mp3", R.drawable.ic_placeholder);
        PlayerActivity.player.initPlaylist(Arrays.asList(audio));
        PlayerActivity.player.playAudio(audio);
        idle();
        // Pausing and resuming the activity gives the dashboard its chance to read the player
        // state and show or hide the bar.
        controller.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Relaxation", ((TextView) activity.findViewById(R.id.tv_track_name)).getText().toString());

        // The bar's play/pause button pauses the shared player, and a second tap plays it again.
        click(R.id.iv_play_pause);
        assertTrue(PlayerActivity.player.isPaused());
        assertFalse(PlayerActivity.player.isPlaying());
        click(R.id.iv_play_pause);
        assertTrue(PlayerActivity.player.isPlaying());

        // Tapping the track name reopens the player screen with ISRESUME set.
        click(R.id.tv_track_name);
        Intent intent = next();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(AppUtils.ISRESUME, false));

        // paused audio hides the bar when the dashboard comes back
        PlayerActivity.player.pause();
        controller.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
