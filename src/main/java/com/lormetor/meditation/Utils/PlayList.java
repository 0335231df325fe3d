package com.lormetor.meditation.Utils;

import com.example.jean.jcplayer.JcAudio;

import java.util.ArrayList;

/**
 * The play queue handed to PlayerActivity: the audios, a copy read for titles and ids while
 * playing, and the index to start at.
 */
public class PlayList {

    private static PlayList instance;
    private ArrayList<JcAudio> jcAudios = new ArrayList<>();
    private ArrayList<JcAudio> jcAudiosCopy = new ArrayList<>();
    private int position;

    public static PlayList getInstance() {
        if (instance == null)
            instance = new PlayList();
        return instance;
    }

    public ArrayList<JcAudio> getJcAudios() {
        return jcAudios;
    }

    /**
     * A new queue starts at its first audio; callers that start elsewhere call setPosition after.
     */
    public void setJcAudios(ArrayList<JcAudio> jcAudios) {
        this.jcAudios = jcAudios;
        this.position = 0;
    }

    public ArrayList<JcAudio> getJcAudiosCopy() {
        return jcAudiosCopy;
    }

    public void setJcAudiosCopy(ArrayList<JcAudio> jcAudiosCopy) {
        this.jcAudiosCopy = jcAudiosCopy;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
