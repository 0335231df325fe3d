// Stand-in for JcPlayer's JcAudioPlayer (com.example.jean.jcplayer): plays a playlist through
// android.media.MediaPlayer and reports each step to the listeners set on its JcPlayerView.
package com.example.jean.jcplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class JcAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final Context context;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JcAudio> playlist = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean paused;
    private boolean repeat;
    JcPlayerView.OnInvalidPathListener invalidPathListener;
    JcPlayerView.JcPlayerViewStatusListener statusListener;
    JcPlayerView.JcPlayerViewServiceListener serviceListener;

    // Reports the position every second while playing.
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            int position = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(position);
            if (serviceListener != null) serviceListener.onTimeChanged(position);
            if (statusListener != null) statusListener.onTimeChangedStatus(status(position));
            handler.postDelayed(this, 1000);
        }
    };

    JcAudioPlayer(Context context, SeekBar seekBar) {
        this.context = context;
        this.seekBar = seekBar;
    }

    // Each audio gets its index as position, and as id when it has none (-1).
    void initPlaylist(List<JcAudio> audios) {
        playlist.clear();
        playlist.addAll(audios);
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
            if (playlist.get(i).getId() == -1) playlist.get(i).setId(i);
        }
        if (serviceListener != null) serviceListener.initi();
    }

    // The playlist is ready once set, so a listener set after initPlaylist is told so at once.
    void setServiceListener(JcPlayerView.JcPlayerViewServiceListener listener) {
        serviceListener = listener;
        if (!playlist.isEmpty()) listener.initi();
    }

    void playAudio(JcAudio audio) {
        release();
        currentAudio = audio;
        paused = false;
        mediaPlayer = new MediaPlayer();
        try {
            if (audio.getOrigin() == Origin.ASSETS) {
                AssetFileDescriptor fd = context.getAssets().openFd(audio.getPath());
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mediaPlayer.setDataSource(audio.getPath());
            }
        } catch (Exception e) {
            pathError();
            return;
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        int duration = mp.getDuration();
        seekBar.setMax(duration);
        seekBar.setProgress(0);
        if (statusListener != null) statusListener.onPreparedAudioStatus(status(0));
        if (serviceListener != null) serviceListener.onPreparedAudio(currentAudio.getTitle(), duration);
        if (statusListener != null) statusListener.onPlayingStatus(status(0));
        if (serviceListener != null) serviceListener.onPlaying();
        handler.postDelayed(ticker, 1000);
    }

    // Repeat plays the same audio again; otherwise the next one plays, and after the last it stops.
    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(ticker);
        seekBar.setProgress(seekBar.getMax());
        if (statusListener != null) statusListener.onCompletedAudioStatus(status(mp.getDuration()));
        if (serviceListener != null) serviceListener.onCompletedAudio();
        if (repeat) {
            playAudio(currentAudio);
        } else if (currentAudio.getPosition() + 1 < playlist.size()) {
            playAudio(playlist.get(currentAudio.getPosition() + 1));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        pathError();
        return true;
    }

    // The audio can't be opened: drops the player and tells the invalid-path listener.
    private void pathError() {
        final JcAudio audio = currentAudio;
        release();
        handler.post(() -> {
            if (invalidPathListener != null) invalidPathListener.onPathError(audio);
        });
    }

    public void pauseAudio() {
        mediaPlayer.pause();
        paused = true;
        handler.removeCallbacks(ticker);
        if (statusListener != null) statusListener.onPausedStatus(status(mediaPlayer.getCurrentPosition()));
        if (serviceListener != null) serviceListener.onPaused();
    }

    public void continueAudio() {
        mediaPlayer.start();
        paused = false;
        if (statusListener != null) statusListener.onContinueAudioStatus(status(mediaPlayer.getCurrentPosition()));
        if (serviceListener != null) serviceListener.onContinueAudio();
        handler.postDelayed(ticker, 1000);
    }

    void next() {
        if (currentAudio.getPosition() + 1 < playlist.size()) playAudio(playlist.get(currentAudio.getPosition() + 1));
    }

    void previous() {
        if (currentAudio.getPosition() > 0) playAudio(playlist.get(currentAudio.getPosition() - 1));
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
        seekBar.setProgress(msec);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    boolean isPaused() {
        return paused;
    }

    void kill() {
        if (mediaPlayer != null) mediaPlayer.stop();
        release();
    }

    private void release() {
        handler.removeCallbacks(ticker);
        paused = false;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    private JcStatus status(long position) {
        return new JcStatus(currentAudio, mediaPlayer.getDuration(), position);
    }
}
