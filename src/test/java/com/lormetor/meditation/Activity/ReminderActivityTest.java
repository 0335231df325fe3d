/*
 * Drives the reminder screen through its three switches and checks, through Robolectric's alarm
 * manager shadow, the single repeating alarm each choice leaves and the option number stored in
 * Hawk. The tap helper clicks and then drains the main looper, so work that the click posts has
 * run before any assertion. Each test starts from a fresh screen built in setUp. Building a second
 * ReminderActivity shows whether the stored choice is read back when a screen starts.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {
    private ShadowAlarmManager alarms;
    private ReminderActivity screen;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        // Kept as a field so every assertion reads the same shadow of the application's alarm
        // manager that the screen schedules into.
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The only alarm repeats at the given interval from the next 07:00:00.
    private void assertAlarmFrom7(long interval, int option) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(interval, alarm.interval);
        long now = System.currentTimeMillis();
        // The first trigger must fall within the next 24 hours, so a run at 08:00 expects
        // tomorrow's 07:00 and a run at 06:00 expects today's.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Hours, minutes and seconds are joined without padding, so 07:00:00 reads "7:0:0" in the
        // device's local time.
        assertEquals("7:0:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        assertEquals(option, (int) Hawk.get(AppUtils.REMINDER_OPTION));
    }

    @Test
    public void onceADaySetsDailyAlarmAndIsRemembered() {
        tap(screen.swOnceADay);
        assertAlarmFrom7(AlarmManager.INTERVAL_DAY, 1);
        assertTrue(screen.swOnceADay.isSelected());
        // A newly built screen shows the switch as on only if it reads the stored choice when it
        // starts.
        assertTrue(Robolectric.buildActivity(ReminderActivity.class).setup().get().swOnceADay.isSelected());
    }

    @Test
    public void switchesReplaceEachOtherAndTurnOff() {
        tap(screen.swOnceADay);
        // Turning on a second switch must cancel the first alarm, because the helper requires
        // exactly one scheduled alarm.
        tap(screen.swTwiceADay);
        assertAlarmFrom7(AlarmManager.INTERVAL_HALF_DAY, 2);
        assertFalse(screen.swOnceADay.isSelected());
        tap(screen.swThreeTimesAWeek);
        assertAlarmFrom7(2 * AlarmManager.INTERVAL_DAY, 3);
        assertFalse(screen.swTwiceADay.isSelected());
        ReminderActivity reopened = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertTrue(reopened.swThreeTimesAWeek.isSelected() && !reopened.swTwiceADay.isSelected());

        // Tapping the switch that is already on turns reminders off: no alarm remains and option 0
        // is stored.
        tap(screen.swThreeTimesAWeek);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(screen.swThreeTimesAWeek.isSelected());
        assertEquals(0, (int) Hawk.get(AppUtils.REMINDER_OPTION));
    }
}
