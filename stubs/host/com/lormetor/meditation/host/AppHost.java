/*
 * Stand-in for a device: runs the app under Robolectric, its host here. Not a test; it is left out
 * of the normal test run and started by the README command `mvn -q test -Dtest=AppHost`
 * (optionally with -Dlink=<track link> and -Dtap=<id name>,<id name>...).
 */
package com.lormetor.meditation.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetor.meditation.R;
import com.lormetor.meditation.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private ActivityController<? extends Activity> current;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        giveDevice(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        open(launch);

        String taps = System.getProperty("tap", "");
        for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View view = current.get().findViewById(app.getResources().getIdentifier(name.trim(), "id", app.getPackageName()));
            System.out.println("> tap " + name.trim() + (view == null ? " (not on this screen)" : ""));
            if (view != null) {
                tap(view);
                follow();
            }
        }
        save(current.get(), new File("target/screen.png"));
    }

    /**
     * What a device gives the app (the tests use it too): the app's server, the billing service
     * (unpaid), a duration for each audio MediaPlayer is given, a process id.
     */
    public static void giveDevice(Application app) {
        StandInServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        BillingStandIn.bindFor(app, new BillingStandIn.Binder());
        // Each audio reports a length of 60,000 ms and prepares without delay, whatever its
        // source. On a device, MediaPlayer reads the real length from the file or stream.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
    }

    /** Starts an activity as the system would, runs the looper past the splash delay, and follows what it starts. */
    private void open(Intent intent) throws Exception {
        if (current != null && !current.get().isFinishing()) current.pause().stop();
        if (current != null && current.get().isFinishing()) current.pause().stop().destroy();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup();
        System.out.println("== " + type.getSimpleName());
        follow();
    }

    private void follow() throws Exception {
        // This advances the main looper's clock by three seconds at once, running every task that
        // falls due in that time. A device would wait that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        allowPermissions(current.get());
        if (!current.get().isFinishing()) printTexts(current.get().getWindow().getDecorView());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next);
        }
    }

    /** A permission request is answered as a user tapping Allow. */
    private void allowPermissions(Activity activity) {
        // Every requested permission is granted, as though the user tapped Allow. On a device the
        // user may deny it. The answered field keeps the same request from being granted and
        // reported twice across repeated follow calls.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** A finger's down and up at the view's centre, given to the window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
