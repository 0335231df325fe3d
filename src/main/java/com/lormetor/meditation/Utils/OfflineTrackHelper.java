package com.lormetor.meditation.Utils;

import com.lormetor.meditation.MeditationApp;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;

import java.util.ArrayList;

/**
 * The app's built-in track catalogue, served from base_url + "files/".
 */
public class OfflineTrackHelper {

    private static OfflineTrackHelper instance;

    private static final String[] NAMES = {"Relaxation", "Depression", "Anxiety", "Insomnia", "Chronic Pain", "Abdominal Pain"};
    private static final String[] FILES = {"relaxation.mp3", "depression.mp3", "anxiety.mp3", "insomnia.mp3", "chronicPain.mp3", "abdominalPain.mp3"};
    private static final int[] IMAGES = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_4, R.drawable.image_3, R.drawable.image_5, R.drawable.image_6};
    /**
     * Ids start here so that no playlist index equals one.
     */
    private static final int FIRST_ID = 101;

    public static OfflineTrackHelper getInstance() {
        if (instance == null)
            instance = new OfflineTrackHelper();
        return instance;
    }

    /**
     * New TrackModels each call. The download state comes from the stored row with the same id,
     * so a finished download still shows after a reload.
     */
    public ArrayList<TrackModel> getOfflineTrack() {
        MeditationApp app = MeditationApp.getInstance();
        String files = app.getString(R.string.base_url) + "files/";
        ArrayList<TrackModel> tracks = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            TrackModel track = new TrackModel();
            track.setId(FIRST_ID + i);
            track.setName(NAMES[i]);
            track.setTrackurl(files + FILES[i]);
            track.setImage_resource(IMAGES[i]);
            TrackModel stored = RealmController.with(app).getTrack(track.getId());
            if (stored != null) {
                track.setIsdownloaded(stored.isdownloaded());
                track.setProgress(stored.getProgress());
            }
            tracks.add(track);
        }
        return tracks;
    }
}
