/*
 * Mostly drives ReminderService.onReceive directly, passing a REMINDER_OPTION extra, and inspects
 * the posted notifications through Robolectric's ShadowNotificationManager. The first test instead
 * clicks ReminderActivity's twice-a-day switch and fires the alarm that this schedules. Symptom
 * scores are inserted through RealmController, and SP's IS_ENABLE_SCORE flag is toggled between
 * receives. Because of this, the order of calls within a test decides what each receive sees.
 */
package com.lormetor.meditation.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.lormetor.meditation.Activity.ReminderActivity;
import com.lormetor.meditation.Activity.SplashActivity;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    private void receive(String type) {
        // Each call creates a new ReminderService with the app as context; the intent carries only
        // the option string.
        new ReminderService().onReceive(app, new Intent(app, ReminderService.class).putExtra(ReminderService.REMINDER_OPTION, type));
    }

    private void score(int id, int mood, int sleep, int anxiety, int pain) {
        symptomScoreModel m = new symptomScoreModel();
        m.setId(id);
        m.setMood(mood);
        m.setSleep(sleep);
        m.setAnxiety(anxiety);
        m.setPain(pain);
        // Every score is dated now, so all inserted entries fall on the test's day.
        m.setDate(new Date());
        RealmController.with(app).InsertSymptomeScore(m);
    }

    private String text(Notification n, String key) {
        return n.extras.getCharSequence(key).toString();
    }

    @Test
    public void reminderAlarmPostsReminder() {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The click is expected to schedule an alarm. peekNextScheduledAlarm takes the earliest
        // one, fireAlarm sends its PendingIntent, and idling the looper lets the broadcast be
        // delivered.
        screen.findViewById(R.id.sw_twice_a_day).performClick();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // getNotification looks up a notification by the id it was posted with, so this reminder
        // is expected under id 0.
        Notification n = notifications.getNotification(0);
        assertEquals(app.getString(R.string.app_name), text(n, Notification.EXTRA_TITLE));
        assertEquals("Just a reminder to take some time to meditate!!", text(n, Notification.EXTRA_TEXT));
        // From Android 8 a notification needs a registered channel, so the test checks that the
        // notification's channel exists.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content PendingIntent's saved intent shows that tapping the notification opens
        // SplashActivity.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void scoreReminderOnlyWhenOnAndAnAverageUnder4() {
        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "true");
        receive(ReminderService.SCORE_REMINDER);
        score(1, 5, 5, 5, 5);
        receive(ReminderService.SCORE_REMINDER);
        score(2, 4, 4, 4, 2);
        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "false");
        receive(ReminderService.SCORE_REMINDER);
        assertEquals(0, notifications.size());

        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "true");
        receive(ReminderService.SCORE_REMINDER);
        // The score reminder is expected under notification id 1, unlike the plain reminder's id
        // 0.
        Notification n = notifications.getNotification(1);
        assertTrue(text(n, Notification.EXTRA_BIG_TEXT).startsWith("We all know life can become very busy."));
        assertEquals(1, notifications.size());
    }

    @Test
    public void scoreReminderUsesTrueAverages() {
        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "true");
        // Three identical all-5 entries average to exactly 5 on every symptom, none under 4, so no
        // reminder is expected.
        for (int id = 1; id <= 3; id++) score(id, 5, 5, 5, 5);
        receive(ReminderService.SCORE_REMINDER);
        assertEquals(0, notifications.size());
    }
}
