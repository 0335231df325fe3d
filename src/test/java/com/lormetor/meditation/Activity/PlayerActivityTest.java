/*
 * Tests PlayerActivity under Robolectric against the offline track list. setUp loads that list
 * into the shared PlayList as both the queue and the copy and sets position 1, so the player opens
 * on the second track, Depression. Tests drive the screen through its views and move the main
 * looper clock forward to play, pause, skip, repeat, seek and set the volume. They also check the
 * listening total kept in Hawk under TOTAL_LISTENING, downloads through DownloadService and its
 * broadcasts, and sharing. Reopening with ISRESUME must attach to the static PlayerActivity.player
 * already running.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.DownloadService;
import com.lormetor.meditation.Utils.OfflineTrackHelper;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    Application app;
    PlayerActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        // Marks the player's tap target as already shown, so no overlay covers the controls.
        Hawk.put(SP.TAP_TARGET_Player, true);
        PlayList.getInstance().setJcAudios(AppUtils.getAudioLis(app, OfflineTrackHelper.getInstance().getOfflineTrack()));
        PlayList.getInstance().setJcAudiosCopy(AppUtils.getAudioLis(app, OfflineTrackHelper.getInstance().getOfflineTrack()));
        // Set after setJcAudios, since setJcAudios resets the position to 0.
        PlayList.getInstance().setPosition(1);
    }

    PlayerActivity start(Intent intent) {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Idling for zero seconds runs work that is already due without moving the clock.
        idle(0);
        return a;
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(View v) {
        v.performClick();
        idle(0);
    }

    int drawable(ImageView v) {
        // The resource id the image was created from, so an icon set from a resource can be
        // compared with an R.drawable id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsFromPositionPausesContinuesAndSkips() {
        activity = start(null);
        assertEquals("Depression", activity.tvName.getText().toString());
        // The play/pause state is read from the view's tag, which holds the drawable id shown.
        assertEquals(R.drawable.ic_pause, activity.ivPlayPause.getTag());
        assertTrue(PlayerActivity.player.isPlaying());
        click(activity.ivPlayPause);
        assertEquals(R.drawable.ic_play, activity.ivPlayPause.getTag());
        assertTrue(PlayerActivity.player.isPaused());
        click(activity.ivPlayPause);
        assertEquals(R.drawable.ic_pause, activity.ivPlayPause.getTag());
        assertTrue(PlayerActivity.player.isPlaying());
        // From Depression at index 1, next gives Anxiety; two steps back pass Depression and reach
        // Relaxation at the head of the list.
        click(activity.ivNext);
        assertEquals("Anxiety", activity.tvName.getText().toString());
        click(activity.ivPrevious);
        click(activity.ivPrevious);
        assertEquals("Relaxation", activity.tvName.getText().toString());
    }

    @Test
    public void lastTrackEndsShowingPlay() {
        // Starts at position 5. After 61 seconds on the clock, playback has stopped, play is shown
        // and the time reads 00:00.
        PlayList.getInstance().setPosition(5);
        activity = start(null);
        idle(61);
        assertFalse(PlayerActivity.player.isPlaying());
        assertEquals(R.drawable.ic_play, activity.ivPlayPause.getTag());
        assertEquals("00:00", activity.tvTime.getText().toString());
        long total = Hawk.get(AppUtils.TOTAL_LISTENING, 0L);
        // Once playback has stopped, five more seconds add nothing to the listening total.
        idle(5);
        assertEquals(total, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
        // play on a screen reopened from the dashboard starts the playlist again
        PlayerActivity resumed = start(new Intent(app, PlayerActivity.class).putExtra(AppUtils.ISRESUME, true));
        // Play on a screen reopened with ISRESUME restarts from Relaxation.
        click(resumed.ivPlayPause);
        assertTrue(PlayerActivity.player.isPlaying());
        assertEquals("Relaxation", resumed.tvName.getText().toString());
    }

    @Test
    public void repeatTogglesAndNextClearsIt() {
        activity = start(null);
        click(activity.ivRepeat);
        assertTrue(PlayerActivity.player.getJcAudioPlayer().isRepeat());
        assertEquals(R.drawable.ic_repeat_selected, drawable(activity.ivRepeat));
        click(activity.ivRepeat);
        assertFalse(PlayerActivity.player.getJcAudioPlayer().isRepeat());
        assertEquals(R.drawable.ic_repeat, drawable(activity.ivRepeat));
        // Repeat is turned on once more so that next can be shown to clear it and reset its icon.
        click(activity.ivRepeat);
        click(activity.ivNext);
        assertFalse(PlayerActivity.player.getJcAudioPlayer().isRepeat());
        assertEquals(R.drawable.ic_repeat, drawable(activity.ivRepeat));
    }

    @Test
    public void seekBarTouchSeeksThePlayer() {
        activity = start(null);
        View cs = activity.csPlayer;
        // A tap 10 px from the right edge of csPlayer, down then up 50 ms later, is expected to
        // put the seek bar near 15000, give or take 500.
        float x = cs.getWidth() - 10, y = cs.getHeight() / 2f;
        cs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cs.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(15000, PlayerActivity.player.seekBar.getProgress(), 500);
    }

    @Test
    public void volumeBarAndKeysSetMusicVolume() {
        activity = start(null);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A volume bar at 0 sets the music stream to 0 and selects the sound-off icon.
        activity.sbVolume.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.ivSoundOff.isSelected());
        // Volume down at 0 keeps the stream at 0, but the key is still consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Volume up moves both the stream and the bar to 1 and moves the selection to the sound-on
        // icon.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, activity.sbVolume.getProgress());
        assertTrue(activity.ivSoundOn.isSelected());
        assertFalse(activity.ivSoundOff.isSelected());
    }

    @Test
    public void timeTextAndListeningTotalCountWhilePlaying() {
        activity = start(null);
        long total = Hawk.get(AppUtils.TOTAL_LISTENING, 0L);
        // Three seconds on the clock show 00:03 and add 3000 ms to the total.
        idle(3);
        assertEquals("00:03", activity.tvTime.getText().toString());
        assertEquals(total + 3000, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
        // a track change restarts the one counter, which ticks at once
        click(activity.ivNext);
        idle(3);
        // Worked count: 3000 ms before next, one tick right after the track change, then three
        // more seconds, for 7000 in all.
        assertEquals(total + 7000, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
        // Pausing stops the count, so the total stays at 7000 through three more seconds.
        click(activity.ivPlayPause);
        idle(3);
        assertEquals(total + 7000, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
    }

    @Test
    public void downloadButtonOnlyForStoredTrackNotDownloaded() {
        // Only this track, id 102, is stored in Realm, so only it offers a download.
        TrackModel track = OfflineTrackHelper.getInstance().getOfflineTrack().get(1);
        RealmController.with(app).InsertTrack(track);
        activity = start(null);
        assertEquals(View.VISIBLE, activity.tvDownload.getVisibility());
        click(activity.tvDownload);
        assertEquals(View.VISIBLE, activity.cpbTrackdownload.getVisibility());
        // The tap starts DownloadService with the track id as a string and the track's url.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("102", service.getStringExtra(AppUtils.TRACKID));
        assertEquals(track.getTrackurl(), service.getStringExtra("url"));
        // A finished broadcast for another id, 103, leaves track 102 not downloaded, so the
        // receiver must match on TRACKID.
        app.sendBroadcast(new Intent("service receiver").putExtra("service receiver", 100).putExtra(AppUtils.TRACKID, "103"));
        idle(0);
        assertFalse(RealmController.with(app).getTrack(102).isdownloaded());
        // The broadcast for 102 marks it downloaded and hides both the progress ring and the
        // download button.
        app.sendBroadcast(new Intent("service receiver").putExtra("service receiver", 100).putExtra(AppUtils.TRACKID, "102"));
        idle(0);
        assertTrue(RealmController.with(app).getTrack(102).isdownloaded());
        assertEquals(View.INVISIBLE, activity.cpbTrackdownload.getVisibility());
        assertEquals(View.INVISIBLE, activity.tvDownload.getVisibility());
        // The next track is not stored, so its download button stays hidden.
        click(activity.ivNext);
        assertEquals(View.INVISIBLE, activity.tvDownload.getVisibility());
    }

    @Test
    public void shareOpensChooserWithLinkOrAlertsOffline() {
        activity = start(null);
        // The share menu item opens a chooser whose wrapped intent carries the link in EXTRA_TEXT.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://link.meditation.example/share?"));
        // The link must mark the track as not local and name its file.
        assertTrue(link, link.contains("isLocal=0") && link.contains("filePath=depression.mp3"));
        // With no active network, share starts nothing and shows the no-internet alert instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.e_internet_connect), message.getText().toString());
    }

    @Test
    public void resumeReattachesRunningPlayerAndSharesOneListeningCounter() {
        Intent resume = new Intent(app, PlayerActivity.class).putExtra(AppUtils.ISRESUME, true);
        activity = start(null);
        // A second screen opened with ISRESUME shows the running Depression track with the pause
        // icon.
        PlayerActivity resumed = start(resume);
        assertEquals("Depression", resumed.tvName.getText().toString());
        assertEquals(R.drawable.ic_pause, resumed.ivPlayPause.getTag());
        // Pausing from the resumed screen must stop the whole count, so no earlier screen's
        // counter may still be ticking.
        click(resumed.ivPlayPause);
        long total = Hawk.get(AppUtils.TOTAL_LISTENING, 0L);
        idle(3);
        assertEquals(total, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
        // A third resumed screen sees the paused player and shows play; its play starts playback
        // again.
        PlayerActivity again = start(resume);
        assertEquals(R.drawable.ic_play, again.ivPlayPause.getTag());
        click(again.ivPlayPause);
        assertTrue(PlayerActivity.player.isPlaying());
        assertEquals(R.drawable.ic_pause, again.ivPlayPause.getTag());
        // A fresh start after these screens adds exactly 3000 in three seconds, not a multiple, so
        // every screen shares one counter.
        start(null);
        total = Hawk.get(AppUtils.TOTAL_LISTENING, 0L);
        idle(3);
        assertEquals(total + 3000, (long) Hawk.get(AppUtils.TOTAL_LISTENING, 0L));
    }
}
