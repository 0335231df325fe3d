/*
 * Tests the daily image page, tab index 2 of the dashboard. The page fetches one image per day,
 * saves it under the public Pictures folder, and records the date, the image index and the file
 * name in Hawk. Helpers seed that Hawk state (saved), put a file on disk (keep) and reopen the
 * dashboard (open). waitFor polls and drains the main looper between checks, because the fetch
 * finishes asynchronously. The tests cover a first run, the same day, the next day with
 * wrap-around, leaving during a fetch, missing storage permission, no network, and the share
 * buttons.
 */
package com.lormetor.meditation.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetor.meditation.Activity.DashboardActivity;
import com.lormetor.meditation.Activity.DashboardActivityTest;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.ProgresDialog;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyCompassionFragmentTest {
    /**
     * setUp grants both permissions for every test; the permission test denies them again to see
     * the request.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app;
    ActivityController<DashboardActivity> controller;
    DashboardActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        DashboardActivityTest.pastFirstRun(app);
        shadowOf(app).grantPermissions(STORAGE);
    }

    void open() {
        // Clearing the recorded dialogs first means progress() finds only a dialog shown by this
        // opening, not one left over from an earlier open in the same test.
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so callbacks posted by background work can run. The final assertTrue fails the test if
     * done never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static File image(int n) {
        // Images are named by index inside a MedicalMeditation subfolder of the shared Pictures
        // directory; for example, index 2 gives MedicalMeditation/2.png.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MedicalMeditation/" + n + ".png");
    }

    /**
     * Formats today shifted by offset days as yyyy-MM-dd in the default locale, the form compared
     * with COMPASSION_DATE; day(-1) is yesterday.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /**
     * Seeds Hawk as if the page had already stored index no on date. The stored file name comes
     * from image, passed separately so a test can make the index and the file disagree.
     */
    static void saved(String date, int no, int image) {
        Hawk.put(AppUtils.COMPASSION_DATE, date);
        Hawk.put(AppUtils.COMPASSION_NO, no);
        Hawk.put(AppUtils.COMPASSION_IMAGE, "/" + image + ".png");
    }

    /**
     * Copies a fixture image into place so the page finds a file already on disk. The parent
     * folder must exist first, and Files.copy throws if the target already exists.
     */
    static void keep(int n) throws Exception {
        image(n).getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/images/image_" + n + ".png").toPath(), image(n).toPath());
    }

    /**
     * Waits for file n, then checks that all three Hawk values agree with it and with today; for
     * example, n = 2 expects the name /2.png, index 2 and day(0).
     */
    void assertSaved(int n) throws InterruptedException {
        waitFor(() -> image(n).exists());
        assertEquals("/" + n + ".png", Hawk.get(AppUtils.COMPASSION_IMAGE));
        assertEquals(n, (int) Hawk.get(AppUtils.COMPASSION_NO));
        assertEquals(day(0), Hawk.get(AppUtils.COMPASSION_DATE));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the first ProgresDialog among the dialogs shown since the last ShadowDialog.reset,
     * or null if the page showed none.
     */
    ProgresDialog progress() {
        for (Object d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgresDialog) return (ProgresDialog) d;
        return null;
    }

    // Glide has replaced the layout's placeholder with a loaded image
    boolean shown() {
        ImageView iv = activity.findViewById(R.id.iv_images);
        return shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.ic_placeholder;
    }

    @Test
    public void firstRunFetchesShowsAndSavesTheDaysImage() throws Exception {
        open();
        // With nothing stored, image index 0 is fetched and saved for today, and the progress
        // dialog has been dismissed by the time the file exists.
        assertSaved(0);
        assertTrue(shown());
        assertFalse(progress().isShowing());
        click(R.id.ic_download);
        assertEquals("Image saved successfully in Medical Meditation folder.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameDayShowsTheSavedImageAndRefetchesOnlyAMissingFile() throws Exception {
        keep(1);
        saved(day(0), 1, 1);
        open();
        // A same-day entry whose file exists is shown from disk with no progress dialog, and the
        // stored name stays unchanged.
        waitFor(this::shown);
        assertNull(progress());
        assertEquals("/1.png", Hawk.get(AppUtils.COMPASSION_IMAGE));

        // a save that failed left the index uncommitted and no file
        saved(day(0), 1, 2);
        open();
        // File 2 does not exist, so the page fetches again and ends with the index, the name and
        // the file all set to 2.
        assertNotNull(progress());
        assertSaved(2);
    }

    @Test
    public void nextDayAdvancesToTheNextImageAndWrapsAfterTheLast() throws Exception {
        keep(1);
        saved(day(-1), 1, 1);
        open();
        // Yesterday's index 1 advances to 2; starting from index 2, the next day wraps back to 0.
        assertSaved(2);

        saved(day(-1), 2, 2);
        open();
        assertSaved(0);
    }

    @Test
    public void aReplyAfterTheScreenWasLeftIsDropped() throws Exception {
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(2).select();
        ProgresDialog fetching = progress();
        // The dashboard is destroyed while the fetch is still running. The progress dialog still
        // goes away, but no date is stored, so the late reply changed nothing.
        controller.pause().stop().destroy();
        waitFor(() -> !fetching.isShowing());
        assertNull(Hawk.get(AppUtils.COMPASSION_DATE));
    }

    @Test
    public void withoutStoragePermissionItAsksAndFetchesOnceGranted() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        open();
        // The page asks for the permissions with request code 1000 and shows no progress dialog
        // while they are denied.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(progress());
        shadowOf(app).grantPermissions(STORAGE);
        // No permission result is delivered here; the pause and resume alone are enough for the
        // page to fetch and save image 0.
        controller.pause().resume();
        assertSaved(0);
    }

    @Test
    public void offlineShowsTheInternetMessageAndSavesNothing() {
        // A null active network puts the page offline: it shows the connection snackbar, stores no
        // date, and a later save tap reports an error toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals(app.getString(R.string.e_internet_connect),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(Hawk.get(AppUtils.COMPASSION_DATE));
        click(R.id.ic_download);
        assertEquals("Error in saving image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonsSendTheImageToInstalledAppsOnly() throws Exception {
        // Registers an activity under one share target's package that accepts ACTION_SEND with
        // image data, so the package manager reports that app as installed while the other two
        // stay absent.
        ComponentName facebook = new ComponentName("com.facebook.katana", "Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        open();
        // Sharing sends the saved file, so the test waits for image 0 before tapping.
        waitFor(() -> image(0).exists());

        click(R.id.ic_facebook);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("Medical Meditation", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream URI must point at the saved file's path, and the intent is pinned to
        // the registered package.
        assertEquals(image(0).getPath(), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        click(R.id.ic_twitter);
        assertEquals("Twitter is not installed.", ShadowToast.getTextOfLatestToast());
        click(R.id.ic_instagram);
        assertEquals("Instagram is not installed.", ShadowToast.getTextOfLatestToast());
    }
}
