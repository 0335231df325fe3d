package com.lormetor.meditation.Utils;

import android.app.Activity;
import android.content.Context;

import com.example.jean.jcplayer.JcAudio;
import com.flurry.android.FlurryAgent;
import com.lormetor.meditation.Activity.SubscriptionActivity;
import com.lormetor.meditation.Model.Realm.TrackModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Intent extra and Hawk keys, and the helpers shared by the screens that play tracks.
 */
public class AppUtils {

    public static final String TITLE = "TITLE";
    public static final String PLAYLISTID = "PLAYLISTID";
    public static final String PLAYLISTTRACKSONLY = "PLAYLISTTRACKSONLY";
    public static final String ISRESUME = "ISRESUME";
    public static final String TRACKID = "TRACKID";
    public static final String TOTAL_LISTENING = "TOTAL_LISTENING";
    public static final String REMINDER_OPTION = "REMINDER_OPTION";
    public static final String CUSTOM_DATE = "CUSTOM_DATE";
    public static final String CUSTOM_TIME = "CUSTOM_TIME";
    public static final String CUSTOM_DATETIME = "CUSTOM_DATETIME";
    public static final String COMPASSION_DATE = "COMPASSION_DATE";
    public static final String COMPASSION_IMAGE = "COMPASSION_IMAGE";
    public static final String COMPASSION_NO = "COMPASSION_NO";
    public static final String ISINITIAL = "ISINITIAL";
    public static final String ISBEFORE = "ISBEFORE";
    public static final String ISAFTER = "ISAFTER";
    public static final String Track_Listen = "Track_Listen";

    /**
     * Plays allowed without a subscription.
     */
    public static final int FREE_TRACKS = 3;

    /**
     * Milliseconds as "HH:MM:SS", e.g. 3725000 gives "01:02:05".
     */
    public static String GetHoursMinSecon(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Where DownloadService saves a track: the app's files folder, named by the URL's last path
     * segment.
     */
    public static File getTrackFile(Context context, String url) {
        return new File(context.getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * One JcAudio per track, in order, with the track's id and image. A downloaded track plays its
     * local file, any other its URL.
     */
    public static ArrayList<JcAudio> getAudioLis(Context context, List<TrackModel> tracks) {
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        for (TrackModel track : tracks) {
            JcAudio jcAudio = track.isdownloaded()
                    ? JcAudio.createFromFilePath(track.getName(), getTrackFile(context, track.getTrackurl()).getPath(), track.getImage_resource())
                    : JcAudio.createFromURL(track.getName(), track.getTrackurl(), track.getImage_resource());
            jcAudio.setId(track.getId());
            jcAudios.add(jcAudio);
        }
        return jcAudios;
    }

    /**
     * Starts the timed Track_Listen event; PlayerActivity ends it.
     */
    public static void FlurryTrackMeditation(String title, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("id", id);
        FlurryAgent.logEvent(Track_Listen, params, true);
    }

    /**
     * The check in front of every play. Subscribers always pass; others get FREE_TRACKS plays,
     * counted in SP.FREETRACKCOUNT, after which SubscriptionActivity opens and this returns false.
     */
    public static boolean isFreeTracksForOuter(Context context) {
        if (SP.getPreferences(context, SP.ISSUBSCRIBED).equals("true"))
            return true;
        String count = SP.getPreferences(context, SP.FREETRACKCOUNT);
        int played = count.isEmpty() ? 0 : Integer.parseInt(count);
        if (played < FREE_TRACKS) {
            SP.savePreferences(context, SP.FREETRACKCOUNT, String.valueOf(played + 1));
            return true;
        }
        // every caller plays from a screen, so the context is an Activity
        SubscriptionActivity.startActivity((Activity) context);
        return false;
    }
}
