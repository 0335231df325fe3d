/*
 * Runs a player screen around one static JcPlayerView that plays the shared PlayList, and mirrors
 * its state onto the play/pause icon, the circular seek bar, the elapsed-time text and a progress
 * ring. onCreate binds the views, sets up the volume bar and calls initPlayer. The ISRESUME intent
 * extra decides whether a new player is built (and started from the initi callback) or the running
 * one is reattached to this screen. Status callbacks from the player start and stop a static
 * one-second counter that adds to a stored total listening time, and fill in title, analytics,
 * indexing and download state per track. onResume registers the download-progress receiver and
 * onPause unregisters it, so the two must stay paired.
 */
package com.lormetor.meditation.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.example.jean.jcplayer.JcStatus;
import com.example.jean.jcplayer.Origin;
import com.flurry.android.FlurryAgent;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.DownloadService;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.SP;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Gets callbacks of two kinds: invalid paths (ignored in onPathError) and player status, which
 * drive the listening counter, the progress ring and the per-track details.
 */
public class PlayerActivity extends BaseAppCompatActivity implements JcPlayerView.OnInvalidPathListener, JcPlayerView.JcPlayerViewStatusListener {

    private static final String TAG = PlayerActivity.class.getSimpleName();
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_freetrack)
    TextView tvFreetrack;
    @BindView(R.id.cs_player)
    CircularSeekBar csPlayer;
    @BindView(R.id.cp_track_progress)
    CircularProgressBar cpTrackProgress;
    @BindView(R.id.cpb_trackdownload)
    CircularProgressBar cpbTrackdownload;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_download)
    ImageView tvDownload;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static so that a later launch carrying ISRESUME can reattach to the audio already playing
     * instead of building a new player; initPlayer and the click handlers assume it is non-null.
     */
    public static JcPlayerView player;
    /**
     * Set true only when the last item of the PlayList copy completes; onPreparedAudioStatus reads
     * it to choose the play or pause icon.
     */
    Boolean isCompletePlaylist = false;
    @BindView(R.id.iv_sound_off)
    ImageView ivSoundOff;
    @BindView(R.id.iv_sound_on)
    ImageView ivSoundOn;
    @BindView(R.id.sb_volume)
    AppCompatSeekBar sbVolume;
    Context mContext;
    /**
     * Both are filled in onPreparedAudioStatus from the track's Realm record: id always when a
     * record exists, url only when the track is not yet downloaded; the download click and the
     * receiver rely on them.
     */
    String url;
    String id;
    AudioManager audioManager;
    /**
     * Local copy of the PlayList items; it feeds initPlaylist, the initi start at the PlayList
     * position and the restart from index 0 on the play button.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    JcPlayerView.JcPlayerViewServiceListener jcPlayerViewServiceListener = new JcPlayerView.JcPlayerViewServiceListener() {

        @Override
        public void onPreparedAudio(String audioName, int duration) {
            Log.e(TAG, "JcPlayerViewServiceListener onPreparedAudio: ");
            // Integer division drops the milliseconds, e.g. duration 125000 gives 125 s, then 2
            // minutes and 5 seconds, shown as "02:05"; each part is zero-padded only below 10, so
            // 100 minutes shows as "100".
            long totalSeconds = duration / 1000;
            int minutes = (int) (totalSeconds / 60);
            int seconds = (int) (totalSeconds % 60);

            String time = (minutes < 10 ? "0" + minutes : minutes + "") + ":" + (seconds < 10 ? "0" + seconds : seconds + "");

            // The seek bar maximum is in milliseconds, the same unit as onTimeChanged's progress
            // and as seekTo, so no conversion is needed between them.
            csPlayer.setMax(duration);
            Log.e("", "Time Change on Prepare");
            tvTime.setText(time);
            // The tag mirrors the icon because onTimeChanged reads it back as an Integer; every
            // icon change in this class sets both together.
            ivPlayPause.setTag(R.drawable.ic_pause);
            ivPlayPause.setImageResource(R.drawable.ic_pause);
        }

        @Override
        public void onCompletedAudio() {
            // Closes the timed Track_Listen analytics event when a track finishes; onPause closes
            // it as well.
            FlurryAgent.endTimedEvent(AppUtils.Track_Listen);
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onContinueAudio() {
        }

        @Override
        public void onPlaying() {
            Log.e(TAG, "JcPlayerViewServiceListener onPlaying: ");
            ivPlayPause.setTag(R.drawable.ic_pause);
            ivPlayPause.setImageResource(R.drawable.ic_pause);
        }

        @Override
        public void onTimeChanged(final long progress) {
            Log.e(TAG, "onTimeChanged: " + progress);
            long totalSeconds = progress / 1000L;
            final int minutes = (int) (totalSeconds / 60L);
            final int seconds = (int) (totalSeconds % 60L);
            final String sMinutes = minutes < 10 ? "0" + minutes : minutes + "";
            final String sSeconds = seconds < 10 ? "0" + seconds : seconds + "";
            Log.e(TAG, "onTimeChanged: " + (int) ivPlayPause.getTag() + " " + R.drawable.ic_play + " " + R.drawable.ic_pause);
            // While the icon shows play (stopped, or the playlist finished), the display is held
            // at "00:00" and zero instead of following the player.
            if (R.drawable.ic_play == (int) ivPlayPause.getTag()) {
                tvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText("00:00");
                    }
                });
                csPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        csPlayer.setProgress(0);
                    }
                });
            } else {
                tvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText(String.valueOf(sMinutes + ":" + sSeconds));
                    }
                });
                csPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        csPlayer.setProgress(progress);
                    }
                });
            }

        }

        @Override
        public void updateTitle(String title) {
        }

        @Override
        public void initi() {
            if (!getIntent().getBooleanExtra(AppUtils.ISRESUME, false)) {
                Log.e(TAG, "initi: ");
                player.playAudio(jcAudios.get(PlayList.getInstance().getPosition()));
                ivPlayPause.setTag(R.drawable.ic_pause);
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            }
        }
    };
    /**
     * Effectively endless one-second ticker. Each tick adds 1000 ms to the stored TOTAL_LISTENING.
     * It runs from prepare or continue until a pause, the end of the playlist or a new player
     * cancels it. It is held once for the class, as the player is, so every screen shares it.
     */
    static CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Read-modify-write on the Hawk store with 0 as the default, so the total survives app
            // restarts; three ticks from an empty store leave 3000.
            long totallistening = Hawk.get(AppUtils.TOTAL_LISTENING, 0l);
            totallistening += 1000L;
            Hawk.put(AppUtils.TOTAL_LISTENING, totallistening);
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        mContext = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (getIntent().hasExtra(AppUtils.TITLE)) {
            setToolbar(toolbar, getIntent().getStringExtra(AppUtils.TITLE), true);
        } else {
            setToolbar(toolbar, getString(R.string.app_name), true);
        }

        // The bar's range is the device's music-stream range, so one bar step is one volume step
        // of that stream.
        sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVolume.setProgress(audioManager.getStreamVolume(audioManager.STREAM_MUSIC));

        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Flag 0 changes the volume without showing the system volume panel; setProgress
                // calls from onKeyDown also end up here, so hardware keys share this path.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                // Exactly one of the two sound icons is selected: "off" at zero, "on" otherwise;
                // onResume applies the same rule.
                if (i == 0) {
                    ivSoundOff.setSelected(true);
                    ivSoundOn.setSelected(false);
                } else {
                    ivSoundOff.setSelected(false);
                    ivSoundOn.setSelected(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Logger.d(PlayList.getInstance().getJcAudios());
        initPlayer(true);

        csPlayer.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // The fromUser check keeps the programmatic setProgress calls from onTimeChanged
                // from seeking the player; progress is in milliseconds because the maximum is the
                // track duration.
                if (fromUser && player != null) {
                    player.getJcAudioPlayer().seekTo((int) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {

            }
        });

        // The guided tour shows until it has been completed once; the flag is only written in
        // onSequenceFinish, and the targets cannot be cancelled.
        if (!Hawk.get(SP.TAP_TARGET_Player, false)) {
            initTapView();
        }
    }

    private void initTapView() {

        // Highlights five controls in this fixed order: play/pause, next, previous, volume,
        // repeat.
        TapTargetSequence sequence = new TapTargetSequence(this)
                //add here targets
                .targets(
                        TapTarget.forView(ivPlayPause, "Play/Pause", "Play & Pause tracks.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black),
                        TapTarget.forView(ivNext, "Next", "Move to next track.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black),
                        TapTarget.forView(ivPrevious, "Previous", "Move to previous track.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black),
                        TapTarget.forView(sbVolume, "Volume", "Control track volume.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black),
                        TapTarget.forView(ivRepeat, "Repeat", "Repeat track.").cancelable(false).transparentTarget(true).titleTextColor(R.color.black).descriptionTextColor(R.color.black)


                ).listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        Hawk.put(SP.TAP_TARGET_Player, true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                });
        sequence.start();
    }

    /**
     * Fresh launch: kill any previous player and stop the counter, build a new player from the
     * PlayList and attach the service listener, leaving playback to initi. Resume: keep the static
     * player, point its service listener at this instance and copy the icon, title and seek bar
     * from the player's current state. Both paths then register this activity for path and status
     * callbacks.
     */
    void initPlayer(Boolean isFreetrack) {
        // Only a fresh launch kills the old player, so a resumed screen keeps the audio running.
        if (player != null && !getIntent().getBooleanExtra(AppUtils.ISRESUME, false)) {
            player.kill();
            countDownTimer.cancel();
        }
        if (!getIntent().getBooleanExtra(AppUtils.ISRESUME, false)) {
            player = new JcPlayerView(this);
            // Clearing first keeps jcAudios equal to the PlayList even if initPlayer runs again on
            // the same instance.
            jcAudios.clear();
            jcAudios.addAll(PlayList.getInstance().getJcAudios());
            player.initPlaylist(jcAudios);
            player.setJcPlayerViewServiceListener(jcPlayerViewServiceListener);
        } else {
            player.setJcPlayerViewServiceListener(jcPlayerViewServiceListener);
            // The play button restarts the playlist from jcAudios once it has ended.
            jcAudios.addAll(PlayList.getInstance().getJcAudios());
            // Icon and tag follow the player's paused state so onTimeChanged shows or resets the
            // time correctly.
            if (player.isPaused()) {
                ivPlayPause.setTag(R.drawable.ic_play);
                ivPlayPause.setImageResource(R.drawable.ic_play);
            } else {
                ivPlayPause.setTag(R.drawable.ic_pause);
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            }

            tvTime = findViewById(R.id.tv_time);
            tvName.setText(player.getCurrentAudio().getTitle());
            // The seek bar is copied from the player's own seek bar, which uses the same
            // millisecond units.
            csPlayer.setMax(player.seekBar.getMax());
            csPlayer.setProgress(player.seekBar.getProgress());
        }

        player.registerInvalidPathListener(this);
        player.registerStatusListener(this);
    }

    @Override
    public void onPausedStatus(JcStatus jcStatus) {
        // Listening time stops counting while paused; onContinueAudioStatus starts it again.
        countDownTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        FlurryAgent.endTimedEvent(AppUtils.Track_Listen);
        mContext.unregisterReceiver(receiver);
        player.createNotification();
    }

    @Override
    public void onContinueAudioStatus(JcStatus jcStatus) {
        // CountDownTimer.start begins a fresh run, so resuming restarts the one-second ticks.
        countDownTimer.start();
    }

    @Override
    public void onPlayingStatus(JcStatus jcStatus) {
    }

    @Override
    public void onTimeChangedStatus(JcStatus jcStatus) {
        // Negative positions are skipped; the position is used as an index and in the ring
        // calculation.
        if (jcStatus.getJcAudio().getPosition() >= 0)
            updateProgress(jcStatus);
    }

    @Override
    public void onCompletedAudioStatus(JcStatus jcStatus) {
        Logger.d("Completed:: " + jcStatus.getJcAudio().getPosition() + " " + PlayList.getInstance().getJcAudiosCopy().size());
        // Example with 5 items in the copy: position 4 completes, 4 + 1 == 5, so the screen shows
        // play, resets the time to "00:00", marks the playlist complete and stops the counter;
        // position 2 only clears the flag.
        if (jcStatus.getJcAudio().getPosition() + 1 == PlayList.getInstance().getJcAudiosCopy().size()) {
            Logger.d("Paused.....");
            ivPlayPause.setTag(R.drawable.ic_play);
            ivPlayPause.setImageResource(R.drawable.ic_play);
            Log.e("", "Time Change on complete");
            tvTime.setText("00:00");
            tvTime.invalidate();
            isCompletePlaylist = true;
            countDownTimer.cancel();
        } else {
            isCompletePlaylist = false;
        }

        if (jcStatus.getJcAudio().getPosition() >= 0)
            updateProgress(jcStatus);
    }

    @Override
    public void onPreparedAudioStatus(JcStatus jcStatus) {
        Log.e(TAG, "onPreparedAudioStatus: " + jcStatus.getJcAudio().getId());
        if (jcStatus.getJcAudio().getId() >= 0) {
            isCompletePlaylist = false;
            if (PlayList.getInstance().getJcAudiosCopy() != null) {
                indexTrack(jcStatus.getJcAudio().getPosition());
                FirebaseUserActions.getInstance().start(getTrackViewAction(jcStatus.getJcAudio().getPosition()));
            }
            csPlayer.setMax(jcStatus.getDuration());
            // Title and analytics details come from the PlayList copy at the audio's position, so
            // the copy must share the playing list's order.
            tvName.setText(PlayList.getInstance().getJcAudiosCopy().get(jcStatus.getJcAudio().getPosition()).getTitle());
            AppUtils.FlurryTrackMeditation(PlayList.getInstance().getJcAudiosCopy().get(jcStatus.getJcAudio().getPosition()).getTitle(), "" + PlayList.getInstance().getJcAudiosCopy().get(jcStatus.getJcAudio().getPosition()).getId());

            // The audio id, cast to int, is the key of the Realm track record.
            TrackModel track = RealmController.with(this).getTrack((int) PlayList.getInstance().getJcAudiosCopy().get(jcStatus.getJcAudio().getPosition()).getId());
            if (track != null) {

                id = "" + track.getId();
                Logger.d(track.isdownloaded());
                // A downloaded track hides both download views; a missing one shows the download
                // icon and keeps its url; with no Realm record both stay hidden, so no download
                // can start.
                if (track.isdownloaded()) {
                    tvDownload.setVisibility(View.INVISIBLE);
                    cpbTrackdownload.setVisibility(View.INVISIBLE);
                } else {
                    url = track.getTrackurl();
                    tvDownload.setVisibility(View.VISIBLE);
                    cpbTrackdownload.setVisibility(View.INVISIBLE);
                }
            } else {
                tvDownload.setVisibility(View.INVISIBLE);
                cpbTrackdownload.setVisibility(View.INVISIBLE);
            }

            // Restarts the listening counter whenever a track is prepared; cancelling first keeps
            // a single tick chain.
            countDownTimer.cancel();
            countDownTimer.start();
        }

        // After a finished playlist the play icon stays; otherwise pause is shown and the time is
        // reset through post so it runs on the UI thread.
        if (isCompletePlaylist) {
            ivPlayPause.setTag(R.drawable.ic_play);
            ivPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            ivPlayPause.post(new Runnable() {
                @Override
                public void run() {
                    ivPlayPause.setTag(R.drawable.ic_pause);
                    ivPlayPause.setImageResource(R.drawable.ic_pause);
                }
            });
            tvTime.post(new Runnable() {
                @Override
                public void run() {
                    tvTime.setText("00:00");
                }
            });
        }
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
    }

    private void updateProgress(final JcStatus jcStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: duration 200000 and position 50000 give 150000 remaining, then 1 - 0.75
                // = 0.25, a fraction from 0 to 1; with float division a zero duration yields NaN
                // or infinity, not an exception.
                float time = jcStatus.getDuration() - jcStatus.getCurrentPosition();
                float progress = 1 - (time / jcStatus.getDuration());
                cpTrackProgress.setProgress(progress);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts with the "service receiver" action carry download progress; this registration
        // is undone in onPause.
        mContext.registerReceiver(receiver, new IntentFilter("service receiver"));
        // The volume may have changed while the screen was away, so the sound icons are resynced
        // from the stream.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            ivSoundOff.setSelected(true);
            ivSoundOn.setSelected(false);
        } else {
            ivSoundOff.setSelected(false);
            ivSoundOn.setSelected(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_symptom_tracker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every item still goes on to the superclass.
        if (item.getItemId() == R.id.action_share) {
            shareAudio();
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareAudio() {

        // Without a connection an alert is shown and no link is created.
        if (!isConnected()) {
            showOKAlert(R.string.e_internet_connect, new BaseAppCompatActivity.onDialogClickListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {

                }
            });
            return;
        }

        // Only the last path segment is sent as filePath, e.g. "a/b/c.mp3" gives "c.mp3"; isLocal
        // is "1" only for audio whose origin is ASSETS.
        String[] spt = player.getCurrentAudio().getPath().split("/");
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Medical Meditation")
                .setContentDescription("Music")
                .setContentMetadata(new ContentMetadata().addCustomMetadata("isLocal", player.getCurrentAudio().getOrigin() == Origin.ASSETS ? "1" : "0")
                        .addCustomMetadata("filePath", spt[spt.length - 1])
                        .addCustomMetadata("type", "2"));

        LinkProperties lp = new LinkProperties()
                .addTag("myMonsterTag1")
                .setFeature("myMonsterSharefeature1")
                .setStage("1")
                .addControlParameter("$desktop_url", "http://app.example")
                .addControlParameter("$android_url", "player/view/")
                .addControlParameter("$ios_url", "player/view/")
                .addControlParameter("$ipad_url", "player/view/")
                .addControlParameter("$match_duration", "2000");

        // The short link is made asynchronously; on success a text share chooser opens with the
        // link, and on error a retry toast is shown.
        buo.generateShortUrl(this, lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Medical Meditation");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(shareIntent, "Share With"));
                } else {
                    Toast.makeText(mContext, R.string.e_try_again, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Next switches repeat off and resets its icon first, so repeat never carries over to the next
     * track; previous leaves repeat as it is.
     */
    @OnClick({R.id.iv_next, R.id.iv_play_pause, R.id.iv_previous, R.id.tv_download, R.id.iv_sound_off, R.id.iv_sound_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                player.getJcAudioPlayer().setRepeat(false);
                toggleRepeat(false);
                player.next();
                break;
            case R.id.iv_play_pause:
                // Three states: playing pauses, paused continues, and neither (as after the
                // playlist ends) restarts from the first item of jcAudios.
                if (player.isPlaying()) {
                    player.pause();
                    ivPlayPause.setTag(R.drawable.ic_play);
                    ivPlayPause.setImageResource(R.drawable.ic_play);
                } else if (player.isPaused()) {
                    player.continueAudio();
                    ivPlayPause.setTag(R.drawable.ic_pause);
                    ivPlayPause.setImageResource(R.drawable.ic_pause);
                } else {
                    player.playAudio(jcAudios.get(0));
                    ivPlayPause.setTag(R.drawable.ic_pause);
                    ivPlayPause.setImageResource(R.drawable.ic_pause);
                }
                break;
            case R.id.iv_previous:
                player.previous();
                break;
            case R.id.tv_download:
                // url stays empty until a not-downloaded track has been prepared, and then the tap
                // does nothing; otherwise the icon gives way to the progress ring until the
                // receiver reports completion.
                if (!TextUtils.isEmpty(url)) {
                    tvDownload.setVisibility(View.INVISIBLE);
                    cpbTrackdownload.setVisibility(View.VISIBLE);
                    DownloadService.startActionDownload(mContext, url, "" + id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keys are consumed and routed through the volume bar, whose listener sets the stream
        // and icons; SeekBar clamps to its range, so volume down at 0 asks for -1 and stays at 0.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
            sbVolume.setProgress(volume);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
            sbVolume.setProgress(volume);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries the progress as an int under the "service receiver" key and
            // the track id under TRACKID; only the track currently shown updates the ring.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int progress = bundle.getInt("service receiver");

                String _id = bundle.getString(AppUtils.TRACKID);

                Logger.d("Track ID::" + _id + " Progress::" + progress + " " + id);
                if (_id.equals(id)) {
                    tvDownload.setVisibility(View.GONE);
                    cpbTrackdownload.setVisibility(View.VISIBLE);

                    cpbTrackdownload.setProgress(progress);

                    // At 100 the Realm record is marked downloaded inside a transaction and both
                    // views are hidden, so the next prepare of this track keeps the download
                    // button hidden.
                    if (progress == 100) {
                        TrackModel track = RealmController.with(context).getTrack(Integer.parseInt(_id));
                        RealmController.getInstance().getRealm().beginTransaction();
                        track.setIsdownloaded(true);
                        RealmController.getInstance().getRealm().commitTransaction();

                        tvDownload.setVisibility(View.INVISIBLE);
                        cpbTrackdownload.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Builds a Firebase view action from the title and path of the PlayList copy item at the given
     * position.
     */
    private Action getTrackViewAction(int position) {
        return Actions.newView(PlayList.getInstance().getJcAudiosCopy().get(position).getTitle(), PlayList.getInstance().getJcAudiosCopy().get(position).getPath());
    }
    /**
     * Adds or updates a Firebase index entry for the item at the position, using its title as name
     * and description, its path as URL and a fixed image.
     */
    private void indexTrack(int position) {
        Indexable indexable = new Indexable.Builder()
                .setName(PlayList.getInstance().getJcAudiosCopy().get(position).getTitle())
                .setUrl(PlayList.getInstance().getJcAudiosCopy().get(position).getPath())
                .setImage("http://app.example/images/medical.png")
                .setDescription(PlayList.getInstance().getJcAudiosCopy().get(position).getTitle())
                .build();
        FirebaseAppIndex.getInstance().update(indexable);
    }

    /**
     * Flips the player's repeat flag and updates the icon to match.
     */
    @OnClick(R.id.iv_repeat)
    public void onViewClicked() {
        if (player.getJcAudioPlayer().isRepeat()) {
            player.getJcAudioPlayer().setRepeat(false);
            toggleRepeat(false);
        } else {
            player.getJcAudioPlayer().setRepeat(true);
            toggleRepeat(true);
        }
    }

    /**
     * Changes only the icon; callers must set the player's repeat flag themselves.
     */
    void toggleRepeat(boolean val) {
        if (val) {
            ivRepeat.setImageResource(R.drawable.ic_repeat_selected);
        } else {
            ivRepeat.setImageResource(R.drawable.ic_repeat);
        }
    }

}
