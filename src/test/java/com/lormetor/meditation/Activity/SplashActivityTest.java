/*
 * Starts the splash screen, with or without a deep link, and checks which screen it opens after
 * its delay, what it stores, and the alarm it schedules on first start. open() advances the main
 * looper in two steps around the delay and returns the one activity that was started. Tests then
 * read Hawk, preferences through SP, the alarm manager shadow and the PlayList singleton to see
 * what the start changed. Each link is built by appending a query to one fixed address.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.ReminderService;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LINK = "https://link.meditation.example/share?";
    private Application app;
    private SplashActivity splash;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
    }

    /** Starts the splash (with a link when given) and returns what it started after the delay. */
    private Intent open(String query) {
        Intent intent = new Intent(app, SplashActivity.class);
        if (query != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(LINK + query));
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Nothing may start by 1800 ms, but something must start by 2000 ms, which places the
        // delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesToIntroAndSchedulesAppNotUsedAlarm() {
        long before = System.currentTimeMillis();
        assertEquals(IntroActivity.class.getName(), open(null).getComponent().getClassName());
        // A first start records the install date in Hawk.
        assertTrue(Hawk.contains(SP.INSTALL_DATE));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The first trigger may fall anywhere from the start up to three days later, and it must
        // be at 09:00:00 local time with a daily repeat.
        assertTrue(alarm.getTriggerAtMs() >= before && alarm.getTriggerAtMs() <= before + 3 * AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals("9:0:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        // The alarm sends a broadcast to ReminderService that carries the APP_NOT_USED option.
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderService.class.getName(), fired.getComponent().getClassName());
        assertEquals(ReminderService.APP_NOT_USED, fired.getStringExtra(ReminderService.REMINDER_OPTION));

        // The saved intent is delivered directly to a new ReminderService, and the notification it
        // posts under id 2 must carry the not-used text.
        new ReminderService().onReceive(app, fired);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("App not used from last 3 days",
                shadowOf(shadowOf(notifications).getNotification(2)).getContentText().toString());
    }

    @Test
    public void installDateIsKeptOnLaterStarts() {
        // A date stored by an earlier start must survive, so 1234 is read back unchanged.
        Hawk.put(SP.INSTALL_DATE, 1234L);
        open(null);
        assertEquals(1234L, (long) Hawk.get(SP.INSTALL_DATE, 0L));
    }

    @Test
    public void trackLinkOpensPlayerOnThatTrack() {
        // The link names a local track by type, isLocal and filePath. anxiety.mp3 becomes the
        // player's current track at position 2, titled "Anxiety".
        Intent player = open("type=2&isLocal=1&filePath=anxiety.mp3");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(app.getString(R.string.string_meditation_library), player.getStringExtra(AppUtils.TITLE));
        PlayList list = PlayList.getInstance();
        assertEquals(2, list.getPosition());
        assertEquals("Anxiety", list.getJcAudios().get(list.getPosition()).getTitle());
        // The free play count goes from unset to "1".
        assertEquals("1", SP.getPreferences(app, SP.FREETRACKCOUNT));
    }

    @Test
    public void trackLinkAfterFreePlaysOpensSubscription() {
        // With a stored count of 3, the same link opens the subscription screen instead. It starts
        // nothing else, closes the splash and leaves the count at 3.
        SP.savePreferences(app, SP.FREETRACKCOUNT, "3");
        Intent next = open("type=2&isLocal=1&filePath=anxiety.mp3");
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertEquals("3", SP.getPreferences(app, SP.FREETRACKCOUNT));
    }

    @Test
    public void otherLinksStartTheApp() {
        // An unknown file, a missing isLocal, a type with no file, and a file with no type each
        // fall back to IntroActivity.
        String[] links = {"type=2&isLocal=1&filePath=nothing.mp3", "type=2&filePath=anxiety.mp3", "type=1", "filePath=anxiety.mp3"};
        for (String link : links) {
            // The link is passed as the assertion message, so a failure names the link that broke.
            assertEquals(link, IntroActivity.class.getName(), open(link).getComponent().getClassName());
        }
    }
}
