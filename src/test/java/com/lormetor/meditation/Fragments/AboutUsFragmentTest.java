/*
 * Checks the about tab of the dashboard, reached by selecting tab index 4. The page shows a
 * WebView loaded from a bundled HTML asset, and tapping the download text queues one request with
 * Robolectric's shadow DownloadManager. The request's URI and title are compared with string
 * resources, its destination file must be named book.pdf, and a snackbar must appear.
 */
package com.lormetor.meditation.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.lormetor.meditation.Activity.DashboardActivity;
import com.lormetor.meditation.Activity.DashboardActivityTest;
import com.lormetor.meditation.R;
import com.lormetor.meditation.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void showsAboutPageAndDownloadsTheBook() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        DashboardActivityTest.pastFirstRun(app);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(4).select();
        // Idling runs the work the tab switch posted to the main looper, so the about page's views
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.webview_about_us);
        assertEquals("file:///android_asset/html/about_us.html", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.tv_download_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records enqueue calls instead of downloading, so a count of 1 shows that one
        // tap queued exactly one request.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(app.getString(R.string.book_url)), request.getUri());
        assertEquals(app.getString(R.string.about_book_title), request.getTitle().toString());
        assertEquals("book.pdf", request.getDestination().getLastPathSegment());
        // The snackbar's text view can only be found once a snackbar is attached to the activity's
        // view tree.
        assertNotNull(activity.findViewById(android.support.design.R.id.snackbar_text));
    }
}
