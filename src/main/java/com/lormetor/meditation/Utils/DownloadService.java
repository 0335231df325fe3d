/*
 * Handles each download request on the IntentService's worker thread, one request at a time in
 * arrival order. onHandleIntent streams the response into the track file and calls publish
 * whenever the whole-percent progress changes. On an I/O error it logs, deletes the partial file
 * and sends nothing more, so receivers never get 100 for that track.
 */
package com.lormetor.meditation.Utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a track to AppUtils.getTrackFile, broadcasting "service receiver" with the progress
 * 0..100 under the same key and the track id under AppUtils.TRACKID. 100 is sent once, when the
 * file is complete; the receivers then mark the track downloaded.
 */
public class DownloadService extends IntentService {

    private static final String ACTION = "service receiver";
    private static final String EXTRA_URL = "url";

    public DownloadService() {
        super("DownloadService");
    }

    public static void startActionDownload(Context context, String url, String id) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(AppUtils.TRACKID, id);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        String id = intent.getStringExtra(AppUtils.TRACKID);
        File file = AppUtils.getTrackFile(this, url);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and progress then stays 0 until the
            // final 100.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int last = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // 100 waits for the end of the file
                    int progress = length > 0 ? (int) Math.min(99, total * 100 / length) : 0;
                    // Only changes are broadcast, so at most about one hundred intents go out,
                    // however many 8 KB buffers are read.
                    if (progress != last) {
                        last = progress;
                        publish(id, progress);
                    }
                }
            }
            // Runs after try-with-resources has closed the output, so the file is complete when
            // receivers act on 100.
            publish(id, 100);
        } catch (IOException e) {
            Logger.e(e, "Download failed: " + url);
            // Removes the partial file so getTrackFile never points at a truncated track.
            file.delete();
        }
    }

    private void publish(String id, int progress) {
        Intent intent = new Intent(ACTION);
        // The progress is stored under the action string itself as its extra key, so receivers
        // must read it under that name.
        intent.putExtra(ACTION, progress);
        intent.putExtra(AppUtils.TRACKID, id);
        sendBroadcast(intent);
    }
}
