// Stand-in for JcPlayer's JcPlayerView (com.example.jean.jcplayer, a modified audio player library):
// a view holding the player's seek bar; playback is done by its JcAudioPlayer.
package com.example.jean.jcplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.List;

public class JcPlayerView extends LinearLayout {

    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1001;
    public SeekBar seekBar;
    public JcAudioPlayer jcAudioPlayer;

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }

    public interface JcPlayerViewStatusListener {
        void onPausedStatus(JcStatus jcStatus);

        void onContinueAudioStatus(JcStatus jcStatus);

        void onPlayingStatus(JcStatus jcStatus);

        void onTimeChangedStatus(JcStatus jcStatus);

        void onCompletedAudioStatus(JcStatus jcStatus);

        void onPreparedAudioStatus(JcStatus jcStatus);
    }

    public interface JcPlayerViewServiceListener {
        void onPreparedAudio(String audioName, int duration);

        void onCompletedAudio();

        void onPaused();

        void onContinueAudio();

        void onPlaying();

        void onTimeChanged(long currentTime);

        void updateTitle(String title);

        // The playlist is ready to play.
        void initi();
    }

    /**
     * This stub's view holds only a seek bar, while JcPlayer's own view inflates a layout with
     * play, next and previous buttons and title and time text.
     */
    public JcPlayerView(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        addView(seekBar);
        jcAudioPlayer = new JcAudioPlayer(context.getApplicationContext(), seekBar);
    }

    public JcAudioPlayer getJcAudioPlayer() {
        return jcAudioPlayer;
    }

    public void initPlaylist(List<JcAudio> playlist) {
        jcAudioPlayer.initPlaylist(playlist);
    }

    public void playAudio(JcAudio jcAudio) {
        jcAudioPlayer.playAudio(jcAudio);
    }

    public void pause() {
        jcAudioPlayer.pauseAudio();
    }

    public void continueAudio() {
        jcAudioPlayer.continueAudio();
    }

    public void next() {
        jcAudioPlayer.next();
    }

    public void previous() {
        jcAudioPlayer.previous();
    }

    public boolean isPlaying() {
        return jcAudioPlayer.isPlaying();
    }

    public boolean isPaused() {
        return jcAudioPlayer.isPaused();
    }

    public JcAudio getCurrentAudio() {
        return jcAudioPlayer.getCurrentAudio();
    }

    public void kill() {
        jcAudioPlayer.kill();
    }

    // Posts a notification with the current audio's title.
    public void createNotification() {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(getCurrentAudio().getTitle())
                .build());
    }

    public void registerInvalidPathListener(OnInvalidPathListener listener) {
        jcAudioPlayer.invalidPathListener = listener;
    }

    public void registerStatusListener(JcPlayerViewStatusListener listener) {
        jcAudioPlayer.statusListener = listener;
    }

    public void setJcPlayerViewServiceListener(JcPlayerViewServiceListener listener) {
        jcAudioPlayer.setServiceListener(listener);
    }
}
