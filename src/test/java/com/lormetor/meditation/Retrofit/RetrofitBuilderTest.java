/*
 * Calls two endpoints through RetrofitBuilder's singleton and checks that the JSON returned parses
 * into the model classes. The server answering these calls is started on the base_url port by
 * AppHost.giveDevice in setUp.
 */
package com.lormetor.meditation.Retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lormetor.meditation.Model.DailyImage.DailyCompassionResponse;
import com.lormetor.meditation.Model.DailyImage.ImagedataItem;
import com.lormetor.meditation.Model.MusicListItem;
import com.lormetor.meditation.Model.TrackListResponse;
import com.lormetor.meditation.R;
import com.lormetor.meditation.host.AppHost;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitBuilderTest {
    String files;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        // File links in the responses are expected to be base_url followed by "files/"; for
        // example, the track anxiety.mp3 is expected at base_url + "files/anxiety.mp3".
        files = app.getString(R.string.base_url) + "files/";
    }

    @Test
    public void musicLibraryParsesIntoTracks() throws Exception {
        // execute() runs the call synchronously on the test thread, so no looper idling is needed.
        // body() is null on a non-2xx response, which would surface as a NullPointerException on
        // the next line.
        TrackListResponse body = RetrofitBuilder.getInstance().getRetrofit().GetTrackList().execute().body();
        assertEquals("1", body.getStatus());
        List<MusicListItem> music = body.getMusicList();
        assertEquals(6, music.size());
        // Index 1 is the second of the six tracks.
        MusicListItem track = music.get(1);
        assertEquals("102", track.getMusicId());
        assertEquals("Anxiety", track.getMusicName());
        assertEquals(files + "anxiety.mp3", track.getFileName());
        assertEquals("1", track.getStatus());
    }

    @Test
    public void dailyImagesParseIntoItems() throws Exception {
        DailyCompassionResponse body = RetrofitBuilder.getInstance().getRetrofit().GetDailyCompassionImage().execute().body();
        assertEquals("1", body.getStatus());
        List<ImagedataItem> images = body.getImagedata();
        assertEquals(3, images.size());
        ImagedataItem image = images.get(2);
        // Both the display id and the DId are expected to be "2" for the third image.
        assertEquals("2", image.getDisplay_id());
        assertEquals("2", image.getDId());
        assertEquals(files + "images/image_2.png", image.getDImage());
    }
}
