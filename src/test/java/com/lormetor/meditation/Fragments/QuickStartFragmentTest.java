/*
 * Tests the quick start tiles on the dashboard. Each tile fills the shared PlayList with a fixed
 * pair of catalogue titles and starts PlayerActivity with the tile's title string. setUp clears
 * activities the dashboard started while opening, so tap reads only the one the tile started. The
 * FREETRACKCOUNT preference counts plays: starting from 1, two more tile plays open the player,
 * and the third still fills the playlist but opens SubscriptionActivity instead.
 */
package com.lormetor.meditation.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.jean.jcplayer.JcAudio;
import com.lormetor.meditation.Activity.DashboardActivity;
import com.lormetor.meditation.Activity.DashboardActivityTest;
import com.lormetor.meditation.Activity.PlayerActivity;
import com.lormetor.meditation.Activity.SubscriptionActivity;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickStartFragmentTest {
    private Application app;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        DashboardActivityTest.pastFirstRun(app);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Taps the tile and returns the titles of the playlist it made and the activity it started. */
    private Intent tap(int tile, String... titles) {
        dashboard.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> got = new ArrayList<>();
        for (JcAudio audio : PlayList.getInstance().getJcAudios()) got.add(audio.getTitle());
        // List.of keeps order, so the titles must match in both content and order, and a tile may
        // repeat a title, as the sleep quality tile does.
        assertEquals(List.of(titles), got);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tileFillsPlaylistAndOpensPlayer() {
        Intent player = tap(R.id.rl_improve_mood, "Relaxation", "Depression");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(app.getString(R.string.improve_mood), player.getStringExtra(AppUtils.TITLE));
        // The first entry's path is the relative tracks/relaxation.mp3, read through
        // getJcAudiosCopy.
        assertEquals("tracks/relaxation.mp3", PlayList.getInstance().getJcAudiosCopy().get(0).getPath());
        // One play from a fresh start leaves the count at the string 1.
        assertEquals("1", SP.getPreferences(app, SP.FREETRACKCOUNT));
    }

    @Test
    public void otherTilesUntilFreePlaysRunOut() {
        SP.savePreferences(app, SP.FREETRACKCOUNT, "1");
        assertEquals(app.getString(R.string.improve_sleep_quality),
                tap(R.id.rl_improve_sleep_quality, "Insomnia", "Insomnia").getStringExtra(AppUtils.TITLE));
        assertEquals(app.getString(R.string.reduce_anxiety),
                tap(R.id.rl_reduce_anxiety, "Anxiety", "Relaxation").getStringExtra(AppUtils.TITLE));
        // This third play after the seeded count of 1 fills the playlist but opens
        // SubscriptionActivity instead of the player.
        Intent next = tap(R.id.rl_reduce_pain, "Chronic Pain", "Abdominal Pain");
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // Each tap starts only one activity, so nothing else is queued after the subscription
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
